/*
 * Choice page of password recovery: the phone entry records RG_TYPE_PHONE and moves the pager to
 * page 1, the email entry records RG_TYPE_EMAIL and moves it to page 2, and both back buttons
 * finish the host activity. type is a public field holding the last choice. The title and type are
 * written in onSaveInstanceState and read back from the bundle when the no-argument constructor
 * was used, with the pager then taken from the container.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.gl.RegisterType;

public class FindPWDChooseFrg extends Fragment {
    com.tordanor.socket.custom.ViewCommonViewPager viewpager;
    private String title;

    public RegisterType type;
    /**
     * Used by the system on re-creation; onCreateView then takes the pager from its container and
     * the title and type from the saved state.
     */
    public FindPWDChooseFrg() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        // Saved alongside the title so the chosen recovery method survives re-creation.
        outState.putSerializable("type", type);
    }

    public FindPWDChooseFrg(com.tordanor.socket.custom.ViewCommonViewPager viewpager, String title) {
        this.viewpager = viewpager;
        this.title = title;
    }

    View view;
    private TextView titleview;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.find_psw_choosefrg, null);
        // A null pager means the system re-created this fragment, so savedInstanceState must be
        // non-null here.
        if (viewpager == null) {
            viewpager = (com.tordanor.socket.custom.ViewCommonViewPager) container;
            title = savedInstanceState.getString("title");
            type = (RegisterType) savedInstanceState.getSerializable("type");
        }
        titleview = view.findViewById(R.id.title_find_first);
        titleview.setText(title);

        view.findViewById(R.id.text_phone_user).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The choice is recorded before the page changes, so it is already set when page 1
                // shows.
                type = RegisterType.RG_TYPE_PHONE;
                viewpager.setCurrentItem(1);
            }
        });
        view.findViewById(R.id.text_email_user).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                type = RegisterType.RG_TYPE_EMAIL;
                viewpager.setCurrentItem(2);
            }
        });
        view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.rl_back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;

    }

}
