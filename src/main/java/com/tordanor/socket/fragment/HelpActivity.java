/*
 * Shows help in two tabs over a ViewPager, a problem list and a video page, with a bar under the
 * tab titles that follows the swipe. onPageScrolled moves the bar continuously while a page is
 * dragged. Once the offset reaches zero, it records the settled page and calls changeIndex to snap
 * the bar. Tapping a tab title sets the page and snaps the bar the same way.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordanor.socket.R;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends AppCompatActivity {

	private MyPagerAdapter myPagerAdapter;
	private ViewPager mViewPager;
	/**
	 * Read once in initComponents; each tab and the bar are half this width.
	 */
	private int screenWidth = 0;
	private TextView chatView, findView;
	private TextView mBottomLine;
	private int currentIndex = 0;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private List<String> mTitleList = new ArrayList<String>();
	HelpProblemFragment chatFragment;
	HelpVideoFragment findFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_viewpager_main);
		initComponents();
	}

	private void initComponents() {
		mBottomLine = findViewById(R.id.bottom_line);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		chatView = findViewById(R.id.chat_top_info);
		findView = findViewById(R.id.find_top_info);
		TopTabClickListener listener = new TopTabClickListener();
		chatView.setOnClickListener(listener);
		findView.setOnClickListener(listener);
		mViewPager = findViewById(R.id.viewPager);
		chatFragment = new HelpProblemFragment();
		Bundle chat = new Bundle();
		// Each fragment receives its page index under "index".
		chat.putInt("index", 0);
		chatFragment.setArguments(chat);
		mFragmentList.add(chatFragment);
		
		findFragment = new HelpVideoFragment();
		Bundle find = new Bundle();
		find.putInt("index", 1);
		findFragment.setArguments(find);
		mFragmentList.add(findFragment);

		

		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
				mFragmentList, mTitleList);
		mViewPager.setAdapter(myPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// While dragging, the bar is half a screen wide and starts at (position + offset)
				// halves. With screenWidth 1080, position 0 and offset 0.5, it runs from 270 to
				// 810.
				if (positionOffsetPixels != 0) {
					mBottomLine
							.layout(
									(int) ((position + positionOffset)
											* screenWidth / 2),
									0,
									(int) ((position + 1 + positionOffset)
											* screenWidth / 2), mBottomLine
											.getHeight());
				}
				// Zero pixels of offset means a page has settled, so the bar is snapped to it.
				if (positionOffsetPixels == 0) {
					currentIndex = position;
					changeIndex(currentIndex);
				}
				System.out.println("the state is : " + positionOffset
						+ "   and index is " + position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		private List<String> titleList;
		private List<Fragment> fragmentList;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,
				List<String> titleList) {
			super(fm);
			this.fragmentList = fragmentList;
			this.titleList = titleList;
		}

		@Override
		public Fragment getItem(int position) {
			// With no fragments this returns null, and getCount reports 0 in that case.
			if (fragmentList == null || fragmentList.size() == 0)
				return null;
			return fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions past the end of titleList get an empty title. mTitleList gets no entries
			// in this class, so every page's title is empty.
			if (titleList.size() > position)
				return titleList.get(position);
			else
				return "";
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}
	}

	private void changeIndex(int index) {
		if (index == 0) {
			chatView.setTextColor(getResources().getColor(R.color.white));
			findView.setTextColor(getResources().getColor(R.color.white));
		} else if (index == 1) {
			findView.setTextColor(getResources().getColor(R.color.white));
			chatView.setTextColor(getResources().getColor(R.color.white));
		}
		// Places the bar over the tab at index. For index 1 and screenWidth 1080, it spans 540 to
		// 1080.
		mBottomLine.layout(index * screenWidth / 2, 0,
				(index + 1) * screenWidth / 2, mBottomLine.getHeight());
	}

	private class TopTabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			if (view.getId() == chatView.getId()) {
				mViewPager.setCurrentItem(0);
			} else if (view.getId() == findView.getId()) {
				mViewPager.setCurrentItem(1);
			}
			// Reads the current item back, so the bar matches the page the pager actually
			// selected.
			changeIndex(mViewPager.getCurrentItem());
		}

	}
}
