/*
 * Email page of password recovery inside a ViewCommonViewPager: it reads an email address, asks
 * GlobalVars.mUserHandle for an email verification code and finishes the host activity. The pager
 * and title come from the constructor, or, after the system re-creates the fragment through the
 * no-argument constructor, from the container and the state written in onSaveInstanceState. Both
 * back buttons return the pager to page 0.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.OemUtils;
import com.gl.VerifyCodeActionType;

public class FindEmailPWDFrg extends Fragment{
	com.tordanor.socket.custom.ViewCommonViewPager viewpager;
	public FindEmailPWDFrg(com.tordanor.socket.custom.ViewCommonViewPager viewpager, String title){
		this.viewpager = viewpager;
		this.title = title;
	}
        /**
         * Fragments the system re-creates use this constructor; onCreateView then takes the pager
         * from its container and the title from the saved state.
         */
        public FindEmailPWDFrg(){
            
        }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so a re-created instance can restore the title in onCreateView.
		outState.putString("title", title);
	}
	View view;
	private EditText user;
	private TextView titleview;
	private String title;

    @Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
		view = inflater.inflate(R.layout.input_email_address, null);
		// A null pager means the no-argument constructor ran; the container is cast to the pager
		// and the title read from savedInstanceState, which must then be non-null.
		if (viewpager == null) {
			viewpager = (com.tordanor.socket.custom.ViewCommonViewPager) container;
			title = savedInstanceState.getString("title");
		}
	    titleview = view.findViewById(R.id.title_email_find);
	    titleview.setText(title);
	    user     =  view.findViewById(R.id.et_account);
		view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
			}
		});
		view.findViewById(R.id.rl_back_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
				}
		});
		view.findViewById(R.id.btn_next_step).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("test", "FindEmailPWDFrg+onClick");
				// The trimmed input must pass OemUtils.isEmail and be non-empty; otherwise only
				// the error toast is shown.
				if(OemUtils.isEmail(user.getText().toString().trim()) && (user.getText().toString().trim().length() > 0)){
				GlobalVars.mUserHandle.userGetVerifyCode(user.getText().toString().trim(), VerifyCodeActionType.VERIFY_CODE_ACTION_BY_EMAIL, GlobalVars.languageType, GlobalVars.companyType);
					// The activity is finished right after the request call, without waiting for
					// any reply here.
					getActivity().finish();
				}else {
					Toast.makeText(getActivity(), R.string.text_input_email_error, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The same field as user, looked up again for the clear button.
		final TextView et_account = view.findViewById(R.id.et_account);
		view.findViewById(R.id.img_cancel_account_input).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_account.setText("");
			}
		});
		return view;
	}
	
}
