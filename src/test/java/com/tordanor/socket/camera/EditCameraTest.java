/*
 * Tests the advanced camera settings reached from the edit screen of the row menu. It covers
 * changing the camera's password, the checks guarding that change, and the edit screen's refusal
 * to save a blank name or password. After a change succeeds, the new password is shown in the edit
 * screen, and the store is checked only after that screen is saved. D is used where the change
 * must succeed, B for the rejections, and C, which is absent from the LAN, for the offline case.
 */
package com.tordanor.socket.camera;

import android.widget.EditText;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.camera.CameraUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditCameraTest {
    @After
    public void tearDown() {
        clear();
    }

    private static void openAdvanced(Host host) {
        rowMenu(host, 0, R.string.text_change_attribute);
        host.tap("btnAdvanced");
    }

    /**
     * On success the flow returns to EditDeviceActivity; a rejection keeps AdvancedSettingActivity
     * on top and shows a toast.
     */
    private static void changePassword(Host host, String old, String fresh, String confirm) {
        host.type("etOldPwd", old);
        host.type("etNewPwd", fresh);
        host.type("etConfirmPwd", confirm);
        host.tap("right_tv");
    }

    @Test
    public void newPasswordIsSetOnTheCameraSavedAndUsedToReconnect() {
        Host host = logIn();
        addCamera(host, D, "pw4");
        openAdvanced(host);
        assertTrue(host.top() instanceof AdvancedSettingActivity);
        changePassword(host, "pw4", "pw5", "pw5");
        assertTrue(host.top() instanceof EditDeviceActivity);
        assertEquals(string(R.string.text_change_psw_success), toast());
        assertEquals("pw5", ((EditText) host.find("edtSecurityCode")).getText().toString());

        // Saving the edit screen puts pw5 in the store, and the camera must reconnect with it.
        host.tap("right_tv");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("pw5", stored(D).mViewPwd);
        assertTrue(camera(D).isChannelConnected(0));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAMatchingConfirmationAndACameraOnline() {
        Host host = logIn();
        addCamera(host, B, "pw2");
        openAdvanced(host);
        // pw7 and pw8 differ, giving the mismatch warning; the wrong old password next gives its
        // own warning.
        changePassword(host, "pw2", "pw7", "pw8");
        assertEquals(string(R.string.text_dialog_pwd_inconsistent), toast());
        changePassword(host, "nope", "pw7", "pw7");
        assertEquals(string(R.string.misc_old_pwd_wrong), toast());
        assertTrue(host.top() instanceof AdvancedSettingActivity);
        // Back closes the advanced screen and left_tv closes the edit screen without saving, so B
        // keeps pw2.
        host.back();
        host.tap("left_tv");
        assertEquals("pw2", stored(B).mViewPwd);

        addCamera(host, C, "pw3"); // not on the LAN
        // C is row 1 because it was added after B. Advanced settings are refused while C is
        // offline, and the edit screen stays on top.
        rowMenu(host, 1, R.string.text_change_attribute);
        host.tap("btnAdvanced");
        assertEquals(string(R.string.text_camera_offline_adv), toast());
        assertTrue(host.top() instanceof EditDeviceActivity);
    }

    @Test
    public void aBlankNameOrPasswordIsNotSaved() {
        Host host = logIn();
        addCamera(host, D, "pw4");
        String name = stored(D).mDevNickname;
        rowMenu(host, 0, R.string.text_change_attribute);
        // An empty name keeps the edit screen open. The name is restored before an empty password
        // is tried.
        host.type("edtNickName", "");
        host.tap("right_tv");
        assertTrue(host.top() instanceof EditDeviceActivity);
        host.type("edtNickName", name);
        host.type("edtSecurityCode", "");
        host.tap("right_tv");
        assertTrue(host.top() instanceof EditDeviceActivity);
        assertEquals(name, stored(D).mDevNickname);
        assertEquals("pw4", stored(D).mViewPwd);
    }
}
