/*
 * Lets the user pick the language of the current device. The language list is fetched over HTTP,
 * parsed from JSON into languageTypes, and then the device is asked for its current settings; the
 * "onDevTimezoneAction" broadcast marks the matching language as chosen. Tapping a row asks for
 * confirmation, then sends the chosen language code, shows a loading message and starts a 3-second
 * timeout. The "onDevTimezoneActionSet" broadcast cancels the timeout and closes the screen.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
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
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.custom.ViewBar;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.data.LanguageType;
import com.tordanor.socket.utils.GetLanguageTypeUtil;
import com.tordanor.socket.utils.PromptManager;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageSetAty extends AppCompatActivity {

    /**
     * Filled once from the HTTP reply; the adapter reads this same list, so changes show after
     * notifyDataSetChanged.
     */
    private ArrayList<LanguageType> languageTypes = new ArrayList<LanguageType>();
    private DataShareAdapter dataShareAdapter;
    /**
     * The latest request to the device, rebuilt for each GET or LANG_SET.
     */
    private TimezoneActionInfo actInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_room_device_choose);
        initView();
        GetLanguageTypeUtil util = new GetLanguageTypeUtil(new GetLanguageTypeUtil.LanguageTypeHttpResult() {
            @Override
            public void getLanguageTypeCallback(String result) {
                // The literal "Fail" marks a failed request; any other result is parsed as JSON.
                if (!result.equals("Fail")) {
                    try {
                        JSONObject alljsonObject = new JSONObject(result);
                        // The "language" field holds the array as a string, so it is read as text
                        // and parsed a second time.
                        String language = alljsonObject.getString("language");
                        JSONArray jsonArray = new JSONArray(language);
                        // An empty array leaves the list empty and sends no device query.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LanguageType languageType = new LanguageType();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                languageType.setLanguage(jsonObject.getString("ename"));
                                languageType.setLanguageName(jsonObject.getString("name"));
                                // The code is narrowed to short here and to byte in showDialog, so
                                // only codes from -128 to 127 keep their value; 200 would be sent
                                // as -56.
                                languageType.setCrop((short) jsonObject.getInt("code"));
                                languageType.setIsChoose(false);
                                languageTypes.add(languageType);
                            }
                            // The answer comes back as "onDevTimezoneAction" and marks the
                            // device's current language.
                            actInfo = new TimezoneActionInfo((byte) GlobalVars.current_id,
                                    TimezoneAction.TIMEZONE_ACTION_GET, (short) 0, (short) 0);
                            GlobalVars.mDeviceHandle.devTimezoneAction(actInfo);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PromptManager.showToast(LanguageSetAty.this, R.string.text_get_list_fail);
                    }
                } else {
                    PromptManager.showToast(LanguageSetAty.this, R.string.text_get_list_fail);
                }
            }
        });
        util.execute();


    }

    private void initView() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("onDevTimezoneActionSet");
        mFilter.addAction("onDevTimezoneAction");
        // Registered before the language request starts, so no device reply is missed;
        // unregistered in onDestroy.
        registerReceiver(broadcastReceiver, mFilter);
        ViewBar viewBar = findViewById(R.id.viewbar);
        viewBar.settilteText(getResources().getString(R.string.text_language_setting));
        ListView languageListview = findViewById(R.id.room_device_choose_frg_listview);
        dataShareAdapter = new DataShareAdapter(this);
        languageListview.setAdapter(dataShareAdapter);
        languageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto languageTypes because this list has no header row.
                LanguageType languageType = languageTypes.get(position);
                String text = getResources().getString(R.string.text_click_change_language) +
                        languageType.getLanguage() + "?";
                showDialog(text, languageType.getCrop());
            }
        });
    }


    private void showDialog(String text, final short crope
    ) {
        CustomAlertDialog.Builder customBuilder = new CustomAlertDialog.Builder(this);
        customBuilder.setTitle(R.string.home_common_tip)
                .setMessage(text).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends the chosen language code as a byte; the device's answer is the
                        // "onDevTimezoneActionSet" broadcast.
                        actInfo = new TimezoneActionInfo((byte) GlobalVars.current_id,
                                TimezoneAction.TIMEZONE_ACTION_LANG_SET, (short) 0, (byte) crope);
                        GlobalVars.mDeviceHandle.devTimezoneAction(actInfo);
                        SimpleHUD.showLoadingMessage(LanguageSetAty.this,getResources().getString(R.string.text_requesting), true);
                        // Unless the set reply cancels it first, the runnable shows a time-out
                        // message after 3000 ms.
                        handler.postDelayed(runnable,3000);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.dlgDeleteSnapshotNo,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customBuilder.create().show();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any set reply ends the wait and closes the screen; its content is not checked.
            if (action.equals("onDevTimezoneActionSet")) {
                handler.removeCallbacks(runnable);
                SimpleHUD.dismiss();
                LanguageSetAty.this.finish();
            }
            if (action.equals("onDevTimezoneAction")) {
                for (LanguageType languageType : languageTypes) {
                    // Only the first language whose code matches the device's reply is marked.
                    if (GlobalVars.mPlugCtrResponsedata.mActInfo.getLanguage() == languageType.getCrop()) {
                        languageType.setIsChoose(true);
                        break;
                    }
                }
                dataShareAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Bound to the thread that builds the activity, so the timeout runs on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows a message only; the screen stays open.
            SimpleHUD.showInfoMessage(LanguageSetAty.this, getResources().getString(R.string.text_request_time_out), false);
        }
    };


    class DataShareAdapter extends CommonAdapter<LanguageType> {

        public DataShareAdapter(Context context) {
            super(context, languageTypes, R.layout.comm_listview_item_tv);
        }

        @Override
        public void convert(ViewHolder helper, LanguageType item, int position) {
            helper.getView(R.id.btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.icon_rl).setVisibility(View.GONE);
            helper.setText(R.id.name, item.getLanguageName());
            CheckBox checkBox = helper.getView(R.id.btn);
            if (item.isChoose()) {
                checkBox.setBackgroundResource(R.drawable.scene_icon_select);
            } else {
                // Clearing the background removes the mark left on a reused row.
                checkBox.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        // Drops a pending timeout so its message never shows after the screen is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
