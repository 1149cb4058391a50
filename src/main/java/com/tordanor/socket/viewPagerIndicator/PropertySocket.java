/*
 * Shows and edits the properties of the selected smart plug: the names of the device and of up to
 * four outlets, binding state, authority row, device clock, firmware version, IP and MAC, the push
 * notification switch and a linked camera IP. All state comes from GlobalVars. initDate reads the
 * cached device info, refreshes it from the plug handle's device list and sends queries. Their
 * answers arrive as broadcasts, which broadcastReceiver turns into field and view updates. Clicks
 * send requests through the same handles and mostly wait for a reply broadcast instead of changing
 * views directly. One Handler drives a once-per-second clock tick and a three-second timeout for
 * push-switch requests.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.picpopupwindow.SelectPicPopupWindow;
import com.tordanor.socket.R;
import com.tordanor.socket.activity.BindSocketCtrCameraAty;
import com.tordanor.socket.activity.NameChangDialog;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.IpUtils;
import com.tordanor.socket.utils.PromptManager;
import com.tordanor.socket.utils.ToastUtils;
import com.gl.DevConnectState;
import com.gl.DevInfo;
import com.gl.DeviceAdminFlagType;
import com.gl.GlNameAction;
import com.gl.GlNameActionInfo;
import com.gl.PlugDeviceInfo;
import com.gl.PlugNoteName;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;
import com.gl.UpdateActionType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/**
 * Serves as the click listener for every clickable row and also for the camera popup's buttons,
 * which is why onClick handles btn_to_search, btn_input and btn_clear as well.
 */
public class PropertySocket extends AppCompatActivity implements View.OnClickListener {
	private RelativeLayout socket_name_all, socket_name_a, socket_name_b,
			socket_name_c, socket_name_d, rl_authority, rl_device_time,
			rl_binding, rlIp, rlMac;

	private CheckBox pushOpen;

	private LinearLayout back_btn, slidingMenu;
	private TextView tv_device_time, tv_authority, tv_binding, tv_version,
			tv_detail_mac, tv_detail_ip, text_socket_name_all,
			text_socket_name_a, text_socket_name_b, text_socket_name_c,
			text_socket_name_d;

