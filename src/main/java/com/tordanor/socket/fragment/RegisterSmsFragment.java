/*
 * Builds the SMS step page of the registration pager. The view is inflated each time the view is
 * created, and the countdown button is started in onCreateView and stopped in onDestroyView. The
 * code field's watcher switches the check icon, and the two buttons move the shared pager.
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
import com.tordanor.socket.custom.ViewCommonViewPager;
import com.tordanor.socket.getsms.TimeGetControl;

/**
 * Registration step 2 inside RegisterActivity, the mirror of FindPwdSmsFragment: a code field
 * with a length indicator and an SMS button backed by TimeGetControl. Back goes to page 0 (the
 * account), Next to page 2 (the password).
 */
public class RegisterSmsFragment extends Fragment implements View.OnClickListener {
	private EditText etGetVerCode;
	private ImageView imgCheck;
	private TimeGetControl smsTimeGetControl;
	private View view;
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only an exact length of 6 shows the right mark; 5 or 7 characters show the wrong
			// mark.
			if (etGetVerCode.getText().length() == 6) {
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
	ViewCommonViewPager viewPager;

	/**
	 * The pager is held directly so the buttons can switch pages without looking it up.
	 */
	public RegisterSmsFragment(ViewCommonViewPager viewPager) {
		this.viewPager = viewPager;
	}
	/**
	 * Used by the system on re-creation; onCreateView then takes the pager from its container.
	 */
	public RegisterSmsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a root, so the pager adds the view itself.
		view = inflater.inflate(R.layout.register_step_sms, null);
		// After the system re-creates the fragment through the empty constructor, the container
		// that onCreateView receives is taken to be the pager.
		if (viewPager == null) {
			viewPager = (ViewCommonViewPager) container;
		}
		smsTimeGetControl = view.findViewById(R.id.btnSms);
		// onCreate resumes a countdown that is still running, since its end time outlives this
		// view; the setters then give the labels and a 60 s span.
		smsTimeGetControl.onCreate();
		smsTimeGetControl.setTextAfter(getString(R.string.text_sms_miao)).setTextBefore(getString(R.string.text_click_getsms)).setLenght(60000L);
		etGetVerCode = view.findViewById(R.id.etGetVerCode);
		imgCheck = view.findViewById(R.id.imgCheck);
		etGetVerCode.addTextChangedListener(textWatcher);
		view.findViewById(R.id.back_btn).setOnClickListener(this);
		view.findViewById(R.id.btn_next).setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops only the posted ticks; a count still running carries on when the view is created
		// again.
		smsTimeGetControl.onDestroy();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			viewPager.setCurrentItem(0);
			break;
		case R.id.btn_next:
			viewPager.setCurrentItem(2);
			break;
		}
	}
}
