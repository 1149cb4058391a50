/*
 * Starts LAN discovery on open and keeps devList in step with the handle's discovered list each
 * time a find broadcast arrives. Tapping a row adds that device to the handle, sends a bind
 * request, shows a loading HUD and arms a 3-second timeout. A bind broadcast cancels the timeout
 * and then either keeps the screen open on error or closes it. onDestroy undoes what onCreate set
 * up: the pending timeout, discovery and the receiver.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.PromptManager;
import com.gl.BindDevAction;
import com.gl.BindDevInfo;
import com.gl.DevInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a socket that is already on the Wi-Fi: lists what LAN discovery finds (refreshed on
 * "onFindNewDevice"); a tap adds the device and binds it to the account, as AirKissSmartActivity
 * does after smart config, and the bind answer "onBindDevActionResponse" closes the screen.
 */
public class SocketConfiguredActivity extends AppCompatActivity {
    /**
     * Backing list shared with DevAdapter; showDevices refills it in place so the adapter keeps
     * seeing the same list.
     */
    private List<DevInfo> devList = new ArrayList<DevInfo>();
    private DevAdapter adapter;
    private TextView tvSearchState;
    /**
     * Created on the main thread, so the timeout runs there and can safely touch the HUD.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.socket_configured);
        IntentFilter intentFilter = new IntentFilter();
        // Both events come in as broadcasts, and the receiver tells them apart by action string.
        intentFilter.addAction("onFindNewDevice");
        intentFilter.addAction("onBindDevActionResponse");
        // Paired with the unregister in onDestroy.
        registerReceiver(mBroadcastReceiver, intentFilter);
        tvSearchState = findViewById(R.id.tv_search_state);
        ListView listView = findViewById(R.id.lv_found_devices);
        adapter = new DevAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes devList, which is the adapter's own list, so the tapped row and
                // the device always match.
                int devId = devList.get(position).getDevId();
                GlobalVars.mDeviceHandle.addDev(devId);
                GlobalVars.mDeviceHandle.bindDevAction(new BindDevInfo(devId, BindDevAction.BIND));
                SimpleHUD.showLoadingMessage(SocketConfiguredActivity.this,
                        getString(R.string.text_requesting), true);
                // If no bind answer arrives within 3000 ms, timeOut shows a timeout message; the
                // receiver removes it when an answer comes first.
                handler.postDelayed(timeOut, 3000);
            }
        });
        // Discovery keeps running until onDestroy; calling showDevices right after shows whatever
        // the handle already holds.
        GlobalVars.mDeviceHandle.startDiscoverDevice();
        showDevices();
    }

    private void showDevices() {
        // A null list from the handle is treated as empty.
        ArrayList<DevInfo> found = GlobalVars.mDeviceHandle.getDiscoverDevList();
        devList.clear();
        if (found != null) {
            devList.addAll(found);
        }
        adapter.notifyDataSetChanged();
        // With no devices the search text keeps its layout value. With 2 found it shows
        // text_has_find, then "2", then text_found_socket.
        if (devList.size() > 0) {
            tvSearchState.setText(getString(R.string.text_has_find) + devList.size()
                    + getString(R.string.text_found_socket));
        }
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("onFindNewDevice")) {
                showDevices();
            }
            // Only answers to a bind action are handled; answers to any other action are ignored.
            if (action.equals("onBindDevActionResponse")
                    && GlobalVars.mPlugCtrResponsedata.mBindDevAction == BindDevAction.BIND) {
                handler.removeCallbacks(timeOut);
                SimpleHUD.dismiss();
                // As in AirKissSmartActivity every answer but an error closes the screen; the
                // device was added either way.
                switch (GlobalVars.mPlugCtrResponsedata.mBindDevState) {
                    // An error keeps the screen open so that another device can be tapped.
                    case BIND_DEV_STATE_ERR:
                        PromptManager.showToast(context, R.string.text_fail);
                        break;
                    case BIND_DEV_STATE_OK:
                        PromptManager.showToast(context, R.string.text_bind_success);
                        finish();
                        break;
                    case BIND_DEV_STATE_EXIST:
                        PromptManager.showToast(context, R.string.text_bind_exist);
                        finish();
                        break;
                    default:
                        PromptManager.showToast(context, R.string.text_bind_error);
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * Only reports the timeout; it neither cancels the bind nor closes the screen.
     */
    private Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            SimpleHUD.showInfoMessage(SocketConfiguredActivity.this,
                    getString(R.string.text_request_time_out), false);
        }
    };

    /**
     * Holds devList by reference, which is why showDevices changes that list instead of replacing
     * it.
     */
    class DevAdapter extends CommonAdapter<DevInfo> {

        public DevAdapter(Context context) {
            super(context, devList, R.layout.comm_listview_item_tv);
        }

        @Override
        public void convert(ViewHolder helper, DevInfo item, int position) {
            // The shared row layout's icon and button are hidden, leaving only the name and IP.
            helper.getView(R.id.icon_rl).setVisibility(View.GONE);
            helper.getView(R.id.btn).setVisibility(View.GONE);
            helper.setText(R.id.name, item.getDevName() + "  " + item.getDevIp());
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending timeout stops it from touching the HUD after this screen is gone.
        handler.removeCallbacks(timeOut);
        GlobalVars.mDeviceHandle.stopDiscoverDevice();
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
