package com.tordanor.socket.activity;

import android.os.Bundle;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewBar;
import com.tordanor.socket.data.GlobalVars;

/**
 * Edits a timer of the current socket (SettingTimeFragment row, request 1). Takes the extras
 * timerid, NAME, TimerTime (minutes of the day), DELAYEDTIME (seconds), DAY_OF_WEEK,
 * CtrlOne..CtrlFour and CHOOSESTATE, and returns result 3 with the add screen's extras plus
 * timerid.
 */
public class EditTimerFourActivity extends AddTimerFourActivity {
	private int mytimerid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewBar) findViewById(R.id.viewbar)).settilteText(getString(R.string.text_timer_edit_title));
		Bundle bundle = getIntent().getExtras();
		mytimerid = bundle.getInt("timerid");
		etTimerName.setText(bundle.getString("NAME"));
		int time = bundle.getInt("TimerTime");
		hourW.setCurrentItem(time / 60);
		minuteW.setCurrentItem(time % 60);
		etDelay.setText(String.valueOf(bundle.getInt("DELAYEDTIME")));
		showWeek(bundle.getByte("DAY_OF_WEEK"));
		// A one-outlet socket keeps outlet A, whose box is hidden.
		if (GlobalVars.SockNum > 1) {
			cbSockets[0].setChecked(bundle.getBoolean("CtrlOne"));
			cbSockets[1].setChecked(bundle.getBoolean("CtrlTwo"));
			cbSockets[2].setChecked(bundle.getBoolean("CtrlThree"));
			cbSockets[3].setChecked(bundle.getBoolean("CtrlFour"));
		}
		if (bundle.getBoolean("CHOOSESTATE")) {
			rbOn.setChecked(true);
		} else {
			rbOff.setChecked(true);
		}
	}

	@Override
	protected int resultCode() {
		return 3;
	}

	@Override
	protected void putResultExtras(Bundle bundle) {
		bundle.putInt("timerid", mytimerid);
	}
}
