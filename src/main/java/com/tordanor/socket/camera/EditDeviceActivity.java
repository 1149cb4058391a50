/*
 * Edits a saved camera's nickname and security code. onCreate looks up the MyCamera and DeviceInfo
 * whose UID and UUID match the intent extras in the shared GlobalVars lists, connects that camera
 * if its session is down, and fills the form. Save sends a CameraInfo to GlobalVars.mDeviceHandle
 * and then calls quit(true), which is followed by an "IsChangeCamera" broadcast. Cancel and Back
 * call quit(false). quit picks one of four paths from its save flag and the reconnect flag
 * returned by AdvancedSettingActivity. If the main screen is not open or the service is missing,
 * the app relaunches instead.
 */
package com.tordanor.socket.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.custom.ViewBar;
import com.tordanor.socket.data.GlobalVars;
import com.gl.CameraInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

public class EditDeviceActivity extends AppCompatActivity implements IRegisterIOTCListener {
	private static final int REQUEST_CODE_ADVANCED = 0;
	private MyCamera mCamera = null;
	private EditText edtUID;
	private EditText edtSecurityCode;
	private EditText edtNickName;
	private Button btnAdvanced;
	private DeviceInfo mDevice = null;
	/**
	 * Set from the "need_reconnect" extra that AdvancedSettingActivity returns. quit reads it to
	 * decide whether leaving must restart the camera session even when nothing is saved.
	 */
	private boolean mIsModifyAdvancedSettingAndNeedReconnect = false;
	/**
	 * List position taken from the launching intent and sent back in each RESULT_OK intent, so the
	 * caller can find the edited row.
	 */
	private int position;

	Handler handler=new Handler();
	ViewBar topbar;

	Bundle extras;
	/**
	 * Holds the launching intent's extras. Two quit paths reuse it, so their results also carry
	 * dev_uuid, dev_uid and dev_id along with position.
	 */
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setTitle(getText(R.string.dialog_EditCamera));

		setContentView(R.layout.edit_device);

		// Both the main-screen flag and the service must be present. Otherwise the else branch
		// restarts the app's launch activity in a new task and ends the process.
		if(MainActivity.mainIsOpen && GlobalVars.mService!=null){
			bundle = getIntent().getExtras();
			String uuid = bundle.getString("dev_uuid");
			String uid = bundle.getString("dev_uid");
			// dev_id arrives as a long and is narrowed to int for CameraInfo, so a value outside
			// the int range would wrap.
			final  int devId= (int) bundle.getLong("dev_id");
			position = bundle.getInt("position");

			//去除EditText焦点，键盘自动缩回
			findViewById(R.id.scroller).setOnTouchListener(new View.OnTouchListener() {
				private InputMethodManager manager;
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					manager = (InputMethodManager) GlobalVars.context.getSystemService(INPUT_METHOD_SERVICE);
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
							manager.hideSoftInputFromWindow(EditDeviceActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
					// Returning true consumes every touch on the scroller, so its own touch
					// handling does not run after the keyboard is hidden.
					return true;
				}
			});

			// A match needs both UID and UUID equal, ignoring case, and the first match wins. With
			// no match, mCamera stays null and every camera step below is skipped.
			for (MyCamera camera : GlobalVars.mDeviceCameraData.CameraList) {
				if (uid.equalsIgnoreCase(camera.getUID())
						&& uuid.equalsIgnoreCase(camera.getUUID())) {
					mCamera = camera;
					break;
				}
			}

			for (DeviceInfo device : GlobalVars.mDeviceCameraData.DeviceList) {
				if (uid.equalsIgnoreCase(device.UID)
						&& uuid.equalsIgnoreCase(device.UUID)) {
					mDevice = device;
					break;
				}
			}

			// receiveChannelInfo only fires once this listener is registered, and it is what
			// enables the Advanced button.
			if (mCamera != null) {
				mCamera.registerIOTCListener(this);
				// Runs only when a DeviceInfo exists and the session is down. It connects by UID,
				// starts channel 0 with the stored account and password, then sends three requests
				// on channel 0 built by AVIOCTRLDEFs. A camera that is already connected is left
				// untouched.
				if (mDevice != null && !mCamera.isSessionConnected()) {
					mCamera.connect(uid);
					mCamera.start(0,
							mDevice.View_Account, mDevice.View_Password);
					mCamera.sendIOCtrl(0,
							808,
							AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
					mCamera.sendIOCtrl(0,
							816,
							AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
					mCamera.sendIOCtrl(0,
							810,
							AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
				}
			}

			edtUID = findViewById(R.id.edtUID);
			edtSecurityCode = findViewById(R.id.edtSecurityCode);
			edtNickName = findViewById(R.id.edtNickName);

			//保存
			topbar=findViewById(R.id.viewbar);
			topbar.setRightClick(new ViewBar.RightListener() {
				@Override
				public void rightClick() {
					String  name  = edtNickName.getText().toString();
					String  uid  = edtUID.getText().toString();
					// The view account has no field on this form, so the stored value is passed
					// through unchanged.
					String  viewAcc  = mDevice.View_Account;
					String  password  = edtSecurityCode.getText().toString();
					// A blank name or password is neither saved nor announced; the screen stays open.
					if (name.length() == 0 || password.length() == 0) {
						return;
					}
					// devId comes from the intent, not from the form. The update goes out before
					// quit(true) applies its own input checks.
					CameraInfo cameraInfo = new CameraInfo(devId, name, uid,viewAcc,password);
					GlobalVars.mDeviceHandle.glCameraUpdate(cameraInfo);

					// Posted to the handler, so quit and the broadcast run on the main looper
					// after this click returns. The broadcast is sent even when quit returns early
					// without finishing.
					handler.post(new Runnable() {
						@Override
						public void run() {
							quit(true);
							Intent intent = new Intent();
							intent.setAction("IsChangeCamera");
							sendBroadcast(intent);
						}
					});
				}
			});
			//取消
			topbar.setLeftClick(new ViewBar.LeftListener() {
				@Override
				public void leftClick() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							quit(false);
						}
					});
				}
			});

