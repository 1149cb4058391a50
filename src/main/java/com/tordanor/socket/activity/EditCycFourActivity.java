/*
 * Fills a cycle-timer form from the launching intent's extras in onCreate. On Save it checks the
 * on and off minutes, packs the chosen weekdays into one bit mask, and returns everything as
 * result 4 before closing. The four wheels turn minutes-of-the-day values into hour and minute
 * picks and back again. The seven checkboxes map one to one onto the bits of the weekday byte.
 * onCreate binds every view field that onClick reads, so it must run first.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Edits one outlet's cycle timer (CycleArmFourFragment row, request 1): between the start and
 * end time the outlet is on for mTimeO minutes, then off for mTimef minutes, again and again, and
 * ends in finalState. Takes DAY_OF_WEEK, StartTime, EndTime (minutes of the day), mTimeO, mTimef,
 * finalState, roads (outlets of the socket) and SwitchId; returns result 4 with DAY_OF_WEEK,
 * HOUR, MINUTE (start), chooseHourE, chooseMinuteE (end), mTimeO, mTimef, finalState, SwitchId.
 */
public class EditCycFourActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Hour wheels cover 0 to 23 and minute wheels 0 to 59, so each wheel's current item index
	 * equals the number it shows.
	 */
	private WheelView startHourW, startMinuteW, endHourW, endMinuteW;
	private EditText etOn, etOff;
	private RadioButton rbFinalOn, rbFinalOff;
	/**
	 * Index i stands for weekday bit 1 << i, in the order of weekIds in onCreate: index 0 is
	 * Monday and index 6 is Sunday.
	 */
	private CheckBox[] cbWeek = new CheckBox[7];
	/**
	 * Read from the extras and returned unchanged in the result; for multi-outlet sockets it also
	 * picks the outlet letter shown.
	 */
	private int switchId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_cyc_four);
		startHourW = wheel(R.id.wv_cyc_start_hour, 23);
		startMinuteW = wheel(R.id.wv_cyc_start_minute, 59);
		endHourW = wheel(R.id.wv_cyc_end_hour, 23);
		endMinuteW = wheel(R.id.wv_cyc_end_minute, 59);
		etOn = findViewById(R.id.et_cyc_on_minutes);
		etOff = findViewById(R.id.et_cyc_off_minutes);
		rbFinalOn = findViewById(R.id.rb_cyc_final_on);
		rbFinalOff = findViewById(R.id.rb_cyc_final_off);
		int[] weekIds = {R.id.cb_week_monday, R.id.cb_week_tuesday, R.id.cb_week_wednesday,
				R.id.cb_week_thursday, R.id.cb_week_friday, R.id.cb_week_saturday,
				R.id.cb_week_sunday};
		for (int i = 0; i < 7; i++) {
			cbWeek[i] = findViewById(weekIds[i]);
		}
		findViewById(R.id.btn_cyc_save).setOnClickListener(this);

		// Each getInt or getByte below yields 0 for an absent key, so a missing time opens at
		// 00:00 and a missing finalState selects Off.
		Bundle bundle = getIntent().getExtras();
		switchId = bundle.getInt("SwitchId");
		int roads = bundle.getInt("roads");
		TextView tvSocket = findViewById(R.id.tv_cyc_socket);
		// A one-outlet socket is named by the device; otherwise the outlet letter is shown.
		if (roads <= 1) {
			tvSocket.setText(GlobalVars.mPlugDevList.get(GlobalVars.current_list_id)
					.getGlDevInfo().getDevName());
		} else {
			int[] letters = {R.string.text_soket_a, R.string.text_soket_b,
					R.string.text_soket_c, R.string.text_soket_d};
			// switchId 1 to 4 picks letters A to D, so switchId 3 shows the C string; any other id
			// leaves the label empty.
			tvSocket.setText(switchId >= 1 && switchId <= 4 ? getString(letters[switchId - 1]) : "");
		}
		int start = bundle.getInt("StartTime");
		int end = bundle.getInt("EndTime");
		// Minutes of the day are split into wheel positions: StartTime 605 gives hour 10 (605 /
		// 60) and minute 5 (605 % 60).
		startHourW.setCurrentItem(start / 60);
		startMinuteW.setCurrentItem(start % 60);
		endHourW.setCurrentItem(end / 60);
		endMinuteW.setCurrentItem(end % 60);
		int on = bundle.getInt("mTimeO");
		int off = bundle.getInt("mTimef");
		// Zero counts as unset, so the field stays blank and the save check will then ask for a
		// value.
		etOn.setText(on > 0 ? String.valueOf(on) : "");
		etOff.setText(off > 0 ? String.valueOf(off) : "");
		byte week = bundle.getByte("DAY_OF_WEEK");
		for (int i = 0; i < 7; i++) {
			// Each box tests its own bit: DAY_OF_WEEK 0x05 checks Monday (bit 0) and Wednesday
			// (bit 2) only.
			cbWeek[i].setChecked((week & (1 << i)) != 0);
		}
		// Only 1 means On; any other value, including an absent key, selects Off.
		if (bundle.getByte("finalState") == 1) {
			rbFinalOn.setChecked(true);
		} else {
			rbFinalOff.setChecked(true);
		}
	}

	/**
	 * Gives the wheel a numeric adapter from 0 to max, so the item index and the shown number
	 * coincide.
	 */
	private WheelView wheel(int id, int max) {
		WheelView wheelView = findViewById(id);
		wheelView.setViewAdapter(new NumericWheelAdapter(this, 0, max));
		return wheelView;
	}

	@Override
	public void onClick(View v) {
		// Only the Save button has this listener in onCreate, so any other view returns here
		// without saving.
		if (v.getId() != R.id.btn_cyc_save) {
			return;
		}
		String on = etOn.getText().toString();
		String off = etOff.getText().toString();
		// Blank or zero on or off minutes are refused with a toast and the screen stays open for
		// correction.
		if (on.length() == 0 || off.length() == 0 || Integer.parseInt(on) == 0
				|| Integer.parseInt(off) == 0) {
			Toast.makeText(this, R.string.text_cycle_minutes_blank, Toast.LENGTH_SHORT).show();
			return;
		}
		// Monday is bit 0x01 through Sunday 0x40, as in CycleArmFourFragment.formatWeek.
		byte week = 0;
		for (int i = 0; i < 7; i++) {
			if (cbWeek[i].isChecked()) {
				// This is the same mask that onCreate reads: Monday and Friday checked give 0x01 |
				// 0x10 = 0x11.
				week = (byte) (week | (1 << i));
			}
		}
		Bundle bundle = new Bundle();
		bundle.putByte("DAY_OF_WEEK", week);
		// Wheel indexes are at most 59, so the byte casts keep their values.
		bundle.putByte("HOUR", (byte) startHourW.getCurrentItem());
		bundle.putByte("MINUTE", (byte) startMinuteW.getCurrentItem());
		bundle.putByte("chooseHourE", (byte) endHourW.getCurrentItem());
		bundle.putByte("chooseMinuteE", (byte) endMinuteW.getCurrentItem());
		bundle.putInt("mTimeO", Integer.parseInt(on));
		bundle.putInt("mTimef", Integer.parseInt(off));
		bundle.putByte("finalState", (byte) (rbFinalOn.isChecked() ? 1 : 0));
		bundle.putInt("SwitchId", switchId);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Result code 4, not RESULT_OK, goes back with the extras, and finish follows at once so
		// the caller receives them now.
		setResult(4, intent);
		finish();
	}
}