	private DevInfo devInfo;
	private TimezoneActionInfo actInfo;
	/**
	 * Set to true only after a rename is sent, so the next successful note-name reply shows one
	 * success toast; other note-name replies just refresh the names silently.
	 */
	private boolean isChangeNmae;
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Changes only when initDate finds a list entry with a matching md5; it is passed to the
	 * binding screen and picks which binding label is shown.
	 */
	private boolean current_bind;
	/**
	 * Holds the timezone response value minus 11 and is read by the clock tick only once
	 * hasTimezone is true.
	 */
	private short timezone;
	private boolean hasTimezone = false;
	/**
	 * Shared by the clock tick, which resets its time zone before each format.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	// 相机IP
    private String bindIp = "";
    private TextView cameraIp;
    // 底部通用弹标框
	private SelectPicPopupWindow popwindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.socket_property);
		ImageView image = findViewById(R.id.image);
		// The extra defaults to 0 and is used as an index into shocketTypeImg, so any value sent
		// must lie within that array.
		int icon = getIntent().getIntExtra("icon", 0);
		image.setBackgroundResource(GlobalVars.shocketTypeImg[icon]);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("onPlugNoteNameActResponse");// 智能插座设置别名
		intentFilter.addAction("onDevnameActionResponse");
		intentFilter.addAction("onGetDevUserlistResponse");
		intentFilter.addAction("onDeviceNeedUpdate");// 应答手动获取更新包消息
		intentFilter.addAction("onDevTimezoneAction");// 设置时区
		intentFilter.addAction("onDevTimezoneActionSet");// 设置时区
		intentFilter.addAction("onDiscoverBindSwitchAction");// 设置机器与服务器的绑定与解绑
		intentFilter.addAction("onPlugPushSwitchResponse");// 通知设置
		intentFilter.addAction("onPlugCameraIpAddress");// 插座控制摄像头注册
		// Registered before init runs, so the replies to the queries that initDate sends are
		// caught.
		registerReceiver(broadcastReceiver, intentFilter);
		mPullRefreshScrollView = this.findViewById(R.id.pull_refresh);

		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							final PullToRefreshBase<ScrollView> refreshView) {
						// Do work to refresh the list here.
						initDate();

						// Call onRefreshComplete when the list has been
						// refreshed.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// The spinner closes after a fixed 2 seconds, not when the replies
								// from initDate arrive; the label records the time it closed.
								String label = DateUtils.formatDateTime(
										PropertySocket.this,
										System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);
								// Update the LastUpdatedLabel
								refreshView.getLoadingLayoutProxy()
										.setLastUpdatedLabel(label);

								// Call onRefreshComplete when the list has
								// been refreshed.
								mPullRefreshScrollView.onRefreshComplete();
							}
						}, 2000);
					}
				});
		// Binds views and listeners, then fills them through initDate.
		init();
	}

	private void init() {
		back_btn = findViewById(R.id.back_btn);
		slidingMenu = findViewById(R.id.property_parent);
		socket_name_all = findViewById(R.id.socket_name_all);
		socket_name_a = findViewById(R.id.socket_name_a);
		socket_name_b = findViewById(R.id.socket_name_b);
		socket_name_c = findViewById(R.id.socket_name_c);
		socket_name_d = findViewById(R.id.socket_name_d);
		rl_authority = findViewById(R.id.rl_authority);
		rl_device_time = findViewById(R.id.rl_device_time);
		rl_binding = findViewById(R.id.rl_binding);
		rlIp = findViewById(R.id.rl_ip);
		rlMac = findViewById(R.id.rl_mac);
		pushOpen = findViewById(R.id.cb_switch);
		text_socket_name_all = findViewById(R.id.text_socket_name_all);
		text_socket_name_a = findViewById(R.id.text_socket_name_a);
		text_socket_name_b = findViewById(R.id.text_socket_name_b);
		text_socket_name_c = findViewById(R.id.text_socket_name_c);
		text_socket_name_d = findViewById(R.id.text_socket_name_d);
		tv_authority = findViewById(R.id.tv_authority);
		tv_binding = findViewById(R.id.tv_binding);
		tv_device_time = findViewById(R.id.tv_device_time);
		tv_version = findViewById(R.id.tv_version);
		tv_detail_mac = findViewById(R.id.tv_mac);
		tv_detail_ip = findViewById(R.id.tv_ip);
		cameraIp = findViewById(R.id.tv_camera_ip);
		findViewById(R.id.set_language).setOnClickListener(this);
		findViewById(R.id.rl_ctr_camera).setOnClickListener(this);
		back_btn.setOnClickListener(this);
		socket_name_all.setOnClickListener(this);
		socket_name_a.setOnClickListener(this);
		socket_name_b.setOnClickListener(this);
		socket_name_c.setOnClickListener(this);
		socket_name_d.setOnClickListener(this);
		rl_device_time.setOnClickListener(this);
		rl_authority.setOnClickListener(this);
		rl_binding.setOnClickListener(this);
		pushOpen.setOnClickListener(this);
		// Data loading lives in initDate so pull-to-refresh can run it again without rebinding
		// views.
		initDate();
	}

	private void initDate() {
		initSocketName();
		// The cached device info is read first so its md5 can be matched against the fresh device
		// list below.
		devInfo = GlobalVars.plugDeviceInfo.getGlDevInfo();
		// 获取通知开关状态
		GlobalVars.mPlugHandle.plugPushSwitch(GlobalVars.current_id,
				(byte) 0, (byte) 1);
		// 获取绑定
		byte[] md5 = devInfo.getDevMd5();
		// Replaces the global cached plug entry with the matching list entry so later reads use
		// the newest server data; if nothing matches, devInfo and current_bind keep their earlier
		// values.
		for (PlugDeviceInfo plugDevice : GlobalVars.mPlugHandle.getPlugDevList()) {
			if (Arrays.equals(md5, plugDevice.getGlDevInfo().getDevMd5())) {
				GlobalVars.plugDeviceInfo = plugDevice;// 获取最新服务器信息
				devInfo = plugDevice.getGlDevInfo();
				current_bind = devInfo.mDevHasBindToServer;
			}
		}

		// 获取绑定状态
		if (!current_bind) {
			tv_binding
					.setText(getResources().getString(R.string.text_unbinding_acount));
		} else {
			tv_binding.setText(getResources()
					.getString(R.string.text_binding_acount));
		}
		// The binding row and its divider are hidden unless the device allows binding or is
		// already bound to the server.
		if (!(devInfo.getDevIsBindOpen() || devInfo.mDevHasBindToServer)) {

			rl_binding.setVisibility(View.GONE);
			findViewById(R.id.line_authority).setVisibility(View.GONE);
		}
		// 判断设备是否为局域网连接
		if (devInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_LOCAL) {
			// IP and MAC rows appear only while the device is reached over the local network.
			rlIp.setVisibility(View.VISIBLE);
			rlMac.setVisibility(View.VISIBLE);
		} else {
			rlIp.setVisibility(View.GONE);
			rlMac.setVisibility(View.GONE);
		}

		String version = Integer
				.toString(GlobalVars.plugDeviceInfo.getGlDevInfo()
						.mDevMainVersion);
		// Only the main version number is shown, so a value of 3 is displayed as "3.0".
		tv_version.setText(version + ".0");// 版本位数
		tv_authority.setText(R.string.text_super_user);

		// 获取设备时区
		actInfo = new TimezoneActionInfo((byte) GlobalVars.current_id,
				TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
		// The answer is asynchronous and comes back as onDevTimezoneAction, which sets timezone
		// and hasTimezone.
		GlobalVars.mDeviceHandle.devTimezoneAction(actInfo);
		tv_detail_ip.setText(devInfo.getDevIp());
		// Starts the clock tick; it shows nothing until a timezone reply arrives.
		handler.postDelayed(runnable, 1000);
		// 判断是否为主设备
		if (GlobalVars.plugDeviceInfo.getGlDevInfo().getDevAdminFlag() == DeviceAdminFlagType.IS_ME) {
			// The authority row is offered only when the admin flag marks this user as the device
			// admin.
			rl_authority.setVisibility(View.VISIBLE);
		} else {
			rl_authority.setVisibility(View.GONE);
		}
		// 设置Mac
		byte[] mac = devInfo.getDevMac();
		String sFormat = "%02X:%02X:%02X:%02X:%02X:%02X";
		// Needs at least six MAC bytes. Byte arguments to %02X print unsigned, so a byte of -85
		// prints as "AB", and a MAC such as 0A:1B:2C:3D:4E:AB comes out with colons.
		String devMac = String.format(sFormat, mac[0], mac[1], mac[2], mac[3],
				mac[4], mac[5]);
		tv_detail_mac.setText(devMac);
        // 查询摄像头IP
        GlobalVars.mPlugHandle.plugCameraIpAddress(GlobalVars.current_id, (byte) 0, 0);
	}

	/**
	 * 初始化设备名字
	 */
	private void initSocketName() {
		// The note names are read by cases 2 to 4; case 1 shows only the device name.
		PlugNoteName name = GlobalVars.mPlugHandle
				.plugGetNoteNameById(GlobalVars.current_id);
		// SockNum decides how many outlet rows stay visible: 1 hides all four and the rename hint,
		// 2 hides c and d, 3 hides d, 4 shows all, and any other value leaves the layout
		// unchanged.
		switch (GlobalVars.SockNum) {
		case 1:
			findViewById(R.id.text_name_change).setVisibility(View.GONE);
			socket_name_a.setVisibility(View.GONE);
			socket_name_b.setVisibility(View.GONE);
			socket_name_c.setVisibility(View.GONE);
			socket_name_d.setVisibility(View.GONE);
			text_socket_name_all.setText(GlobalVars.plugDeviceInfo
					.getGlDevInfo().getDevName());
			break;
		case 2:
			socket_name_c.setVisibility(View.GONE);
			socket_name_d.setVisibility(View.GONE);
			text_socket_name_all.setText(GlobalVars.plugDeviceInfo
					.getGlDevInfo().getDevName());
			// An empty outlet name shows the "not set" text instead of a blank row; cases 3 and 4
			// follow the same rule for each outlet.
			if (name.getOneName().equals("")) {
				text_socket_name_a.setText(R.string.text_no_set);
			} else {
				text_socket_name_a.setText(name.getOneName());
			}
			if (name.getTwoName().equals("")) {
				text_socket_name_b.setText(R.string.text_no_set);
			} else {
				text_socket_name_b.setText(name.getTwoName());
			}

			break;
		case 3:
			socket_name_d.setVisibility(View.GONE);
			text_socket_name_all.setText(GlobalVars.plugDeviceInfo
					.getGlDevInfo().getDevName());
			if (name.getOneName().equals("")) {
				text_socket_name_a.setText(R.string.text_no_set);
			} else {
				text_socket_name_a.setText(name.getOneName());
			}
			if (name.getTwoName().equals("")) {
				text_socket_name_b.setText(R.string.text_no_set);
			} else {
				text_socket_name_b.setText(name.getTwoName());
			}
			if (name.getThreeName().equals("")) {
				text_socket_name_c.setText(R.string.text_no_set);
			} else {
				text_socket_name_c.setText(name.getThreeName());
			}
			break;
		case 4:
			text_socket_name_all.setText(GlobalVars.plugDeviceInfo
					.getGlDevInfo().getDevName());
			if (name.getOneName().equals("")) {
				text_socket_name_a.setText(R.string.text_no_set);
			} else {
				text_socket_name_a.setText(name.getOneName());
			}
			if (name.getTwoName().equals("")) {
				text_socket_name_b.setText(R.string.text_no_set);
			} else {
				text_socket_name_b.setText(name.getTwoName());
			}
			if (name.getThreeName().equals("")) {
				text_socket_name_c.setText(R.string.text_no_set);
			} else {
				text_socket_name_c.setText(name.getThreeName());
			}
			if (name.getFourName().equals("")) {
				text_socket_name_d.setText(R.string.text_no_set);
			} else {
				text_socket_name_d.setText(name.getFourName());
			}
			break;
		default:
			break;
		}

	}

