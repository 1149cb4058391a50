/*
 * The delay page builds up to four outlet rows, hides the rows past outlets(), and labels each
 * kept row with a letter and any note name. It then asks the device for each outlet's count-down.
 * A one-second tick recomputes every time left from the stored end times, so the display counts
 * down without further device traffic. Start and cancel go through send, which shows a HUD with a
 * 3 s timeout. The receiver closes that HUD for non-GET answers and stores each outlet's new end
 * time and end state. Subclasses change only the layout and the outlet count.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.PromptManager;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugDelayAction;
import com.gl.PlugDelayInfo;
import com.gl.PlugNoteName;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Delay tab of PlugSettingMainActivity for sockets with 2 to 4 outlets: shows each outlet's
 * count-down (asked for when the page opens), starts one on the chosen outlet and stops a running
 * one. Answers arrive as "onPlugDelayResponse" with the payload in
 * GlobalVars.mPlugCtrResponsedata.mPlugDelayActAckInfo.
 */
public class TimeDelayFourFragment extends Fragment implements View.OnClickListener {
	/**
	 * Index i of these id tables belongs to outlet i + 1.
	 */
	private static final int[] ROW_IDS = {R.id.ll_delay_a, R.id.ll_delay_b, R.id.ll_delay_c,
			R.id.ll_delay_d};
	private static final int[] STATE_IDS = {R.id.tv_delay_state_a, R.id.tv_delay_state_b,
			R.id.tv_delay_state_c, R.id.tv_delay_state_d};
	private static final int[] CANCEL_IDS = {R.id.btn_delay_cancel_a, R.id.btn_delay_cancel_b,
			R.id.btn_delay_cancel_c, R.id.btn_delay_cancel_d};
	private static final int[] SOCKET_IDS = {R.id.rb_delay_socket_a, R.id.rb_delay_socket_b,
			R.id.rb_delay_socket_c, R.id.rb_delay_socket_d};
	/**
	 * Entries stay null when the layout lacks a view; only rbSocket and the rows are null-checked,
	 * so the state text and cancel button must exist for every shown outlet.
	 */
	private TextView[] tvState = new TextView[4];
	private Button[] btnCancel = new Button[4];
	private RadioButton[] rbSocket = new RadioButton[4];
	/**
	 * Label prefixes stay empty for a one-outlet socket, so its state line has no letter.
	 */
	private String[] names = {"", "", "", ""};
	private WheelView hourW, minuteW;
	private RadioButton rbOn;
	/** elapsedRealtime at which each outlet's count-down ends; 0 while none runs. */
	private long[] endTime = new long[4];
	/**
	 * True when the outlet turns on as its count-down ends, false when it turns off.
	 */
	private boolean[] stateAfter = new boolean[4];
	private Handler handler = new Handler();

	protected int layoutId() {
		return R.layout.time_delay_four_fragment;
	}

