/*
 * Lays out the verification step of the recovery flow: a resend control that counts down 60
 * seconds, an account field with a clear button, and a code field. The code field's check icon
 * shows whether six characters have been entered. The next button moves the pager to page 1
 * without checking the code, and the back button moves it to page 0.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.getsms.TimeGetControl;

public class FindPwdSmsFragment extends Fragment implements View.OnClickListener {
	private EditText etAccount;
	private EditText etGetVerCode;
	private ImageView imgCheck;
	private TimeGetControl smsTimeGetControl;
	private View view;
	/**
	 * The icon shows as right only at exactly six characters; five or seven both show the wrong
	 * icon.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			str = etGetVerCode.getText().toString();
			if (str.length() == 6) {
				System.out.println("--------------str!=null");
				imgCheck.setBackgroundResource(R.drawable.account_input_right);
			} else {
				imgCheck.setBackgroundResource(R.drawable.account_input_wrong);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	};
	com.tordanor.socket.custom.ViewCommonViewPager viewPager;

	public FindPwdSmsFragment(com.tordanor.socket.custom.ViewCommonViewPager viewPager) {
		this.viewPager = viewPager;
	}
	/**
	 * Used by the system on re-creation; onCreateView then takes the pager from its container.
	 */
	public FindPwdSmsFragment() {
	}

	String str;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored in the field before initfind runs, because initfind looks up its views through
		// it.
		view = inflater.inflate(R.layout.find_pwd_step_one, null);
		if (viewPager == null) {
			viewPager = (com.tordanor.socket.custom.ViewCommonViewPager) container;
		}
		smsTimeGetControl = view.findViewById(R.id.btnSms);
		// onCreate here pairs with onDestroy in onDestroyView, so the control's work follows the
		// view's lifetime. The countdown length is 60000 ms.
		smsTimeGetControl.onCreate();
		smsTimeGetControl.setTextAfter(getString(R.string.text_sms_miao)).setTextBefore(getString(R.string.text_click_getsms)).setLenght(60000L);
		initfind();
		view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});
		return view;

	}

	private void initfind() {
		
		etAccount = view.findViewById(R.id.et_account);
		etGetVerCode = view.findViewById(R.id.etGetVerCode);
		imgCheck = view.findViewById(R.id.imgCheck);
		etGetVerCode.addTextChangedListener(textWatcher);
		view.findViewById(R.id.img_cancel_account_input).setOnClickListener(this);
		view.findViewById(R.id.back_btn).setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		smsTimeGetControl.onDestroy();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Only the two ids registered in initfind reach this switch.
		switch (v.getId()) {
		case R.id.back_btn:
			viewPager.setCurrentItem(0);
			break;
		case R.id.img_cancel_account_input:
			etAccount.setText("");
			break;
		}
	}

}
