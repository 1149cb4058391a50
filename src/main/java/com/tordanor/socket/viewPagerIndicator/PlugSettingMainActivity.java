/*
 * Shows the control screen for the plug picked through GlobalVars (current_id, current_list_id,
 * SockNum). It holds a header, a pager of tab fragments, per-outlet switch buttons and an optional
 * preview from a bound camera. Switch images change only when an "onPlugCtrlResponse" broadcast
 * for the current plug arrives: the receiver copies the shared response into mPlugCtrlBackInfo and
 * calls initSwitch. A tap sends a toggle through GlobalVars.mPlugHandle. The camera binding lives
 * in shared preferences under keys made of md5 plus a suffix, and camera callbacks are posted to a
 * Handler that drives the progress bar and playback.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MyApplication;
import com.tordanor.socket.activity.NameChangDialog;
import com.tordanor.socket.activity.PowerStatisticsAty;
import com.tordanor.socket.camera.CameraUtils;
import com.tordanor.socket.camera.CamerasListActivity;
import com.tordanor.socket.camera.DeviceInfo;
import com.tordanor.socket.camera.LiveViewActivity;
import com.tordanor.socket.camera.MyCamera;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.RoundImageView;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.MD5Generator;
import com.tordanor.socket.utils.OemUtils;
import com.gl.CameraInfo;
import com.gl.CompanyType;
import com.gl.GlDevType;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 插座设置的界面
 *
 */

