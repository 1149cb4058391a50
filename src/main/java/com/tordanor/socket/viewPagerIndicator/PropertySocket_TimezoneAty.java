/*
 * A list of the 24 zone codes that ticks the device's current code and sends a new one on tap.
 * onCreate registers the receiver before asking for the current zone, so the answer cannot arrive
 * unheard. A tap sends the set request, shows a loading HUD and posts a 3 s timeout message. When
 * the set acknowledgement arrives, the receiver cancels the timeout, closes the HUD, sets the
 * result and finishes. Answers are read from the shared GlobalVars response object rather than
 * from the intent.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the socket's time zone (PropertySocket, request 6). The device keeps a zone as a code:
 * the GMT offset in hours plus 11 (PropertySocket shows code - 11), so codes 0 to 23 are GMT-11
 * to GMT+12. A tap sends TIMEZONE_ACTION_SET; its acknowledgement "onDevTimezoneActionSet"
 * returns result 82, on which PropertySocket asks for the zone again.
 */
public class PropertySocket_TimezoneAty extends AppCompatActivity {
    /**
     * Codes 0 to 23 in order; the adapter shows this same list, so a row's position is its code.
     */
    private List<Integer> codes = new ArrayList<Integer>();
    /**
     * -1 matches no code, so no row is ticked until the device's answer arrives.
     */
    private int currentCode = -1;
    private TimezoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView for the window feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_socket_timezone);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("onDevTimezoneAction");
        mFilter.addAction("onDevTimezoneActionSet");
        registerReceiver(broadcastReceiver, mFilter);
        for (int code = 0; code <= 23; code++) {
            codes.add(code);
        }
        ListView listView = findViewById(R.id.lv_timezone);
        adapter = new TimezoneAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The language is sent back as the device reported it, so only the zone changes.
                short language = GlobalVars.mPlugCtrResponsedata.mActInfo != null
                        ? GlobalVars.mPlugCtrResponsedata.mActInfo.getLanguage() : 0;
                // The Integer is unboxed and then narrowed to short; the codes 0 to 23 fit.
                GlobalVars.mDeviceHandle.devTimezoneAction(new TimezoneActionInfo(GlobalVars.current_id,
                        TimezoneAction.TIMEZONE_ACTION_SET, (short) (int) codes.get(position), language));
                SimpleHUD.showLoadingMessage(PropertySocket_TimezoneAty.this,
                        getString(R.string.text_requesting), true);
                // If no acknowledgement comes within 3 s, the runnable shows the timeout message;
                // the receiver removes it when the set answer arrives.
                handler.postDelayed(runnable, 3000);
            }
        });
        GlobalVars.mDeviceHandle.devTimezoneAction(new TimezoneActionInfo(GlobalVars.current_id,
                TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0));
    }

    /** "GMT+08:00" for code 19. */
    private static String zoneName(int code) {
        // Code 3 gives offset -8 and "GMT-08:00"; code 11 gives 0, which takes the "+" sign:
        // "GMT+00:00".
        int offset = code - 11;
        return String.format("GMT%s%02d:00", offset < 0 ? "-" : "+", Math.abs(offset));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TimezoneActionInfo actInfo = GlobalVars.mPlugCtrResponsedata.mActInfo;
            // A set acknowledgement ends the activity whatever the response object holds.
            if (action.equals("onDevTimezoneActionSet")) {
                handler.removeCallbacks(runnable);
                SimpleHUD.dismiss();
                // The result is set before finish so the caller receives 82.
                PropertySocket_TimezoneAty.this.setResult(82);
                finish();
            } else if (actInfo.getAction() == TimezoneAction.TIMEZONE_ACTION_GET) {
                currentCode = actInfo.getTimezone();
                adapter.notifyDataSetChanged();
            }
        }
    };

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            SimpleHUD.showInfoMessage(PropertySocket_TimezoneAty.this,
                    getString(R.string.text_request_time_out), false);
        }
    };

    class TimezoneAdapter extends CommonAdapter<Integer> {

        public TimezoneAdapter(Context context) {
            super(context, codes, R.layout.comm_listview_item_tv);
        }

        @Override
        public void convert(ViewHolder helper, Integer item, int position) {
            helper.getView(R.id.icon_rl).setVisibility(View.GONE);
            helper.setText(R.id.name, zoneName(item));
            CheckBox checkBox = helper.getView(R.id.btn);
            // currentCode is an int, so the Integer is compared by value.
            if (item == currentCode) {
                checkBox.setBackgroundResource(R.drawable.scene_icon_select);
            } else {
                // List rows are reused, so a row that is no longer current must have its tick
                // cleared.
                checkBox.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timeout so it does not fire after the activity is gone.
        handler.removeCallbacks(runnable);
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
