/*
 * First step of registration: an account field with a clear button, a next button that moves the
 * shared pager to page 1, and a back button that opens LoginActivity. The pager comes from the
 * constructor or, when the fragment is built without arguments, from the container passed to
 * onCreateView.
 */
package com.tordanor.socket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.LoginActivity;
import com.tordanor.socket.custom.ViewCommonViewPager;

public class RegisterAccountFragment extends Fragment implements View.OnClickListener{
    private EditText etAccount;
    ViewCommonViewPager viewPager;
    View view;
    /**
     * Lets RegisterActivity hand over the pager that holds all three steps.
     */
    public  RegisterAccountFragment(ViewCommonViewPager pager){
        viewPager = pager;
    }
    /**
     * Used by the system on re-creation; onCreateView then takes the pager from its container.
     */
    public RegisterAccountFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.register_step_one,null);
        // The cast expects the fragment to sit directly inside a ViewCommonViewPager. Any other
        // container type throws ClassCastException.
        if (viewPager == null) {
            viewPager = (ViewCommonViewPager) container;
        }
        view.findViewById(R.id.btn_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the SMS step in RegisterActivity's page order.
                viewPager.setCurrentItem(1);
            }
        });
        initfind();
        return view;
    }
    private void initfind(){
        etAccount = view.findViewById(R.id.et_account);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        view.findViewById(R.id.img_cancel_account_input).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.img_cancel_account_input:
                etAccount.setText("");
                break;
            case  R.id.back_btn:
                Log.i("test","RegisterAccountFragmentRegisterAccountFragmentRegisterAccountFragmentRegisterAccountFragment");
                // Starts LoginActivity without finishing the hosting activity.
                startActivity(new Intent(getActivity(),LoginActivity.class));
                break;
        }
    }
}