public class PlugSettingMainActivity extends AppCompatActivity implements View.OnClickListener,
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, CameraListener {

	private LinearLayout back_btn;//返回键
	/**
	 * Local message codes for the Handler; they share the msg.what space with the camera
	 * connection codes that receiveSessionInfo and receiveChannelInfo pass through unchanged.
	 */
	private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;
	private static final int STS_SNAPSHOT_SCANED = 98;
	/**
	 * Hex text of the plug's device MD5 (or " " when no device info is set), used as the prefix of
	 * every preference key, so each plug keeps its own camera binding.
	 */
	private String md5;
	/**
	 * Index into GlobalVars.shocketTypeImg; onCreate turns the -1 from plugGetIconId into 0 so the
	 * lookup stays in range.
	 */
	private int icon;//图标id
	private SharedPreferences settings;//沙盒的操作
	private ViewPager mViewPager;//viewpager
	private ViewPagerIndicator mIndicator;//指示器
	private FragmentPagerAdapter mAdapter;
	/**
	 * Pages are added once in initDataList and returned by position from the adapter, so their
	 * order must match the order of the indicator's text views.
	 */
	private List<Fragment> mTabContents = new ArrayList<Fragment>();//viewpager的界面
	private ImageView all_switch_one,three_switch_one,three_switch_two,three_switch_third;//开关
	private RelativeLayout all_switch;
	/**
	 * Last outlet states for this plug, null until the first matching broadcast; the click
	 * handlers skip any toggle while it is null.
	 */
	private PlugCtrlBackInfo mPlugCtrlBackInfo;
	private Button camera_btn;
	private Monitor monitor;//显示摄像头屏幕
	private RelativeLayout rl_monitor;//监视界面
	private ProgressBar progressBar;//进度
	/**
	 * True while the inline preview is playing; onPause and the camera button use it to decide
	 * whether to tear down or start playback.
	 */
	private boolean isShowingCamera;//是否显示摄像头
	private boolean hasCamera;//是否存在摄像头
	private String dev_uid;//摄像机UID
	private MyCamera mCamera = null;//监视云台
	/**
	 * Channel passed to every show, listen and speak call on mCamera; it is always 0 here.
	 */
	private int mSelectedChannel = 0;//通道
	private TextView tv_delay_time_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or the framework rejects the
		// window feature.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.plug_setting_four_main);
		MyApplication.getInstance().addActivity(this);
		// One company type hides the whole camera row, so its camera button is never reachable.
		if(OemUtils.getCompanyType()==CompanyType.GEEKLINK){
			findViewById(R.id.rl_camera).setVisibility(View.GONE);
		}
		if (GlobalVars.plugDeviceInfo != null) {
			md5 = MD5Generator.bytes2String(GlobalVars.plugDeviceInfo
					.getGlDevInfo().getDevMd5());
		} else {
			md5 = " ";
		}
		// Asks for the plug's state; the switches stay undrawn until an "onPlugCtrlResponse"
		// broadcast for GlobalVars.current_id fills mPlugCtrlBackInfo.
		GlobalVars.mPlugHandle.checkPlugState(GlobalVars.current_id);
		icon = GlobalVars.mPlugHandle.plugGetIconId(GlobalVars.current_id);
		if (icon == -1) {
			icon = 0;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("onPlugCtrlResponse");//监听onPlugCtrlResponse
		registerReceiver(broadcastReceiver, filter);
		// settings must be loaded before initView, which reads the stored camera binding from it
		// at once.
		settings = getSharedPreferences("GeekLink", Context.MODE_PRIVATE);
		RoundImageView iv_plug_type = findViewById(R.id.iv_plug_type);
		iv_plug_type.setBackgroundResource(GlobalVars.shocketTypeImg[icon]);
		back_btn = findViewById(R.id.back_btn);
		// Indicator labels in the same order as the fragments added in initDataList: delay,
		// timing, cycle, history.
		List<TextView> list = new ArrayList<TextView>();
		TextView text_delay = findViewById(R.id.text_delay);
		list.add(text_delay);
		TextView text_timing = findViewById(R.id.text_timing);
		list.add(text_timing);
		TextView text_recyle = findViewById(R.id.text_recyle);
		list.add(text_recyle);
		TextView text_history = findViewById(R.id.text_history);
		list.add(text_history);
		// initView assigns tv_delay_time_text, mViewPager and mIndicator, so the lines below
		// depend on it running first.
		initView();
		tv_delay_time_text.setText(GlobalVars.mPlugDevList
				.get(GlobalVars.current_list_id).mGlDevInfo.mDevName);
		initDataList();
		mIndicator.setTextviews(list);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager, 0);
		mIndicator.setOnPageChangeListener(new ViewPagerIndicator.PageChangeListener() {

			@Override
			public void onPageSelected() {
			}

			@Override
			public void onPageScrolled() {
			}

			@Override
			public void onPageScrollStateChanged() {

			}
		});

	}

	private void initDataList() {
		// Socket counts 2 to 4 share the multi-outlet delay page and 1 gets the single-outlet
		// page; any other count adds no delay page, leaving three pages.
		switch (GlobalVars.SockNum) {
		case 4:
		case 3:
		case 2:
			mTabContents.add(new TimeDelayFourFragment());
			break;
		case 1:
			mTabContents.add(new TimeDelayOneFragment());
			break;
		default:
			break;
		}

		mTabContents.add(new SettingTimeFragment());
		mTabContents.add(new CycleArmFourFragment());
		mTabContents.add(new UsingHistoryFragment());

		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mTabContents.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mTabContents.get(position);
			}
		};

	}

	private void initView() {
		// Binding is stored as md5 + "hasCamera" and md5 + "dev_uid"; for example md5 "ab12" gives
		// keys "ab12hasCamera" and "ab12dev_uid".
		hasCamera = settings.getBoolean(md5 + "hasCamera", false);
		rl_monitor = findViewById(R.id.rl_monitor);
		Button close_btn = findViewById(R.id.close);
		progressBar = this.findViewById(R.id.status);
		monitor = findViewById(R.id.monitor);
		// Preview keeps a fixed aspect and allows zoom up to 3x.
		monitor.setFixXY(true);
		monitor.setMaxZoom(3.0f);
		mViewPager = findViewById(R.id.id_vp);
		mIndicator = findViewById(R.id.id_indicator);
		all_switch = findViewById(R.id.all_switch);
		tv_delay_time_text = findViewById(R.id.tv_delaed_time_text);
		all_switch_one = findViewById(R.id.all_switch_one);

		Button one_switch_one = findViewById(R.id.iv_plug_switch_one);
		Button one_switch_two = findViewById(R.id.iv_plug_switch_two);
		Button one_switch_third = findViewById(R.id.iv_plug_switch_three);
		Button one_switch_fourth = findViewById(R.id.iv_plug_switch_four);

		three_switch_one = findViewById(R.id.three_switch_one);
		three_switch_two = findViewById(R.id.three_switch_two);
		three_switch_third = findViewById(R.id.three_switch_thrid);
		LinearLayout more_setting = findViewById(R.id.showRight);
		camera_btn = findViewById(R.id.camera_btn);

		if (hasCamera) {

			dev_uid = settings.getString(md5 + "dev_uid", "");

			mCamera = CameraUtils.getCamera(dev_uid);
			// A stored UID that CameraUtils no longer knows is treated as unbound: the flag and
			// UID are cleared in both memory and preferences so later clicks open the camera list
			// instead.
			if (mCamera != null) {
				cameraDevInfo = CameraUtils.getCameraDevInfo(dev_uid);
				camera_btn.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.camera_bind));
			} else {
				hasCamera = false;
				SharedPreferences.Editor editor_hasBindCamera = settings.edit();
				editor_hasBindCamera.putString(md5 + "dev_uid", null);
				editor_hasBindCamera.putBoolean(md5 + "hasCamera", false);
				editor_hasBindCamera.commit();
			}
		}
		
		all_switch_one.setOnClickListener(this);
		one_switch_one.setOnClickListener(this);
		one_switch_two.setOnClickListener(this);
		one_switch_third.setOnClickListener(this);
		one_switch_fourth.setOnClickListener(this);

		three_switch_one.setOnClickListener(this);
		three_switch_two.setOnClickListener(this);
		three_switch_third.setOnClickListener(this);
		more_setting.setOnClickListener(this);
		camera_btn.setOnClickListener(this);
		close_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		findViewById(R.id.btn_unbind).setOnClickListener(this);
		
		// The power statistics button is only shown and wired for the power-metering plug type.
		if(GlobalVars.plugDeviceInfo != null && GlobalVars.plugDeviceInfo.getGlDevInfo().getDevType()== GlDevType.GL_DEV_PLUG_POWER){
			ImageButton btn_look_power = findViewById(R.id.btn_look_power);
			btn_look_power.setVisibility(View.VISIBLE);
			btn_look_power.setOnClickListener(this);
		}
		
	}

	private void initSwitch() {
		// Draws switch images from mPlugCtrlBackInfo by outlet count: 1 uses the single large
		// switch, 2 and 3 use the row of three (2 hides the third), and 4 uses a single combined
		// image.
		switch (GlobalVars.SockNum) {
		case 1:
			all_switch_one.setVisibility(View.VISIBLE);
			if (mPlugCtrlBackInfo.getPlugOneState()) {
				all_switch_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_on));
			} else {
				all_switch_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_off_able));
			}
			break;

		case 2:
			findViewById(R.id.ll_three_id).setVisibility(View.VISIBLE);
			three_switch_third.setVisibility(View.GONE);
			if (mPlugCtrlBackInfo.getPlugOneState()) {
				three_switch_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_on));
			} else {
				three_switch_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_off_able));
			}
			if (mPlugCtrlBackInfo.getPlugTwoState()) {
				three_switch_two.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_on));
			} else {
				three_switch_two.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_off_able));
			}
			break;
		case 3:
			findViewById(R.id.ll_three_id).setVisibility(View.VISIBLE);
			if (mPlugCtrlBackInfo.getPlugOneState()) {
				three_switch_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_on));
			} else {
				three_switch_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_off_able));
			}
			if (mPlugCtrlBackInfo.getPlugTwoState()) {
				three_switch_two.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_on));
			} else {
				three_switch_two.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_off_able));
			}
			if (mPlugCtrlBackInfo.getPlugThreeState()) {
				three_switch_third.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_on));
			} else {
				three_switch_third.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.main_button_off_able));
			}
			break;

		case 4:
			all_switch.setVisibility(View.VISIBLE);
			// Four outlets pick one of 16 images, one for each on/off combination; for example
			// states on, off, on, off match the branch that sets socket_control_ac_on.
			if (mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_abcd_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_all_off));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_a_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_b_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_c_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_d_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_bcd_on));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_acd_on));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_abd_on));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_abc_on));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_ab_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_bd_on));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_ac_on));
			} else if (mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& !mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_ad_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& !mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_cb_on));
			} else if (!mPlugCtrlBackInfo.getPlugOneState()
					&& !mPlugCtrlBackInfo.getPlugTwoState()
					&& mPlugCtrlBackInfo.getPlugThreeState()
					&& mPlugCtrlBackInfo.getPlugFourState()) {
				all_switch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.socket_control_cd_on));
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// Each toggle case builds a PlugCtrlState whose single true flag among the first four
		// lines up with the single negated state among the last four, so only the tapped outlet is
		// sent its flipped state.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.all_switch_one:

			if (mPlugCtrlBackInfo != null) {
				PlugCtrlState tmpPlugCtrlState = new PlugCtrlState(true, false,
						false, false, !mPlugCtrlBackInfo.getPlugOneState(),
						false, false, false);
				GlobalVars.mPlugHandle.plugCtrl(GlobalVars.current_id,
						tmpPlugCtrlState);
			}
			break;
		case R.id.iv_plug_switch_one:
		case R.id.three_switch_one:
			if (mPlugCtrlBackInfo != null) {
				PlugCtrlState tmpPlugCtrlState = new PlugCtrlState(true, false,
						false, false, !mPlugCtrlBackInfo.getPlugOneState(),
						false, false, false);
				GlobalVars.mPlugHandle.plugCtrl(GlobalVars.current_id,
						tmpPlugCtrlState);
			}

			break;
		case R.id.iv_plug_switch_two:
		case R.id.three_switch_two:
			if (mPlugCtrlBackInfo != null) {
				PlugCtrlState tmpPlugCtrlState = new PlugCtrlState(false, true,
						false, false, false, !mPlugCtrlBackInfo.getPlugTwoState(),
						false, false);
				GlobalVars.mPlugHandle.plugCtrl(GlobalVars.current_id,
						tmpPlugCtrlState);
			}
			break;
		case R.id.iv_plug_switch_three:
		case R.id.three_switch_thrid:
			if (mPlugCtrlBackInfo != null) {
				PlugCtrlState tmpPlugCtrlState = new PlugCtrlState(false, false,
						true, false, false, false,
						!mPlugCtrlBackInfo.getPlugThreeState(), false);
				GlobalVars.mPlugHandle.plugCtrl(GlobalVars.current_id,
						tmpPlugCtrlState);
			}
			break;
		case R.id.iv_plug_switch_four:
			if (mPlugCtrlBackInfo != null) {
				PlugCtrlState tmpPlugCtrlState = new PlugCtrlState(false, false,
						false, true, false, false, false,
						!mPlugCtrlBackInfo.getPlugFourState());
				GlobalVars.mPlugHandle.plugCtrl(GlobalVars.current_id,
						tmpPlugCtrlState);
			}
			break;
		// Opens the property screen with request code 10; onActivityResult finishes this screen
		// when that request comes back with result code 11.
		case R.id.showRight:
			Intent intent = new Intent(PlugSettingMainActivity.this,
					PropertySocket.class);
			intent.putExtra("icon", icon);
			startActivityForResult(intent, 10);
			break;
		// Unbound: opens the camera list. Bound and showing: stops the preview and shows the pager
		// again. Bound and hidden: shows the preview, then connects if needed and starts playback.
		case R.id.camera_btn:
			if (hasCamera) {
				if (isShowingCamera) {
					stopPlayMonitor();
					isShowingCamera = false;
					rl_monitor.setVisibility(View.GONE);
					mViewPager.setVisibility(View.VISIBLE);
					mIndicator.setVisibility(View.VISIBLE);
				} else {
					rl_monitor.setVisibility(View.VISIBLE);
					mIndicator.setVisibility(View.GONE);
					mViewPager.setVisibility(View.GONE);

					if (mCamera == null) {
						mCamera = CameraUtils.getCamera(dev_uid);
					}
					// Listeners are registered on each show because onPause unregisters the IOTC
					// listener.
					mCamera.registerIOTCListener(this);
					mCamera.SetCameraListener(this);
					// A session that is not connected is disconnected first, then reconnected with
					// the stored view account and password; the progress bar stays up until the
					// Handler gets a connection or stream message.
					if (!mCamera.isSessionConnected()) {
						mCamera.disconnect();
						progressBar.setVisibility(View.VISIBLE);
						if (cameraDevInfo == null) {
							cameraDevInfo = CameraUtils.getCameraDevInfo(dev_uid);
						}
						CameraUtils.connectedCermare(mCamera, dev_uid,
								cameraDevInfo.View_Account,
								cameraDevInfo.View_Password);
					}
					playMonitor();
					isShowingCamera = true;
				}
			} else {
				Intent cam = new Intent(PlugSettingMainActivity.this,
						CamerasListActivity.class);
				startActivityForResult(cam, 1);
			}
			break;

		// Passes the camera to the full live view through GlobalVars.myCamera along with the UID,
		// nickname and credentials, then restores the pager. isShowingCamera is cleared here, so
		// onPause will not tear down the camera afterwards.
		case R.id.close:
			isShowingCamera = false;
			GlobalVars.myCamera = mCamera;
			Intent liveViewActivity = new Intent(PlugSettingMainActivity.this,
					LiveViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("dev_uid", dev_uid);
			bundle.putString("nickname", cameraDevInfo.NickName);
			bundle.putString("view_acc", cameraDevInfo.View_Account);
			bundle.putString("view_pwd", cameraDevInfo.View_Password);
			liveViewActivity.putExtras(bundle);
			startActivity(liveViewActivity);

			rl_monitor.setVisibility(View.GONE);
			mViewPager.setVisibility(View.VISIBLE);
			mIndicator.setVisibility(View.VISIBLE);

			break;
		// Unbinding asks for confirmation first; on OK it releases the camera, clears both
		// preference keys, resets the UI to the unbound icon and tells the plug handle through
		// plugCameraIpAddress.
		case R.id.btn_unbind:
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
					PlugSettingMainActivity.this);
			builder.setTitle(R.string.home_common_tip);
			builder.setMessage(getResources().getString(
					R.string.text_confirm_unbind));
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							quit();
							SharedPreferences.Editor editor_hasBindCamera = settings.edit();
							editor_hasBindCamera.putString(md5 + "dev_uid",
									null);
							editor_hasBindCamera.putBoolean(md5 + "hasCamera",
									false);
							editor_hasBindCamera.commit();
							isShowingCamera = false;
							hasCamera = false;
							rl_monitor.setVisibility(View.GONE);
							mViewPager.setVisibility(View.VISIBLE);
							mIndicator.setVisibility(View.VISIBLE);
							camera_btn.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.camera_unbind));
							GlobalVars.mPlugHandle.plugCameraIpAddress(
									GlobalVars.current_id, (byte) 1, 0);
							dialog.cancel();
						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.custom_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			builder.create().show();
			break;
			
		case R.id.btn_look_power:
			startActivity(new Intent(PlugSettingMainActivity.this,PowerStatisticsAty.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Only a showing preview is torn down here; the session itself stays connected until quit
		// runs.
		if (isShowingCamera) {
			stopPlayMonitor();
			mCamera.unregisterIOTCListener(this);
			mCamera.stopListening(mSelectedChannel);
			isShowingCamera = false;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the camera session before the receiver is removed; the receiver registered in
		// onCreate must be unregistered exactly once, here.
		quit();
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Detaches the preview, disconnects a live session and stops speaking, listening and showing
	 * on the selected channel; each step is guarded so it works when no camera was bound.
	 */
	private void quit() {
		if (this.monitor != null) {
			this.monitor.deattachCamera();
		}
		if (this.mCamera != null) {
			if (this.mCamera.isSessionConnected()) {
				this.mCamera.disconnect();
			}
			this.mCamera.unregisterIOTCListener(this);
			this.mCamera.stopSpeaking(mSelectedChannel);
			this.mCamera.stopListening(mSelectedChannel);
			this.mCamera.stopShow(mSelectedChannel);
		}
	}

	/**
	 * Keeps the switch images in step with the device: only "onPlugCtrlResponse" broadcasts whose
	 * plugId matches the current plug replace mPlugCtrlBackInfo and redraw.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// plugId is read before the action check, so every broadcast this receiver gets must
			// carry extras.
			int plugId = intent.getExtras().getInt("plugId");
			if ((intent.getAction().equals("onPlugCtrlResponse"))
					&& (plugId == GlobalVars.current_id)) {
				mPlugCtrlBackInfo = GlobalVars.mPlugCtrResponsedata.mPlugCtrlBackInfo;
				initSwitch();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 (the property screen) returning result 11 closes this screen as well.
		if ((requestCode == 10) && (resultCode == 11)) {
			finish();
		}

		// Any request that returns result 50 with a "dev_uid" extra binds that camera: the UID and
		// flag are saved, cameraDevInfo is refreshed and the button shows the bound icon.
		if (resultCode == 50) {
			Bundle bundle = data.getExtras();
			SharedPreferences.Editor editor_hasBindCamera = settings.edit();
			dev_uid = bundle.getString("dev_uid");
			editor_hasBindCamera.putString(md5 + "dev_uid", dev_uid);
			editor_hasBindCamera.putBoolean(md5 + "hasCamera", true);
			editor_hasBindCamera.commit();
			hasCamera = true;
			cameraDevInfo = CameraUtils.getCameraDevInfo(dev_uid);
			camera_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.camera_bind));
		}

	}

	/**
	 * Attaches the preview to the camera and starts showing the selected channel on a new thread;
	 * it can run twice for one tap, once from the camera button and again when the Handler sees a
	 * connected state.
	 */
	private void playMonitor() {
		new Thread() {
			public void run() {
				monitor.mEnableDither = mCamera.mEnableDither;
				monitor.attachCamera(mCamera, mSelectedChannel);
				mCamera.startShow(mSelectedChannel, true, true, true);
			}
		}.start();
	}

	/**
	 * Counterpart of playMonitor, also on a new thread: it detaches the preview and then stops
	 * showing the channel.
	 */
	private void stopPlayMonitor() {
		new Thread() {
			public void run() {
				if (monitor != null) {
					monitor.deattachCamera();
				}
				if (mCamera != null) {
					mCamera.stopShow(mSelectedChannel);
				}
			}
		}.start();
	}

	@Override
	public void receiveFrameData(Camera camera, int sessionChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length,
			int frameCount, byte[] frameInfo, boolean isKeyFrame, int codecId) {
	}

	/**
	 * Frame statistics for the shown channel of this camera are turned into
	 * STS_CHANGE_CHANNEL_STREAMINFO, which hides the progress bar once video is flowing.
	 */
	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate,
			int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {

		if (mCamera == camera && avChannel == mSelectedChannel) {
			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", avChannel);

			Message msg = handler.obtainMessage();
			msg.what = STS_CHANGE_CHANNEL_STREAMINFO;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Session state from the camera library is posted unchanged as msg.what, so the Handler
	 * switches on the library's connection-state constants.
	 */
	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
		if (mCamera == camera) {
			Bundle bundle = new Bundle();

			Message msg = handler.obtainMessage();
			msg.what = resultCode;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Channel state is forwarded the same way, but only for the selected channel of this camera.
	 */
	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
		if (mCamera == camera && avChannel == mSelectedChannel) {
			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", avChannel);

			Message msg = handler.obtainMessage();
			msg.what = resultCode;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int channel, int type,
			byte[] data) {
		// The I/O control type becomes msg.what; the Handler has no case for these types unless
		// one equals a connection or local code.
		if (mCamera == camera) {

			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", channel);
			bundle.putByteArray("data", data);

			Message msg = handler.obtainMessage();
			msg.what = type;
			handler.sendMessage(msg);

		}
	}

	@Override
	public void OnSnapshotComplete() {
	}

	@Override
	public View makeView() {
		return null;
	}
	/**
	 * Shown when the camera reports a wrong password. Confirm stores the typed password in
	 * cameraDevInfo, saves the camera record through the device handle, then reconnects and plays.
	 * Cancel stops the preview and shows the pager again.
	 */
	private void passWord() {
		NameChangDialog dialog = new NameChangDialog(PlugSettingMainActivity.this, (byte) 0);
		dialog.setListener(new NameChangDialog.OnBntClickListener() {
			@Override
			public void OnConfirm() {
				EditText text = dialog.getinput();
				cameraDevInfo.View_Password = text.getText().toString();
				// The record is rebuilt from the device ID that CameraUtils derives from the UID,
				// with the current nickname and account and the new password.
				CameraInfo info = new CameraInfo(
						CameraUtils.getDevID(dev_uid),
						cameraDevInfo.NickName, dev_uid,
						cameraDevInfo.View_Account,
						cameraDevInfo.View_Password);
				GlobalVars.mDeviceHandle.glCameraUpdate(info);
				progressBar.setVisibility(View.VISIBLE);
				mCamera.disconnect();
				CameraUtils.connectedCermare(mCamera, dev_uid, cameraDevInfo.View_Account, cameraDevInfo.View_Password);
				playMonitor();
				dialog.cancel();
			}

			@Override
			public void OnCancel() {
				stopPlayMonitor();
				isShowingCamera = false;
				rl_monitor.setVisibility(View.GONE);
				mViewPager.setVisibility(View.VISIBLE);
				mIndicator.setVisibility(View.VISIBLE);
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * Camera details (nickname, view account and password) for dev_uid, loaded when a binding is
	 * found or made, and read by the live view, reconnect and password paths.
	 */
	private DeviceInfo cameraDevInfo;
	/**
	 * Runs on the thread that created the activity, so the camera callbacks above can change views
	 * through it; msg.what holds either a camera connection state or one of the local STS codes.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Connecting queries the channel state only while the session is connected.
				case Camera.CONNECTION_STATE_CONNECTING:
					if (mCamera != null) {
						if (mCamera.isSessionConnected()) {
							mCamera.isChannelConnected(mSelectedChannel);
						}
					}
					break;
				case Camera.CONNECTION_STATE_CONNECTED:
					Log.e("camera", "连接成功");
					progressBar.setVisibility(View.GONE);
					// Playback restarts once the session reports connected, covering the case
					// where the earlier playMonitor ran before the connection was up.
					playMonitor();
					break;
				case Camera.CONNECTION_STATE_DISCONNECTED:
					progressBar.setVisibility(View.GONE);
					break;
				case Camera.CONNECTION_STATE_UNKNOWN_DEVICE:
					progressBar.setVisibility(View.GONE);
					break;

				// A wrong password opens the password dialog; the progress bar stays visible until
				// a later state hides it.
				case Camera.CONNECTION_STATE_WRONG_PASSWORD:
					passWord();
					Log.e("camera", "密码错误");
					break;
				case Camera.CONNECTION_STATE_TIMEOUT:
					Log.e("camera", "超时");
					break;
				case Camera.CONNECTION_STATE_CONNECT_FAILED:
					Log.e("camera", "失败");
					progressBar.setVisibility(View.GONE);
					break;

				case STS_CHANGE_CHANNEL_STREAMINFO:
					if (progressBar.getVisibility() == View.VISIBLE) {
						progressBar.setVisibility(View.GONE);
					}
					break;

				case STS_SNAPSHOT_SCANED:

					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
}
