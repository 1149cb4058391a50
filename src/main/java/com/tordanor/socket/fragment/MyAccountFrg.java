/*
 * Builds the account page. It shows the current user name, a masked server address with its port
 * and a device id, and it routes taps on its rows to logout, password change, web pages and other
 * screens. While its view exists it listens for four broadcasts: a logout result may show an error
 * toast, service start and a successful login refresh the user name, and a device-update notice
 * shows or hides a count of devices awaiting an update. State is read from shared GlobalVars
 * fields, both when the view is created and on each broadcast.
 */
package com.tordanor.socket.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.AboutUs;
import com.tordanor.socket.activity.FirmwareUpdataActivity;
import com.tordanor.socket.activity.ForgetPWDAty;
import com.tordanor.socket.activity.HistoryActivity;
import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.DeviceUuidFactory;
import com.tordanor.socket.utils.PromptManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * User page
 */
public class MyAccountFrg extends Fragment implements View.OnClickListener {
    private static final String TAG = "MyAccountFrg";
    /**
     * updateNum is a badge holding the count of devices that need an update. It is visible only
     * when that count is above zero.
     */
    private TextView userName, identify, updateNum;
    private View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_account, null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onUserLogoutResponse");
        filter.addAction("serviceInit");
        filter.addAction("onUserLoginResponse");
        filter.addAction("onDeviceNeedUpdate");
        // The receiver is registered each time the view is created and unregistered in
        // onDestroyView. These four actions are the only ones onReceive handles.
        getActivity().registerReceiver(mBroadcastReceiver, filter);
        // onReceive writes to userName and updateNum, which initFind assigns here.
        initFind();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay balanced.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    private void initFind() {
        updateNum = view.findViewById(R.id.updata_num);
        RelativeLayout changePwd = view.findViewById(R.id.rl_changePwd);
        identify = view.findViewById(R.id.text_identify);
        RelativeLayout found = view.findViewById(R.id.rl_found);
        view.findViewById(R.id.rl_about_us).setOnClickListener(this);
        view.findViewById(R.id.rl_feedback).setOnClickListener(this);
        view.findViewById(R.id.logout_count).setOnClickListener(this);
        view.findViewById(R.id.count_back).setOnClickListener(this);
        view.findViewById(R.id.rl_firmware_updata).setOnClickListener(this);
        view.findViewById(R.id.rl_msg_record).setOnClickListener(this);

        userName = view.findViewById(R.id.tv_Account);
        // The name is filled here only when the service already exists. Otherwise the serviceInit
        // broadcast fills it later.
        if (GlobalVars.mService != null)
            userName.setText(GlobalVars.mService.mApi.getCurUsername());
        found.setOnClickListener(this);
        changePwd.setOnClickListener(this);
        // Splitting on an escaped dot must yield at least four parts, because IP[2] and IP[3] are
        // read. Fewer parts throw ArrayIndexOutOfBoundsException. A dotted address a.b.c.d is
        // shown as xxx.xxx.c.d.
        String[] IP = GlobalVars.IP.split("\\.");
        short Port = GlobalVars.serverPort;
        Log.e(TAG, " UUID:" + new DeviceUuidFactory(getActivity()).getUuid());
        // The label has two lines: the masked address with the port, then the same device id that
        // was logged above.
        identify.setText("xxx.xxx." + IP[2] + "." + IP[3] + " " + Port + "\n" + new DeviceUuidFactory(getActivity()).getUuid());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_count:
                // Logs out and sets GlobalVars.logInFlag before opening LoginActivity.
                GlobalVars.mUserHandle.userLogOut(false);
                GlobalVars.logInFlag = true;
                startActivity(new Intent(getActivity(),
                        LoginActivity.class));
                break;
            case R.id.rl_changePwd:
                Intent intent = new Intent(getActivity(),
                        ForgetPWDAty.class);
                // The localized change-password text is sent as the "type" extra.
                intent.putExtra("type", getResources().getString(
                        R.string.text_change_password));
                startActivity(intent);
                break;
            case R.id.rl_found:
                intent = new Intent();
                // An ACTION_VIEW intent with an http Uri lets the system choose an app to open the
                // page.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.vendor.example/"));
                startActivity(intent);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(),AboutUs.class));
                break;
            case R.id.rl_feedback:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The form depends on the default locale language: "zh" selects one form, and
                // every other language selects the other.
                String language = Locale.getDefault().getLanguage().toLowerCase();
                intent.setData(language.equals("zh") ? (Uri.parse("http://form.mikecrm.com/0pUpo4")) :
                        (Uri.parse("http://form.mikecrm.com/9hrKTX")));

                startActivity(intent);
                break;
            case R.id.rl_firmware_updata:
                // Uses GlobalVars.context instead of getActivity() as the Intent's context.
                startActivity(new Intent(GlobalVars.context, FirmwareUpdataActivity.class));
                break;
            case R.id.rl_msg_record:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
        }
    }

    /**
     * Registered only between onCreateView and onDestroyView, so the view fields it writes are
     * assigned whenever it runs. The actions are checked one after another with independent if
     * statements.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("onUserLogoutResponse")) {
                // Only the two error states show a toast. Any other state is ignored.
                switch (GlobalVars.mUserData.userOperateCommonState) {
                    case USERCMD_STATE_ERR:
                        PromptManager.showToast(context,
                                R.string.text_logout_ERR);
                        break;
                    case USERCMD_STATE_SESSION_ERR:
                        PromptManager.showToast(context,
                                R.string.text_logout_SESSION_ERR);
                        break;
                }

            }
            if (action.equals("serviceInit")) {
                // Expects GlobalVars.mService to be set by the time serviceInit arrives.
                userName.setText(GlobalVars.mService.mApi
                        .getCurUsername());
            }
            if (action.equals("onUserLoginResponse")) {
                // Both successful login states refresh the name. Any other status leaves it
                // unchanged.
                switch (GlobalVars.mUserData.userLoginAckInfo.mStatus) {
                    case LG_STATE_OK:
                    case LG_STATE_OK_AND_KICK:
                        userName.setText(GlobalVars.mService.mApi
                                .getCurUsername());
                        break;
                }
            }
            if (action.equals("onDeviceNeedUpdate")) {
                // Either hint flag triggers a recount. The badge shows the list size when the list
                // is non-empty and is hidden when it is null or empty. For a list of 3 devices the
                // badge reads 3.
                switch (GlobalVars.mPlugCtrResponsedata.mHintFlag) {
                    case UPDATE_VERSION_NEWEST:
                    case UPDATE_HINT_USER_MAKE_SURE:
                        ArrayList arrayList = GlobalVars.mDeviceHandle.getNeedUpdateDevList();
                        if(arrayList != null && arrayList.size() > 0) {
                            updateNum.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns the int into a String. Passing the int
                            // directly would select the setText overload that takes a string
                            // resource id.
                            updateNum.setText(""+arrayList.size());
                        }else
                            updateNum.setVisibility(View.GONE);
                        break;
                }
            }
        }
    };
}
