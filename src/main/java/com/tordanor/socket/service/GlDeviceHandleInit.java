/*
 * Bridges the device library's callbacks to the Android app. Most device events copy their payload
 * into shared fields of GlobalVars.mPlugCtrResponsedata and then send a broadcast Intent whose
 * action names the event, so receivers read those fields when the broadcast arrives rather than
 * Intent extras. The library also asks the phone for its Wi-Fi state, language code and outside
 * reachability through this observer, and these are answered from ConnectivityManager, the default
 * Locale and socket probes. A firmware update notice for a plug device can raise a one-time
 * confirmation dialog whose buttons send the user's choice back through GlobalVars.mDeviceHandle.
 * The Wi-Fi check and the dialog call GlobalVars.context directly, so it has to be set before they
 * run.
 */
package com.tordanor.socket.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.gl.BindDevAction;
import com.gl.BindDevState;
import com.gl.DevInfo;
import com.gl.DevOperateCommondState;
import com.gl.DiscoverBindInfo;
import com.gl.GlDevType;
import com.gl.GlDeviceHandleObserver;
import com.gl.GlDxSecurityNumsState;
import com.gl.GlNameActionInfo;
import com.gl.GlSecurityAlarmActAckInfo;
import com.gl.LanguageType;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;
import com.gl.UpdateActionType;
import com.gl.UpdateHintFlag;
import com.gl.UserInfo;
import com.gl.UserOperateCommonState;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlDeviceHandleInit extends GlDeviceHandleObserver {
	/**
	 * Starts true and is cleared the first time the update dialog opens. Nothing in this class
	 * sets it back, so each instance shows the dialog at most once.
	 */
	private boolean isShowUpataDialog = true;

	@Override
	public void onFindNewDevice(ArrayList<DevInfo> DevList) {
		// Only signals that new devices were found. DevList is neither stored nor attached, and
		// the broadcast is skipped while GlobalVars.context is null.
		Intent mIntent = new Intent();
		mIntent.setAction("onFindNewDevice");
		if (GlobalVars.context != null)
			GlobalVars.context.sendBroadcast(mIntent);

	}

	@Override
	public void onGetDevUserlistResponse(int devId,
			DevOperateCommondState status, ArrayList<UserInfo> userlist) {
		Log.i("test", "用户列表 -------------->>>onGetDevUserlistResponse");
		// The list and status go into shared fields before the broadcast, so a receiver reading
		// them sees this reply. Only devId travels in the Intent extras.
		GlobalVars.mPlugCtrResponsedata.mUserlist = userlist;
		GlobalVars.mPlugCtrResponsedata.mStatus = status;
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putInt("devId", devId);
		mIntent.putExtras(mBundle);
		mIntent.setAction("onGetDevUserlistResponse");
		if (GlobalVars.context != null)
			GlobalVars.context.sendBroadcast(mIntent);

	}

	@Override
	public void onBindDevActionResponse(BindDevState mBindDevState,
			BindDevAction mBindDevAction, String devId) {

		// State and action are stored before broadcasting. The devId string argument is not passed
		// on.
		GlobalVars.mPlugCtrResponsedata.mBindDevState = mBindDevState;
		GlobalVars.mPlugCtrResponsedata.mBindDevAction = mBindDevAction;
		Intent mIntent = new Intent();
		mIntent.setAction("onBindDevActionResponse");
		GlobalVars.context.sendBroadcast(mIntent);

		return;
	}

	@Override
	public void updateUserDevlist() {
		Log.i("test", "用户列表 -------------->>>updateUserDevlist");
		Intent mIntent = new Intent();
		mIntent.setAction("updateUserDevlist");
		if (GlobalVars.context != null)
			GlobalVars.context.sendBroadcast(mIntent);

	}

	@Override
	public void onDeviceInfoChange(DevInfo mDevInfo) {
		// The broadcast action differs from the method name, so receivers must listen for
		// onPlugDevInfoChange.
		GlobalVars.mPlugCtrResponsedata.mDevInfo = mDevInfo;
		Intent mIntent = new Intent();
		mIntent.setAction("onPlugDevInfoChange");
		if (GlobalVars.context != null)
			GlobalVars.context.sendBroadcast(mIntent);

	}

	/**
	 * Server timezone replies end here with no shared-state update or broadcast, unlike the device
	 * timezone action callback.
	 */
	@Override
	public void onDeviceServerTimezoneResponse(int arg0, byte arg1, byte arg2) {

	}

	@Override
	public void onDeviceNeedUpdate(final DevInfo mDevInfo,
			UpdateHintFlag mHintFlag) {

		// Only the three plug types are handled. Any other device type falls through the switch
		// with no broadcast and no dialog.
		switch (mDevInfo.getDevType()) {
		case GL_DEV_PLUG_FOUR:
		case GL_DEV_PLUG:
		case GL_DEV_PLUG_POWER:
			Log.e("onDeviceNeedUpdate", " version:" + mDevInfo.mDevMainVersion + " name:" + mDevInfo.getDevName() + " type:" + mDevInfo.getDevType() + " subversion:" + mDevInfo.getDevSubVersion());
			GlobalVars.mPlugCtrResponsedata.mDevInfo = mDevInfo;
			GlobalVars.mPlugCtrResponsedata.mHintFlag = mHintFlag;
			Intent mIntent = new Intent();
			mIntent.setAction("onDeviceNeedUpdate");
			if (GlobalVars.context != null)
				GlobalVars.context.sendBroadcast(mIntent);
			
			   
			// Example: a GL_DEV_PLUG at main version 11 with UPDATE_HINT_USER_MAKE_SURE, before
			// any dialog has been shown, gets both the broadcast and the dialog. The same device
			// at version 12, or any GL_DEV_PLUG_POWER, gets only the broadcast.
			if (mHintFlag == UpdateHintFlag.UPDATE_HINT_USER_MAKE_SURE && mDevInfo.getDevType() != GlDevType.GL_DEV_PLUG_POWER && mDevInfo.mDevMainVersion<12 && isShowUpataDialog) {
				// Cleared before the dialog is built, so a later update notice cannot open a
				// second dialog.
				isShowUpataDialog = false;
				showUpdataDialog(mDevInfo);

			}
			break;
		}
	}

	@Override
	public void onAdminActionResponse(
			UserOperateCommonState mUserOperateCommonState) {
		Log.i("test","设备   管理员操作普通用户回调函数，返回操作状态-------------->>>onAdminActionResponse");
		GlobalVars.mPlugCtrResponsedata.mUserOperateCommonState = mUserOperateCommonState;
		Intent mIntent = new Intent();
		mIntent.setAction("onAdminActionResponse");
		GlobalVars.context.sendBroadcast(mIntent);
		return;
	}

	@Override
	public void onDevTimezoneAction(TimezoneActionInfo mActInfo) {
		Log.e("onDevTimezoneAction", " avtion:" + mActInfo.getAction());
		GlobalVars.mPlugCtrResponsedata.mActInfo = mActInfo;
		Intent mIntent = new Intent();
		// A SET action is broadcast as onDevTimezoneActionSet, and every other action as
		// onDevTimezoneAction. In both cases mActInfo has already been put in the shared fields.
		if (mActInfo.getAction() == TimezoneAction.TIMEZONE_ACTION_SET) {
			mIntent.setAction("onDevTimezoneActionSet");

		}
		else {
			mIntent.setAction("onDevTimezoneAction");
		}

		if (GlobalVars.context != null)
			GlobalVars.context.sendBroadcast(mIntent);

	}

	@Override
	public void onDiscoverBindSwitchAction(
			DiscoverBindInfo mDiscoverBindInfo) {
		Log.i("test","设备 -------------->>>onDiscoverBindSwitchAction");
		GlobalVars.mPlugCtrResponsedata.mDiscoverBindInfo = mDiscoverBindInfo;
		Intent mIntent = new Intent();
		mIntent.setAction("onDiscoverBindSwitchAction");
		GlobalVars.context.sendBroadcast(mIntent);
		return;
	}

	@Override
	public void onDevnameActionResponse(
			GlNameActionInfo mGlNameActionInfo) {
		GlobalVars.mPlugCtrResponsedata.mGlNameActionInfo = mGlNameActionInfo;
		Intent mIntent = new Intent();
		mIntent.setAction("onDevnameActionResponse");
		GlobalVars.context.sendBroadcast(mIntent);

		return;
	}

	@Override
	public boolean onPhoneCheckWifiConnectState() {
		// Returns true whenever Wi-Fi is connected, even if mobile data is up too, because
		// checkWifi prefers WIFI over GPRS.
		if (checkWifi() == NETWORK.WIFI)
			return true;
		else
			return false;
	}

	@Override
	public byte onPhoneCheckLanguage() {
		// Maps the default Locale to a LanguageType and returns its ordinal as a byte. Any zh
		// locale is simplified Chinese unless the country is hk or tw, which give traditional.
		// Every other language, for example fr_FR, gives ENGLISH, so zh_TW returns the ordinal of
		// TRADITIONAL_CHINESE.
		Locale mLocale = Locale.getDefault();
		String language = mLocale.getLanguage().toString().toLowerCase();
		String country = mLocale.getCountry().toString().toLowerCase();
		LanguageType mType = LanguageType.ENGLISH;
		if (language.equals("zh")) {
			if (country.equals("cn")) {
				mType = LanguageType.SIMPLIFIED_CHINESE;
			} else if (country.equals("hk")) {
				mType = LanguageType.TRADITIONAL_CHINESE;
			} else if (country.equals("tw")) {
				mType = LanguageType.TRADITIONAL_CHINESE;
			} else {
				mType = LanguageType.SIMPLIFIED_CHINESE;
			}
		} else {
			mType = LanguageType.ENGLISH;
		}
		return (byte) mType.ordinal();
	}
	
	@Override
	public void onGlGetDevSecurityNumsResponse(byte currentNum, GlDxSecurityNumsState status, byte protectGroupNum, byte alarmGroupNum) {
		
	}

	@Override
	public void onGlSecurityAlarmActResponse(GlSecurityAlarmActAckInfo mGlSecurityAlarmActAckInfo) {
		return;
	}

	@Override
	public void onZhejianDianxinDevFaildResponse(byte devId, byte reason) {
		return;
	}

	/*
	 * 测试手机是否连接外网
	 */
	@Override
	public boolean onPhoneCheckRemoteConnectState() {
		ArrayList<InetAddress> mArrayList = new ArrayList<InetAddress>();
		try{
			InetAddress addr = InetAddress.getByName("203.0.113.10");
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
		        // Inserting IPv4 addresses at index 0 also reverses their found order: IPv4 A,
		        // then IPv6 B, then IPv4 C gives the try order C, A, B.
		        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
		            InetAddress inetAddress = enumIpAddr.nextElement();
		            inetAddress.getHostAddress();
		            if(inetAddress.getHostAddress().equals("127.0.0.1"))
		            	continue;
		           
		            // IPv4 addresses are tried first
		            if(isip(inetAddress.getHostAddress()))
		            	mArrayList.add(0,inetAddress);
		            else
		            	mArrayList.add(inetAddress);
		        }
		    }
			for (InetAddress inetAddress : mArrayList) {
				// Each attempt may wait up to 5000 ms, so with n addresses and none reachable the
				// call can block for about n times five seconds.
				boolean reachable = isReachable(inetAddress, addr,
						5656, 5000);
				if(reachable)
				{
					return true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	private boolean isip(String ipaddress) {
		  boolean flag = false;
		  Pattern pattern = Pattern.compile("^((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))$");
		  Matcher matcher = pattern.matcher(ipaddress);
		  if (matcher.matches())
		    flag = true;
		  return flag;
		}
		/**
		 * Probing a particular IP address
		 * 
		 * @param localInetAddress
		 * @param remoteInetAddress
		 * @param timeout
		 * @return reachable return true,else return false
		 */
		static boolean isReachable(InetAddress localInetAddress,
				InetAddress remoteInetAddress, int port, int timeout) {
			boolean isReachable = false;
			Socket socket = null;
			try {
				// Binding to port 0 lets the system pick a free local port on the chosen address,
				// so the connection leaves from that address. Any IOException from bind or
				// connect, including a timeout, leaves the result false, and the socket is closed
				// in every case.
				socket = new Socket();
				// bind the socket to your local interface
				socket.bind(new InetSocketAddress(localInetAddress, 0));
				// try to connect to somewhere
				socket.connect(new InetSocketAddress(remoteInetAddress, port), timeout);
				isReachable = true;
			} catch (IOException e) {
			} finally {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
					}
				}
			}
			return isReachable;

		}
	/*
	 * 测试手机本地链接网络状态
	 */
	public static enum NETWORK {
		NONETWORK, WIFI, GPRS
	}

	private NETWORK checkWifi() {
		// Scans every NetworkInfo and notes whether a mobile or a Wi-Fi network is CONNECTED,
		// ignoring other types. Wi-Fi wins when both are up, mobile alone gives GPRS, and nothing
		// connected gives NONETWORK.
		NetworkInfo ni[] = ((ConnectivityManager) GlobalVars.context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo();
		boolean isWifiConnect = false;
		boolean isGPRSConnect = false;

		for (int i = 0; i < ni.length; i++) {
			if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
				if (ni[i].getType() == ConnectivityManager.TYPE_MOBILE)
					isGPRSConnect = true;
				else if (ni[i].getType() == ConnectivityManager.TYPE_WIFI)
					isWifiConnect = true;
			}
		}

		if (!isWifiConnect && !isGPRSConnect)
			return NETWORK.NONETWORK;
		else if (isWifiConnect)
			return NETWORK.WIFI;
		else if (!isWifiConnect && isGPRSConnect)
			return NETWORK.GPRS;
		else
			return NETWORK.NONETWORK;
	}

	private void showUpdataDialog(final DevInfo devInfo) {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(GlobalVars.context);
		builder.setTitle(R.string.home_common_tip);
		builder.setMessage(GlobalVars.context.getResources().getString(
				R.string.text_upgrade_firmware_desc));
		builder.setPositiveButton(R.string.text_updata_now,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends the go-ahead to the device library and shows a loading message.
						// After 32000 ms the message is hidden and the library is asked to check
						// every device for updates again, on the thread whose looper the new
						// Handler captured.
						GlobalVars.mDeviceHandle.deviceGoUpdate(devInfo
								.getDevId(),
								UpdateActionType.UPDATE_ACTION_GO_UPDATE);
						SimpleHUD
						.showLoadingMessage(
								GlobalVars.context,
								GlobalVars.context
								.getResources()
								.getString(R.string.text_updating),
								false);
						// hide the loading message after a fixed delay and recheck for updates
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								SimpleHUD.dismiss();
								GlobalVars.mDeviceHandle.checkAllDevHaveUpdate();
							}
						}, 32000);
						dialog.cancel();
					}

				});
		builder.setNegativeButton(R.string.custom_cancel,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining also reports back to the library, with
						// UPDATE_ACTION_DONOT_UPDATE, rather than only closing the dialog.
						GlobalVars.mDeviceHandle
								.deviceGoUpdate(devInfo.getDevId(),
										UpdateActionType.UPDATE_ACTION_DONOT_UPDATE);
						dialog.cancel();
					}
				});
		CustomAlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onDeviceNetworkTestResponse(
			int devId, byte operate, boolean isConnect, int errno,
			byte ip1, byte ip2, byte ip3, byte ip4, byte port1,
			byte port2, boolean has_dns, boolean can_connect) {
		
	}

}
