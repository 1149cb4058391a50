/*
 * Manages who may find, bind and use the current plug device. Two toggles switch the device's
 * discoverable and bindable flags, and a list shows the non-root users, each with an unbind
 * button. Every change is sent through GlobalVars.mDeviceHandle and shown on screen only when the
 * matching broadcast arrives; the receiver then reads the result from
 * GlobalVars.mPlugCtrResponsedata. onCreate registers the receiver and requests the user list
 * before init() binds the views, and onDestroy unregisters it. The flags devIsDiscoverOpen and
 * devIsBindOpen mirror the device state and decide what the next toggle tap sends.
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.PromptManager;
import com.gl.AdminAction;
import com.gl.AdminActionInfo;
import com.gl.DevInfo;
import com.gl.DiscoverBindInfo;
import com.gl.OnOffState;
import com.gl.SetDiscoverBindAction;
import com.gl.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理
 */
public class PropertySocket_Authority extends AppCompatActivity implements View.OnClickListener {

    /**
     * Device read once from GlobalVars.plugDeviceInfo in onCreate; its id is used for the first
     * user-list request and its flags seed the toggles.
     */
    private DevInfo devInfo;
    /**
     * Last known bindable and discoverable states. They are set from devInfo in initState and
     * afterwards only by a successful switch response, so a tap never changes them directly.
     */
    private boolean devIsBindOpen;
    private boolean devIsDiscoverOpen;
    /**设备可被发现开关*/
    private CheckBox ivDevIsDiscoverOpen;
    /**设备可被绑定开关*/
    private CheckBox ivDevIsBindOpen;
    /**用户列表*/
    private ListView lv_userlist;
    /**设备管理的用户列表*/
    private ArrayList<UserInfo> mUserlist;
    /**
     * Users from the latest list whose getIsRoot() is 0; the list is cleared and refilled on each
     * list response and shown through userAdapter.
     */
    private ArrayList<UserInfo> mNorUserlist;
    /**用户适配器*/
    private UserAdapter userAdapter;
    private TextView tv_authority;
    /**
     * Last user in the list with a non-zero getIsRoot(); its name is shown in tv_authority. It is
     * not cleared between responses, so a list without a root user keeps the previous one on
     * screen.
     */
    private UserInfo userInfoRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.socket_property_manager);
        // The receiver is registered before the first user-list request goes out, so the reply to
        // that request reaches this activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("onDiscoverBindSwitchAction");
        filter.addAction("onGetDevUserlistResponse");
        filter.addAction("onAdminActionResponse");
        registerReceiver(broadcastReceiver, filter);
        devInfo = GlobalVars.plugDeviceInfo.getGlDevInfo();
        GlobalVars.mDeviceHandle.getDevUserlist(devInfo.getDevId());
        init();
    }

    private void init() {
        ivDevIsDiscoverOpen = findViewById(R.id.imageView);
        ivDevIsBindOpen = findViewById(R.id.imageView1);
        lv_userlist = findViewById(R.id.lv_userlist);
        tv_authority = findViewById(R.id.tv_authority);
        findViewById(R.id.back_btn).setOnClickListener(this);
        ivDevIsDiscoverOpen.setOnClickListener(this);
        ivDevIsBindOpen.setOnClickListener(this);
        initState();
    }

    /**
     * Paints each toggle from devInfo, with acount_setkey_ios7 for on and socket_manage16 for off;
     * the receiver uses the same pair when a switch is confirmed.
     */
    private void initState() {
        devIsBindOpen = devInfo.getDevIsBindOpen();
        if (devIsBindOpen) ivDevIsBindOpen.setBackgroundResource(R.drawable.acount_setkey_ios7);
        else ivDevIsBindOpen.setBackgroundResource(R.drawable.socket_manage16);
        devIsDiscoverOpen = devInfo.getDevIsDiscoverOpen();
        if (devIsDiscoverOpen) ivDevIsDiscoverOpen.setBackgroundResource(R.drawable.acount_setkey_ios7);
        else ivDevIsDiscoverOpen.setBackgroundResource(R.drawable.socket_manage16);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:finish();break;
            // Discover toggle: sends the inverted discover state with the bind state unchanged.
            // With discover on and bind off, the request carries STATE_OFF for discover and
            // STATE_OFF for bind under SET_DISCOVER_ACTION.
            case R.id.imageView:{
                OnOffState tempState_dis;
                if (devIsDiscoverOpen) tempState_dis = OnOffState.STATE_OFF;
                else tempState_dis = OnOffState.STATE_ON;
                OnOffState tempState_bind;
                if (devIsBindOpen) tempState_bind = OnOffState.STATE_ON;
                else tempState_bind = OnOffState.STATE_OFF;
                DiscoverBindInfo info = new DiscoverBindInfo(GlobalVars.current_id, SetDiscoverBindAction.SET_DISCOVER_ACTION, tempState_dis, tempState_bind);
                GlobalVars.mDeviceHandle.discoverBindSwitchAction(info);break;}
            // Bind toggle mirrors the discover case: discover is sent as it is and bind is
            // inverted. With discover on and bind off, the request carries STATE_ON for discover
            // and STATE_ON for bind under SET_BIND_ACTION.
            case R.id.imageView1:{
                OnOffState tempState_dis;
                if (devIsDiscoverOpen) tempState_dis = OnOffState.STATE_ON;
                else tempState_dis = OnOffState.STATE_OFF;
                OnOffState tempState_bind;
                if (devIsBindOpen) tempState_bind = OnOffState.STATE_OFF;
                else tempState_bind = OnOffState.STATE_ON;
                DiscoverBindInfo info = new DiscoverBindInfo((byte) GlobalVars.current_id, SetDiscoverBindAction.SET_BIND_ACTION, tempState_dis, tempState_bind);
                GlobalVars.mDeviceHandle.discoverBindSwitchAction(info);break;}
        }
    }

    /**
     * Handles the three broadcasts registered in onCreate, each checked by its own if. The result
     * comes from the shared GlobalVars.mPlugCtrResponsedata rather than from the intent, so that
     * object must already hold the reply for the broadcast action.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("onDiscoverBindSwitchAction")) {
                DiscoverBindInfo mDiscoverBindInfo = GlobalVars.mPlugCtrResponsedata.mDiscoverBindInfo;
                SetDiscoverBindAction mSetDiscoverBindAction = GlobalVars.mPlugCtrResponsedata.mDiscoverBindInfo.getAction();
                // Only the part named by the echoed action is applied: a discover reply updates
                // just devIsDiscoverOpen and its toggle, and a bind reply just devIsBindOpen and
                // its toggle. The other outcomes only show a toast.
                switch (mSetDiscoverBindAction) {
                    case SET_DISCOVER_ACTION:
                        PromptManager.showToast(context, getResources().getString(R.string.text_success));
                        OnOffState discoverState = mDiscoverBindInfo.getDiscoverState();
                        switch (discoverState) {
                            case STATE_ON:
                                devIsDiscoverOpen = true;
                                ivDevIsDiscoverOpen.setBackgroundResource(R.drawable.acount_setkey_ios7);
                                break;
                            case STATE_OFF:
                                devIsDiscoverOpen = false;
                                ivDevIsDiscoverOpen.setBackgroundResource(R.drawable.socket_manage16);
                                break;
                            default: break;
                        }break;
                    case SET_BIND_ACTION:
                        PromptManager.showToast(context, getResources().getString(R.string.text_success));
                        OnOffState bindState = mDiscoverBindInfo.getBindState();
                        switch (bindState) {
                            case STATE_ON:
                                devIsBindOpen = true;
                                ivDevIsBindOpen.setBackgroundResource(R.drawable.acount_setkey_ios7);
                                break;
                            case STATE_OFF:
                                devIsBindOpen = false;
                                ivDevIsBindOpen.setBackgroundResource(R.drawable.socket_manage16);
                                break;
                            default: break;
                        }break;
                    case SET_DISCOVER_AND_BIND_ACTION: PromptManager.showToast(context, R.string.text_success);break;
                    case SET_NOT_ADMIN: PromptManager.showToast(context, getResources().getString(R.string.text_no_admin));break;
                    case SET_RESERVE: PromptManager.showToast(context, getResources().getString(R.string.text_fail));break;
                    default:break;
                }
            }
            if (action.equals("onAdminActionResponse")) {
                switch (GlobalVars.mPlugCtrResponsedata.mUserOperateCommonState) {
                    // A successful admin action, such as an unbind, is followed by a fresh
                    // user-list request, so the list redraws when onGetDevUserlistResponse
                    // arrives. The device id here comes from GlobalVars.mPlugDevList at
                    // current_list_id.
                    case USERCMD_STATE_OK:
                        int dev_id = GlobalVars.mPlugDevList.get(GlobalVars.current_list_id).getGlDevInfo().getDevId();
                        GlobalVars.mDeviceHandle.getDevUserlist(dev_id);break;
                    case USERCMD_STATE_ERR:
                        PromptManager.showToast(context, getResources().getString(R.string.text_fail));break;
                    default:break;
                }
            }
            if (action.equals("onGetDevUserlistResponse")) {
                switch (GlobalVars.mPlugCtrResponsedata.mStatus) {
                    case DEVCMD_STATE_OK:
                        // Splits the reply: users whose getIsRoot() equals 0 go to mNorUserlist,
                        // and any other becomes userInfoRoot. For a list of root A, B and C, the
                        // header shows A and the list shows B and C.
                        mUserlist = GlobalVars.mPlugCtrResponsedata.mUserlist;
                        if (mNorUserlist == null) mNorUserlist = new ArrayList<UserInfo>();
                        mNorUserlist.clear();
                        for (int i = 0; i < mUserlist.size(); i++) {
                            if (mUserlist.get(i).getIsRoot() == 0) mNorUserlist.add(mUserlist.get(i));
                            else userInfoRoot = mUserlist.get(i);
                        }
                        if (userInfoRoot != null) tv_authority.setText(userInfoRoot.getUsername());
                        if (mNorUserlist != null) {
                            // A new adapter is built on every reply instead of updating the old
                            // one, and setting it resets the list's scroll position.
                            userAdapter = new UserAdapter(PropertySocket_Authority.this, mNorUserlist);
                            lv_userlist.setAdapter(userAdapter);
                        }
                        PromptManager.showToast(context, getResources().getString(R.string.text_success));
                        break;
                    case DEVCMD_STATE_ERR:
                        PromptManager.showToast(context, getResources().getString(R.string.text_fail));
                        break;
                    case DEVCMD_STATE_SESSION_ERR:
                        PromptManager.showToast(context, getResources().getString(R.string.text_fail));
                        break;
                    default:break;
                }
            }
        }
    };

    /**
     * Unregisters the receiver registered in onCreate, so no further broadcast reaches this
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Binds mNorUserlist rows to userinfo_list_item through CommonAdapter, which calls convert for
     * each row.
     */
    class UserAdapter extends CommonAdapter<UserInfo> {
        public UserAdapter(Context context, List<UserInfo> mDatas) {
            super(context, mDatas, R.layout.userinfo_list_item);
        }

        @Override
        public void convert(ViewHolder helper, final UserInfo item, int posititon) {
            helper.setText(R.id.tv_detail_e, item.getUsername());
            helper.setbtnImageResource(R.id.imageView5, R.drawable.acount_setkey_ios15);
            // Each row's button sends UNBIND_USER for that row's username, with
            // GlobalVars.current_id narrowed to a byte and 0 as the last argument. The reply
            // arrives as onAdminActionResponse, which refreshes this list.
            helper.getView(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdminActionInfo unbindInfo = new AdminActionInfo(AdminAction.UNBIND_USER, item.getUsername(), (byte)GlobalVars.current_id, (byte)0);
                    GlobalVars.mDeviceHandle.adminAction(unbindInfo);
                }
            });
        }
    }
}
