/*
 * Lets the user bind the selected socket to the signed-in account or unbind it. onCreate reads the
 * target id and mode from intent extras. init then sets the toggle button's label from those
 * extras or from GlobalVars.bindDev. A click sends a BIND or UNBIND request through
 * GlobalVars.mDeviceHandle. The answer comes back as an "onBindDevActionResponse" broadcast, whose
 * details the receiver reads from GlobalVars.mPlugCtrResponsedata.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.PromptManager;
import com.gl.BindDevAction;
import com.gl.BindDevInfo;
import com.gl.BindDevState;

public class Binding_SckConA extends AppCompatActivity implements View.OnClickListener {
    private TextView userName;
    private Button bt_devHasBindToServer;
    /**
     * Decides whether a click sends BIND or UNBIND. It is set only in onCreate and init, so it
     * reflects the state when the screen opened.
     */
    private boolean devHasBindToServer;
    private int bindId;
    /**
     * When true, the id comes from the "SocketConfingureId" extra and the device is treated as
     * unbound. When false, both the id and the bound flag come from GlobalVars.bindDev.
     */
    private boolean isid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.binding_choosefrg);
        //添加接收广播
        IntentFilter back = new IntentFilter();
        back.addAction("onBindDevActionResponse");
        // Registered before any click can send a request, so the response broadcast has a
        // listener.
        this.registerReceiver(broadcastReceiver, back);
        Button cancelBinding = findViewById(R.id.cancel_binding);
        cancelBinding.setVisibility(View.VISIBLE);
        cancelBinding.setOnClickListener(this);
        bt_devHasBindToServer = findViewById(R.id.text_email_user);
        userName = findViewById(R.id.text_phone_user);

        findViewById(R.id.back_btn).setOnClickListener(this);
        userName.setText(GlobalVars.mService.mApi.getCurUsername());
        bt_devHasBindToServer.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras is used directly, so callers must start this screen with extras. "isid"
        // defaults to false, and a missing "SocketConfingureId" gives 0.
        isid = bundle.getBoolean("isid", false);
        bindId = bundle.getInt("SocketConfingureId");
        // Reset here so the isid path always starts in the bind state; otherwise init overwrites
        // it.
        devHasBindToServer = false;
        init();
    }

    //通过以下代码显示绑定和解绑的按钮状态
    private void init() {
        if (!isid) {
            bindId = GlobalVars.bindDev.getDevId();
            devHasBindToServer = GlobalVars.bindDev.getDevHasBindToServer();
        }
        // GlobalVars.bindDev is read here on both paths, so it must be set before this screen
        // opens.
        Log.e("Binding_SckConA", " name:"
                + GlobalVars.bindDev.getDevName() + " id:"
                + GlobalVars.bindDev.getDevId()
        );

        // When true, the button shows the unbind label on socket_attribute3; when false, it shows
        // the bind label on socket_attribute1.
        if (devHasBindToServer) {
            bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute3);
            bt_devHasBindToServer.setText(getResources().getString(R.string.unbinding_acount));

        } else {
            bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute1);
            bt_devHasBindToServer.setText(getResources().getString(R.string.binding_acount));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            // Back and cancel share one case through fall-through.
            case R.id.cancel_binding:
                finish();
                break;
            case R.id.text_email_user:
                BindDevAction action = BindDevAction.BIND;
                // The action follows the state from when the screen opened. The button label
                // changes only after a successful response, not here.
                if (this.devHasBindToServer) {
                    action = BindDevAction.UNBIND;
                }

                BindDevInfo info = new BindDevInfo(bindId,
                        action);
                // The result arrives later through broadcastReceiver, not from this call.
                GlobalVars.mDeviceHandle.bindDevAction(info);


                break;
        }
    }

    //绑定广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action
                    .equals("onBindDevActionResponse")) {

                // No intent extras are read. Both the action and the state come from the shared
                // GlobalVars.mPlugCtrResponsedata, so they must be filled in before the broadcast
                // is sent.
                BindDevState currentBindState = GlobalVars.mPlugCtrResponsedata.mBindDevState;

                // Only BIND and UNBIND are handled. Any other action, or any state outside the
                // four listed, does nothing.
                switch (GlobalVars.mPlugCtrResponsedata.mBindDevAction) {
                    case BIND:
                        switch (currentBindState) {
                            case BIND_DEV_STATE_ERR:
                                Log.e("bindback", "BIND_DEV_STATE_ERR");
                                PromptManager.showToast(context, getResources().getString(R.string.text_fail));
                                break;
                            case BIND_DEV_STATE_EXIST:
                                Log.e("bindback", "BIND_DEV_STATE_EXIST");
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_exist));
                                break;
                            case BIND_DEV_STATE_OK:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_success));
                                bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute3);
                                bt_devHasBindToServer.setText(getResources().getString(R.string.unbinding_acount));
                                // A successful bind closes the screen right after updating the
                                // button.
                                finish();
                                break;
                            case BIND_DEV_STATE_SESSION_ERR:
                                Log.e("bindback", "BIND_DEV_STATE_SESSION_ERR");
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_error));
                                break;
                        }
                        break;
                    case UNBIND:
                        switch (currentBindState) {
                            case BIND_DEV_STATE_ERR:
                                PromptManager.showToast(context, getResources().getString(R.string.text_fail));
                                break;
                            case BIND_DEV_STATE_EXIST:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_exist));
                                break;
                            case BIND_DEV_STATE_OK:
                                PromptManager.showToast(context, getResources().getString(R.string.text_unbind_success));
                                bt_devHasBindToServer.setBackgroundResource(R.drawable.socket_attribute1);
                                bt_devHasBindToServer.setText(getResources().getString(R.string.binding_acount));
                                // A successful unbind returns to MainActivity rather than just
                                // closing. Failures in either mode only show a toast and leave the
                                // screen open for another try.
                                startActivity(new Intent(Binding_SckConA.this, MainActivity.class));
                                finish();
                                break;
                            case BIND_DEV_STATE_SESSION_ERR:
                                PromptManager.showToast(context, getResources().getString(R.string.text_bind_error));
                                break;
                        }
                        break;
                }


            }

        }
    };

    /*
     * 注销广播接收器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(broadcastReceiver);
    }


}
