/*
 * Finds the camera that matches the passed UID and UUID, listens on it for IO control answers, and
 * on the title bar's right button sends a set-password request with the old and new passwords.
 * Sending arms a 10-second timeout. The answer arrives on the camera's thread and is filtered by
 * camera and message type. It is then handled on the main thread, where it cancels the timeout and
 * either reports failure or returns the new password and closes. The listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.tordanor.socket.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.custom.ViewBar;
import com.tordanor.socket.data.GlobalVars;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Changes the camera's password over its IO control (extras "dev_uuid", "dev_uid", "position"
 * from EditDeviceActivity). When the camera takes it, returns RESULT_OK with "need_reconnect" and
 * "change_password" true and "new_password"; Back returns RESULT_CANCELED without data.
 */
public class AdvancedSettingActivity extends AppCompatActivity implements IRegisterIOTCListener {
	/**
	 * Stays null when no camera matches, and changePassword then treats that as offline.
	 */
	private MyCamera mCamera = null;
	private EditText etOldPwd;
	private EditText etNewPwd;
	private EditText etConfirmPwd;
	/**
	 * Kept from the request so the answer handler can return the password that was actually sent.
	 */
	private String mNewPassword;
	/**
	 * Main-thread handler: posts from the camera thread land here, and the timeout runs here too.
	 */
	private final Handler handler = new Handler();
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			// Only clears the HUD and informs the user; the request is not withdrawn, so a late
			// success answer still returns and closes.
			SimpleHUD.dismiss();
			Toast.makeText(AdvancedSettingActivity.this, R.string.text_request_time_out, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advanced_setting);

		Bundle bundle = getIntent().getExtras();
		String uid = bundle.getString("dev_uid");
		String uuid = bundle.getString("dev_uuid");
		// The same UID + UUID match as EditDeviceActivity.
		for (MyCamera camera : GlobalVars.mDeviceCameraData.CameraList) {
			// Both UID and UUID must match, ignoring case; the first matching camera wins.
			if (uid.equalsIgnoreCase(camera.getUID()) && uuid.equalsIgnoreCase(camera.getUUID())) {
				mCamera = camera;
				break;
			}
		}
		if (mCamera != null) {
			mCamera.registerIOTCListener(this);
		}

		etOldPwd = findViewById(R.id.etOldPwd);
		etNewPwd = findViewById(R.id.etNewPwd);
		etConfirmPwd = findViewById(R.id.etConfirmPwd);
		ViewBar topbar = findViewById(R.id.viewbar);
		topbar.setRightClick(new ViewBar.RightListener() {
			@Override
			public void rightClick() {
				changePassword();
			}
		});
	}

	private void changePassword() {
		// Channel 0 must be connected, or nothing is sent.
		if (mCamera == null || !mCamera.isChannelConnected(0)) {
			Toast.makeText(this, R.string.text_camera_offline_adv, Toast.LENGTH_SHORT).show();
			return;
		}
		String oldPwd = etOldPwd.getText().toString();
		String newPwd = etNewPwd.getText().toString();
		// An empty new password is refused, but the old password may be empty.
		if (newPwd.length() == 0) {
			Toast.makeText(this, R.string.text_pass_not_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!newPwd.equals(etConfirmPwd.getText().toString())) {
			Toast.makeText(this, R.string.text_dialog_pwd_inconsistent, Toast.LENGTH_SHORT).show();
			return;
		}
		mNewPassword = newPwd;
		SimpleHUD.showLoadingMessage(this, getString(R.string.text_requesting), false);
		// Armed before sending, so an answer that comes back at once can still cancel it.
		handler.postDelayed(timeout, 10000);
		mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_REQ,
				AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldPwd, newPwd));
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(timeout);
		SimpleHUD.dismiss();
		if (mCamera != null) {
			mCamera.unregisterIOTCListener(this);
		}
		super.onDestroy();
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		if (camera != mCamera || avIOCtrlMsgType != AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_RESP) {
			return;
		}
		// Called on the camera's thread: the answer is handled on the main thread.
		final int result = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt();
		handler.post(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(timeout);
				SimpleHUD.dismiss();
				// 0 means success; -1 shows the wrong-old-password message and any other non-zero
				// value a general failure.
				if (result != 0) {
					Toast.makeText(AdvancedSettingActivity.this,
							result == -1 ? R.string.misc_old_pwd_wrong : R.string.text_change_psw_fail,
							Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(AdvancedSettingActivity.this, R.string.text_change_psw_success, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("need_reconnect", true);
				intent.putExtra("change_password", true);
				intent.putExtra("new_password", mNewPassword);
				// RESULT_OK carries the two true flags and the new password back to the caller.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * The frame, session and channel callbacks are not needed for a password change and are left
	 * empty.
	 */
	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmNo,
											  byte[] pFrmInfoBuf, boolean isKeyFrame, int codecId) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
								 int frameCount, int incompleteFrameCount) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
	}
}