	protected int outlets() {
		return GlobalVars.SockNum;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Paired with the unregister in onDestroyView.
		getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("onPlugDelayResponse"));
		View view = inflater.inflate(layoutId(), container, false);
		int number = outlets();
		// Note names are only looked up when there is more than one outlet.
		PlugNoteName noteName = number > 1
				? GlobalVars.mPlugHandle.plugGetNoteNameById(GlobalVars.current_id) : null;
		int[] letters = {R.string.text_soket_a, R.string.text_soket_b, R.string.text_soket_c,
				R.string.text_soket_d};
		for (int i = 0; i < 4; i++) {
			tvState[i] = view.findViewById(STATE_IDS[i]);
			btnCancel[i] = view.findViewById(CANCEL_IDS[i]);
			rbSocket[i] = view.findViewById(SOCKET_IDS[i]);
			// Rows past the outlet count are hidden and get no cancel listener.
			if (i >= number) {
				if (view.findViewById(ROW_IDS[i]) != null) {
					view.findViewById(ROW_IDS[i]).setVisibility(View.GONE);
				}
				if (rbSocket[i] != null) {
					rbSocket[i].setVisibility(View.GONE);
				}
				continue;
			}
			btnCancel[i].setOnClickListener(this);
			if (number > 1) {
				names[i] = getString(letters[i]);
				if (noteName != null) {
					String[] notes = {noteName.getOneName(), noteName.getTwoName(),
							noteName.getThreeName(), noteName.getFourName()};
					// A null or empty note leaves just the letter; otherwise the prefix becomes
					// the letter, " (", the note and ")".
					if (notes[i] != null && !notes[i].equals("")) {
						names[i] = names[i] + " (" + notes[i] + ")";
					}
				}
				names[i] = names[i] + ": ";
			}
		}
		// Outlet 1 is chosen by default.
		if (rbSocket[0] != null) {
			rbSocket[0].setChecked(true);
		}
		hourW = view.findViewById(R.id.wv_delay_hour);
		// The wheels start at 0, so the current item index is the hour or minute value itself.
		hourW.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 23));
		minuteW = view.findViewById(R.id.wv_delay_minute);
		minuteW.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 59));
		rbOn = view.findViewById(R.id.rb_delay_on);
		rbOn.setChecked(true);
		view.findViewById(R.id.btn_delay_start).setOnClickListener(this);
		// Ask each outlet for its running count-down; the answers fill the state lines.
		for (int i = 0; i < number; i++) {
			// Outlets are numbered from 1 on the wire.
			GlobalVars.mPlugHandle.plugDelayAct(GlobalVars.current_id,
					PlugDelayAction.PLUG_DELAY_ACTION_GET, new PlugDelayInfo((byte) (i + 1), false, 0, false));
		}
		// All end times are 0 here, so every line first shows that no count-down runs until the
		// answers come in.
		showStates();
		handler.postDelayed(tick, 1000);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_delay_start) {
			// 1 hour on the wheel and 30 minutes gives 3600 + 1800 = 5400 seconds.
			int seconds = hourW.getCurrentItem() * 3600 + minuteW.getCurrentItem() * 60;
			// A zero delay is refused before anything is sent.
			if (seconds == 0) {
				PromptManager.showToast(getActivity(), R.string.text_delay_time_blank);
				return;
			}
			// Defaults to outlet 1 when there are no outlet radio buttons; otherwise the last
			// checked one wins.
			int num = 1;
			for (int i = 0; i < 4; i++) {
				if (rbSocket[i] != null && rbSocket[i].isChecked()) {
					num = i + 1;
				}
			}
			send(PlugDelayAction.PLUG_DELAY_ACTION_SET,
					new PlugDelayInfo((byte) num, true, seconds, rbOn.isChecked()));
			return;
		}
		for (int i = 0; i < 4; i++) {
			if (v.getId() == CANCEL_IDS[i]) {
				send(PlugDelayAction.PLUG_DELAY_ACTION_CANCEL,
						new PlugDelayInfo((byte) (i + 1), false, 0, false));
			}
		}
	}

	private void send(PlugDelayAction action, PlugDelayInfo info) {
		// A non-zero return counts as failure; no HUD or timeout is started then.
		if (GlobalVars.mPlugHandle.plugDelayAct(GlobalVars.current_id, action, info) != 0) {
			PromptManager.showToast(getActivity(), R.string.text_fail);
			return;
		}
		SimpleHUD.showLoadingMessage(getActivity(), getString(R.string.text_requesting), true);
		// The receiver removes this timeout when a non-GET answer arrives.
		handler.postDelayed(timeOut, 3000);
	}

	/** One line per outlet: the time left and the state it ends in, or "no count-down". */
	private void showStates() {
		long now = SystemClock.elapsedRealtime();
		// The bound of 4 keeps an outlet count above four within the arrays.
		for (int i = 0; i < outlets() && i < 4; i++) {
			// Rounds up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2, and 1 ms
			// gives 1, so a line reaches "none" only at or after the end time.
			long left = endTime[i] == 0 ? 0 : (endTime[i] - now + 999) / 1000;
			if (left <= 0) {
				// A finished count-down is cleared so it stays shown as none.
				endTime[i] = 0;
				tvState[i].setText(names[i] + getString(R.string.text_delay_none));
				btnCancel[i].setVisibility(View.GONE);
			} else {
				// 3725 seconds left gives 01:02:05.
				String time = String.format("%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60);
				String state = getString(stateAfter[i] ? R.string.action_on : R.string.action_off);
				tvState[i].setText(names[i] + getString(R.string.text_delay_left, time, state));
				btnCancel[i].setVisibility(View.VISIBLE);
			}
		}
	}

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			showStates();
			// Reschedules itself each second until onDestroyView removes it.
			handler.postDelayed(this, 1000);
		}
	};

	private Runnable timeOut = new Runnable() {
		@Override
		public void run() {
			SimpleHUD.showInfoMessage(getActivity(), getString(R.string.text_request_time_out), false);
		}
	};

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Answers for other plugs are ignored; a missing id reads as -1.
			if (intent.getIntExtra("plugId", -1) != GlobalVars.current_id) {
				return;
			}
			PlugDelayActAckInfo ack = GlobalVars.mPlugCtrResponsedata.mPlugDelayActAckInfo;
			// GET answers come from the queries made on opening, which showed no HUD, so only set
			// and cancel answers close it.
			if (ack.getAction() != PlugDelayAction.PLUG_DELAY_ACTION_GET) {
				handler.removeCallbacks(timeOut);
				SimpleHUD.dismiss();
			}
			PlugDelayInfo info = ack.getDelayInfo();
			// The 1-based outlet number becomes an array index; numbers outside 1 to 4 are
			// dropped.
			int i = info.getPlugDelayNum() - 1;
			if (i < 0 || i >= 4) {
				return;
			}
			// The answer carries the outlet's count-down after the action: the seconds left while
			// one runs.
			endTime[i] = info.getPlugDelayOnOff() && info.getPlugDelay() > 0
					? SystemClock.elapsedRealtime() + info.getPlugDelay() * 1000L : 0;
			stateAfter[i] = info.getPlugStateAfterDelay();
			showStates();
		}
	};

	@Override
	public void onDestroyView() {
		// Stops the tick and any pending timeout, so neither runs against a destroyed view.
		handler.removeCallbacks(tick);
		handler.removeCallbacks(timeOut);
		getActivity().unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}
}
