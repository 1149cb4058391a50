/*
 * Last registration step: two password fields with clear buttons, a back button that returns the
 * pager to page 1, and a submit button that compares the two entries. Matching text prints a line,
 * while a mismatch shows a toast and asks the hosting activity to show dialog
 * DIALOG_PWD_IONSISTENT. The pager comes from the constructor or from the container in
 * onCreateView.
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

public class RegisterPwdFragment  extends  Fragment implements View.OnClickListener{
    private EditText etPwd, etRepwd;
    /**
     * Dialog id passed to Activity.showDialog. The hosting activity's dialog creation decides what
     * id 0 shows.
     */
    private final byte DIALOG_PWD_IONSISTENT = 0;
    View view;
    com.tordanor.socket.custom.ViewCommonViewPager viewPager;

    public RegisterPwdFragment(ViewCommonViewPager viewPager) {
        this.viewPager = viewPager;
    }
    /**
     * Used by the system on re-creation; onCreateView then takes the pager from its container.
     */
    public RegisterPwdFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.register_step_three,null);
        // The cast expects the page to sit directly in a ViewCommonViewPager. Other containers
        // throw ClassCastException.
        if (viewPager == null) {
            viewPager = (ViewCommonViewPager) container;
        }
        initview();
        return  view;
    }
    private void initview(){
            etPwd = view.findViewById(R.id.etPwd);
            etRepwd = view.findViewById(R.id.etRepwd);
            view.findViewById(R.id.img_cancel_pwd_input).setOnClickListener(this);
            view.findViewById(R.id.img_cancel_repwd_input).setOnClickListener(this);
            view.findViewById(R.id.btn_submit).setOnClickListener(this);
            view.findViewById(R.id.back_btn).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.img_cancel_pwd_input:
                etPwd.setText("");
                break;
            case  R.id.img_cancel_repwd_input:
                etRepwd.setText("");
                break;
            case  R.id.back_btn:
                // Page 1 is the SMS step, the page just before this one.
                viewPager.setCurrentItem(1);
                break;
            case  R.id.btn_submit:
                // Compares the exact strings, so whitespace and letter case count.
                if(etPwd.getText().toString().equals(etRepwd.getText().toString())){
                    System.out.println("----------------input correct");
                }else {

                    Toast.makeText(getActivity(), R.string.text_dialog_pwd_inconsistent, Toast.LENGTH_SHORT).show();
                    // The return ends onClick at once. The page stays where it is on a mismatch.
                    getActivity().showDialog(DIALOG_PWD_IONSISTENT);
                    return;
                }
                break;
        }
    }

}
