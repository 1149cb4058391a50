/*
 * Password page of the registration pager. It binds the password and repeat-password fields with
 * their clear buttons, plus a back button that returns the pager to page 0. The inflated view is
 * kept in a field so that initview and onClick can reach its children.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;

public class InputpwdFragment extends Fragment implements View.OnClickListener {

    ViewCommonViewPager viewPager;
    private EditText etPwd,etRePwd;
    View view;

    public InputpwdFragment(ViewCommonViewPager moduleVp) {
        this.viewPager = moduleVp;
    }
    /**
     * Used by the system on re-creation; onCreateView then takes the pager from its container.
     */
    public InputpwdFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.find_pwd_step_two, null);
        // A null pager means the no-argument constructor was used, so the pager is taken from the
        // container.
        if (viewPager == null) {
            viewPager = (ViewCommonViewPager) container;
        }
        initview();
        return view;
    }

    /**
     * Must run after view is inflated, because every lookup goes through view.
     */
    private void initview() {
        etPwd = view.findViewById(R.id.pwd);
        etRePwd = view.findViewById(R.id.repwd);
        view.findViewById(R.id.img_cancel_pwd_input).setOnClickListener(this);
        view.findViewById(R.id.img_cancel_repwd_input).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back returns to page 0, the first step, and not to the page before this one.
                viewPager.setCurrentItem(0);
                break;
            case R.id.img_cancel_pwd_input:
                etPwd.setText("");
                break;

            case R.id.img_cancel_repwd_input:
                etRePwd.setText("");
                break;
        }
    }
}