			btnAdvanced = findViewById(R.id.btnAdvanced);

			// The UID is shown but cannot be edited. quit therefore compares the original UID, and
			// its 20-character check applies to that value.
			edtUID.setText(uid);
			edtUID.setEnabled(false);
			// No saved DeviceInfo matches these keys, so the launch activity is reopened and the
			// process killed.
			if (mDevice == null) {

				Intent intent = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());

			}
			edtSecurityCode.setText(mDevice.View_Password);
			edtNickName.setText(mDevice.NickName);

			btnAdvanced.setOnClickListener(btnAdvancedOnClickListener);

			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}else{
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * Back runs quit(false) and then still hands the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				quit(false);
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private View.OnClickListener btnAdvancedOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Advanced settings need channel 0 connected. Otherwise only a toast is shown and
			// nothing else happens.
			if (mCamera == null || !mCamera.isChannelConnected(0)) {
				Toast.makeText(EditDeviceActivity.this,
						R.string.text_camera_offline_adv,
						Toast.LENGTH_SHORT).show();
				return;
			}

			btnAdvanced.setEnabled((mCamera != null && mCamera
					.isChannelConnected(0)));

			// AdvancedSettingActivity receives the same UUID, UID and position keys this screen
			// was given.
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevice.UUID);
			bundle.putString("dev_uid", mDevice.UID);
			bundle.putInt("position", position);

			Intent intent = new Intent();
			intent.setClass(EditDeviceActivity.this,
					AdvancedSettingActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_CODE_ADVANCED);
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQUEST_CODE_ADVANCED:
				// With no result data, only the button state is refreshed from channel 0.
				if (data == null) {
					if (mCamera != null) {
						btnAdvanced
								.setEnabled(mCamera
										.isChannelConnected(0));
					}

					return;
				}

				if (data.getExtras() == null) {
					return;
				}

				extras = data.getExtras();

				// On RESULT_OK, need_reconnect sets the flag used by quit. When change_password is
				// true, new_password replaces the security code field, so a later save uses it.
				switch (resultCode) {
					case RESULT_OK:
						Log.e("RESULT_OK", "RESULT_OK");
						mIsModifyAdvancedSettingAndNeedReconnect = extras
								.getBoolean("need_reconnect");
						boolean isChangePassword = extras
								.getBoolean("change_password");
						String newSecurityPassword = extras
								.getString("new_password");

						if (isChangePassword) {
							edtSecurityCode.setText(newSecurityPassword);
						}
						break;
					case RESULT_CANCELED:
						Log.e("RESULT_CANCELED", "RESULT_CANCELED");
						break;
					default:
						break;
				}

				if (mCamera != null) {
					btnAdvanced.setEnabled(mCamera
							.isChannelConnected(0));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Branches on save flag and reconnect flag. Example: cancel after advanced settings returned
	 * need_reconnect=true takes the second branch, reconnects, and returns RESULT_OK. Saving
	 * nickname "Door" with a 20-character UID and an unchanged password, with no flag, takes the
	 * fourth branch: there is no reconnect, and only mDevice.NickName changes.
	 */
	private void quit(boolean isSaveChanged) {
		if (!isSaveChanged && !mIsModifyAdvancedSettingAndNeedReconnect) {
			if (mCamera != null) {
				mCamera.unregisterIOTCListener(this);
			}
			setResult(RESULT_CANCELED, new Intent());
			finish();
		}
		else if (!isSaveChanged && mIsModifyAdvancedSettingAndNeedReconnect) {
			if (mCamera != null) {
				mCamera.setPassword(mDevice.View_Password);
				mCamera.stop(0);
				mCamera.disconnect();
				mCamera.connect(mDevice.UID);
				mCamera.start(0,
						mDevice.View_Account, mDevice.View_Password);
				mCamera.sendIOCtrl(0,
						816,
						AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
				mCamera.sendIOCtrl(0,
						808,
						AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
				mCamera.sendIOCtrl(0,
						810,
						AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
			}
			final Intent intent = new Intent();
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
		else if (isSaveChanged && mIsModifyAdvancedSettingAndNeedReconnect) {

			// Returns without finishing when the nickname is empty, the UID is not exactly 20
			// characters, or the password is empty, so the screen stays open.
			String nickName = edtNickName.getText().toString();
			String uid = edtUID.getText().toString();
			String viewAcc = mDevice.View_Account;
			String viewPwd = edtSecurityCode.getText().toString();

			if (nickName.length() == 0) {
				return;
			}

			if (uid.length() == 0) {
				return;
			}

			if (uid.length() != 20) {
				return;
			}

			if (viewPwd.length() <= 0) {
				return;
			}

			// Comparisons ignore case, so an edit that only changes letter case is not written
			// back to mDevice.
			if (nickName.equalsIgnoreCase(mDevice.NickName) == false
					|| uid.equalsIgnoreCase(mDevice.UID) == false
					|| viewAcc.equalsIgnoreCase(mDevice.View_Account) == false
					|| viewPwd
					.equalsIgnoreCase(mDevice.View_Password) == false) {
				mDevice.NickName = nickName;
				mDevice.UID = uid;
				mDevice.View_Account = viewAcc;
				mDevice.View_Password = viewPwd;
			}

			// With the reconnect flag set, the session restarts with the form's values whether or
			// not they changed. The listener is removed first.
			if (mCamera != null) {
				mCamera.setPassword(viewPwd);
				mCamera.unregisterIOTCListener(this);
				mCamera.stop(0);
				mCamera.disconnect();
				mCamera.connect(uid);
				mCamera.start(0,
						viewAcc, viewPwd);
				mCamera.sendIOCtrl(0,
						816,
						AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
				mCamera.sendIOCtrl(0,
						808,
						AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
				mCamera.sendIOCtrl(0,
						810,
						AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
			}

			Toast.makeText(EditDeviceActivity.this,
					getText(R.string.tips_edit_camera_ok).toString(),
					Toast.LENGTH_SHORT).show();

			Intent intent = new Intent();
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}else if (isSaveChanged && !mIsModifyAdvancedSettingAndNeedReconnect) {

			// Same validation as the branch above: an empty nickname, a UID that is not 20
			// characters, or an empty password leaves the screen open.
			String nickName = edtNickName.getText().toString();
			String uid = edtUID.getText().toString();
			String viewAcc = mDevice.View_Account;
			String viewPwd = edtSecurityCode.getText().toString();

			if (nickName.length() == 0) {
				return;
			}

			if (uid.length() == 0) {
				return;
			}

			if (uid.length() != 20) {
				return;
			}

			if (viewPwd.length() <= 0) {
				return;
			}

			// Without the flag, the session restarts only when UID, account or password differ,
			// ignoring case. A nickname-only edit keeps the current connection.
			if (mCamera != null) {
				if (uid.equalsIgnoreCase(mDevice.UID) == false
						|| viewAcc.equalsIgnoreCase(mDevice.View_Account) == false
						|| viewPwd
						.equalsIgnoreCase(mDevice.View_Password) == false) {

					mCamera.setPassword(viewPwd);
					mCamera.unregisterIOTCListener(this);
					mCamera.stop(0);
					mCamera.disconnect();
					mCamera.connect(uid);
					mCamera.start(0,
							viewAcc, viewPwd);
					mCamera.sendIOCtrl(0,
							816,
							AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
					mCamera.sendIOCtrl(0,
							808,
							AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
					mCamera.sendIOCtrl(0,
							810,
							AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
				}

			}

			if (nickName.equalsIgnoreCase(mDevice.NickName) == false
					|| uid.equalsIgnoreCase(mDevice.UID) == false
					|| viewAcc.equalsIgnoreCase(mDevice.View_Account) == false
					|| viewPwd.equalsIgnoreCase(mDevice.View_Password) == false) {
				mDevice.NickName = nickName;
				mDevice.UID = uid;
				mDevice.View_Account = viewAcc;
				mDevice.View_Password = viewPwd;
			}

			Intent intent = new Intent();
			// A fresh bundle shadows the field here, so this result carries only position.
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);

			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
		}



	/**
	 * This screen does nothing with IO control data, frames, frame info or session info; it reacts
	 * only to channel state.
	 */
	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel,
								  int avIOCtrlMsgType, byte[] data) {
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameDataForMediaCodec(Camera camera, int avChannel,
											  byte[] buf, int length, int pFrmNo,
											  byte[] pFrmInfoBuf, boolean isKeyFrame, int codecId) {

	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate,
								 int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
		// The advanced button is enabled only for this screen's own camera and only when the
		// channel is connected.
		if (mCamera == camera && resultCode == Camera.CONNECTION_STATE_CONNECTED) {
			btnAdvanced.setEnabled(true);
		}
	}
}
