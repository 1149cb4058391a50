/*
 * Hosts a two-page ViewPager under a title-less window, with recent messages on page 0 and all
 * messages on page 1, plus two top tabs and a bottom indicator line. initComponents builds both
 * fragments with an index argument and hands them to MyPagerAdapter. It also wires the tabs and a
 * page-change listener, while initView only wires the back button. The indicator covers half the
 * screen width and is laid out by hand: during a drag it follows the scroll offset, and when the
 * offset returns to zero changeIndex records the page and snaps the line to that page's half.
 * Tapping a tab moves the pager and calls changeIndex directly.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordanor.socket.R;

import java.util.ArrayList;
import java.util.List;

public class MessageFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView chatView, findView, mBottomLine;
    private ViewPager mViewPager;
    MessageRecentFragment recentMessageFragment;
    MessageAllFragment allMessageFragment;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Set once in initComponents from the default display. Every indicator position is computed as
     * a multiple of half this width.
     */
    private int screenWidth = 0; // 屏幕宽度
    /**
     * Updated only in onPageScrolled, when the pager has settled.
     */
    private int currentIndex = 0; // 默认当前页


    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Nothing is ever added, so getPageTitle returns "" for every page.
     */
    private List<String> mTitleList = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_main);
        // initComponents runs after setContentView because it looks up views in message_main.
        initComponents();
        initView();

    }

    private void initView() {
        ImageView btn_back = findViewById(R.id.back_btn);
        btn_back.setOnClickListener(this);
    }

    /**
     * UI初始化控件
     */
    private void initComponents() {
        mBottomLine = findViewById(R.id.bottom_line);
        // Width in pixels, which is the unit View.layout uses for the indicator line.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        chatView = findViewById(R.id.chat_top_info);
        findView = findViewById(R.id.find_top_info);
        TopTabClickListener tabClickListener = new TopTabClickListener();
        chatView.setOnClickListener(tabClickListener);
        findView.setOnClickListener(tabClickListener);

        mViewPager = findViewById(R.id.viewPager);
        // 添加要展示的view
        recentMessageFragment = new MessageRecentFragment();
        // Each page's fragment carries its pager index under the key "index".
        Bundle bundle0 = new Bundle();
        bundle0.putInt("index", 0);
        recentMessageFragment.setArguments(bundle0);
        mFragmentList.add(recentMessageFragment);
        allMessageFragment = new MessageAllFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 1);
        allMessageFragment.setArguments(bundle1);
        mFragmentList.add(allMessageFragment);


        // The adapter keeps references to mFragmentList and mTitleList, so the page count and
        // titles come from these two lists.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // UI组件的移动分析 position + positionOffset ：页面的所在位置。
                // 则我们每移动一次View的时候，就是要从position + positionOffset对应的位置开始移动
                if (positionOffsetPixels != 0) { // 该值不为0，说明viewPager有移动
                    // The line's left edge follows the scroll offset. With screenWidth 1080, position
                    // 0 and positionOffset 0.5, it spans (0.5)*1080/2 = 270 to (1.5)*1080/2 = 810.
                    mBottomLine.layout((int) ((position + positionOffset) * screenWidth / 2.0f), 0,
                            (int) ((position + 1 + positionOffset) * screenWidth / 2.0f), mBottomLine.getHeight());
                }
                // An offset of 0 means the pager has settled on page position, so the line snaps to
                // that page's half.
                if (positionOffsetPixels == 0) {
                    // 表示viewpager已经停止了移动
                    currentIndex = position;
                    changeIndex(currentIndex);
                }
                System.out.println("the state is : " + positionOffset + "   and index is " + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Both tab labels are set to white in either branch. An index other than 0 or 1 skips the
     * colours but still places the line.
     */
    private void changeIndex(int currentIndex) {
        if (currentIndex == 0) {
            chatView.setTextColor(getResources().getColor(R.color.white));
            findView.setTextColor(getResources().getColor(R.color.white));
        } else if (currentIndex == 1) {
            findView.setTextColor(getResources().getColor(R.color.white));
            chatView.setTextColor(getResources().getColor(R.color.white));
        }
        // Integer arithmetic: with screenWidth 1080, index 1 gives left 540 and right 1080, and
        // index 0 gives 0 to 540.
        mBottomLine.layout(currentIndex * screenWidth / 2, 0, (currentIndex + 1) * screenWidth / 2,
                mBottomLine.getHeight());
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, and it closes the activity.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Serves both top tabs. Matching on view ids sends the chat tab to page 0 and the find tab to
     * page 1.
     */
    private class TopTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == chatView.getId()) {
                mViewPager.setCurrentItem(0);
            } else if (v.getId() == findView.getId()) {
                mViewPager.setCurrentItem(1);
            }
            // Snaps the indicator straight away to whatever page the pager now reports, even if
            // the click matched neither tab.
            changeIndex(mViewPager.getCurrentItem());
        }
    }

    //    pager切换适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        /**
         * Returns null when the list is null or empty, in which case getCount reports 0 pages.
         * Otherwise position must be below the list size.
         */
        public Fragment getItem(int position) {
            if (fragmentList == null || fragmentList.size() == 0) {
                return null;
            } else {
                return fragmentList.get(position);
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to "" for any position past the end of titleList.
            return titleList.size() > position ? titleList.get(position) : "";
        }

        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
