/*
 * Lists devices reported as needing a firmware update, keeps only the three plug types, and lets
 * the user start an update for one of them. getUpdataList refills needUpDevInfos from the device
 * handle and switches between the list and the up-to-date panel. It runs on start, on
 * pull-to-refresh and when an onDeviceNeedUpdate broadcast arrives. Tapping a row or its button
 * builds a version message and opens a confirm dialog. Confirming calls deviceGoUpdate, shows a
 * loading HUD and arms a 35-second timeout; a download-OK hint or that timeout then removes the
 * HUD.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.gl.DevInfo;
import com.gl.NeedUpDevInfo;
import com.gl.UpdateActionType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 固件升级
 */
public class FirmwareUpdataActivity extends AppCompatActivity {
    private ListView updataList;
    private RelativeLayout newestShow;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private ArrayList<NeedUpDevInfo> needUpDevInfos = new ArrayList<NeedUpDevInfo>();
    private UpdataListAdapter adapter;
    private CustomAlertDialog.Builder customBuilder;
    private CustomAlertDialog dialog;
    private PullToRefreshScrollView Refresh;
    /**
     * Runs the refresh-stop and update-timeout runnables; removing timeOutRunnable through it
     * cancels a pending timeout.
     */
    public Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.aty_firmare_updata);
        super.onCreate(savedInstanceState);
        iniView();
    }

    private void iniView(){
        newestShow = findViewById(R.id.rl_newest_show);
        updataList = findViewById(R.id.firmware_updata_list);
        Refresh = findViewById(R.id.Refresh_firmware_updata);
        adapter = new UpdataListAdapter(needUpDevInfos);
        updataList.setAdapter(adapter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_DOWNLOAD_OK");
        intentFilter.addAction("onDeviceNeedUpdate");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mBroadcastReceiver, intentFilter);
        Refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks the device handle to re-check every device, reads the list as it stands at
                // this moment, and ends the spinner after 3 seconds whatever the outcome.
                GlobalVars.mDeviceHandle.checkAllDevHaveUpdate();
                getUpdataList();
                handler.postDelayed(stopRefreshRunnable, 3000);
            }
        });
        updataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes needUpDevInfos directly, which matches the rows because the
                // adapter shows this same list.
                updataFirmwera(needUpDevInfos.get(position));
            }
        });
        getUpdataList();
    }

    private void updataFirmwera(NeedUpDevInfo needUpDevItem){
        final DevInfo devInfo = needUpDevItem.getDevInfo();
        // Joins each set of three version parts with dots under its label, e.g. old parts 1, 2, 0
        // and new parts 1, 3, 0 give "1.2.0" on the first line and "1.3.0" on the second.
        showdialog(getResources().getString(R.string.text_current_firmware_version)
                +needUpDevItem.getOldVerPart1()+"."+needUpDevItem.getOldVerPart2()+"."+needUpDevItem.getOldVerPart3()+"\n"
                +getResources().getString(R.string.text_updata_firmware_version)
                +needUpDevItem.getNewVerPart1()+"."+needUpDevItem.getNewVerPart2()+"."+needUpDevItem.getNewVerPart3(),devInfo);
    }

    private void getUpdataList(){
        // A null or empty result counts as no updates: the list is cleared first, so the view
        // falls back to the up-to-date panel.
        ArrayList<NeedUpDevInfo> mlist = GlobalVars.mDeviceHandle.getNeedUpdateDevList();
        Log.e("FirmwareUpdata", " size:" + (mlist != null ? mlist.size() : 0));
        needUpDevInfos.clear();
        if (mlist!= null && mlist.size() > 0) {
            for (NeedUpDevInfo findDevItem : mlist) {
                Log.e("FirmwareUpdata", " size:" + mlist.size() + " name:" + findDevItem.getDevInfo().mDevName + " tuype:" + findDevItem.getDevInfo().getDevType());
                // Only the three plug device types are kept; any other type in the result is
                // dropped silently.
                switch (findDevItem.getDevInfo().getDevType()) {
                    case GL_DEV_PLUG:
                    case GL_DEV_PLUG_FOUR:
                    case GL_DEV_PLUG_POWER:
                        needUpDevInfos.add(findDevItem);
                        break;
                    default:
                        break;
                }
            }
        }
        if (needUpDevInfos.size() > 0){
            updataList.setVisibility(View.VISIBLE);
            newestShow.setVisibility(View.GONE);
            // The adapter is notified only in the non-empty branch; when nothing remains, the list
            // view is hidden instead.
            adapter.notifyDataSetChanged();
        }else{
            updataList.setVisibility(View.GONE);
            newestShow.setVisibility(View.VISIBLE);
        }
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only onDeviceNeedUpdate is acted on, and the reason is read from the shared
            // mHintFlag in GlobalVars rather than from the intent.
            if(action.equals("onDeviceNeedUpdate")){
                Log.e("UpdataActivity","onDeviceNeedUpdate"+ GlobalVars.mPlugCtrResponsedata.mHintFlag);
                switch (GlobalVars.mPlugCtrResponsedata.mHintFlag){
                    case UPDATE_VERSION_NEWEST://已是最新版本
                        getUpdataList();
                        break;
                    case UPDATE_DOWNLOAD_OK:
                        // Cancels the pending 35-second timeout before clearing the HUD, so that
                        // timeout cannot later run its re-check.
                        handler.removeCallbacks(timeOutRunnable);
                        SimpleHUD.dismiss();
                        getUpdataList();
                        break;
                    default:break;
                }
            }
        }
    };

    class UpdataListAdapter extends CommonAdapter<NeedUpDevInfo>{

        public UpdataListAdapter(List<NeedUpDevInfo> list) {
            super(FirmwareUpdataActivity.this, list, R.layout.room_device_choose_item);
        }

        @Override
        public void convert(ViewHolder helper,final NeedUpDevInfo item, int position) {
            // Reuses the room device row layout with a fixed socket icon; the right-hand image
            // becomes an update button that opens the same dialog as a row tap.
            helper.setText(R.id.devName, item.getDevInfo().getDevName());
            helper.getView(R.id.icon).setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_def_icon_88));
            helper.getView(R.id.img_remote_chose).setBackgroundDrawable(getResources().getDrawable(R.drawable.frimwera_updata_selector));
            helper.getView(R.id.img_remote_chose).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_remote_chose).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    updataFirmwera(item);
                }
            });
        }

    }
    /**
     * 升级放弃异常处理提示。超出规定时间内未接收到升级的返回回调。超时35秒
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 35 seconds after a confirm unless a download-OK hint removed it first; it drops
            // the HUD and asks all devices to re-check.
            SimpleHUD.dismiss();
            GlobalVars.mDeviceHandle.checkAllDevHaveUpdate();
        }
    };
    Runnable stopRefreshRunnable = new Runnable() {//刷新
        @Override
        public void run() {
            Refresh.onRefreshComplete();
        }
    };
    @Override
    protected void onDestroy(){
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
    private void showdialog(String message, final DevInfo devInfo) {
        customBuilder = new CustomAlertDialog.Builder(this);
        customBuilder.setTitle(devInfo.getDevName()).setMessage(message);
        customBuilder.setPositiveButton(getResources().getString(R.string.text_comfir_updata_firmvare),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                            // Requests the update for this device id, then arms the timeout so its
                            // 35 seconds count from the request, and shows the HUD that the
                            // download-OK hint or the timeout dismisses.
                            GlobalVars.mDeviceHandle.deviceGoUpdate(devInfo.getDevId(), UpdateActionType.UPDATE_ACTION_GO_UPDATE);
                            handler.postDelayed(timeOutRunnable, 35000);//设置超时提醒
                            SimpleHUD.showLoadingMessage(FirmwareUpdataActivity.this, getResources().getString(R.string.text_updating), true);
                            dialog.dismiss();
                    }
                });

        customBuilder.setNegativeButton(getResources().getString(R.string.text_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // A new dialog is built on every tap; the field only keeps the latest one.
        dialog = customBuilder.create();
        dialog.show();
    }
}
