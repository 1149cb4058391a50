/*
 * Lets the signed-in account bind the current device to itself or unbind it, using one button
 * whose role is fixed at start by the boolean extra "current_bind". A tap shows a loading HUD and
 * sends a BindDevInfo through GlobalVars.mDeviceHandle. The receiver registered in onCreate
 * dismisses the HUD on the reply, reads the outcome from GlobalVars.mPlugCtrResponsedata and shows
 * it as a toast. A successful bind or unbind closes the activity, and only a successful unbind
 * first sets result code 30.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.PromptManager;
import com.gl.BindDevAction;
import com.gl.BindDevInfo;
import com.gl.BindDevState;

public class PropertySocket_Binding extends AppCompatActivity implements View.OnClickListener {

    /**
     * Whether the device was bound when the activity opened. It picks both the button face and
     * whether a tap sends UNBIND or BIND, and it is not changed afterwards because success
     * finishes the activity.
     */
    private boolean current_bind;
    private TextView userName;
    private Button bt_devHasBindToServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.binding_choosefrg);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onBindDevActionResponse");
        registerReceiver(broadcastReceiver, filter);
        bt_devHasBindToServer = findViewById(R.id.text_email_user);
        findViewById(R.id.back_btn).setOnClickListener(this);
        userName = findViewById(R.id.text_phone_user);
        // Shows the user name of the current session, taken from GlobalVars.mService.mApi.
        userName.setText(GlobalVars.mService.mApi.getCurUsername());
        bt_devHasBindToServer.setOnClickListener(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // getExtras() returns null when the intent carries no extras, so the caller must pass a
        // bundle. Without the "current_bind" key, getBoolean gives false and the button offers
        // binding.
        Bundle bundle = intent.getExtras();
        current_bind = bundle.getBoolean("current_bind");
        GlobalVars.mPlugDevList.get(GlobalVars.current_list_id).getGlDevInfo();
        // socket_attribute3 with the unbind label means bound, and socket_attribute1 with the bind
        // label means unbound; the receiver switches to the same pairs on success.
        if (current_bind) {
            bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute3);
            bt_devHasBindToServer.setText(getResources().getString(R.string.unbinding_acount));
        } else {
            bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute1);
            bt_devHasBindToServer.setText(getResources().getString(R.string.binding_acount));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.text_email_user:
                // The HUD stays up until any broadcast reaches the receiver, which dismisses it
                // before checking the action.
                SimpleHUD.showLoadingMessage(PropertySocket_Binding.this, getResources().getString(R.string.text_requesting), true);
                BindDevAction mBindDevAction;
                if (current_bind) mBindDevAction = BindDevAction.UNBIND;
                else mBindDevAction = BindDevAction.BIND;
                // With current_bind true, the request is UNBIND for GlobalVars.current_id; with it
                // false, the request is BIND.
                BindDevInfo info = new BindDevInfo(GlobalVars.current_id, mBindDevAction);
                GlobalVars.mDeviceHandle.bindDevAction(info);
                break;
            default: break;
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Dismissed first, so the loading message closes for every outcome, including states
            // no case handles.
            SimpleHUD.dismiss();
            if (action.equals("onBindDevActionResponse")) {
                BindDevState status = GlobalVars.mPlugCtrResponsedata.mBindDevState;
                BindDevAction bindAction = GlobalVars.mPlugCtrResponsedata.mBindDevAction;
                // The branch follows the action echoed in the response, not current_bind, so each
                // reply is judged by what the device reports was done.
                switch (bindAction) {
                    case BIND:
                        switch (status) {
                            case BIND_DEV_STATE_OK:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_success));
                                bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute3);
                                bt_devHasBindToServer.setText(getResources().getString(R.string.unbinding_acount));
                                finish();
                                break;
                            case BIND_DEV_STATE_ERR:
                                PromptManager.showToast(context, getResources().getString(R.string.text_fail));
                                break;
                            case BIND_DEV_STATE_SESSION_ERR:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_error));
                                break;
                            case BIND_DEV_STATE_EXIST:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_exist));
                                break;
                            default:break;
                        }break;
                    case UNBIND:
                        switch (status) {
                            case BIND_DEV_STATE_OK:
                                PromptManager.showToast(context, getResources().getString(R.string.text_unbind_success));
                                bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute1);
                                bt_devHasBindToServer.setText(getResources().getString(R.string.binding_acount));
                                // Result code 30 lets the caller tell a successful unbind from
                                // other exits; the bind branch and the back button set no result.
                                PropertySocket_Binding.this.setResult(30);
                                finish();
                                break;
                            case BIND_DEV_STATE_ERR:
                                PromptManager.showToast(context, getResources().getString(R.string.text_fail));
                                break;
                            case BIND_DEV_STATE_SESSION_ERR:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_error));
                                break;
                            case BIND_DEV_STATE_EXIST:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_exist));
                                break;
                            default:break;
                        }break;
                    default:break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
    }
}
