/*
 * Carries a camera's UID and IP address between Android components as a Parcelable. writeToParcel
 * and readFromParcel must keep the same field order, UID then IP, because a parcel is read back
 * sequentially. CREATOR rebuilds instances through the protected constructor.
 */
package com.tordanor.socket.been;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraSearchResult implements Parcelable {

	public String UID; //Device UID
	public String IP; //Device ip address

	public CameraSearchResult() {
	}

	protected CameraSearchResult(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(UID);
		dest.writeString(IP);
	}

	private void readFromParcel(Parcel in) {
		UID = in.readString();
		IP = in.readString();
	}

	public static final Parcelable.Creator<CameraSearchResult> CREATOR = new Parcelable.Creator<CameraSearchResult>() {
		@Override
		public CameraSearchResult createFromParcel(Parcel in) {
			return new CameraSearchResult(in);
		}

		@Override
		public CameraSearchResult[] newArray(int size) {
			return new CameraSearchResult[size];
		}
	};
}
