/*
 * Runs registration as three pages in a ViewCommonViewPager: the account, SMS and password steps,
 * in that order. Each fragment gets the pager in its constructor so its buttons can move between
 * steps. The pager is configured with setScanScroll(false), and its offscreen limit equals the
 * page count, so all three pages stay created while moving between them.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;

import java.util.ArrayList;
import java.util.List;

public  class RegisterActivity extends AppCompatActivity{
    ViewCommonViewPager viewpager;
    List<Fragment> mFragments = new ArrayList<>();
    FragmentStatePagerAdapter fragmentStatePagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_viewpger);
        viewpager = findViewById(R.id.viewpager);

        // This order fixes the page numbers the fragments use: 0 for account, 1 for SMS and 2 for
        // password.
        mFragments.add(new RegisterAccountFragment(viewpager));
        mFragments.add(new RegisterSmsFragment(viewpager));
        mFragments.add(new RegisterPwdFragment(viewpager));
        // getItem hands back the instances built above instead of creating new ones.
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
        // A limit of 3 keeps up to three pages on each side of the current one alive, which covers
        // every page.
        viewpager.setOffscreenPageLimit(mFragments.size());
        viewpager.setCurrentItem(0);
    }
}
