/*
 * Robolectric tests that drive the plug screen's camera button through a Host. They cover binding
 * a camera from the list, showing its live view inline and full screen, unbinding it, retyping a
 * wrong password, and setting the camera's address by LAN search, by typing or by clearing. A last
 * test repeats a LAN search. Each UI test starts with logIn, addCamera and openPlug, then checks
 * the top screen, the GeekLink preferences and the camera's channel state after each tap. tearDown
 * calls clear after every test.
 */
package com.tordanor.socket.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.BindSocketCtrCameraAty;
import com.tordanor.socket.utils.CameraSearchThread;
import com.tordanor.socket.viewPagerIndicator.PlugSettingMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.host.Host;

import static com.tordanor.socket.camera.CameraUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlugCameraTest {
    @After
    public void tearDown() {
        clear();
    }

    /**
     * Looks for a binding by scanning every key in the GeekLink preferences, so the key's prefix
     * need not be known. Any key ending in hasCamera with a true value counts, and an empty file
     * gives false.
     */
    private static boolean bound() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GeekLink", Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) if (key.endsWith("hasCamera") && prefs.getBoolean(key, false)) return true;
        return false;
    }

    /**
     * Reads the address label on the plug settings; the tests expect "--" while no address is set.
     */
    private static String cameraIp(Host host) {
        return ((TextView) host.find("tv_camera_ip")).getText().toString();
    }

    @Test
    public void bindSeeInlineOpenLiveViewAndUnbind() {
        Host host = logIn();
        addCamera(host, A, "pw1");
        openPlug(host);
        // With no camera bound, the button opens the camera list, and choosing row 0 binds that
        // camera and returns to the plug screen.
        host.tap("camera_btn");
        assertTrue(host.top() instanceof CamerasListActivity);
        host.row("lv_cameras", 0);
        assertTrue(host.top() instanceof PlugSettingMainActivity);
        assertTrue(bound());

        // Once a camera is bound, the same button shows the monitor panel in place and connects
        // channel 0 instead of opening the list.
        host.tap("camera_btn");
        assertEquals(View.VISIBLE, host.find("rl_monitor").getVisibility());
        assertTrue(camera(A).isChannelConnected(0));
        // close leaves the inline panel for the full-screen live view; back returns to the plug
        // screen.
        host.tap("close");
        assertTrue(host.top() instanceof LiveViewActivity);
        host.back();

        host.tap("camera_btn");
        // Unbinding takes a confirmation: the dialog's OK button must be tapped before the
        // preference flag is cleared.
        host.tap("btn_unbind");
        host.tapText(string(R.string.ok));
        assertFalse(bound());
        assertEquals(View.GONE, host.top().findViewById(R.id.rl_monitor).getVisibility());
        // With the binding gone, the button falls back to opening the list.
        host.tap("camera_btn");
        assertTrue(host.top() instanceof CamerasListActivity);
    }

    @Test
    public void wrongPasswordDialogSavesTheNewPasswordAndConnects() {
        Host host = logIn();
        addCamera(host, B, "wrong");
        openPlug(host);
        host.tap("camera_btn");
        host.row("lv_cameras", 0);
        host.tap("camera_btn"); // the list's session to it stays up: nothing is shown
        assertNull(host.dialog());
        host.back(); // leaving the plug screen closes that session
        // Reopening the plug from the device list starts a new session, which now meets the wrong
        // password and shows the password dialog.
        host.row("dev_list", 0);
        host.tap("camera_btn");
        assertNotNull(host.dialog());
        host.type("name_input", "pw2");
        host.tap("input_conform");
        assertNull(host.dialog());
        // The typed password is written to the stored camera record, and channel 0 then connects
        // with it.
        assertEquals("pw2", stored(B).mViewPwd);
        assertTrue(camera(B).isChannelConnected(0));
    }

    @Test
    public void cameraAddressFoundOnTheLanTypedOrCleared() {
        Host host = logIn();
        addCamera(host, B, "pw2");
        openPlug(host);
        host.tap("showRight");
        assertEquals("--", cameraIp(host));
        host.tap("rl_ctr_camera");
        host.tap("btn_to_search");
        assertTrue(host.top() instanceof BindSocketCtrCameraAty);
        // Choosing a search result sets the camera's address, and the plug settings show it at
        // once.
        host.row("camera_list", 1);
        assertEquals("127.0.1.2", cameraIp(host));

        host.tap("rl_ctr_camera");
        host.tap("btn_input");
        // Each malformed address is refused with the error toast while the dialog stays open for
        // another try: the first has too few parts, the second has an octet above 255 and the
        // third has a non-digit.
        for (String bad : new String[]{"1.2.3", "256.1.1.1", "1.2.3.x"}) {
            host.type("name_input", bad);
            host.tap("input_conform");
            assertEquals(string(R.string.text_input_ip_error), toast());
            assertNotNull(host.dialog());
        }
        host.type("name_input", "192.168.1.77");
        host.tap("input_conform");
        assertEquals("192.168.1.77", cameraIp(host));

        host.tap("rl_ctr_camera");
        // Clearing sets the label back to the "--" shown before any address was set.
        host.tap("btn_clear");
        assertEquals("--", cameraIp(host));
    }

    @Test
    public void aSecondLanSearchFindsTheSameCameras() throws Exception {
        // Two cameras, each with its password, separated by a comma; each search should report
        // both.
        System.setProperty("tutk.cameras", A + ":pw1," + B + ":pw2");
        List<Integer> found = new ArrayList<>();
        CameraSearchThread search = new CameraSearchThread();
        // The handler runs on the main looper and records how many entries each result message
        // carries in cameraList.
        search.subHandler(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message m) {
                found.add(m.getData().getParcelableArrayList("cameraList").size());
            }
        });
        for (int i = 1; i <= 2; i++) {
            search.startSearch();
            // Polls up to 100 times at 20 ms (about 2 s) until the i-th result arrives. Idling the
            // main looper is what delivers the posted message to the handler.
            for (int t = 0; found.size() < i && t < 100; t++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(100); // the search has ended
        }
        // Both searches must report two cameras; a second search that found nothing would give
        // "[2, 0]".
        assertEquals("[2, 2]", found.toString());
    }
}
