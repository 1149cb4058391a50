package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewBar;
import com.tordanor.socket.data.GlobalVars;
import com.gl.PlugNoteName;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Adds a timer of the current socket (SettingTimeFragment, request 1): name, time, on/off, the
 * outlets it switches, repeat days and an optional delay in seconds. Returns result 2 with the
 * extras SettingTimeFragment reads. EditTimerFourActivity fills the same form from a timer.
 */
public class AddTimerFourActivity extends AppCompatActivity implements View.OnClickListener {
	protected EditText etTimerName, etDelay;
	protected WheelView hourW, minuteW;
	protected RadioButton rbOn, rbOff;
	protected CheckBox[] cbSockets = new CheckBox[4];
	protected CheckBox[] cbWeek = new CheckBox[7];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_timer_four);
		ViewBar viewBar = findViewById(R.id.viewbar);
		viewBar.settilteText(getString(R.string.text_timer_add_title));
		etTimerName = findViewById(R.id.et_timer_name);
		etDelay = findViewById(R.id.et_timer_delay);
		hourW = findViewById(R.id.wv_timer_hour);
		hourW.setViewAdapter(new NumericWheelAdapter(this, 0, 23));
		minuteW = findViewById(R.id.wv_timer_minute);
		minuteW.setViewAdapter(new NumericWheelAdapter(this, 0, 59));
		rbOn = findViewById(R.id.rb_timer_on);
		rbOff = findViewById(R.id.rb_timer_off);
		int[] socketIds = {R.id.cb_timer_socket_a, R.id.cb_timer_socket_b,
				R.id.cb_timer_socket_c, R.id.cb_timer_socket_d};
		for (int i = 0; i < 4; i++) {
			cbSockets[i] = findViewById(socketIds[i]);
		}
		int[] weekIds = {R.id.cb_week_monday, R.id.cb_week_tuesday, R.id.cb_week_wednesday,
				R.id.cb_week_thursday, R.id.cb_week_friday, R.id.cb_week_saturday,
				R.id.cb_week_sunday};
		for (int i = 0; i < 7; i++) {
			cbWeek[i] = findViewById(weekIds[i]);
		}
		initSockets();
		findViewById(R.id.btn_timer_save).setOnClickListener(this);
		// A new timer starts at the current time and switches on.
		Calendar now = Calendar.getInstance();
		hourW.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
		minuteW.setCurrentItem(now.get(Calendar.MINUTE));
		rbOn.setChecked(true);
		etDelay.setText("0");
	}

	/**
	 * A one-outlet socket has no choice: outlet A is always switched. Otherwise one box per
	 * outlet, named by its note name when it has one.
	 */
	private void initSockets() {
		int number = GlobalVars.SockNum;
		if (number <= 1) {
			findViewById(R.id.ll_timer_sockets).setVisibility(View.GONE);
			cbSockets[0].setChecked(true);
			return;
		}
		PlugNoteName noteName = GlobalVars.mPlugHandle.plugGetNoteNameById(GlobalVars.current_id);
		if (noteName != null) {
			String[] names = {noteName.getOneName(), noteName.getTwoName(),
					noteName.getThreeName(), noteName.getFourName()};
			for (int i = 0; i < 4; i++) {
				if (names[i] != null && !names[i].equals("")) {
					cbSockets[i].setText(cbSockets[i].getText() + " (" + names[i] + ")");
				}
			}
		}
		for (int i = number; i < 4; i++) {
			cbSockets[i].setVisibility(View.GONE);
		}
		cbSockets[0].setChecked(true);
	}

	/** Monday is bit 0x01 through Sunday 0x40, as in SettingTimeFragment.formatWeek. */
	protected byte combineWeek() {
		byte week = 0;
		for (int i = 0; i < 7; i++) {
			if (cbWeek[i].isChecked()) {
				week = (byte) (week | (1 << i));
			}
		}
		return week;
	}

	protected void showWeek(byte week) {
		for (int i = 0; i < 7; i++) {
			cbWeek[i].setChecked((week & (1 << i)) != 0);
		}
	}

	/** Result code 2 for a new timer; EditTimerFourActivity answers 3. */
	protected int resultCode() {
		return 2;
	}

	/** Extras beyond the form's own; EditTimerFourActivity adds the timer id. */
	protected void putResultExtras(Bundle bundle) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.btn_timer_save) {
			return;
		}
		String name = etTimerName.getText().toString();
		if (name.length() == 0) {
			Toast.makeText(this, R.string.dialog_input_name_error, Toast.LENGTH_SHORT).show();
			return;
		}
		int chosen = 0;
		for (CheckBox cb : cbSockets) {
			if (cb.isChecked()) {
				chosen++;
			}
		}
		if (chosen == 0) {
			Toast.makeText(this, R.string.text_choose_socket_blank, Toast.LENGTH_SHORT).show();
			return;
		}
		String delay = etDelay.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putByte("DAY_OF_WEEK", combineWeek());
		bundle.putByte("HOUR", (byte) hourW.getCurrentItem());
		bundle.putByte("MINUTE", (byte) minuteW.getCurrentItem());
		bundle.putString("NAME", name);
		// Seconds as text; "" and "0" mean no delay.
		bundle.putString("DELAYEDTIME", delay.length() == 0 ? "0" : String.valueOf(Integer.parseInt(delay)));
		// A non-zero plugNum_x marks outlet x as switched by the timer.
		bundle.putInt("plugNum_a", cbSockets[0].isChecked() ? 1 : 0);
		bundle.putInt("plugNum_b", cbSockets[1].isChecked() ? 2 : 0);
		bundle.putInt("plugNum_c", cbSockets[2].isChecked() ? 3 : 0);
		bundle.putInt("plugNum_d", cbSockets[3].isChecked() ? 4 : 0);
		bundle.putInt("plugNum", chosen);
		bundle.putByte("CHOOSESTATE", (byte) (rbOn.isChecked() ? 1 : 0));
		putResultExtras(bundle);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(resultCode(), intent);
		finish();
	}
}
