/*
 * Second registration step: it asks the server for a verification code for the account typed on
 * InputPhoneNumber, then sends back the code the user enters. Requests go through
 * GlobalVars.mUserHandle. Answers arrive as broadcasts whose action names the response, and
 * mBroadcastReceiver reads each result from GlobalVars.mUserData. A successful code request starts
 * a 60-second countdown that disables the send button, and a successful verification moves the
 * pager to page 2. The receiver is registered in onCreateView and unregistered in onDestroy, so
 * those two calls must stay paired.
 */
package com.tordanor.socket.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;
import com.tordanor.socket.data.GlobalVars;
import com.gl.RegisterType;
import com.gl.VerifyCodeActionType;

public class InputSMSFrg extends Fragment {
    private View view;
    private TextView getCode;
    private InputPhoneNumber inputPhoneNumber;
    private Boolean sendAble = true;
    private EditText codeText;
    private ViewCommonViewPager viewPager;
    /**
     * True while no countdown is running. It keeps a second successful code response from
     * restarting the timer mid-count, and onFinish sets it back to true.
     */
    private boolean start = true;
    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        if (timer!=null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Used by the system on re-creation; onCreateView then takes viewPager from its container and
     * inputPhoneNumber from the page beside it.
     */
    public InputSMSFrg() {
    }
    public InputSMSFrg(ViewCommonViewPager moduleVp, InputPhoneNumber datas) {
        viewPager = moduleVp;
        this.inputPhoneNumber = datas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.register_step_two, null);
        if (viewPager == null) {
            viewPager = (ViewCommonViewPager) container;
            // Restores the link to the first step by scanning the sibling fragments for the
            // InputPhoneNumber instance. If none is found, inputPhoneNumber stays null.
            for (Fragment f : getParentFragmentManager().getFragments()) if (f instanceof InputPhoneNumber) inputPhoneNumber = (InputPhoneNumber) f;
        }
        getCode = view.findViewById(R.id.btnSms);
        codeText = view.findViewById(R.id.etGetVerCode);
        // Only these three actions reach the receiver, which tells them apart by the action
        // string.
        IntentFilter filter = new IntentFilter();
        filter.addAction("onUserRegisterResponse");
        filter.addAction("onUserGetVcResponse");
        filter.addAction("onUserVerifyPasswdvcResponse");
        getActivity().registerReceiver(mBroadcastReceiver, filter);
        view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        view.findViewById(R.id.rl_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        // The account is read from the first page at click time, so edits made there are used. The
        // request uses the register action type together with the global language and company
        // settings.
        view.findViewById(R.id.btnSms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // 发送验证码
                if (sendAble) {
                    Log.e("InputSMSFrg", " type:" + GlobalVars.companyType.ordinal()+" languageType:" +GlobalVars.languageType);
                    GlobalVars.mUserHandle.userGetVerifyCode(inputPhoneNumber.getUser().getText().toString().trim(), VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER, GlobalVars.languageType,GlobalVars.companyType);
                }
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. Non-digits, or a value beyond int range, are a wrong
                // code. Leading zeros are lost, for example "012345" becomes 12345.
                if (codeText.getText().toString().length() == 0) {
                    return;
                }
                int code;
                try {
                    code =Integer.valueOf(codeText.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), R.string.text_code_err, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The parsed code is stored on the first page, so it outlives this page and is
                // saved with that fragment's state.
                inputPhoneNumber.Code = code;

                // The result arrives later as the "onUserVerifyPasswdvcResponse" broadcast.
                GlobalVars.mUserHandle.userVerifyVc(inputPhoneNumber.getUser().getText().toString().trim(), code, VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER,GlobalVars.companyType);
            }
        });
        return view;
    }



    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent is used only for its action. Each branch takes its outcome from a field
            // of GlobalVars.mUserData, and any state not listed in a switch is ignored.
            if (action.equals("onUserRegisterResponse")) {
                //注册回复
                switch (GlobalVars.mUserData.registerState) {
                    // On success the activity closes. For email accounts, text_hint_email_verify
                    // is shown first.
                    case RG_STATE_OK:
                        if (inputPhoneNumber.type==RegisterType.RG_TYPE_EMAIL) {
                            Toast.makeText(getActivity(), R.string.text_hint_email_verify, Toast.LENGTH_SHORT).show();
                        }
                        getActivity().finish();
                        break;
                    case RG_STATE_DUPBLE_ERR: //  ID与设备已存在
                        Toast.makeText(getActivity(), R.string.text_user_already_register, Toast.LENGTH_SHORT).show();
                        break;
                    case  RG_STATE_VCODE_ERR://错误验证码
                        Toast.makeText(getActivity(), R.string.text_code_err, Toast.LENGTH_SHORT).show();
                        break;
                    case  RG_STATE_CONTENT_ERR://  内容错误
                        Toast.makeText(getActivity(), R.string.text_info_err, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            else if(action.endsWith("onUserGetVcResponse")) {
                Log.i("test","-------"+GlobalVars.mUserData.getVerifycodeState);
                switch (GlobalVars.mUserData.getVerifycodeState) {
                    case VC_STATE_OK:
                        // The countdown starts only on the first OK while no countdown is running.
                        // Later OKs during the countdown only show the toast.
                        if (start) {
                            timer.start();
                            start = false;
                        }
                        if (inputPhoneNumber.type==RegisterType.RG_TYPE_EMAIL) {
                            Toast.makeText(getActivity(), R.string.text_email_set_psw, Toast.LENGTH_SHORT).show();
                        }
                        if (inputPhoneNumber.type==RegisterType.RG_TYPE_PHONE) {
                            Toast.makeText(getActivity(), R.string.text_please_look_msg_get_code, Toast.LENGTH_SHORT).show();
                        }

                     break;
                        // The toast depends on whether the first step classified the account as a
                        // phone or an email.
                        case VC_STATE_PHONE_ALREADY_RIGESTER://手机号已注册
                            if (inputPhoneNumber.type==RegisterType.RG_TYPE_PHONE) {
                                Toast.makeText(getActivity(), R.string.text_phone_already_exist, Toast.LENGTH_SHORT).show();
                            }
                            if (inputPhoneNumber.type==RegisterType.RG_TYPE_EMAIL) {
                                Toast.makeText(getActivity(), R.string.text_email_already_exist, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case VC_STATE_SERVER_ERR://验证码发送错误,请稍后再试
                            Toast.makeText(getActivity(), R.string.text_send_err, Toast.LENGTH_SHORT).show();
                            break;
                }
            }
            else if (action.equals("onUserVerifyPasswdvcResponse")) {
                switch (GlobalVars.mUserData.userVerifyPasswdvcAckInfo.getStatus()) {
                    // A confirmed code moves the pager to page 2.
                    case USERCMD_STATE_OK:
                        viewPager.setCurrentItem(2);
                        break;
                    case USERCMD_STATE_ERR:
                        Toast.makeText(getActivity(), R.string.text_code_err, Toast.LENGTH_SHORT).show();
                        break;
                    case USERCMD_STATE_SESSION_ERR:
                        Toast.makeText(getActivity(), R.string.text_code_lose, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };


    /**
     * Runs for 60000 ms with 1000 ms ticks. onTick shows the whole seconds left: for example, l =
     * 42500 gives "42" followed by text_again_get_code, because integer division drops the
     * fraction.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            getCode.setEnabled(false);
            getCode.setText(l / 1000 + getResources().getString(R.string.text_again_get_code));
        }

        @Override
        public void onFinish() {
            // Re-enables the button, restores its label and clears the guard so that the next
            // successful response can start a new countdown.
            getCode.setEnabled(true);
            getCode.setText(R.string.text_register_get_code);
            start =true;
        }
    };
}
