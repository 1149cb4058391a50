/*
 * Shows the current plug's timers in a pull-to-refresh list and sends add, delete, change and
 * on/off toggle requests for them through GlobalVars.mPlugHandle. Replies come back as broadcasts,
 * and the handler reads them from GlobalVars.mPlugCtrResponsedata. A list reply replaces
 * settingtimelist. An action acknowledgement updates that list in place, using the timer info kept
 * in backup when the request was sent. The add and edit screens are opened with
 * startActivityForResult, and result codes 2 and 3 decide whether an ADD or a CHANGE request is
 * built from the returned extras.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.AddTimerFourActivity;
import com.tordanor.socket.activity.EditTimerFourActivity;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.data.PlugTimerActionInfo_backup;
import com.tordanor.socket.utils.PromptManager;
import com.gl.PlugCtrlState;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerActionStateAck;
import com.gl.PlugTimerInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SettingTimeFragment extends Fragment implements View.OnClickListener {
	private PullToRefreshListView mPullRefreshListView;
	ListView lv_settingtime;
	/**
	 * Backing list for every TimeAdapter this fragment creates. Each list reply sets it to the
	 * shared response list object itself, so later add, remove and set calls here change that
	 * shared list too.
	 */
	public List<PlugTimerInfo> settingtimelist = new ArrayList<PlugTimerInfo>();
	RelativeLayout rv_add_timing;
	/**
	 * Data index of the last long-pressed row, which is the list position minus one.
	 */
	public int item_postion;
	public Dialog dialog;
	private Button top_btn, cancel_btn;
	/**
	 * Request code used for both the add and the edit screen. Only the result code (2 or 3) tells
	 * the two flows apart in onActivityResult.
	 */
	public static final int REQUSET = 1;
	TimeAdapter timeAdapter;
	PlugTimerActionInfo timerActionInfo;
	PlugTimerInfo plugTimerInfo;
	/**
	 * Holds the last timer sent in an ADD or CHANGE request whose send call returned 0.
	 * Acknowledgements carry only the action and a timer id, so the receiver rebuilds the timer's
	 * contents from here.
	 */
	PlugTimerActionInfo_backup backup = new PlugTimerActionInfo_backup();
	private Handler handler = new Handler(); // 用于延时结束下拉刷新

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("onGetPlugTimerListResponse");// 定时列表回调
		mIntentFilter.addAction("onPlugTimerActionResponse");// 定时列表的增删改回调
		// This registration is paired with the unregister in onDestroyView.
		getActivity().registerReceiver(mBroadcastReceiver, mIntentFilter);
		View contentview = inflater.inflate(R.layout.timing_fragment, null);
		mPullRefreshListView = contentview.findViewById(R.id.refreshable_view);
		init();
		// The first time the view is created the list is empty, so it is requested from the device
		// and the reply arrives as a broadcast. If the field still holds timers when the view is
		// created again, they are shown at once without a request.
		if (settingtimelist.size() == 0) {
			GlobalVars.mPlugHandle.getPlugTimerList(GlobalVars.current_id);
		} else {
			timeAdapter = new TimeAdapter(getActivity(), settingtimelist);
			lv_settingtime.setAdapter(timeAdapter);
		}
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					//当下拉刷新后，就会调用onRefresh()这个方法
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Only IllegalAccessError is caught here; any other throwable from the
						// request call propagates out of onRefresh.
						try {
							GlobalVars.mPlugHandle.getPlugTimerList(GlobalVars.current_id);
						} catch (IllegalAccessError e) {
							e.printStackTrace();
						}
						// Stops the refresh spinner after 3000 ms even if no list reply arrives. A
						// reply that arrives sooner stops it earlier in the receiver.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 停止刷新
								mPullRefreshListView.onRefreshComplete();
							}
						}, 3000);
					}
				});
		return contentview;
	}

	private void init() {
		// The footer and both item listeners attach to the inner ListView returned here, not to
		// the pull-to-refresh wrapper.
		lv_settingtime = mPullRefreshListView.getRefreshableView();
		//去掉listview的选择器背景
		lv_settingtime.setSelector(R.color.transparent);
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//footer
		View view_footer = inflater.inflate(R.layout.timing_fragment_footer,
				null, false);
		lv_settingtime.addFooterView(view_footer);
		rv_add_timing = view_footer.findViewById(R.id.rv_add_timing);
		// The footer's add row is handled by the fragment's own onClick, which starts the add
		// screen.
		rv_add_timing.setOnClickListener(this);
		lv_settingtime.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code treats the list position as one past the data index: a tap on position
				// 1 reads settingtimelist index 0.
				int position_true = position - 1;//获取当前点击的是第几条item
				// The byte id is widened to int for the bundle. Edit results read it back with
				// getInt and cast it to byte again.
				byte plugTimerId = settingtimelist.get(position_true).getTimerId();
				Intent intent = new Intent(getActivity(),
						EditTimerFourActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("timerid", plugTimerId);
				bundle.putString("NAME", settingtimelist.get(position_true)
						.getTimerName());
				bundle.putInt("TimerTime", settingtimelist.get(position_true)
						.getTimerTime());
				bundle.putInt("DELAYEDTIME", settingtimelist.get(position_true)
						.getTimerDelayTime());
				// 星期
				bundle.putByte("DAY_OF_WEEK", settingtimelist.get(position_true)
						.getTimerWeek());
				// 插座
				bundle.putBoolean("CtrlOne", settingtimelist.get(position_true)
						.getTimerState().getPlugCtrlOne());
				bundle.putBoolean("CtrlTwo", settingtimelist.get(position_true)
						.getTimerState().getPlugCtrlTwo());
				bundle.putBoolean("CtrlThree", settingtimelist
						.get(position_true).getTimerState().getPlugCtrlThree());
				bundle.putBoolean("CtrlFour", settingtimelist.get(position_true)
						.getTimerState().getPlugCtrlFour());
				//开关
				if (settingtimelist.get(position_true).getTimerState()
						.getPlugCtrlOne()) {
					// Only one CHOOSESTATE is sent: the state of the first controlled plug,
					// checked in the order one, two, three, four. If no plug is controlled the key
					// is left out.
					bundle.putBoolean("CHOOSESTATE", settingtimelist.get(
							position_true).getTimerState().getPlugOneState());
				} else if (settingtimelist.get(position_true).getTimerState()
						.getPlugCtrlTwo()) {
					bundle.putBoolean("CHOOSESTATE", settingtimelist.get(
							position_true).getTimerState().getPlugTwoState());
				} else if (settingtimelist.get(position_true).getTimerState()
						.getPlugCtrlThree()) {
					bundle.putBoolean("CHOOSESTATE", settingtimelist.get(
							position_true).getTimerState().getPlugThreeState());
				} else if (settingtimelist.get(position_true).getTimerState()
						.getPlugCtrlFour()) {
					bundle.putBoolean("CHOOSESTATE", settingtimelist.get(
							position_true).getTimerState().getPlugFourState());
				}
				intent.putExtras(bundle);
				// A result with code 3 from this request is turned into a CHANGE request in
				// onActivityResult.
				startActivityForResult(intent, REQUSET);
			}
		});
		lv_settingtime.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				//列表位置减一得到数据下标
				item_postion = position - 1;
				// Returning true consumes the long press, so no item click is also delivered for
				// the same touch.
				showDialog(item_postion);

				return true;
			}
		});
	}

	private void showDialog(final int position) {
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.common_choose_dialog, null);
		// A new dialog is built on every long press and stored in the field, so the shared onClick
		// can dismiss it when cancel is pressed.
		dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		top_btn = contentView.findViewById(R.id.top_btn);
		cancel_btn = contentView.findViewById(R.id.cancel_btn);
		top_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is fixed when the dialog is built. Delete sends the whole timer
				// with the DEL action, and the row is removed only when the DEL acknowledgement
				// arrives.
				PlugTimerInfo plugTimerInfo = settingtimelist.get(position);
				timerActionInfo = new PlugTimerActionInfo(
						PlugTimerAction.PLUG_TIMER_ACTION_DEL, plugTimerInfo);
				//传入插座的id
				int handle = GlobalVars.mPlugHandle.plugTimerAction(
						(byte) GlobalVars.current_id, timerActionInfo);
				// A return of 1 shows the failure toast. The dialog is dismissed whatever the
				// return value.
				if (handle == 1) {
					PromptManager.showToast(getActivity(),R.string.text_get_list_fail);
				}
				dialog.dismiss();
			}
		});
		// Cancel goes through the fragment's onClick, which dismisses the dialog held in the
		// field.
		cancel_btn.setOnClickListener(this);
		dialog.setContentView(contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The window is placed with x 0 and y equal to the display height, at full width and
		// wrapped height. These attributes are applied through onWindowAttributesChanged before
		// show.
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	//广播
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions are compared separately, but the two strings differ, so at most one
			// branch runs per broadcast.
			if (action.equals("onGetPlugTimerListResponse")) {
				mPullRefreshListView.onRefreshComplete();
				// The list reply is read from shared global data, not from the intent's extras. A
				// fresh adapter is bound to the new list.
				settingtimelist = GlobalVars.mPlugCtrResponsedata.mPlugTimerInfoList;
				timeAdapter = new TimeAdapter(getActivity(), settingtimelist);
				lv_settingtime.setAdapter(timeAdapter);
				PromptManager.showToast(context, R.string.text_get_list_success);
			}
			if (action
					.equals("onPlugTimerActionResponse")) {
				// Acknowledgement fields also come from the shared response data; the intent
				// carries only the action.
				PlugTimerActionStateAck state = GlobalVars.mPlugCtrResponsedata.mPlugTimerActInfo
						.getStateAck();
				byte timerid = GlobalVars.mPlugCtrResponsedata.mPlugTimerActInfo
						.getTimerId();
				switch (state) {
				case TIMER_STATE_OK:
					PlugTimerAction ack_state = GlobalVars.mPlugCtrResponsedata.mPlugTimerActInfo
							.getAction();
					switch (ack_state) {
					case PLUG_TIMER_ACTION_ADD:
						// ADD acknowledgement: the timer sent earlier is copied with the id the
						// device returned and an order of 0, then appended.
						PlugTimerInfo plugTimerInfo = backup.getmTimerInfo_add();
						PlugTimerInfo addedTimer = new PlugTimerInfo(timerid,
								(byte) 0x00, plugTimerInfo.getTimerOnoff(),
								plugTimerInfo.getTimerState(),
								plugTimerInfo.getTimerWeek(),
								plugTimerInfo.getTimerDelayOnoff(),
								plugTimerInfo.getTimerName(),
								plugTimerInfo.getTimerTime(),
								plugTimerInfo.getTimerDelayTime());
						settingtimelist.add(addedTimer);
						timeAdapter = new TimeAdapter(getActivity(),
								settingtimelist);
						lv_settingtime.setAdapter(timeAdapter);
						break;
					case PLUG_TIMER_ACTION_DEL:
						// Entries whose id equals the acknowledged id are removed by index while
						// the loop moves forward.
						for (int i = 0; i < settingtimelist.size(); i++) {
							if (settingtimelist.get(i).getTimerId() == timerid) {
								settingtimelist.remove(i);
							}
						}
						timeAdapter = new TimeAdapter(getActivity(),
								settingtimelist);
						lv_settingtime.setAdapter(timeAdapter);
						break;
					case PLUG_TIMER_ACTION_CHANGE:
						for (int i = 0; i < settingtimelist.size(); i++) {
							if (settingtimelist.get(i).getTimerId() == timerid
									&& backup.getmTimerInfo_chang().getTimerId() == timerid) {
								// The acknowledgement only names the timer id. The new contents
								// are the last change saved into backup when a CHANGE request was
								// sent successfully, used only when that change was for this timer.
								settingtimelist.set(i, backup.getmTimerInfo_chang());
							}
						}
						timeAdapter = new TimeAdapter(getActivity(),
								settingtimelist);
						lv_settingtime.setAdapter(timeAdapter);
						break;

					default:
						break;
					}
					break;
				// An id error and a full timer table each only show a toast; the local list is
				// left unchanged.
				case TIMER_STATE_ID_ERR:
					GlobalVars.mPlugCtrResponsedata.mPlugTimerActInfo
							.getAction();
					PromptManager.showToast(context, "定时列表获取错误！");
					break;
				case TIMER_STATE_FULL:
					PromptManager.showToast(context, "定时列表已满！");
					break;
				default:
					break;
				}
				// After any action reply, the current adapter is refreshed if the shared list is
				// non-empty, since settingtimelist may be that same object.
				if (GlobalVars.mPlugCtrResponsedata.mPlugTimerInfoList.size() > 0) {
					Log.i("test", "onPlugTimerActionResponse！"
							+ GlobalVars.mPlugCtrResponsedata.mPlugTimerInfoList
									.size());
					timeAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	//添加、编辑定时回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//新增定时完成之后返回
		boolean one = false, two = false, three = false, four = false;
		// Result code 2 from the add screen: the timer is built from the extras and sent as an ADD
		// request.
		if (requestCode == REQUSET && resultCode == 2) {
			Bundle bundle = data.getExtras();
			//当前星期
			byte day_of_week = bundle.getByte("DAY_OF_WEEK");
			//设置的时间
			byte hour = bundle.getByte("HOUR");
			byte minute = bundle.getByte("MINUTE");
			String timer_name = bundle.getString("NAME");
			//设置的延时时间
			String timer_delay = bundle.getString("DELAYEDTIME");

			int plugNum_a = bundle.getInt("plugNum_a");
			int plugNum_b = bundle.getInt("plugNum_b");
			int plugNum_c = bundle.getInt("plugNum_c");
			int plugNum_d = bundle.getInt("plugNum_d");
			//选定的开关
			byte timer_choose = bundle.getByte("CHOOSESTATE");
			bundle.getInt("plugNum");

			// A null, empty or "0" delay means no delay. Otherwise the text is parsed as seconds,
			// so "90" gives delayTime 90 and delayOnoff 1. Non-numeric text would throw
			// NumberFormatException from parseInt.
			int delayTime = 0;
			int delayOnoff = 0;
			if ((timer_delay != null) && !timer_delay.equals("")
					&& !timer_delay.equals("0")) {
				delayTime = Integer.parseInt(timer_delay);
				delayOnoff = 1;
			}
			//控制了几个插座、是开是关
			boolean ctrlOne_control, ctrlTwo_control, ctrlThree_control, ctrlFour_control;
			// A plug is controlled when its plugNum is nonzero, and each controlled plug gets
			// state true only when timer_choose is 1. For example, plugNum_a=1, plugNum_c=2 and
			// choose 1 give control (T,F,T,F) and state (T,F,T,F).
			if (plugNum_a == 0) {
				ctrlOne_control = false;
				one = false;
			} else {
				ctrlOne_control = true;
				one = (timer_choose == 1) ? true : false;
			}

			if (plugNum_b == 0) {
				ctrlTwo_control = false;
				two = false;
			} else {
				ctrlTwo_control = true;
				two = (timer_choose == 1) ? true : false;
			}

			if (plugNum_c == 0) {
				ctrlThree_control = false;
				three = false;
			} else {
				ctrlThree_control = true;
				three = (timer_choose == 1) ? true : false;
			}

			if (plugNum_d == 0) {
				ctrlFour_control = false;
				four = false;
			} else {
				ctrlFour_control = true;
				four = (timer_choose == 1) ? true : false;
			}

			// The timer is then built with id 0, because the ADD acknowledgement supplies the real
			// id. Its time is stored as minutes since midnight (hour*60+minute), so 07:30 becomes
			// 450.
			PlugCtrlState ctrlstate = new PlugCtrlState(ctrlOne_control,
					ctrlTwo_control, ctrlThree_control, ctrlFour_control, one,
					two, three, four);
			//获取到用户设置的定时的具体信息之后添加一条定时
			plugTimerInfo = new PlugTimerInfo((byte) 0x00, (byte) 0x00,
					(byte) 0x01, ctrlstate, day_of_week,
					(byte) delayOnoff, timer_name, hour * 60 + minute,
					delayTime);
			//添加定时的动作
			timerActionInfo = new PlugTimerActionInfo(
					PlugTimerAction.PLUG_TIMER_ACTION_ADD, plugTimerInfo);
			int handle = GlobalVars.mPlugHandle.plugTimerAction(
					(byte) GlobalVars.current_id, timerActionInfo);
			// Only a send call that returns 0 stores the timer in backup. Otherwise an ADD
			// acknowledgement would have no timer to copy.
			if (handle == 0) {
				//发送成功
				backup.setmTimerInfo_add(plugTimerInfo);
			}
		}
		//编辑成功回调
		if (requestCode == REQUSET && resultCode == 3) {
			// Edit flow: the same as add, except the id comes from the extras and the action is
			// CHANGE. Uncontrolled plugs keep the false states declared at the top of the method.
			Bundle bundle = data.getExtras();
			byte day_of_week = bundle.getByte("DAY_OF_WEEK");
			byte hour = bundle.getByte("HOUR");
			byte minute = bundle.getByte("MINUTE");
			String timer_name = bundle.getString("NAME");
			String timer_delay = bundle.getString("DELAYEDTIME");
			int timerid = bundle.getInt("timerid");
			int plugNum_a = bundle.getInt("plugNum_a");
			int plugNum_b = bundle.getInt("plugNum_b");
			int plugNum_c = bundle.getInt("plugNum_c");
			int plugNum_d = bundle.getInt("plugNum_d");
			byte timer_choose = bundle.getByte("CHOOSESTATE");
			int delayTime = 0;
			int delayOnoff = 0;
			if ((timer_delay != null) && !timer_delay.equals("")
					&& !timer_delay.equals("0")) {
				delayTime = Integer.parseInt(timer_delay);
				delayOnoff = 1;
			}
			boolean ctrlOne_control, ctrlTwo_control, ctrlThree_control, ctrlFour_control;
			if (plugNum_a == 0) {
				ctrlOne_control = false;
			} else {
				ctrlOne_control = true;
				one = (timer_choose == 1) ? true : false;
			}

			if (plugNum_b == 0) {
				ctrlTwo_control = false;
			} else {
				ctrlTwo_control = true;
				two = (timer_choose == 1) ? true : false;
			}

			if (plugNum_c == 0) {
				ctrlThree_control = false;
			} else {
				ctrlThree_control = true;
				three = (timer_choose == 1) ? true : false;
			}

			if (plugNum_d == 0) {
				ctrlFour_control = false;
			} else {
				ctrlFour_control = true;
				four = (timer_choose == 1) ? true : false;
			}
			PlugCtrlState ctrlstate = new PlugCtrlState(ctrlOne_control,
					ctrlTwo_control, ctrlThree_control, ctrlFour_control, one,
					two, three, four);
			//点击某一条之后传入的定时id
			plugTimerInfo = new PlugTimerInfo((byte) timerid,
					(byte) 0x00, (byte) 0x01, ctrlstate, day_of_week,
					(byte) delayOnoff, timer_name, hour * 60 + minute,
					delayTime);
			//调用定时的动作，根据不同的参数判断 修改定时
			timerActionInfo = new PlugTimerActionInfo(
					PlugTimerAction.PLUG_TIMER_ACTION_CHANGE, plugTimerInfo);
			int handle = GlobalVars.mPlugHandle.plugTimerAction(
					(byte) GlobalVars.current_id, timerActionInfo);
			// The CHANGE acknowledgement replaces the list entry with this stored timer only if
			// the ids match.
			if (handle == 0) {
				backup.setmTimerInfo_chang(plugTimerInfo);
			}
		}
	}

	/**
	 * Binds one PlugTimerInfo to a settingtime_list_item row. A new instance is created over
	 * settingtimelist after each list change.
	 */
	class TimeAdapter extends CommonAdapter<PlugTimerInfo> {
		public TimeAdapter(Context context, List<PlugTimerInfo> itemList) {
			super(context, itemList, R.layout.settingtime_list_item);
		}

		@Override
		public void convert(ViewHolder holder, final PlugTimerInfo item,
				int position) {
			//星期
			byte week = item.getTimerWeek();
			// formatWeek returns each day followed by a comma, so the last character is cut off.
			// An empty mask shows the today/tomorrow text instead.
			String string_week = formatWeek(week);
			if (!string_week.equals("")) {
				holder.setText(R.id.tv_repeat_datetime,
						string_week.substring(0, string_week.length() - 1));
			} else {
				holder.setText(R.id.tv_repeat_datetime,
						getString(R.string.timer_today_tomorrow));
			}
			//时间
			int hour = (int) Math.floor(item.getTimerTime() / 60);
			// Integer division already floors the hours. For example, 450 gives hour 7 and min 30,
			// shown as "07 : 30".
			int min = item.getTimerTime() - hour * 60;
			String strTime = String.format("%02d", hour) + " : "
					+ String.format("%02d", min);
			// The state shown is the first controlled plug's state. With no controlled plug it
			// stays false and shows the off text.
			Boolean timerState = false;
			if (item.getTimerState().getPlugCtrlOne()) {
				timerState = item.getTimerState().getPlugOneState();
			} else if (item.getTimerState().getPlugCtrlTwo()) {
				timerState = item.getTimerState().getPlugTwoState();
			} else if (item.getTimerState().getPlugCtrlThree()) {
				timerState = item.getTimerState().getPlugThreeState();
			} else if (item.getTimerState().getPlugCtrlFour()) {
				timerState = item.getTimerState().getPlugFourState();
			}
			//开关状态
			String strState = formatTimerState(timerState);
			//延时时间
			int timerDelay = item.getTimerDelayTime();
			holder.setText(R.id.tv_repeattime_title, item.getTimerName());
			holder.setText(R.id.tv_repeat_hour, strTime);
			if (timerDelay == 0) {
				holder.setText(R.id.tv_repeat, strState);
			} else {
				// The delay is split into hours, minutes and seconds, and zero parts are skipped.
				// For example, 3725 becomes 1 hour, 2 minutes and 5 seconds, appended right after
				// the state text.
				int hour_delay = timerDelay / 3600;
				int minute_delay = timerDelay % 3600 / 60;
				int seconds_delay = timerDelay % 60;
				StringBuffer buf = new StringBuffer();
				buf.append(strState);
				if (hour_delay != 0) {
					buf.append(hour_delay);
					buf.append(getResources().getString(R.string.text_hour));
				}
				if (minute_delay != 0) {
					buf.append(minute_delay);
					buf.append(getResources().getString(R.string.text_minute));
				}
				if (seconds_delay != 0) {
					buf.append(seconds_delay);
					buf.append(getResources().getString(R.string.text_second));
				}
				holder.setText(R.id.tv_repeat, buf.toString());
			}
			//切换开关
			byte timeronOrOff = item.getTimerOnoff();
			// Only the values 0 and 1 set the switch background; any other value leaves whatever
			// background the view already had.
			switch (timeronOrOff) {
			case 0:
				holder.getView(R.id.cb_switch).setBackgroundResource(
						R.drawable.socket_manage16);
				break;

			case 1:
				holder.getView(R.id.cb_switch).setBackgroundResource(
						R.drawable.acount_setkey_ios7);
				break;
			default:
				break;
			}
			//holder.getView（R.id.cb_switch）获取listitem的当前开关，根据item.getOnoff（）的不同发送修改定时的动作
			holder.getView(R.id.cb_switch).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Tapping the switch sends a CHANGE with the on/off value flipped (1
							// becomes 0, anything else becomes 1) on a copy of the item. The item
							// itself is not changed; the row updates only when the acknowledgement
							// arrives and backup holds this id.
							int onoff_code = item.getTimerOnoff();
							if (onoff_code == 1) {
								onoff_code = 0;
							} else {
								onoff_code = 1;
							}
							PlugTimerInfo plugTimerInfo = new PlugTimerInfo(
									item.getTimerId(), item.getTimerOrder(),
									(byte) onoff_code, item.getTimerState(),
									item.getTimerWeek(),
									item.getTimerDelayOnoff(),
									item.getTimerName(), item.getTimerTime(),
									item.getTimerDelayTime());
							PlugTimerActionInfo switchtimerActionInfo = new PlugTimerActionInfo(
									PlugTimerAction.PLUG_TIMER_ACTION_CHANGE,
									plugTimerInfo);
							int handle = GlobalVars.mPlugHandle
									.plugTimerAction((byte) GlobalVars.current_id,
											switchtimerActionInfo);
							if (handle == 0) {
								backup.setmTimerInfo_chang(plugTimerInfo);
							}
						}
					});
		}

	}

	//监听
	@Override
	public void onClick(View v) {
		// Shared handler for the footer's add row and the dialog's cancel button.
		switch (v.getId()) {
		case R.id.rv_add_timing:// 添加定时
			Intent intent = new Intent();
			intent.setClass(getActivity(), AddTimerFourActivity.class);
			// A result with code 2 from this screen becomes an ADD request in onActivityResult.
			startActivityForResult(intent, REQUSET);
			break;
		// 对话框取消按钮
		case R.id.cancel_btn:
			dialog.dismiss();
			break;
		}
	}

	/**
	 * Unboxes the Boolean. convert always passes a non-null value, starting from false.
	 */
	private String formatTimerState(Boolean b) {
		return b ? getResources().getString(R.string.action_on)
				: getResources().getString(R.string.action_off);
	}

	//format重复星期
	private String formatWeek(byte week) {
		// Bits 0x01 to 0x40 map to Monday through Sunday in that order, each name followed by a
		// comma. For example, 0x05 gives Monday, then Wednesday, with a trailing comma. The 0x80
		// bit is not read.
		String strWeek = "";
		byte _week;
		_week = (byte) (week & 0x01);
		if (_week == (byte) 0x01) {
			strWeek = getString(R.string.monday_dot) + ",";
		}

		_week = (byte) (week & 0x02);
		if (_week == (byte) 0x02) {
			strWeek = strWeek + getString(R.string.tuesday_dot) + ",";
		}

		_week = (byte) (week & 0x04);
		if (_week == (byte) 0x04) {
			strWeek = strWeek
					+ getResources().getString(R.string.wednesday_dot) + ",";
		}

		_week = (byte) (week & 0x08);
		if (_week == (byte) 0x08) {
			strWeek = strWeek + getString(R.string.thursday_dot) + ",";
		}

		_week = (byte) (week & 0x10);
		if (_week == (byte) 0x10) {
			strWeek = strWeek + getString(R.string.friday_dot) + ",";
		}

		_week = (byte) (week & 0x20);
		if (_week == (byte) 0x20) {
			strWeek = strWeek + getString(R.string.saturday_dot) + ",";
		}

		_week = (byte) (week & 0x40);
		if (_week == (byte) 0x40) {
			strWeek = strWeek + getString(R.string.sunday_dot) + ",";
		}

		return strWeek;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This removes the receiver registered in onCreateView, so no broadcasts reach this
		// fragment after its view is destroyed.
		getActivity().unregisterReceiver(mBroadcastReceiver);
	}
}
