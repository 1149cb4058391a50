/*
 * Shows a plug's live power, voltage and total electricity, plus a bar chart of past consumption
 * by year, by ten-day part of a month, or by week. onCreate registers a receiver for two broadcast
 * actions, and initData reads the current state and requests the current year. The buttons switch
 * dataType through reSetTextBgAndBaseData or step back and forward, moving mYear/mMonth/mDay and
 * the day offsets distanceDay and weekDistanceDay. getData sends a request and arms a 3-second
 * timeout toast. The receiver cancels the timeout, stores the returned list in datas and redraws
 * the chart for the current dataType.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.CalendarUtils;
import com.tordanor.socket.utils.NetWortUtil;
import com.tordanor.socket.view.HistogramView;
import com.gl.PlugCtrlBackInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class PowerStatisticsAty extends AppCompatActivity implements View.OnClickListener {
    private TextView timeScope;
    private TextView powerRate, voltageRate, powerAll;
    /////////////////////////////数据相关////////////////////////////////////////////////
    private ArrayList<Integer> datas;
    /////////////////////////////历史电量处理/////////////////////////////////////
    private HistogramView histogramView;
    /**
     * Only used in initData to take today's date.
     */
    private Calendar calendar;
    /**
     * Snapshot of today taken in initData, with the month 1-based; each mode switch resets the
     * viewed period to these values.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * The period currently shown; navigation changes these and compares them with the current*
     * values to stop at today.
     */
    private int mYear, mMonth, mDay;
    private TextView yearChoose, monthChoose, weekChoose;
    /**
     * Also filters incoming history responses: the receiver drops any whose "action" byte differs.
     */
    private int dataType = 1;// 1:年；2:月；3:周
    /**
     * Day offset from today passed to CalendarUtils.getDataByCondition; in week mode it is the
     * last day of the shown week, and in month mode it moves in steps of 10.
     */
    private int distanceDay;
    /**
     * Starts at -6 and moves with distanceDay in steps of 7, so it always stays 6 days earlier and
     * marks the first day of the shown week.
     */
    private int weekDistanceDay;
    /**
     * Day count of mYear/mMonth, refreshed by getMonthText and by the receiver; it is the end of
     * the third month segment.
     */
    private int monthDayNum;

    /**
     * Created during activity construction on the main thread, so the timeout runnable shows its
     * toast on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Posted 3 s after each request and removed when a matching response arrives; if nothing
     * arrives in time, the fail toast appears.
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(PowerStatisticsAty.this,R.string.text_get_data_fail,Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //注册广播，接收来自插座广播监听的数据
        IntentFilter intentFilter = new IntentFilter();
        // These action names must match the broadcasts sent by the plug listener; extras carry
        // "plugId", "action" and "electricity".
        intentFilter.addAction("onPlugCtrlResponse");
        intentFilter.addAction("onPlugElectricConsumeCheckResponse");
        registerReceiver(broadcastReceiver, intentFilter);

        setContentView(R.layout.power_statistics_layout);
        timeScope = findViewById(R.id.time_scope);
        powerRate = findViewById(R.id.power_rate);
        voltageRate = findViewById(R.id.voltage_rate);
        powerAll = findViewById(R.id.power_all);

        histogramView = findViewById(R.id.bar_graph);
        yearChoose = findViewById(R.id.btn_year_choose);
        monthChoose = findViewById(R.id.btn_month_choose);
        weekChoose = findViewById(R.id.btn_week_choose);
        yearChoose.setOnClickListener(this);
        monthChoose.setOnClickListener(this);
        weekChoose.setOnClickListener(this);
        findViewById(R.id.btn_the_last).setOnClickListener(this);
        findViewById(R.id.btn_the_next).setOnClickListener(this);

        findViewById(R.id.back_btn).setOnClickListener(this);
        initData();
    }

    private void initData() {
        PlugCtrlBackInfo plugCtrlBackInfo = GlobalVars.mPlugHandle.getPlugState(GlobalVars.current_id);
        // Watts and voltage arrive in tenths and electricity in hundredths, so mWatts 1234 shows
        // as 123.4 and mElectricity 1234 as 12.34.
        float power = plugCtrlBackInfo.mWatts / 10.0F;
        float voltage = plugCtrlBackInfo.mVoltage / 10.0F;
        float allElectro = plugCtrlBackInfo.mElectricity / 100.0F;
        powerRate.setText(power + "");
        voltageRate.setText(voltage + "");
        powerAll.setText(getString(R.string.electro_detial)+ allElectro );

        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1–12.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
        currentYear = mYear;

        // 赋值年月日
        timeScope.setText(currentYear + getString(R.string.text_year));
        // The chart first shows 12 zero bars until the year response fills them.
        int[] values = new int[12];
        String[] names = new String[]{"1", "2", "3", "4", "5", "6","7", "8", "9", "10", "11", "12"};
        histogramView.setData(values, names);
        // Method 1 asks for a year; month and day are passed as 0.
        getData((byte)1,(short)mYear,(byte)0, (byte)0);
    }

    /**
     * 选择不同类别的数据重置数据
     */
    private void reSetTextBgAndBaseData(int type) {
        // Returns the viewed date and both offsets to today, so each mode starts at the current
        // period.
        dataType = type;
        mDay = currentDay;
        mMonth = currentMonth;
        mYear = currentYear;
        distanceDay = 0;
        weekDistanceDay = -6;
        // Clears all three highlights before the switch sets the selected one.
        yearChoose.setBackgroundDrawable(null);
        monthChoose.setBackgroundDrawable(null);
        weekChoose.setBackgroundDrawable(null);
        switch (type) {
            case 1:
                yearChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg_year));
                break;
            case 2:
                monthChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg_month));
                break;
            case 3:
                weekChoose.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_bg_day));
                break;
        }
    }

    /**
     * 获取月数据
     */
    private String getMonthText() {
        // As a side effect this recomputes monthDayNum, which setMonthData needs for the third
        // segment, so callers run getMonthText before setMonthData.
        monthDayNum= CalendarUtils.getDaysByYearMonth(mYear,mMonth);
        StringBuffer getMonthText = new StringBuffer();
        getMonthText.append(String.valueOf(mYear));
        getMonthText.append(" ");
        getMonthText.append(String.valueOf(mMonth));
        getMonthText.append(".");
        // The month is split into days 1–10, 11–20 and 21 to month end; for mDay 15 the label is
        // "<year> <month>.11~<month>.20".
        if (mDay <= 10) {
            // %02d pads the start day, so 1 prints as "01".
            getMonthText.append(String.format("%02d",1));
            getMonthText.append("~");
            getMonthText.append(String.valueOf(mMonth));
            getMonthText.append(".");
            getMonthText.append(String.valueOf(10));
        } else if (mDay <= 20) {
            getMonthText.append(String.format("%02d",11));
            getMonthText.append("~");
            getMonthText.append(String.valueOf(mMonth));
            getMonthText.append(".");
            getMonthText.append(String.valueOf(20));
        } else {
            getMonthText.append(String.format("%02d",21));//补零
            getMonthText.append("~");
            getMonthText.append(String.valueOf(mMonth));
            getMonthText.append(".");
            getMonthText.append(String.valueOf(monthDayNum));
        }
        return getMonthText.toString();
    }

    private String getWeekText() {
        // calendar is the week's last day (today plus distanceDay) and startWeek its first day, 6
        // days earlier.
        Calendar calendar=CalendarUtils.getDataByCondition(distanceDay);
        Calendar startWeek=CalendarUtils.getDataByCondition(weekDistanceDay);

// 跨年时限制可回溯的周数
        if(currentYear!=startWeek.get(Calendar.YEAR)&&(CalendarUtils.getWeekNum(0)+(52-CalendarUtils.getWeekNum(weekDistanceDay)))>50){
            distanceDay += 7;
            weekDistanceDay+=7;
            return null;
        }
        // The viewed date follows the week's last day, which the next button compares with today.
        mYear=calendar.get(Calendar.YEAR);
        mMonth=calendar.get(Calendar.MONTH)+1;
        mDay=calendar.get(Calendar.DATE);
        StringBuffer getWeekText = new StringBuffer();
        getWeekText.append(String.valueOf(startWeek.get(Calendar.YEAR)));
        getWeekText.append(" ");
        getWeekText.append(String.valueOf(startWeek.get(Calendar.MONTH)+1));
        getWeekText.append(".");
        getWeekText.append(String.format("%02d",startWeek.get(Calendar.DATE)));
        getWeekText.append("~");
        // The end year is printed only when the week spans a new year.
        if(calendar.get(Calendar.YEAR)!=startWeek.get(Calendar.YEAR)){
            getWeekText.append(String.valueOf(calendar.get(Calendar.YEAR)));
            getWeekText.append(" ");
        }
        getWeekText.append(String.valueOf(calendar.get(Calendar.MONTH)+1));
        getWeekText.append(".");
        getWeekText.append(String.format("%02d",calendar.get(Calendar.DATE)));
        // The week request is sent from here, so navigation callers only need to set the returned
        // label.
        getData((byte)3,(short)mYear,(byte)mMonth,(byte)mDay);
        return getWeekText.toString();
    }

    /** 给月柱状图赋值 */
    private void setMonthData() {
        int start,end;
        String[] names ;
        int[] values ;
        // datas is read by day of month, index 0 being day 1; each segment draws the slice from
        // start up to end.
        if (mDay <= 10) {
            start = 0;
            end = 10;
            names = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
            values = new int[end - start];
        } else if (mDay <= 20) {
            start = 10;
            end = 20;
            names = new String[]{"11", "12", "13", "14", "15", "16","17", "18", "19", "20"};
            values = new int[end - start];
        } else {
            start = 20;
            end = monthDayNum;
            // The last segment's size follows the month length: 11 bars (21–31) for a 31-day
            // month, 8 for a 28-day one.
            names = new String[end - start];
            values = new int[end - start];
        }
        for (int i = start; i < end; i++) {
            // Days without an entry stay 0, for example after datas was cleared before a new
            // response.
            if (datas != null && i < datas.size()) {
                values[i - start] = datas.get(i);
            }
            // Only the last segment builds its labels here; the first two use fixed arrays.
            if(start>=20){
                names[i-20]=""+ (i+1) ;
            }
        }
        histogramView.setData(values, names);
    }

    private void getData(byte method,short year,byte month,byte day){
        // With no network nothing is sent and no timeout is armed; only the no-connection toast
        // shows.
        if(NetWortUtil.checkNetworkIsOK(PowerStatisticsAty.this)){
            GlobalVars.mPlugHandle.plugElectricConsumeCheck(GlobalVars.current_id,method,year,month,day);
            handler.postDelayed(timeOutRunnable, 3000);
        }else{
            Toast.makeText(PowerStatisticsAty.this, R.string.txtNoNetworkConnection, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_year_choose:
                reSetTextBgAndBaseData(1);
                timeScope.setText(mYear + getString(R.string.text_year));
                int[] values = new int[12];
                String[] names = new String[]{"1", "2", "3", "4", "5", "6","7", "8", "9", "10", "11", "12"};
                histogramView.setData(values, names);
                getData((byte)1,(short) mYear,(byte)0, (byte)0);
                break;
            case R.id.btn_month_choose:
                reSetTextBgAndBaseData(2);
                timeScope.setText(getMonthText());
                // Clearing datas makes setMonthData draw zero bars until the month response
                // arrives.
                if(datas!=null)datas.clear();//重置数据
                setMonthData();
                getData((byte)2,(short) currentYear,(byte)currentMonth, (byte)0);
                break;
            case R.id.btn_week_choose:
                reSetTextBgAndBaseData(3);
                String firstWeekText=getWeekText();
                if(firstWeekText!=null){
                    timeScope.setText(firstWeekText);
                }
                // 赋值周数据
                names = new String[7];
                values = new int[7];
                // distanceDay - 6 is the offset of the week's first day, so the seven labels are
                // the weekdays from that day on.
                int firstWeekDay=distanceDay-6;
                for (int i = 0; i < 7; i++) {
                    names[i] = getString(CalendarUtils.getWeek(firstWeekDay+ i));
                }
                histogramView.setData(values, names);
                getData((byte)3,(short) currentYear,(byte)currentMonth, (byte)mDay);
                break;
            case R.id.btn_the_last:
                switch (dataType) {
                    case 1:
                        // Allows going back at most two years: from year Y to Y-1 and Y-2, after
                        // which further presses are ignored.
                        if(currentYear-mYear>=2)return;
                        mYear -= 1;
                        timeScope.setText(mYear + getString(R.string.text_year));
                        getData((byte)1,(short) mYear,(byte)0, (byte)0);
                        break;
                    case 2:
                        // If the earlier segment is still in the same month, only the label and
                        // bars change, using the cached datas with no new request; otherwise the
                        // date at the new offset decides the month to fetch.
                        distanceDay -= 10;
                        if (mDay- 10 > 0) {
                            mDay -= 10;
                            timeScope.setText(getMonthText());
                            setMonthData();
                        } else {
                            Calendar calendar=CalendarUtils.getDataByCondition(distanceDay);
                            int monthRep=calendar.get(Calendar.MONTH)+1;
                            int yearRep=calendar.get(Calendar.YEAR);
                            // Months in the previous year before the current month number are
                            // refused and the offset restored; with currentMonth 3, month 2 gives
                            // 10 + 3 = 13 > 12 and is refused, month 3 gives 12 and is allowed.
                            if(yearRep!=currentYear && (12-monthRep)+currentMonth>12){
                                distanceDay+=10;
                                return;
                            }
                            mYear= yearRep;
                            mMonth = monthRep;
                            mDay = calendar.get(Calendar.DATE);
                            timeScope.setText(getMonthText());
                            if(datas!=null)datas.clear();//重置数据
                            getData((byte)2,(short) mYear,(byte)mMonth,(byte)0);
                        }
                        break;
                    case 3:
                        distanceDay -= 7;
                        weekDistanceDay-=7;
                        String weekText=getWeekText();
                        if(weekText!=null){
                            timeScope.setText(weekText);
                        }
                        break;
                }
                break;
            case R.id.btn_the_next:
                switch (dataType) {
                    case 1:
                        // Cannot move past the current year.
                        if(mYear==currentYear)return;
                        mYear += 1;
                        timeScope.setText(mYear + getString(R.string.text_year));
                        getData((byte)1,(short) mYear,(byte)0, (byte)0);
                        break;
                    case 2:
                        // Forward stops once the viewed day equals today.
                        if(mYear==currentYear && mMonth==currentMonth && mDay==currentDay)return;
                        distanceDay += 10;
                        // With monthDayNum 30, mDay 15 moves to 25 inside the month, while mDay 25
                        // gives 35, not below 30, so the next month is fetched from the date at
                        // the new offset.
                        if (mDay+ 10 < monthDayNum) {
                            mDay+= 10;
                            timeScope.setText(getMonthText());
                            setMonthData();
                        } else {
                            Calendar calendar=CalendarUtils.getDataByCondition(distanceDay);
                            mYear= calendar.get(Calendar.YEAR);
                            mMonth = calendar.get(Calendar.MONTH)+1;;
                            mDay = calendar.get(Calendar.DATE);
                            timeScope.setText(getMonthText());
                            if(datas!=null)datas.clear();//重置数据
                            getData((byte)2,(short) mYear,(byte)mMonth,(byte)0);
                        }
                        break;
                    case 3:
                        // Same today check as month mode, then the week moves forward by 7 days.
                        if(mYear==currentYear && mMonth==currentMonth && mDay==currentDay)return;
                        distanceDay += 7;
                        weekDistanceDay+=7;
                        String weekText=getWeekText();
                        if(weekText!=null){
                            timeScope.setText(weekText);
                        }
                        break;
                }
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Broadcasts without extras are ignored.
            if (bundle == null) return;
            int plugId =bundle.getInt("plugId");
            String action = intent.getAction();
            if("onPlugCtrlResponse".equals(action)){//请求插座电量
                // Live updates for other plugs are ignored; the history branch does not check
                // plugId.
                if(plugId==GlobalVars.current_id){
                    float power = GlobalVars.mPlugCtrResponsedata.mPlugCtrlBackInfo.mWatts / 10.0F;
                    float voltage = GlobalVars.mPlugCtrResponsedata.mPlugCtrlBackInfo.mVoltage / 10.0F;
                    float allElectro = GlobalVars.mPlugCtrResponsedata.mPlugCtrlBackInfo.getElectricity() / 100.0F;
                    powerRate.setText(power + "");
                    voltageRate.setText(voltage + "");
                    powerAll.setText(getString(R.string.electro_detial)+ allElectro );
                }
            }else if("onPlugElectricConsumeCheckResponse".equals(action)){//请求插座历史电量信息
                //1:年；2:月；3:周
                if(bundle.getByte("action") != dataType)return;
                handler.removeCallbacks(timeOutRunnable);
                // Replaces the cached list; month mode later reuses it when stepping inside the
                // same month.
                datas = bundle.getIntegerArrayList("electricity");
                String[] names ;
                int[] values ;
                switch (dataType) {
                    case 1:
                        if (datas == null) break;
                        names = new String[]{"1", "2", "3", "4", "5", "6","7", "8", "9", "10", "11", "12"};
                        // Entries past 12 are ignored, and a shorter list gives fewer values than
                        // labels.
                        values = new int[Math.min(datas.size(), names.length)];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = datas.get(i);
                        }
                        histogramView.setData(values, names);
                        break;
                    case 2:
                        // Recomputed so setMonthData uses the length of the month currently shown.
                        monthDayNum= CalendarUtils.getDaysByYearMonth(mYear,mMonth);
                        setMonthData();
                        break;
                    case 3:
                        names = new String[7];
                        values = new int[7];
                        int firstWeekDay=distanceDay-6;
                        if (datas == null) break;
                        // Values and labels are filled only up to the smaller of the list size and
                        // 7.
                        int count = Math.min(datas.size(), values.length);
                        for (int i = 0; i < count; i++) {
                            values[i] = datas.get(i);
                            names[i] = getString(CalendarUtils.getWeek(firstWeekDay+ i));
                        }
                        histogramView.setData(values, names);
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; removing the runnable keeps a pending timeout
        // from toasting after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        handler.removeCallbacks(timeOutRunnable);
        super.onDestroy();
    }
}
