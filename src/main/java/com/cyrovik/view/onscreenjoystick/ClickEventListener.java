package com.cyrovik.view.onscreenjoystick;

/**
 * VoiceButton events; which is the button's viewType (1 voice, 2 sound).
 */
public interface ClickEventListener {
	void onClickEvent(int which);

	void onLongClickEvent(int which);

	void onLongClickReleaseEvent(int which);
}
