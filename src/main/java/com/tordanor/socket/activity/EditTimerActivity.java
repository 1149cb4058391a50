/*
 * Edits one timer: it collects a name, an hour, minute and on/off label from a bottom wheel
 * dialog, a delay in minutes from an input dialog, and repeat days from a checkbox dialog, then
 * hands them back to the caller. The timer id comes from the launching intent in onCreate and is
 * echoed back unchanged. Wheel picks land in chooseHour and chooseMinute, the delay text in
 * delayedTime, and repeat days in the dayOfWeek bitmask, which combineWeek builds and
 * getCurrentWeek renders. Saving packs these values into a bundle and finishes with result code 3.
 */
package com.tordanor.socket.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.CustomEdittextAlertDialog;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 编辑电器定时器
 *
 * */
public class EditTimerActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	/**
	 * Ids passed to showDialog(int); onCreateDialog switches on them to build the matching dialog.
	 */
	private final byte DIALOG_ADD_ASK=1;
	private final byte DIALOG_INPUT_NAME_ERROR=2;
	public CustomEdittextAlertDialog.Builder customBuilder;
	public CustomAlertDialog.Builder customBuilder1;
	private String  delayedTime ;
	private int mytimerid;
	private EditText etTimerName;
	private ImageView imgCancelInput;
	private RelativeLayout editTimerSet;
	private RelativeLayout delayedTimerSet;
	private RelativeLayout rlEditRepeat;
    private Button saveTimerBtn;
	private TextView  itemTvTime,itemTvAction;
	private ImageView imgTopBarCancel;
	private TextView tvDelaytimeDetail, tvRepeatDays;
	/**
	 * Bitmask of repeat days, from 0x01 Monday up to 0x40 Sunday; 0 means no repeat day is set.
	 * Only combineWeek writes it.
	 */
	private byte dayOfWeek;//重复日期
	public Dialog dialog;
	/**
	 * Confirm button of the repeat-day dialog; its view id is cancel_btn, so onClick handles it
	 * under that case.
	 */
	private Button  conform_btn;//按钮
	/**
	 * These stay null until showDialog() first inflates the repeat-day dialog; saving tests
	 * cbMonday for null to tell whether that dialog was ever opened.
	 */
	private CheckBox cbMonday,cbTuesday,cbWednesday,cbThursday,cbFriday,cbSatuarday,cbSunday,cbWeekend,cbWorkday;//多选框
	
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so it runs before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_timing);
		etTimerName = findViewById(R.id.editTimerName);
		imgCancelInput = findViewById(R.id.img_cancel_input);
		imgTopBarCancel = findViewById(R.id.img_cancel);
		editTimerSet = findViewById(R.id.rl_edit_timer);
        saveTimerBtn =findViewById(R.id.save_timer);
		delayedTimerSet = findViewById(R.id.rl_edit_delayed);
		rlEditRepeat =findViewById(R.id.rl_edit_repeat);
		tvDelaytimeDetail = findViewById(R.id.tv_delay_time_detail);
		tvRepeatDays = findViewById(R.id.tv_repeatdays);
		ImageView btnBack = findViewById(R.id.back_btn);
		itemTvTime=findViewById(R.id.tv_time_detail);
		itemTvAction=findViewById(R.id.tv_state);
		imgCancelInput.setOnClickListener(this);
		imgTopBarCancel.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		editTimerSet.setOnClickListener(this);
		delayedTimerSet.setOnClickListener(this);
		rlEditRepeat.setOnClickListener(this);
		saveTimerBtn.setOnClickListener(this);
		 // The caller must start this activity with extras; a missing "timerid" key yields
		 // getInt's default of 0.
		 mytimerid= getIntent().getExtras().getInt("timerid");
		 Log.i("test", "onPlugTimerActionResponse---------定时列表   出入修改id"+ mytimerid);

	}

	public String strTimingName;
	//当前时间
	private int curHours;
	private int curMinutes;
	//滚轮
	private WheelView hourW;
	private WheelView minuteW;
	private WheelView plugstateW;
	//对话框拿到的时间
	private int chooseHour;
	private int chooseMinute;
	private int chooseState;
	public String strPlugState;
	//创建对话框
	public  Dialog createCustomDialog(final Context context, int theme)
	{
		// Outer container: the wheel layout is added into it and it becomes the dialog's content.
		LinearLayout dialog = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
		final Dialog customDialog = new Dialog(context, theme);
		LinearLayout myDialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialogex_layout, null);
		//设置时间基础选择器，
		dialog.addView(myDialogLayout);
		hourW = myDialogLayout.findViewById(R.id.hour);
		hourW.setViewAdapter(new NumericWheelAdapter(EditTimerActivity.this, 0, 23));
		minuteW = myDialogLayout.findViewById(R.id.minute);
		minuteW.setViewAdapter(new NumericWheelAdapter(EditTimerActivity.this, 0, 59));
		plugstateW = myDialogLayout.findViewById(R.id.plug_state);
		// The action wheel has only items 0 and 1; the OK handler turns 0 into the "off" label and
		// 1 into the "on" label.
		plugstateW.setViewAdapter(new NumericWheelAdapter(EditTimerActivity.this, 0, 1));
		TextView btn_ok = myDialogLayout.findViewById(R.id.settime_ok);
		TextView btn_cancle = myDialogLayout.findViewById(R.id.settime_cancle);
		//确定按钮：读取所选时间和动作
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chooseHour = hourW.getCurrentItem();
				chooseMinute = minuteW.getCurrentItem();
				chooseState = plugstateW.getCurrentItem();
				if(chooseState == 0){
					EditTimerActivity. this.strPlugState = EditTimerActivity. this.getString(R.string.action_off);
				} else {
					EditTimerActivity. this.strPlugState = EditTimerActivity. this.getString(R.string.action_on);
				}
				// Pads to two digits, so hour 7 and minute 5 display as "07 : 05".
				String strHour = String.format("%02d", chooseHour);
				String strMinute = String.format("%02d", chooseMinute);
				itemTvTime.setText(EditTimerActivity. this.getString(R.string.timing_time) + " " + strHour + " : " + strMinute);
				itemTvAction.setText(EditTimerActivity. this.strPlugState);
				customDialog.dismiss();
			}
		});
		//取消按钮
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		//定义窗口布局方式（底部弹窗）
		WindowManager.LayoutParams layoutParams = customDialog.getWindow().getAttributes();
		layoutParams.x = 0;
		layoutParams.y = -1000; //设置Dialog距离底部的距离
		layoutParams.gravity=Gravity.BOTTOM;
		dialog.setMinimumWidth(10000);
		customDialog.onWindowAttributesChanged(layoutParams);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setCancelable(true);
		customDialog.setContentView(dialog);
		// Showing a dialog on a finishing activity can fail with a window error, so it is shown
		// only for a live activity context.
		if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
			customDialog.show();
		}
		//拿到当前时间
		Calendar now = Calendar.getInstance();
		curHours = now.get(Calendar.HOUR_OF_DAY);
		curMinutes = now.get(Calendar.MINUTE);
		//设置滚轮当前小时和分钟
		hourW.setCurrentItem(curHours);
		minuteW.setCurrentItem(curMinutes);
		return customDialog;

	}
	/**
	 * Builds the repeat-day sheet; the checkboxes are inflated anew each time, so earlier ticks
	 * are not restored from dayOfWeek.
	 */
	private void showDialog(){
		View view = getLayoutInflater().inflate(R.layout.repeatday_choose_dialog, null);
		dialog = new Dialog(EditTimerActivity.this,R.style.transparentFrameWindowStyle);
		conform_btn = view.findViewById(R.id.cancel_btn);
		cbMonday = view.findViewById(R.id.cb_monday);
		cbTuesday = view.findViewById(R.id.cb_tuesday);
		cbWednesday = view.findViewById(R.id.cb_wednesday);
		cbThursday = view.findViewById(R.id.cb_thursday);
		cbFriday = view.findViewById(R.id.cb_friday);
		cbSatuarday = view.findViewById(R.id.cb_satuarday);
		cbSunday = view.findViewById(R.id.cb_sunday);
		cbWeekend = view.findViewById(R.id.cb_weekend);
		cbWorkday = view.findViewById(R.id.cb_workday);
		conform_btn.setOnClickListener(this);
		cbWeekend.setOnCheckedChangeListener(this);
		cbWorkday.setOnCheckedChangeListener(this);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	/**
	 * Legacy dialog hook: the activity calls it the first time an id is shown and reuses the
	 * returned dialog afterwards. The builder fields are replaced on each call.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		customBuilder = new CustomEdittextAlertDialog.Builder(this);
		customBuilder1 = new CustomAlertDialog.Builder(this);
		switch (id) {
		case DIALOG_ADD_ASK:

			customBuilder.setNegativeButton(getResources().getString(R.string.confirm),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							Log.i(customBuilder.getEdittextContent(), "test");
							// An empty or null entry only shows a toast and leaves delayedTime
							// unchanged, which is null if no delay was ever entered. The "".equals
							// test is safe to run first because it returns false for null.
							if(!"".equals(customBuilder.getEdittextContent()) && customBuilder.getEdittextContent() != null){
								delayedTime = customBuilder.getEdittextContent();
								tvDelaytimeDetail.setText(delayedTime + getResources().getString(R.string.text_minute));
							} else {
								Toast.makeText(EditTimerActivity.this, getResources().getString(R.string.text_input_delayedtime_blank), Toast.LENGTH_SHORT).show();
							}
							dialogInterface.cancel();

						}

					}
			);
			dialog = customBuilder.create();

			break;
		case DIALOG_INPUT_NAME_ERROR:
			customBuilder1.setTitle(getResources().getString(R.string.home_common_tip))
					.setMessage(getResources().getString(R.string.dialog_input_name_error));
			customBuilder1.setPositiveButton(getResources().getString(R.string.confirm),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.cancel();
						}
					}
			);
			customBuilder1.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_cancel_input:
			etTimerName.setText("");
			break;
		case R.id.img_cancel:
			finish();
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.rl_edit_timer:
			createCustomDialog(this, R.style.CustomDialogNewEx);
			break;
            case R.id.save_timer:

                // If the repeat dialog was never opened, the stored dayOfWeek (0 at start) is
                // used; otherwise the checkboxes are read again.
                byte week = cbMonday == null ? dayOfWeek : combineWeek();
                strTimingName = etTimerName.getText().toString();
                // An empty name stops the save with a toast and keeps the activity open.
                if (strTimingName.length() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.dialog_input_name_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
				bundle.putInt("timerid", mytimerid);
                bundle.putByte("DAY_OF_WEEK", week);
                // Hours 0–23 and minutes 0–59 fit in a byte without overflow.
                bundle.putByte("HOUR", (byte) chooseHour);
                bundle.putByte("MINUTE", (byte) chooseMinute);
                bundle.putString("NAME", strTimingName);
                // May be null when no delay was entered.
                bundle.putString("DELAYEDTIME", delayedTime);
                intent.putExtras(bundle);
                // The caller tells this result apart by code 3 and reads the keys above.
                EditTimerActivity.this.setResult(3, intent);
                EditTimerActivity.this.finish();
                break;
			case R.id.rl_edit_delayed:
				// Opens the delay-minutes input.
				showDialog(DIALOG_ADD_ASK);
				break;
			case R.id.rl_edit_repeat:
				showDialog();
				break;
		case R.id.cancel_btn:
			// combineWeek must update dayOfWeek before getCurrentWeek formats it into the repeat
			// row.
			combineWeek();
			dialog.dismiss();
			getCurrentWeek();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}



	/**
	 * Turns the dayOfWeek bits into the repeat-row text. For example, 0x21 sets the Monday and
	 * Saturday bits, giving the week prefix followed by the two day labels.
	 */
	public void getCurrentWeek(){
		String strMonday = "";
		String strTuesday = "";
		String strWednesday = "";
		String strThursday = "";
		String strFriday = "";
		String strSaturday = "";
		String strSunday = "";
		String strResult = "";
		//Monday
		byte data = (byte) (dayOfWeek&0x01);
		if(data == 0x01){
			strMonday = getString(R.string.monday_dot) + ",";
		}

		//Tuesday
		data = (byte) (dayOfWeek&0x02);
		if(data == 0x02){
			strTuesday = getString(R.string.tuesday_dot) + ",";
		}

		//3.Wednesday
		data = (byte) (dayOfWeek&0x04);
		if(data == 0x04){
			strWednesday = getResources().getString(R.string.wednesday_dot) + ",";
		}

		//4.Thursday
		data = (byte) (dayOfWeek&0x08);
		if(data == 0x08){
			strThursday = getString(R.string.thursday_dot) + ",";
		}

		//5.Friday
		data = (byte) (dayOfWeek&0x10);
		if(data == 0x10){
			strFriday = getString(R.string.friday_dot) + ",";
		}

		//6.Saturday
		data = (byte) (dayOfWeek&0x20);
		if(data == 0x20){
			strSaturday = getString(R.string.saturday_dot) + ",";
		}

		//7.Sunday
		data = (byte) (dayOfWeek&0x40);
		if(data == 0x40){
			strSunday = getString(R.string.sunday_dot) + ",";
		}

		// Each selected day adds its label plus a comma, in order from Monday to Sunday, so the
		// result ends with one extra comma.
		strResult = strMonday+strTuesday+strWednesday+strThursday+strFriday+strSaturday+strSunday;
		// The trailing comma is cut off; with no bits set, the row falls back to the repeat and
		// today/tomorrow text.
		if(!strResult.equals("")){
			tvRepeatDays.setText(getString(R.string.text_zhou) + strResult.substring(0, strResult.length() - 1));
		}
		else{

			tvRepeatDays.setText(getString(R.string.timer_repeat) + getString(R.string.timer_today_tomorrow));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
		case R.id.cb_weekend:

			if(isChecked){
				cbSatuarday.setChecked(true);
				cbSunday.setChecked(true);
				cbMonday.setChecked(false);
				cbTuesday.setChecked(false);
				cbWednesday.setChecked(false);
				cbThursday.setChecked(false);
				cbFriday.setChecked(false);
				cbWorkday.setChecked(false);
			}
			else{
				cbSatuarday.setChecked(false);
				cbSunday.setChecked(false);

			}

			break;

			case R.id.cb_workday:
			if(isChecked){
				cbMonday.setChecked(true);
				cbTuesday.setChecked(true);
				cbWednesday.setChecked(true);
				cbThursday.setChecked(true);
				cbFriday.setChecked(true);
				cbSatuarday.setChecked(false);
				cbSunday.setChecked(false);
				cbWeekend.setChecked(false);
			}
			else{
				cbMonday.setChecked(false);
				cbTuesday.setChecked(false);
				cbWednesday.setChecked(false);
				cbThursday.setChecked(false);
				cbFriday.setChecked(false);

			}
			break;
		default:break;
		}
	}
	/**
	 * Rebuilds dayOfWeek from the seven day boxes and returns it; for example, Monday plus Friday
	 * gives 0x01 | 0x10 = 0x11. It needs the repeat-day dialog to have been inflated at least
	 * once.
	 */
	public byte combineWeek() {
		dayOfWeek = 0x00;
		if(!cbSunday.isChecked() && !cbMonday.isChecked() && !cbSatuarday.isChecked()
				&& !cbTuesday.isChecked() && !cbWednesday.isChecked() && !cbThursday.isChecked()
				&& !cbFriday.isChecked()){
			dayOfWeek = 0x00;
		}

		if(cbMonday.isChecked()){
			byte data = 0x01;
			dayOfWeek = (byte) (dayOfWeek | data);
		}

		if (cbTuesday.isChecked()){
			byte data = 0x02;
			dayOfWeek = (byte) (dayOfWeek | data);
		}

		if (cbWednesday.isChecked()){
			byte data = 0x04;
			dayOfWeek = (byte) (dayOfWeek | data);
		}

		if (cbThursday.isChecked()){
			byte data = 0x08;
			dayOfWeek = (byte) (dayOfWeek | data);
		}

		if (cbFriday.isChecked()){
			byte data = 0x10;
			dayOfWeek = (byte) (dayOfWeek | data);
		}

		if (cbSatuarday.isChecked()){
			byte data = 0x20;
			dayOfWeek = (byte) (dayOfWeek | data);

		}

		if (cbSunday.isChecked()){
			byte data = 0x40;
			dayOfWeek = (byte) (dayOfWeek | data);
		}

		return dayOfWeek;
	}
}
