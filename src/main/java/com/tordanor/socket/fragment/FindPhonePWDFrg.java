/*
 * Runs the phone page of a password-recovery pager: the user enters an 11-digit number, requests a
 * verification code, then submits the code for checking. Requests go out through
 * GlobalVars.mUserHandle. The results arrive as broadcasts, and the receiver reads their outcome
 * from GlobalVars.mUserData to turn pages or show toasts. The start flag ties a request click to
 * its response, so the 60-second resend countdown begins only after a request from this page is
 * acknowledged. The receiver is registered when the view is built and unregistered in onDestroy.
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
import com.tordanor.socket.data.GlobalVars;
import com.gl.RegisterType;
import com.gl.VerifyCodeActionType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPhonePWDFrg extends Fragment {
	private TextView getCode;
	private TextView titleview;
	/**
	 * Set when this page sends a code request, and cleared once an OK response starts the
	 * countdown or when the countdown finishes.
	 */
	private boolean start = false;
	private com.tordanor.socket.custom.ViewCommonViewPager viewPager;
	/**
	 * Its type decides whether an OK code response is handled as the email case or the phone case.
	 */
	private FindPWDChooseFrg findPWDChooseFrg;
	private EditText code;
	private EditText Number;
	private String title;
	
	public FindPhonePWDFrg(com.tordanor.socket.custom.ViewCommonViewPager viewpager, FindPWDChooseFrg findPWDChooseFrg,
			String tel_email) {
		this.viewPager = viewpager;
		this.findPWDChooseFrg = findPWDChooseFrg;
		this.title = tel_email;
	}

	/**
	 * Used by the system on re-creation; onCreateView then takes the pager, the chooser and the
	 * title back from the container, the fragment manager and the saved state.
	 */
	public FindPhonePWDFrg() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreateView can read the title back when the fragment is re-created without
		// its constructor arguments.
		outState.putString("title", title);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreateView. Cancelling the timer stops ticks that would
		// otherwise keep writing to getCode.
		getActivity().unregisterReceiver(mBroadcastReceiver);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.find_pwd_step_one, null);
		// A null pager means the no-argument constructor was used, so the collaborators are
		// recovered here. If several FindPWDChooseFrg instances are attached, the loop keeps the
		// last one.
		if (viewPager == null) {
			viewPager = (com.tordanor.socket.custom.ViewCommonViewPager) container;
			for (Fragment f : getParentFragmentManager().getFragments()) if (f instanceof FindPWDChooseFrg) findPWDChooseFrg = (FindPWDChooseFrg) f;
			title = savedInstanceState.getString("title");
		}
		getCode = view.findViewById(R.id.btnSms);
		titleview = view.findViewById(R.id.title_phone_find);
		titleview.setText(title);
		// The receiver matches the first of these actions by suffix and the other two exactly.
		IntentFilter filter = new IntentFilter();
		filter.addAction("onUserGetVcResponse");
		filter.addAction("onUserVerifyPasswdvcResponse");
		filter.addAction("onUserResetPaaswdResponse");
		getActivity().registerReceiver(mBroadcastReceiver, filter);
		code = view.findViewById(R.id.etGetVerCode);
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
		view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (code.getText().toString().length()==0) {
					return;
				}
				int codeInt;
				try {
					codeInt = Integer.parseInt(code.getText().toString().trim());
				} catch (NumberFormatException e) {
					// Spaces only, or more digits than an int holds, can be no code that was sent.
					Toast.makeText(getActivity(), R.string.text_code_err, Toast.LENGTH_SHORT).show();
					return;
				}
				// The number is read from the account field again at submit time, so editing it
				// after the request changes which number is verified.
				GlobalVars.mUserHandle.userVerifyVc(Number.getText().toString().trim(), codeInt,
						VerifyCodeActionType.VERIFY_CODE_ACTION_GET_PASSWD, GlobalVars.companyType);
			}
		});
		Number = view.findViewById(R.id.et_account);
		getCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isNumeric accepts an empty string, so the length tests do the rejecting. For
				// example, "1380013800" is all digits but has 10 characters, so it gets the error
				// toast.
				if (isNumeric(Number.getText().toString().trim()) && Number.getText().toString().trim().length() > 0) {
					if (Number.getText().toString().trim().length() == 11) {
						GlobalVars.mUserHandle.userGetVerifyCode(Number.getText().toString().trim(),
								VerifyCodeActionType.VERIFY_CODE_ACTION_GET_PASSWD, GlobalVars.languageType,
								GlobalVars.companyType);
						start = true;
					} else {
						Toast.makeText(getActivity(), R.string.text_input_phone_error, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), R.string.text_input_phone_error, Toast.LENGTH_SHORT).show();
				}
			}
		});
		final TextView et_account = view.findViewById(R.id.et_account);
		view.findViewById(R.id.img_cancel_account_input).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_account.setText("");
			}
		});
		return view;
	}

	/**
	 * Matches the whole string against zero or more ASCII digits: "123" gives true, "12a" gives
	 * false and "" gives true.
	 */
	private boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * Counts down 60 seconds, ticking every second, keeps getCode disabled and shows the whole
	 * seconds left. For example, 45300 ms remaining shows 45 followed by the resend text.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntiFinished) {
			Log.i("test", "millisUntiFinished =" + millisUntiFinished);
			getCode.setEnabled(false);
			getCode.setText(
					millisUntiFinished / 1000 + getResources().getString(R.string.text_again_get_code));
		}

		@Override
		public void onFinish() {
			// Re-enables the button and clears start, so a later request can again trigger a
			// countdown.
			getCode.setEnabled(true);
			getCode.setText(R.string.text_register_get_code);
			start = false;
		}
	};

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The outcome is not carried in the intent; each branch reads the state stored in
			// GlobalVars.mUserData.
			if (action.endsWith("onUserGetVcResponse")) {
				Log.i("test", "-------" + GlobalVars.mUserData.getVerifycodeState);
				// A state with no case here leaves the page unchanged and shows nothing.
				switch (GlobalVars.mUserData.getVerifycodeState) {
				case VC_STATE_OK:
					// For the email type, an OK response moves the pager to page 4. For the phone
					// type, it starts the countdown only if start shows that a request from this
					// page is pending.
					if (findPWDChooseFrg.type == RegisterType.RG_TYPE_EMAIL) {
						Toast.makeText(getActivity(), R.string.text_email_reset_pwd, Toast.LENGTH_LONG).show();
						viewPager.setCurrentItem(4);
					}
					Log.i("test", "type = " + findPWDChooseFrg.type);
					if (findPWDChooseFrg.type == RegisterType.RG_TYPE_PHONE) {
						if (start == true) {
							timer.start();

							start = false;
						}
						Toast.makeText(getActivity(), R.string.text_please_look_msg_get_code, Toast.LENGTH_SHORT).show();
					}
					break;
				case VC_STATE_PHONE_NOT_RIGESTER:
					Toast.makeText(getActivity(), R.string.text_this_user_no_register, Toast.LENGTH_SHORT).show();
					break;
				case VC_STATE_SERVER_ERR:
					Toast.makeText(getActivity(), R.string.text_send_err, Toast.LENGTH_SHORT).show();
					break;

				}

			} else if (action.equals("onUserVerifyPasswdvcResponse")) {
				switch (GlobalVars.mUserData.userVerifyPasswdvcAckInfo.getStatus()) {
				case USERCMD_STATE_ERR:
					Toast.makeText(getActivity(), R.string.text_code_err, Toast.LENGTH_SHORT).show();
					break;
				case USERCMD_STATE_OK:
					// A verified code moves the flow on to page 3.
					viewPager.setCurrentItem(3);
					break;
				case USERCMD_STATE_SESSION_ERR:
					Toast.makeText(getActivity(), R.string.text_code_lose, Toast.LENGTH_SHORT).show();
					break;
				}

			} else if (action.equals("onUserResetPaaswdResponse")) {
				switch (GlobalVars.mUserData.userOperateCommonState) {
				case USERCMD_STATE_ERR:
					Toast.makeText(getActivity(), R.string.text_change_psw_fail, Toast.LENGTH_SHORT).show();
					break;
				case USERCMD_STATE_OK:
					Toast.makeText(getActivity(), R.string.text_change_psw_success, Toast.LENGTH_SHORT).show();
					// A successful reset closes the host activity, which ends the whole recovery
					// flow.
					getActivity().finish();
					break;
				case USERCMD_STATE_SESSION_ERR:
					Toast.makeText(getActivity(), R.string.text_control_out_time, Toast.LENGTH_SHORT).show();
					break;
				}

			}
		}
	};

}
