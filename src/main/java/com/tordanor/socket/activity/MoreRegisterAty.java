/*
 * Runs a three-step registration flow on one pager: phone number entry, SMS code, then password
 * confirmation. The second and third fragments get the pager and the phone-number fragment, which
 * lets each step reach the others. Swiping is turned off and touches on the pager hide the
 * keyboard. If MainActivity has not opened or the global service is null, the app instead
 * relaunches its launch activity and ends the current process.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.fragment.ConfirmPwdFrg;
import com.tordanor.socket.fragment.InputPhoneNumber;
import com.tordanor.socket.fragment.InputSMSFrg;

import java.util.ArrayList;
import java.util.List;

public class MoreRegisterAty extends AppCompatActivity {

	List<Fragment> mFragments = new ArrayList<Fragment>();
	FragmentStatePagerAdapter fragmentStatePagerAdapter;
	private ViewCommonViewPager viewpager;
	private InputMethodManager manager = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, because a window feature must be
		// requested before content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_one_viewpager);

		if (( MainActivity.mainIsOpen && GlobalVars.mService!= null)) {
			viewpager=findViewById(R.id.viewpager);
			InputPhoneNumber inputPhoneNumber = new InputPhoneNumber(
					viewpager);
			mFragments.add(inputPhoneNumber);
			mFragments.add(new InputSMSFrg(viewpager, inputPhoneNumber));
			mFragments.add(new ConfirmPwdFrg(viewpager, inputPhoneNumber));

			// Serves pages straight from the fixed three-item list by position.
			fragmentStatePagerAdapter=new FragmentStatePagerAdapter(
					getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					return mFragments.get(position);
				}

				@Override
				public int getCount() {
					return mFragments.size();
				}
			};

			viewpager.setAdapter(fragmentStatePagerAdapter);  
			viewpager.setScanScroll(false);//设置设为不可左右滑动  
			// The limit equals the page count (3), so every step's fragment stays alive while
			// moving between pages.
			viewpager.setOffscreenPageLimit(mFragments.size());
			viewpager.setCurrentItem(0);
			// On a finger-down, hides the soft keyboard when a focused view with a window token
			// exists. It returns true for every event, so the pager consumes all touches it
			// receives.
			viewpager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					manager = (InputMethodManager) GlobalVars.context
							.getSystemService(GlobalVars.context.INPUT_METHOD_SERVICE);
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (getCurrentFocus() != null
								&& getCurrentFocus().getWindowToken() != null) {
							manager.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
					return true;
				}
			});

		} else {
			// Fallback restart: opens the launch activity in a new task, finishes this screen and
			// kills the process, so the app starts from scratch.
			Intent restart = this.getPackageManager()
					.getLaunchIntentForPackage(this.getPackageName());
			restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(restart);
			this.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);

		}

	}
	
	
	
}
