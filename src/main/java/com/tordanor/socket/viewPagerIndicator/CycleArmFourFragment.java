/*
 * Shows a device's cycle timer entries in a pull-to-refresh list and lets the user edit or toggle
 * them. Rows are filled only from the "onPlugCycleArmListGet" broadcast, which copies the shared
 * reply in GlobalVars into cycTimelist, pads it with "not set" placeholders by device type and
 * socket count, and rebuilds the adapter. Tapping a row opens EditCycFourActivity with that
 * entry's values, and the edited values come back through onActivityResult and go to the device
 * with plugCycleArmSet. The "onPlugCycleArmSet" acknowledgement triggers a fresh list request. The
 * switch on each row resends its entry with the on/off flag flipped.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.EditCycFourActivity;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.PromptManager;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugNoteName;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
@SuppressWarnings("unchecked")
public class CycleArmFourFragment extends Fragment {

    /**
     * Request code for the edit screen; onActivityResult acts only when this code comes back
     * together with result code 4.
     */
    public static final int REQUSET = 1;

    ListView lv_cyc;
    private PullToRefreshListView mPullRefreshListView;

    CycAdapter cycAdapter;
    /**
     * Backing list of the adapter, one entry per shown row; it is cleared and refilled on every
     * list reply, and as a field it outlives the view, so a recreated view can show it again.
     */
    public List<PlugCycleArmInfo> cycTimelist = new ArrayList<PlugCycleArmInfo>();

    View view;

    /**
     * Created with the fragment and used only to post the delayed end of the refresh animation.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This registration is paired with the unregister in onDestroyView, and the list only fills
        // when these broadcasts arrive.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("onPlugCycleArmSet");
        mFilter.addAction("onPlugCycleArmListGet");
        getActivity().registerReceiver(mBroadcastReceiver, mFilter);

        view = inflater.inflate(R.layout.cyc_fragment, null);

        mPullRefreshListView = view.findViewById(R.id.refreshable_view);
        // init must run before the branch below because it sets lv_cyc, which the else branch
        // uses.
        init();
        // An empty list means no reply is held yet, so the entries are requested and the rows wait
        // for the broadcast; a list kept from an earlier view is shown at once without a request.
        if (cycTimelist.size() == 0) {
            // The device id is taken from the device list entry at current_list_id.
            GlobalVars.mPlugHandle.plugCycleArmListGet(GlobalVars.mPlugDevList.get(GlobalVars.current_list_id)
                    .getGlDevInfo().getDevId());
        } else {
            cycAdapter = new CycAdapter(getActivity(), cycTimelist);
            lv_cyc.setAdapter(cycAdapter);
        }

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    // The reply does not come back from this call but through the broadcast
                    // receiver, which also ends the refresh animation.
                    GlobalVars.mPlugHandle.plugCycleArmListGet(GlobalVars.mPlugDevList.get(GlobalVars.current_list_id)
                            .getGlDevInfo().getDevId());
                } catch (IllegalAccessError e) {
                    e.printStackTrace();
                }
                // Ends the refresh animation after 3000 ms even when no reply broadcast arrives.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                    }
                }, 3000);

            }
        });
        return view;
    }


    private void init() {
        // Rows go into the inner ListView, whose positions also count the pull-to-refresh header.
        lv_cyc = mPullRefreshListView.getRefreshableView();
        lv_cyc.setSelector(R.color.transparent);
        lv_cyc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // the pull-to-refresh header occupies the first list position
                int pos = position - 1;
                Intent intent = new Intent(getActivity(), EditCycFourActivity.class);
                Bundle bundle = new Bundle();
                // Each field of the tapped entry goes under its own key; StartTime and EndTime
                // stay in minutes of the day, as the entry stores them.
                bundle.putByte("DAY_OF_WEEK", cycTimelist.get(pos).getWeek());
                bundle.putInt("StartTime", cycTimelist.get(pos).getStartTime());
                bundle.putInt("EndTime", cycTimelist.get(pos).getEndTime());
                bundle.putInt("mTimeO", cycTimelist.get(pos).getOnTimer());
                bundle.putInt("mTimef", cycTimelist.get(pos).getOffTimer());
                bundle.putByte("finalState", cycTimelist.get(pos).getFinalState());
                // roads carries the socket count of the device, which is the same for every row.
                bundle.putInt("roads", GlobalVars.SockNum);
                // The row's own switch id, so the edit goes to the socket the row shows.
                bundle.putInt("SwitchId", cycTimelist.get(pos).getSwitchId());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUSET);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Result code 4 marks a saved edit; any other result sends nothing to the device.
        if (requestCode == REQUSET && resultCode == 4) {
            Bundle bundle = i.getExtras();
            byte week = bundle.getByte("DAY_OF_WEEK");

            byte hour = bundle.getByte("HOUR");
            byte minute = bundle.getByte("MINUTE");

            byte chooseHourE = bundle.getByte("chooseHourE");
            byte chooseMinuteE = bundle.getByte("chooseMinuteE");

            int mTimeO = bundle.getInt("mTimeO");
            int mTimef = bundle.getInt("mTimef");

            byte onOff = bundle.getByte("finalState");

            int SwitchId = bundle.getInt("SwitchId");

            // Rebuilds an entry from the returned fields, folding hours and minutes back into
            // minutes of the day, e.g. HOUR 7 and MINUTE 30 give 450; the switch id is narrowed to
            // byte, the timer values to short, and the name is left empty.
            PlugCycleArmInfo info = new PlugCycleArmInfo((byte) SwitchId, (byte) 1, (short) mTimeO, (short) mTimef,
                    onOff, week, hour * 60 + minute, chooseHourE * 60 + chooseMinuteE, "");
            // The acknowledgement arrives as the "onPlugCycleArmSet" broadcast handled below.
            GlobalVars.mPlugHandle.plugCycleArmSet((byte) GlobalVars.current_id, info);
        }
    }

    /**
     * Builds the day text from the weekday bit mask, with 0x01 for Monday up to 0x40 for Sunday;
     * each set bit appends its label and a comma, so the result keeps a trailing comma and is
     * empty when no bit is set. Example: week 0x05 gives the Monday label and the Wednesday label,
     * each followed by a comma.
     */
    private String formatWeek(byte week) {
        String strWeek = "";
        byte weekMask = 0x01;
        // Bit 0x80 is never tested, so it adds no day.
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getString(R.string.monday_dot) + ",";

        }
        weekMask = 0x02;
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getString(R.string.tuesday_dot) + ",";

        }
        weekMask = 0x04;
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getResources().getString(R.string.wednesday_dot) + ",";

        }
        weekMask = 0x08;
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getString(R.string.thursday_dot) + ",";

        }
        weekMask = 0x10;
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getString(R.string.friday_dot) + ",";

        }
        weekMask = 0x20;
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getString(R.string.saturday_dot) + ",";

        }
        weekMask = 0x40;
        if ((byte) (week & weekMask) == weekMask) {
            strWeek += getString(R.string.sunday_dot) + ",";

        }

        return strWeek;
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String aciton = intent.getAction();
            // The reply entries are read from the shared response object, not from the intent.
            if (aciton.equals("onPlugCycleArmListGet")) {
                mPullRefreshListView.onRefreshComplete();
                ArrayList<PlugCycleArmInfo> timelist = GlobalVars.mPlugCtrResponsedata.mPlugCycleArmInfoList;
                // Cleared first so every reply replaces the rows instead of appending to them.
                cycTimelist.clear();

                switch (GlobalVars.mPlugDevList.get(GlobalVars.current_list_id).getGlDevInfo().getDevType()) {
                    case GL_DEV_PLUG:
                    case GL_DEV_PLUG_POWER:
                        // Single-socket types show a placeholder with switch id 1 when the reply
                        // is empty, and the one entry as received when it holds exactly one.
                        if (timelist.size() == 0) {
                            PlugCycleArmInfo info_one = new PlugCycleArmInfo((byte) 1, (byte) 0, (short) 0, (short) 0,
                                    (byte) 0, (byte) 0, 0, 0, getString(R.string.text_no_set));
                            cycTimelist.add(0, info_one);
                        } else if (timelist.size() == 1) {
                            for (PlugCycleArmInfo info : timelist) {
                                cycTimelist.add(info);
                            }
                        }

                        break;
                    case GL_DEV_PLUG_FOUR:

                        int size = timelist.size();
                        // An empty reply on a four-socket device gives four placeholders with
                        // switch ids 1 to 4, whatever SockNum is.
                        if (size == 0) {
                            int j = 0;
                            while (cycTimelist.size() < 4) {
                                ++j;
                                PlugCycleArmInfo info_empty = new PlugCycleArmInfo((byte) j, (byte) 0, (short) 0,
                                        (short) 0, (byte) 0, (byte) 0, 0, 0, getString(R.string.text_no_set));
                                cycTimelist.add(info_empty);
                            }
                            break;
                        } else if (size == 1 || size == 2 || size == 3) {
                            int number = GlobalVars.SockNum;
                            getPlugCycleArmInfos(number, timelist);
                            break;
                        } else if (size == 4) {
                            int number = GlobalVars.SockNum;
                            switch (number) {
                                case 1:
                                    cycTimelist.add(timelist.get(0));
                                    break;
                                case 2:
                                    for (int k = 0; k < 2; k++) {
                                        cycTimelist.add(timelist.get(k));
                                    }
                                    break;
                                case 3:
                                    for (int k = 0; k < 3; k++) {
                                        cycTimelist.add(timelist.get(k));
                                    }
                                    break;
                                default:
                                    for (PlugCycleArmInfo info : timelist) {
                                        cycTimelist.add(info);
                                    }
                                    break;
                            }
                        }
                        break;
                }

                // A new adapter is set on every reply so the list shows the rebuilt cycTimelist.
                cycAdapter = new CycAdapter(getActivity(), cycTimelist);
                lv_cyc.setAdapter(cycAdapter);
                PromptManager.showToast(context, R.string.text_get_list_success);
            }
            if (aciton.equals("onPlugCycleArmSet")) {
                // Only a successful set requests the list again, and that reply refills the rows
                // through the branch above.
                switch (GlobalVars.mPlugCtrResponsedata.mPlugCycleArmSetAckInfo) {
                    case CYCLE_ARM_SET_SUCCEED:
                        Toast.makeText(context, R.string.text_success, Toast.LENGTH_SHORT).show();
                        GlobalVars.mPlugHandle.plugCycleArmListGet(GlobalVars.current_id);
                        break;
                    case CYCLE_ARM_SET_FAIL:
                        Toast.makeText(context, R.string.text_fail, Toast.LENGTH_SHORT).show();
                        break;
                    case CYCLE_ARM_SET_FULL:
                        Toast.makeText(context, R.string.text_cycle_full, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Binds each entry to cycletime_list_item: repeat days, start and end time, title, socket
     * label and the on/off switch.
     */
    class CycAdapter extends CommonAdapter<PlugCycleArmInfo> {

        @SuppressLint("NewApi")
        public CycAdapter(Context context, List<PlugCycleArmInfo> mDates) {
            super(context, mDates, R.layout.cycletime_list_item);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(ViewHolder helper, final PlugCycleArmInfo item, int position) {

            byte week = item.getWeek();
            String result = formatWeek(week);
            // The trailing comma from formatWeek is dropped in both branches; text longer than 13
            // characters is broken after its twelfth character onto a second line without the
            // text_zhou prefix, while shorter text gets that prefix. An empty mask shows the
            // timer_today_tomorrow text instead.
            if (!result.equals("")) {
                if (result.length() > 13) {
                    helper.setText(R.id.tv_repeat_datetime,
                            result.substring(0, 12) + "\n" + result.substring(12, result.length() - 1));
                } else {
                    helper.setText(R.id.tv_repeat_datetime, getString(R.string.text_zhou) + result.substring(0, result.length() - 1));
                }
            } else {
                helper.setText(R.id.tv_repeat_datetime, getString(R.string.timer_today_tomorrow));
            }

            // Start and end are minutes of the day: 545 gives hour 9 and minute 5, shown as "09 :
            // 05".
            int startHour = (int) Math.floor(item.getStartTime() / 60);
            int startMinute = item.getStartTime() - startHour * 60;

            String currentStartTimeStr = String.format("%02d", startHour) + " : "
                    + String.format("%02d", startMinute);

            int endHour = (int) Math.floor(item.getEndTime() / 60);
            int endMinute = item.getEndTime() - endHour * 60;

            String currentEndTimeStr = String.format("%02d", endHour) + " : "
                    + String.format("%02d", endMinute);

            byte onOff = item.getOnOff();

            // Note names of the current device, looked up again for each row, supply the titles
            // for switch ids 1 to 4.
            PlugNoteName noteName = GlobalVars.mPlugHandle.plugGetNoteNameById(GlobalVars.current_id);
            int number = GlobalVars.SockNum;
            // With one socket, only the row with switch id 1 gets a title, the device name, and an
            // empty socket label; with 2 to 4 sockets the title is the note name for the row's
            // switch id, or "not set" when blank, and the label is socket A to D. Other switch ids
            // or socket counts leave both texts as they were.
            switch (number) {
                case 1:

                    if (item.getSwitchId() == 1) {
                        helper.setText(R.id.tv_repeattime_title, GlobalVars.mPlugDevList.get
                                (GlobalVars
                                        .current_list_id).getGlDevInfo().getDevName());
                        helper.setText(R.id.tv_socket_name, "");
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    byte switchId = item.getSwitchId();
                    switch (switchId) {
                        case 1:
                            if (noteName.getOneName().equals("")) {
                                helper.setText(R.id.tv_repeattime_title, getString(R.string.text_no_set));
                            } else {
                                helper.setText(R.id.tv_repeattime_title, noteName.getOneName());
                            }
                            helper.setText(R.id.tv_socket_name, getString(R.string.text_soket_a));
                            break;
                        case 2:
                            if (noteName.getTwoName().equals("")) {
                                helper.setText(R.id.tv_repeattime_title, getString(R.string.text_no_set));
                            } else {
                                helper.setText(R.id.tv_repeattime_title, noteName.getTwoName());
                            }
                            helper.setText(R.id.tv_socket_name, getString(R.string.text_soket_b));
                            break;
                        case 3:
                            if (noteName.getThreeName().equals("")) {
                                helper.setText(R.id.tv_repeattime_title, getString(R.string.text_no_set));
                            } else {
                                helper.setText(R.id.tv_repeattime_title, noteName.getThreeName());
                            }
                            helper.setText(R.id.tv_socket_name, getString(R.string.text_soket_c));
                            break;
                        case 4:
                            if (noteName.getFourName().equals("")) {
                                helper.setText(R.id.tv_repeattime_title, getString(R.string.text_no_set));
                            } else {
                                helper.setText(R.id.tv_repeattime_title, noteName.getFourName());
                            }
                            helper.setText(R.id.tv_socket_name, getString(R.string.text_soket_d));
                            break;
                        default:
                            break;
                    }
                    break;
            }

            helper.setText(R.id.start_time, currentStartTimeStr);
            helper.setText(R.id.end_time, currentEndTimeStr);

            // onOff 0 shows the off image and 1 the on image; any other value leaves the
            // background unchanged.
            switch (onOff) {
                case 0:
                    helper.getView(R.id.cb_switch).setBackgroundResource(R.drawable.ios7_switch_off);
                    break;
                case 1:
                    helper.getView(R.id.cb_switch).setBackgroundResource(
                            R.drawable.acount_setkey_ios7);
                    break;
                default:
                    break;
            }
            // A tap sends a copy of this entry with only the on/off flag flipped; the row itself
            // is not changed here, and the list refreshes after the set acknowledgement.
            helper.getView(R.id.cb_switch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int devId = GlobalVars.current_id;
                    byte onOff = 0;
                    if (item.getOnOff() == 0) {
                        onOff = 1;
                    } else {
                        onOff = 0;
                    }
                    PlugCycleArmInfo info_switch = new PlugCycleArmInfo(item.getSwitchId(), onOff, item.getOnTimer(),
                            item.getOffTimer(), item.getFinalState(), item.getWeek(), item.getStartTime(),
                            item.getEndTime(), item.getName());
                    // A return code of 0 from plugCycleArmSet counts as sent, and both time labels
                    // are then overwritten with fixed text.
                    int errCode = GlobalVars.mPlugHandle.plugCycleArmSet(devId, info_switch);
                    if (errCode == 0) {
                        helper.setText(R.id.start_time, "00:00:00");
                        helper.setText(R.id.end_time, "00:00:00");
                    }
                }
            });

        }

    }

    /**
     * Pads the reply into one row per socket: row j + 1 is the entry whose switch id is j + 1, or a
     * "not set" placeholder numbered j + 1. Example: number 4 and a single reply entry with switch
     * id 2 give placeholder 1, entry 2, placeholder 3, placeholder 4.
     */
    private void getPlugCycleArmInfos(int number, ArrayList<PlugCycleArmInfo> timelist) {
        int j = 0;
        // Adds nothing when cycTimelist already holds number rows or more.
        while (cycTimelist.size() < number) {
            PlugCycleArmInfo row = new PlugCycleArmInfo((byte) (j + 1), (byte) 0, (short) 0, (short) 0,
                    (byte) 0, (byte) 0, 0, 0, getString(R.string.text_no_set));
            // Every reply entry is checked for each slot, so with duplicate switch ids the last
            // one wins, and entries whose id is above number are never placed.
            for (PlugCycleArmInfo info : timelist) {
                if (j == info.getSwitchId() - 1) {
                    row = info;
                    Log.i("test", "getSwitchId" + info.getSwitchId());
                }
            }
            cycTimelist.add(row);
            ++j;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so each created view holds exactly one
        // registration.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

}
