package com.cyrovik.view.onscreenjoystick;

/**
 * Told of joystick moves: x, y in -1..1 and the AVIOCTRL_PTZ_* direction code.
 */
public interface OnScreenJoystickListener {
	void onTouch(OnScreenJoystick view, float x, float y, int direction);
}
