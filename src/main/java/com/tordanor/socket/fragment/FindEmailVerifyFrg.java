/*
 * Verification page of the recovery pager: submit only finishes the host activity, and back moves
 * the pager to page 2. The pager comes from the constructor, or from the container when the system
 * re-creates the fragment.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;

public class FindEmailVerifyFrg extends Fragment{
	com.tordanor.socket.custom.ViewCommonViewPager viewpager;
	public FindEmailVerifyFrg(com.tordanor.socket.custom.ViewCommonViewPager viewpager){
		this.viewpager = viewpager;
	}
	/**
	 * Used by the system on re-creation; onCreateView then takes the pager from its container.
	 */
	public FindEmailVerifyFrg(){
	}
	View view;
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
		view = inflater.inflate(R.layout.find_email_verify_frg, null);
		if (viewpager == null) {
			viewpager = (com.tordanor.socket.custom.ViewCommonViewPager) container;
		}
		view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No input is read or sent; submitting just closes the activity.
				getActivity().finish();
				}
		});
		view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(2);
			}
		});
		return view;
		
	}

}
