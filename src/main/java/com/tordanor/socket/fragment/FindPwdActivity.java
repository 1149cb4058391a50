/*
 * Hosts a two-page password-recovery flow: the SMS verification page first, then the new-password
 * page. Both pages are built with the same pager so they can turn pages themselves.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tordanor.socket.R;

import java.util.ArrayList;
import java.util.List;

public class FindPwdActivity extends AppCompatActivity {
	private com.tordanor.socket.custom.ViewCommonViewPager viewpager;
	List<Fragment> mFragments = new ArrayList<>();
	FragmentStatePagerAdapter fragmentStatePagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_one_viewpager);
		viewpager = findViewById(R.id.viewpager);

		mFragments.add(new FindPwdSmsFragment(viewpager));
		mFragments.add(new InputpwdFragment(viewpager));

		fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		viewpager.setAdapter(fragmentStatePagerAdapter);
		viewpager.setScanScroll(false);
		// A limit equal to the page count keeps both pages created while the other one is shown.
		viewpager.setOffscreenPageLimit(mFragments.size());
		viewpager.setCurrentItem(0);
	}

}