	// 自动更新time
	Handler handler = new Handler();
	/**
	 * Clock tick that renders the current time in the device's zone, built as a "GMT±" ID string
	 * from the stored timezone value.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// The clock stays blank until the first timezone response sets hasTimezone. The tick
			// reposts itself either way.
			if (hasTimezone) {
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				String zoneId = null;
				// Traced through the code: -5 gives temp 5 and "GMT-05"; 8 gives "GMT+0" plus "8",
				// so "GMT+08"; 12 takes the else branch and gives "GMT+12".
				if (timezone < 0) {
					short temp = (short) (timezone * -1);
					if (temp < 10) {
						zoneId = "GMT-"
								+ String.valueOf(temp / 60) + temp % 60;
					} else {
						zoneId = "GMT-" + String.valueOf(temp % 60);
					}
				} else {
					if (timezone < 10) {
						zoneId = "GMT+" + String.valueOf(timezone / 60)
								+ timezone % 60;
					} else {
						zoneId = "GMT+" + String.valueOf(timezone % 60);
					}
				}
				// TimeZone.getTimeZone falls back to GMT when it cannot parse the ID string.
				sdf.setTimeZone(TimeZone.getTimeZone(zoneId));
				tv_device_time.setText(sdf.format(curDate));
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onClick(View v) {
		// Row clicks either open another screen or send a device request; the camera popup buttons
		// reuse this same listener.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.socket_name_all:// 名称修改
			nameChange(0);
			break;
		case R.id.socket_name_a:// 名称修改
			nameChange(1);
			break;
		case R.id.socket_name_b:// 名称修改
			nameChange(2);
			break;
		case R.id.socket_name_c:// 名称修改
			nameChange(3);
			break;
		case R.id.socket_name_d:// 名称修改
			nameChange(4);
			break;
		case R.id.rl_authority:// 账号授权
			startActivity(new Intent(PropertySocket.this,
					PropertySocket_Authority.class));
			break;
		case R.id.rl_version:// 版本更新
			GlobalVars.mDeviceHandle
					.deviceGoUpdate(GlobalVars.current_id,
							UpdateActionType.UPDATE_ACTION_CHECK_UPDATE);
			break;
		case R.id.rl_binding:
			// Binding needs a logged-in account; without one only a toast is shown.
			if (GlobalVars.mService.mApi.hasLogin()) {
				Intent intent = new Intent(PropertySocket.this,
						PropertySocket_Binding.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("current_bind", current_bind);
				intent.putExtras(bundle);
				// Request code 5 is matched in onActivityResult, where result 30 closes this
				// screen too.
				startActivityForResult(intent, 5);
			} else {
				Toast.makeText(
						this,
						getResources().getString(R.string.text_please_login),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_device_time:
			// Request code 6 makes onActivityResult query the timezone again when the result is
			// 82.
			startActivityForResult(new Intent(
					PropertySocket.this,
					PropertySocket_TimezoneAty.class), 6);
			break;
		case R.id.cb_switch:// 通知开关
			CheckBox checkBox = (CheckBox) v;
			boolean checkState = checkBox.isChecked();
			// Undoes the toggle the click just made, so the box changes only when
			// onPlugPushSwitchResponse reports the device's real state; checkState is the state
			// being requested.
			checkBox.setChecked(!checkState);
			if (checkState) {
				// 打开
				GlobalVars.mPlugHandle.plugPushSwitch(GlobalVars.current_id,
						(byte) 1, (byte) 1);
			} else {
				// 关闭
				GlobalVars.mPlugHandle.plugPushSwitch(GlobalVars.current_id,
						(byte) 1, (byte) 0);
			}
			SimpleHUD.showLoadingMessage(this, getString(R.string.text_requesting), false);
			// If no push-switch reply arrives within 3 seconds, timeOut closes the HUD and shows a
			// network timeout toast; the reply handler cancels it.
			handler.postDelayed(timeOut, 3000);
			break;
        case R.id.set_language:
            Intent intent2 = new Intent(this, LanguageSetAty.class);
            startActivity(intent2);
            break;
        case R.id.rl_ctr_camera:
            // 相机控制
            boolean flag = !TextUtils.isEmpty(bindIp);
            // Passes whether a camera IP is already linked, so the popup can offer its options to
            // match.
            popwindow = new SelectPicPopupWindow(this, flag, this);
            popwindow.showAtLocation(slidingMenu, Gravity.BOTTOM, 0, 0);
            break;
        // This case and the two after it are popup buttons, so they rely on popwindow having been
        // created by the rl_ctr_camera case first.
        case R.id.btn_to_search:
            // 前往搜索
            popwindow.dismiss();
            Intent intentSearch = new Intent(this, BindSocketCtrCameraAty.class);
            startActivity(intentSearch);
            break;
        case R.id.btn_input:
            // 输入
            popwindow.dismiss();
            final NameChangDialog dialog = new NameChangDialog(this, (byte) 2);
            dialog.setListener(new NameChangDialog.OnBntClickListener() {

                @Override
                public void OnConfirm() {
                    String ip = dialog.getinput().getText().toString().trim();
                    // Only a valid address is sent, as its integer form with action byte 1; on bad
                    // input the dialog stays open so the user can correct it.
                    if (IpUtils.isIP(ip)) {
                        int ipInt = IpUtils.ipToLong(ip);
                        GlobalVars.mPlugHandle.plugCameraIpAddress(GlobalVars.current_id, (byte) 1, ipInt);
                        dialog.cancel();
                    } else {
                        ToastUtils.show(PropertySocket.this, R.string.text_input_ip_error);
                    }
                }

                @Override
                public void OnCancel() {
                    dialog.cancel();
                }
            });
            dialog.show();
            break;
        case R.id.btn_clear:
            // 清空
            popwindow.dismiss();
            // Sending 0 clears the link, and the reply shows "--" because the receiver treats 0 as
            // no camera.
            GlobalVars.mPlugHandle.plugCameraIpAddress(GlobalVars.current_id, (byte) 1, 0);
            break;
		}
	}

	/**
	 * Index 0 renames the whole device through the device handle; 1 to 4 set the note name of that
	 * outlet through the plug handle.
	 */
	private void nameChange(int num) {
		final int where = num;
		final NameChangDialog dialog = new NameChangDialog(this, (byte) 1);
		dialog.setListener(new NameChangDialog.OnBntClickListener() {
			@Override
			public void OnConfirm() {
				String str = dialog.getinput().getText().toString();
				if (!TextUtils.isEmpty(str)) {
					// The limit counts encoded bytes, not characters: with UTF-8, eight Chinese
					// characters are 24 bytes and pass, while nine are 27 and are refused.
					if (str.getBytes().length > 24) {
						ToastUtils.show(PropertySocket.this, R.string.text_number_limit);
						// On bad input the dialog closes and the user must open it again.
						dialog.cancel();
						return;
					}
				} else {
					ToastUtils.show(PropertySocket.this,
							R.string.text_input_soketname_blank);
					dialog.cancel();
					return;
				}
				switch (where) {
				case 0:// 修改设备名
					GlNameActionInfo info = new GlNameActionInfo(
							(byte) GlobalVars.current_id,
							GlNameAction.GL_NAME_ACTION_CHANGE, str);
					GlobalVars.mDeviceHandle.devnameAction(info);
					break;
				case 1:
					GlobalVars.mPlugHandle.plugNoteNameSet(GlobalVars.current_id,
							(byte) 1, str);
					break;
				case 2:
					GlobalVars.mPlugHandle.plugNoteNameSet(GlobalVars.current_id,
							(byte) 2, str);

					break;
				case 3:
					GlobalVars.mPlugHandle.plugNoteNameSet(GlobalVars.current_id,
							(byte) 3, str);
					break;
				case 4:
					GlobalVars.mPlugHandle.plugNoteNameSet(GlobalVars.current_id,
							(byte) 4, str);
					break;

				default:
					break;
				}
				// Marks the pending rename so the next successful note-name reply shows a success
				// toast; replies come back as broadcasts.
				isChangeNmae = true;
				dialog.cancel();
			}

			@Override
			public void OnCancel() {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("onPlugNoteNameActResponse")) {
				// The result is read from the shared global response data, not from the intent.
				switch (GlobalVars.mPlugCtrResponsedata.mPlugActAck) {
				case PLUG_ACT_OK:
					if (isChangeNmae) {
						isChangeNmae = false;
						PromptManager.showToast(context, getResources()
								.getString(R.string.text_success));
					}
					// Names are reloaded after every successful note-name reply, whether or not
					// this screen asked for it.
					initSocketName();
					break;
				case PLUG_ACK_FAIL:
					PromptManager.showToast(context, getResources()
							.getString(R.string.text_fail));
					break;
				default:
					break;
				}
			} else if (action.equals("onDevnameActionResponse")) {
				// 设置设备名字
				String name = GlobalVars.mPlugCtrResponsedata.mGlNameActionInfo
						.getName();
				// Updates the cached device info too, so later reads of this object see the new
				// name.
				devInfo.mDevName = name;
				text_socket_name_all.setText(name);
			} else if (action.equals("onDeviceNeedUpdate")) {
				// 升级固件提示
				switch (GlobalVars.mPlugCtrResponsedata.mHintFlag) {
				// The device offers a firmware update and waits for the user to confirm or decline
				// it.
				case UPDATE_HINT_USER_MAKE_SURE:
					// 提示升级
					CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
							PropertySocket.this);
					builder.setTitle(R.string.home_common_tip);
					builder.setMessage(getResources().getString(
							R.string.text_upgrade_firmware_desc));
					builder.setPositiveButton(
							getResources().getString(R.string.text_updata_now),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Confirming starts the update and shows a loading HUD that
									// the download-ok, download-failed and network-failure cases
									// below dismiss.
									GlobalVars.mDeviceHandle
											.deviceGoUpdate(
													GlobalVars.current_id,
													UpdateActionType.UPDATE_ACTION_GO_UPDATE);
									SimpleHUD.showLoadingMessage(PropertySocket.this,
											getResources().getString(
													R.string.text_upgrade_download),
											false);
									dialog.cancel();
								}
							});
					builder.setNegativeButton(
							getResources().getString(R.string.custom_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Declining still tells the device, so it does not keep
									// waiting for an answer.
									GlobalVars.mDeviceHandle
											.deviceGoUpdate(
													GlobalVars.current_id,
													UpdateActionType.UPDATE_ACTION_DONOT_UPDATE);
									dialog.cancel();
								}
							});
					builder.create().show();
					break;
				case UPDATE_DOWNLOAD_OK:
					// 升级成功
					SimpleHUD.dismiss();
					PromptManager.showToast(PropertySocket.this,
							getString(R.string.text_upgrade_firmware_success));
					// The new version comes from the device info in the response, shown the same
					// way as in initDate.
					DevInfo mDevInfo = GlobalVars.mPlugCtrResponsedata.mDevInfo;
					tv_version.setText(mDevInfo.mDevMainVersion + ".0");
					break;
				case UPDATE_DOWNLOAD_FAILED:
					// 升级失败
					SimpleHUD.dismiss();
					PromptManager.showToast(PropertySocket.this,
							getString(R.string.text_upgrade_firmware_fail));
					break;
				case UPDATE_HINT_DEV_NET_NOT_OK:
					// 升级失败
					SimpleHUD.dismiss();
					PromptManager.showToast(PropertySocket.this,
							getString(R.string.text_upgrade_firmware_fail_net));
					break;
				case UPDATE_VERSION_NEWEST:
					// 当前为最新版本
					PromptManager
							.showToast(PropertySocket.this,
									getString(R.string.text_upgrade_firmware_newest));
					break;
				default:
					break;
				}
			} else if (action.equals("onDevTimezoneAction")
					|| action.equals("onDevTimezoneActionSet")) {
				// 获取时区
				timezone = (short) (GlobalVars.mPlugCtrResponsedata.mActInfo
						.getTimezone() - 11);
				// Stored above as the response's getTimezone() minus 11, so a response of 19
				// stores 8 and the tick shows GMT+08. Setting the flag lets the clock start
				// showing; get and set replies share this path.
				hasTimezone = true;
			} else if (action.equals("onPlugPushSwitchResponse")) {
				Bundle bundle = intent.getExtras();
				// The reply cancels the pending timeout and closes the HUD before anything else is
				// checked.
				handler.removeCallbacks(timeOut);
				SimpleHUD.dismiss();
				int plugId = bundle.getInt("plugId");
				// Replies for other plugs are ignored.
				if (plugId == GlobalVars.current_id) {
					byte onOff = bundle.getByte("onOff");
					byte typeSwitch = bundle.getByte("action");
					// The background drawable is swapped together with the checked state so the
					// switch looks on or off.
					if (onOff == 0) {
						// 关闭
						pushOpen.setChecked(false);
						Drawable drawable = getResources().getDrawable(
								R.drawable.socket_manage16);
						pushOpen.setBackgroundDrawable(drawable);
					} else {
						// 打开
						pushOpen.setChecked(true);
						Drawable drawable = getResources().getDrawable(
								R.drawable.acount_setkey_ios7);
						pushOpen.setBackgroundDrawable(drawable);
					}
					// Only replies to a set request (action 1) show a toast; the query sent by
					// initDate uses action 0 and updates the switch silently.
					if (typeSwitch == 1) {
						Toast.makeText(PropertySocket.this, R.string.text_success,
								Toast.LENGTH_LONG).show();
					}
				}
			} else if (action.equals("onDiscoverBindSwitchAction")) {
				// Refreshes the cached device entry as initDate does, but leaves current_bind and
				// the views untouched.
				byte[] md5 = devInfo.getDevMd5();
				for (PlugDeviceInfo plugDevice : GlobalVars.mPlugHandle.getPlugDevList()) {
					if (Arrays.equals(md5, plugDevice.getGlDevInfo().getDevMd5())) {
						GlobalVars.plugDeviceInfo = plugDevice;// 获取最新服务器信息
						devInfo = plugDevice.getGlDevInfo();
					}
				}
            } else if (action.equals("onPlugCameraIpAddress")) {
                // 相机ip
                int data = intent.getIntExtra("ipAddress", 0);
                // Zero means no camera is linked.
                if (data != 0) {
                    bindIp = IpUtils.longToIP(data);
                    cameraIp.setText(bindIp);
                } else {
                    bindIp = "";
                    cameraIp.setText("--");
                }
            }
        }
	};

	/**
	 * Posted when a push-switch request is sent and removed when its reply arrives; it runs only
	 * if 3 seconds pass without a reply.
	 */
	Runnable timeOut = new Runnable() {
		@Override
		public void run() {
			SimpleHUD.dismiss();
			Toast.makeText(PropertySocket.this, R.string.text_net_out_time,
					Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the timezone screen returns 82 for request 6, the zone is asked for again so the
		// clock follows the new setting.
		if (82 == resultCode && 6 == requestCode) {
			int devId = GlobalVars.plugDeviceInfo.getGlDevInfo().getDevId();
			TimezoneActionInfo actInfo = new TimezoneActionInfo(devId,
					TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
			GlobalVars.mDeviceHandle.devTimezoneAction(actInfo);
		}
		// When the binding screen returns 30, this screen passes 11 to its own caller and closes.
		if (5 == requestCode && resultCode == 30) {
			setResult(11);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver must be unregistered and the clock tick removed, or they would keep running
		// after the activity is gone.
		unregisterReceiver(broadcastReceiver);
		handler.removeCallbacks(runnable);
	}
}
