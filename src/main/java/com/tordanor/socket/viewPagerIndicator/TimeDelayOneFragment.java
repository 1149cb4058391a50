package com.tordanor.socket.viewPagerIndicator;

import com.tordanor.socket.R;

/**
 * Delay tab of PlugSettingMainActivity for one-outlet sockets: the count-down of outlet 1, with
 * no outlet choice. Works as TimeDelayFourFragment does.
 */
public class TimeDelayOneFragment extends TimeDelayFourFragment {

	@Override
	protected int layoutId() {
		return R.layout.time_delay_one_fragment;
	}

	@Override
	protected int outlets() {
		return 1;
	}
}
