/*
 * Drives the login screen: it fills in a saved account and, when remembering is on, a decrypted
 * password, then on a login tap shows a loading HUD, arms a 6 s timeout and hands a LoginInfo to
 * GlobalVars.mUserHandle. The answer comes back as a broadcast that mBroadcastReceiver handles,
 * reading the status from GlobalVars.mUserData; it cancels the timeout, saves credentials on
 * success, and on a captcha demand downloads an image with LoadImageCode. The receiver is
 * registered in onCreate and unregistered in onDestroy, which also ends the process when no login
 * is held. Two back presses within about a second also exit.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.update.UpdateManager;
import com.tordanor.socket.utils.AesUtils;
import com.tordanor.socket.utils.OemUtils;
import com.tordanor.socket.utils.ToastUtils;
import com.gl.LoginInfo;
import com.gl.PhoneSystemType;
import com.soundcloud.android.crop.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{
	private EditText etAcount;
	private EditText etPwd;

	private Button btnLogin;
	private RelativeLayout tvRegister, tvForgetPwd;
	private CheckBox rememberCheckBox;
	private String username;
	private String password;
	/**
	 * Sent as the captcha until one is typed; after that it keeps the last non-empty captcha
	 * entered, even if the field is later cleared.
	 */
	private String code = "0000";
	private Handler handler = new Handler();
	private SharedPreferences settings;
	private LinearLayout imageCodeLayout;
	/**
	 * Counts back presses in the last second: each press adds one and a background thread takes it
	 * away again one second later.
	 */
	public AtomicInteger clickCount = new AtomicInteger(); //记录点击次数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);
		imageCodeLayout = findViewById(R.id.ll_img_code);
		// Hidden until a login answer reports LG_STATE_NEED_CODE.
		imageCodeLayout.setVisibility(View.GONE);
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("onUserVerifyPasswdvcResponse");
		filter.addAction("onUserResetPaaswdResponse");
		filter.addAction("onUserRegisterResponse");
		filter.addAction("onUserLoginResponse");
		filter.addAction("onUserGetVcResponse");
		filter.addAction("onUserGetUserLevel");
		filter.addAction("onUserLogoutResponse");
		// Registered before any login can be sent so no answer is missed; onReceive acts only on
		// the login and logout actions and ignores the rest.
		this.registerReceiver(mBroadcastReceiver, filter);
		settings = getSharedPreferences("SocketXML",Context.MODE_PRIVATE);
		clickCount.set(0);
		// Starts an update check each time this screen is created.
		UpdateManager mUpdateManager = new UpdateManager(this, false,false,true);
		mUpdateManager.checkUpdate();
		initFind();
	}

	private void initFind() {
		etAcount = findViewById(R.id.et_account);
		etPwd = findViewById(R.id.et_account_key);
		btnLogin = findViewById(R.id.btnLogin);
		tvRegister = findViewById(R.id.tvRegister_rl);
		tvForgetPwd = findViewById(R.id.tvForgetPwd);
		// Defaults to "", so an empty field with the cursor at 0 is shown when no account was
		// saved.
		username = settings.getString("account", "");
		boolean isPassCheck = settings.getBoolean("rememberPassWord", false);
		etAcount.setText(username);
		etAcount.setSelection(username.length());
		rememberCheckBox = findViewById(R.id.checkBox_remember_pass);
		rememberCheckBox.setChecked(isPassCheck);
		// Passwords are stored per account under the name plus "password", e.g. "alice" uses the
		// key "alicepassword"; if decryption throws, the field is left empty.
		if(isPassCheck && !TextUtils.isEmpty(username)) {
			String pass = "";
			try {
				pass = AesUtils.decryptPassword(settings.getString(username + "password", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			etPwd.setText(pass);
		}
		// Unchecking deletes the stored password of username, which is the name last loaded or
		// last submitted, not what is typed in the field right now.
		rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("rememberPassWord", isChecked);
				if(!isChecked && !TextUtils.isEmpty(username)) {
					editor.remove(username + "password");
				}
				// commit writes synchronously, so the change is on disk before the listener
				// returns.
				editor.commit();
			}
		});

		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.tvRegister).setOnClickListener(this);
		findViewById(R.id.tvForgetPwd).setOnClickListener(this);
		findViewById(R.id.img_cancel_account_input).setOnClickListener(this);
		findViewById(R.id.img_cancel_key_input).setOnClickListener(this);
		findViewById(R.id.user_protocol).setOnClickListener(this);
		findViewById(R.id.privacy_policy).setOnClickListener(this);
		// The agreement row is shown only for the country code CN; API 24 and up read the first
		// entry of the locale list, older versions the default locale.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			if(LocaleList.getDefault().get(0).getCountry().equals("CN")){
				findViewById(R.id.layout_user_protocol).setVisibility(View.VISIBLE);
			}else {
				findViewById(R.id.layout_user_protocol).setVisibility(View.GONE);
			}
		}else {
			if(Locale.getDefault().getCountry().equals("CN")){
				findViewById(R.id.layout_user_protocol).setVisibility(View.VISIBLE);
			}else {
				findViewById(R.id.layout_user_protocol).setVisibility(View.GONE);
			}
		}
		CheckBox agreeBox = findViewById(R.id.cb_user_contract);
		// Keeps the login button enabled only while the agreement box is checked.
		agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				((CheckBox)findViewById(R.id.cb_user_contract)).setChecked(isChecked);
				btnLogin.setEnabled(isChecked);
			}
		});
	}

	/**
	 * 显示其他视图
	 */
	public void showLoginViews() {
		// Called on every handled logout state to bring the input views back.
		etAcount.setVisibility(View.VISIBLE);
		etPwd.setVisibility(View.VISIBLE);
		btnLogin.setVisibility(View.VISIBLE);
		tvRegister.setVisibility(View.VISIBLE);
		tvForgetPwd.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			// Both values are trimmed, so leading or trailing spaces are never sent or saved.
			username = etAcount.getText().toString().trim();
			password = etPwd.getText().toString().trim();
			//判断是否有图形验证码
			EditText edtImgCode = findViewById(R.id.et_img_code);
			String imgCode = edtImgCode.getText().toString();
			if (!imgCode.equals("")) {
				code = edtImgCode.getText().toString();
			}

			String fcmToken = "";
			// With no token stored, getString returns the default "0", so "0" is sent as the
			// token.
			if (GlobalVars.settings.getString("FCMToken", "0") != null) {
				fcmToken = GlobalVars.settings.getString("FCMToken", "0");
			}

			Log.e("devToken:" + "");
			Log.e("FCMToken:" + fcmToken);

			SimpleHUD.showLoadingMessage(this, getResources().getString(R.string.text_login_now),
					false);
			// Starts a 6 s login timeout. If no onUserLoginResponse arrives in that time, the
			// loginTimeoutRunnable replaces the loading HUD with a timeout message. A response cancels it
			// first, at the removeCallbacks call.
			handler.postDelayed(loginTimeoutRunnable, 6000L);

			// Carries the trimmed account and password, the captcha code, platform, company type
			// and app version; the answer arrives later as an onUserLoginResponse broadcast.
			LoginInfo loginInfo = new LoginInfo(username, password, code, "",
					PhoneSystemType.PHONE_SYSTEM_TYPE_ANDROID,
					GlobalVars.companyType, false, OemUtils.getAppVersion(this), "", "", "", "", fcmToken);
			GlobalVars.mUserHandle.userLogin(loginInfo);
			break;
		case R.id.img_cancel_account_input:
			etAcount.setText("");
			break;
		case R.id.img_cancel_key_input:
			etPwd.setText("");
			break;
		case R.id.tvRegister:
			startActivity(new Intent(this, MoreRegisterAty.class));
			break;
		case R.id.tvForgetPwd:
			Intent intent = new Intent(this, ForgetPWDAty.class);
			intent.putExtra("type", getResources().getString(R.string.text_find_pwd));
			startActivity(intent);
			break;
		case R.id.user_protocol:
			startActivity(new Intent(this, UserProtocolAty.class));
			break;
		case R.id.privacy_policy:
			startActivity(new Intent(this, PrivacyPolicyAty.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Always saves the account name; the password is encrypted and stored only while the remember
	 * box is checked.
	 */
	private void saveAccountAndPass(){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("account", username);
		if(rememberCheckBox.isChecked()) {
			String encryptPassword = AesUtils.encryptPassword(password);
			editor.putString(username + "password", encryptPassword);
		}
		editor.commit();
	}

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {//监听器
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("onUserLoginResponse")){
				handler.removeCallbacks(loginTimeoutRunnable);
				// The loading HUD is dismissed whatever the status turns out to be.
				SimpleHUD.dismiss();
				switch (GlobalVars.mUserData.userLoginAckInfo.mStatus) {
				case LG_STATE_OK:
					saveAccountAndPass();
					Toast.makeText(LoginActivity.this,
							getResources().getString(R.string.text_user_login_success),
							Toast.LENGTH_SHORT).show();
					//登陆成功后移除验证码图片，默认不显示

					imageCodeLayout.setVisibility(View.GONE);
					// Cleared before finish so the flag no longer reports a login in progress.
					GlobalVars.logInFlag = false;
					LoginActivity.this.finish();
					break;
				case LG_STATE_USER_NOT_EXIST:
					Toast.makeText(LoginActivity.this,
							getResources().getString(R.string.text_user_login_notexist),
							Toast.LENGTH_SHORT).show();
					break;
				case LG_STATE_ERR:
					Toast.makeText(LoginActivity.this,
							getResources().getString(R.string.text_user_login_err),
							Toast.LENGTH_SHORT).show();
					break;
				case LG_STATE_NEED_CODE:
					Toast.makeText(LoginActivity.this,
							getResources().getString(R.string.text_user_login_needcode),
							Toast.LENGTH_SHORT).show();
					imageCodeLayout.setVisibility(View.VISIBLE);

					// The base address can be replaced through the captcha.url system property;
					// the name is read from the field and URL-encoded, e.g. "a b" becomes "a%20b".
					String url = System.getProperty("captcha.url", "https://login.example/imgcode/img.php") + "?username=" + Uri.encode(etAcount.getText().toString())+"&corp="+ OemUtils.getOemCorp();
					// A fresh task is created for each request because an AsyncTask instance runs
					// only once.
					new LoadImageCode().execute(url);
					break;
				// Counts as a success: credentials are saved at once, but the screen stays until
				// the user confirms the dialog.
				case LG_STATE_OK_AND_KICK:
					//登录成功，其他设备已被踢掉状态(在线)
					ToastUtils.show(LoginActivity.this, R.string.text_user_login_kick);
					saveAccountAndPass();
					CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(LoginActivity.this);
					builder.setTitle(getResources().getString(R.string.text_tip))
							.setMessage(getResources().getString(R.string.text_user_login_kick), true);
					builder.setPositiveButton(getResources().getString(R.string.text_confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									imageCodeLayout.setVisibility(View.GONE);
									LoginActivity.this.finish();
									dialog.cancel();
								}
							});
					builder.create().show();
					break;
				default:
					break;
				}
			}else if(action.equals("onUserLogoutResponse")){
				// Each of the three known states restores the login views; any other state is
				// ignored.
				switch (GlobalVars.mUserData.userOperateCommonState) {
					case USERCMD_STATE_OK:
						showLoginViews();
						break;
					case USERCMD_STATE_ERR:
						showLoginViews();
						break;
					case USERCMD_STATE_SESSION_ERR:
						showLoginViews();
						break;
					default:
						break;
				}
			}
		}
	};

	/**
	 * Runs on the main thread through handler six seconds after a login tap unless a login answer
	 * removes it first.
	 */
	Runnable loginTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			SimpleHUD.dismiss();
			SimpleHUD.showInfoMessage(LoginActivity.this, getResources().getString(R.string.text_request_timeout), false);
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// E.g. first press makes the count 1 and shows the hint when not logged in; a second
			// press within a second makes it 2 and exits; a press 1.5 s after the first finds the
			// count back at 1.
			clickCount.incrementAndGet();
			new Thread(){
				@Override
				public void run() {
					try {
						Thread.sleep(1*1000);
						clickCount.decrementAndGet();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
			if(clickCount.get()>=2){
				MyApplication.getInstance().exit();
				finish();
			    android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}else {
				if(GlobalVars.mService !=null && !GlobalVars.mService.mApi.hasLogin()){
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.text_click_once_more), Toast.LENGTH_SHORT).show();
				}
			}
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		// Balances the registration made in onCreate so the receiver is not leaked.
		unregisterReceiver(mBroadcastReceiver);
		// 若是未登录成功，直接退出
		if (GlobalVars.mService != null
				&& !GlobalVars.mService.mApi.hasLogin()) {
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		// Cleared on every destroy that does not end the process above.
		GlobalVars.logInFlag = false;
		super.onDestroy();
	}

	/**
	 * Downloads the captcha image off the main thread and then shows it in iv_img_code; bitmap
	 * stays null when the download or decoding fails.
	 */
	private class LoadImageCode extends AsyncTask<String, Void, Void> {
		private Bitmap bitmap = null;
		@Override
		protected void onPreExecute() {//在doInBackground前执行

		}
		@Override
		protected Void doInBackground(String... params) {
			HttpURLConnection urlConn = null;
			try {
				// params[0] is the captcha address built in the receiver.
				URL url = new URL(params[0]);
				urlConn = (HttpURLConnection) url.openConnection();
				urlConn.setConnectTimeout(6000); //超时断开6秒
				urlConn.setDoInput(true);
				urlConn.setUseCaches(false);
				InputStream input =  urlConn.getInputStream();
				// decodeStream returns null when the data is not an image, which leaves bitmap
				// null.
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Also closes the stream when decoding failed.
				if (urlConn != null)
					urlConn.disconnect();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {// 更新显示
			super.onProgressUpdate(values);

		}

		@Override
		protected void onPostExecute(Void aVoid) {//doInBackground之后快执行。
			super.onPostExecute(aVoid);
			// onPostExecute runs on the main thread, so views can be touched here; a null bitmap
			// clears the image view.
			ImageView imgImgCode = findViewById(R.id.iv_img_code);
			imgImgCode.setImageBitmap(bitmap);

		}
	}
}
