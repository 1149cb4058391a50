/*
 * First registration step: the user types a phone number or an email, and the next button
 * classifies it, records the kind in type and moves the shared pager to page 1 for a phone or page
 * 2 for an email. Other pages read type, Code and the account field through this instance, and
 * InputSMSFrg writes Code. onSaveInstanceState keeps type and Code so that onCreateView can
 * restore them when the system recreates the fragment without a pager.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;
import com.gl.RegisterType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputPhoneNumber extends Fragment implements View.OnClickListener{

    com.tordanor.socket.custom.ViewCommonViewPager viewPager;
    /**
     * Set by onClick to RG_TYPE_PHONE or RG_TYPE_EMAIL, and read by the SMS step to choose its
     * messages.
     */
    public RegisterType type;
    public int Code;
    public InputPhoneNumber(ViewCommonViewPager moduleVp) {
        this.viewPager = moduleVp;
    }

    /**
     * Used by the system on re-creation; onCreateView then takes the pager from its container and
     * type and Code from the saved state.
     */
    public InputPhoneNumber() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("type", type);
        outState.putInt("Code", Code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.register_step_one, null);
        // A null pager means the no-argument constructor was used, so the pager is taken from the
        // container and type and Code are read back from the saved Bundle, which must be present
        // on this path.
        if (viewPager == null) {
            viewPager = (ViewCommonViewPager) container;
            type = (RegisterType) savedInstanceState.getSerializable("type");
            Code = savedInstanceState.getInt("Code");
        }
        etAccount = v.findViewById(R.id.et_account);
        v.findViewById(R.id.btn_next_step).setOnClickListener(this);
        v.findViewById(R.id.rl_back_btn).setOnClickListener(this);
        v.findViewById(R.id.back_btn).setOnClickListener(this);
        v.findViewById(R.id.img_cancel_account_input).setOnClickListener(this);
        return v;
    }

    public static boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    /**
     * "[0-9]*" also matches the empty string, which is why onClick checks the length separately.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if(!isNum.matches()){
            return false;
        }
        return true;
    }

    public EditText getUser(){
        return etAccount;
    }

    private EditText etAccount;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_next_step:
                String str = etAccount.getText().toString().trim();
                // An all-digit entry counts as a phone only when it has exactly 11 digits. A
                // 10-digit entry such as "1381234567" shows the phone error and never reaches the
                // email check.
                if (isNumeric(str)&&str.length()>0) {
                    if (str.length()==11) {
                        viewPager.setCurrentItem(1);
                        type = RegisterType.RG_TYPE_PHONE;
                    } else {
                        Toast.makeText(getActivity(), R.string.text_input_phone_error, Toast.LENGTH_SHORT).show();
                    }

                } else if (isEmail(str)&&str.length()>0){
                    viewPager.setCurrentItem(2);
                    type = RegisterType.RG_TYPE_EMAIL;
                } else {
                    Toast.makeText(getActivity(), R.string.text_input_email_error, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_cancel_account_input:
                etAccount.setText("");
                break;
            case R.id.back_btn:
            // Both back controls close the hosting activity instead of changing the page.
            case R.id.rl_back_btn:
                getActivity().finish();
                break;
        }
    }

}
