/*
 * Hosts the forgotten-password flow as five fragments in a pager the user cannot swipe, so the
 * fragments change pages themselves through the pager reference each one receives. The "type"
 * extra from the launching intent is passed to the chooser, phone, email and confirm fragments. If
 * the main activity is not open or the service is gone, the screen instead relaunches the app and
 * ends the current process.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.fragment.ConfirmPwdFrg;
import com.tordanor.socket.fragment.FindEmailPWDFrg;
import com.tordanor.socket.fragment.FindEmailVerifyFrg;
import com.tordanor.socket.fragment.FindPWDChooseFrg;
import com.tordanor.socket.fragment.FindPhonePWDFrg;

import java.util.ArrayList;
import java.util.List;

public class ForgetPWDAty extends AppCompatActivity {
	private ViewCommonViewPager viewpager;
	List<Fragment> mFragments = new ArrayList<>();
	FragmentStatePagerAdapter fragmentStatePagerAdapter;
	private InputMethodManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_one_viewpager);
		//判断应用是否存活
		if(MainActivity.mainIsOpen&&GlobalVars.mService!= null) {
			String type = getIntent().getStringExtra("type");
			viewpager = findViewById(R.id.viewpager);
			// Page order is fixed by the adds below: 0 chooser, 1 phone, 2 email, 3 confirm, 4
			// email verify; phone gets the chooser and confirm gets phone before any is added.
			FindPWDChooseFrg findPWDChooseFrg = new FindPWDChooseFrg(viewpager,type);
			FindPhonePWDFrg findPhonePWDFrg = new FindPhonePWDFrg(viewpager,findPWDChooseFrg,type);
			FindEmailPWDFrg findEmailPWDFrg = new FindEmailPWDFrg(viewpager,type);
			ConfirmPwdFrg confirmPwdFrg = new ConfirmPwdFrg(viewpager,findPhonePWDFrg,type);
			FindEmailVerifyFrg findEmailVerifyFrg = new FindEmailVerifyFrg(viewpager);
			mFragments.add(findPWDChooseFrg);
			mFragments.add(findPhonePWDFrg);
			mFragments.add(findEmailPWDFrg);
			mFragments.add(confirmPwdFrg);
			mFragments.add(findEmailVerifyFrg);

			fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
				@Override
				public int getCount() {
					return mFragments.size();
				}
				@NonNull
				@Override
				public Fragment getItem(int position) {
					return mFragments.get(position);
				}
			};
			viewpager.setAdapter(fragmentStatePagerAdapter);
			viewpager.setScanScroll(false);//禁止滑动
			// An offscreen limit equal to the fragment count keeps all five pages alive, so none
			// is destroyed while moving between steps.
			viewpager.setOffscreenPageLimit(mFragments.size());
			viewpager.setCurrentItem(0);
			findViewById(R.id.viewpager).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					manager = (InputMethodManager) GlobalVars.context.getSystemService(GlobalVars.context.INPUT_METHOD_SERVICE);
					// A touch-down on the pager hides the soft keyboard when a focused view has a
					// window token; returning true consumes every touch on the pager itself.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Log.i("test", "onTouchEvent------------");
						if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
							manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
					return true;
				}
			});
			}else{//应用未存活时重新启动应用
			// Starts the launch intent in a new task, then finishes and kills this process, so the
			// app starts again from its entry screen with fresh state.
			Intent restartIntent = getPackageManager()
					.getLaunchIntentForPackage(getPackageName());
			restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(restartIntent);
			finish();
			Process.killProcess(Process.myPid());
			System.exit(0);
		}
	}

}
