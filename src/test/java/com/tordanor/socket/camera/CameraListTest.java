/*
 * Exercises the camera list's row menu: editing a camera's name, removing a camera, leaving the
 * edit screen without saving, and adding a camera after a rotation. Each test logs in through
 * CameraUser and adds cameras by UID and password. It then checks the rows as drawn, the native
 * store and the app's camera list, and clear runs after each test.
 */
package com.tordanor.socket.camera;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.camera.CameraUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraListTest {
    @After
    public void tearDown() {
        clear();
    }

    /**
     * Reads a TextView from a drawn row. getChildAt counts on-screen views, so row equals the list
     * position only while the list sits at its top.
     */
    private static String rowText(Host host, int row, int id) {
        return ((TextView) ((ListView) host.find("camera_list")).getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowMenuEditsAndRemovesACamera() {
        Host host = logIn();
        addCamera(host, A, "pw1");
        addCamera(host, B, "pw2");
        // Row 1 is B, so a new camera is listed after the ones already there.
        assertEquals(B, rowText(host, 1, R.id.uid));

        rowMenu(host, 0, R.string.text_change_attribute);
        assertTrue(host.top() instanceof EditDeviceActivity);
        assertEquals(A, ((EditText) host.find("edtUID")).getText().toString());
        // The UID is locked; only the name and password are editable.
        assertFalse(host.find("edtUID").isEnabled());
        assertEquals("pw1", ((EditText) host.find("edtSecurityCode")).getText().toString());
        host.type("edtNickName", "Hall");
        host.tap("right_tv");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(string(R.string.text_change_data_success), toast());
        assertEquals("Hall", rowText(host, 0, R.id.name));
        assertEquals("Hall", stored(A).mDevNickname);

        rowMenu(host, 0, R.string.text_RemoveCamera);
        // B and the add footer remain.
        assertEquals(2, ((ListView) host.find("camera_list")).getCount());
        assertEquals(B, rowText(host, 0, R.id.uid));
        assertEquals(null, stored(A));
        assertEquals(1, GlobalVars.mDeviceCameraData.CameraList.size());
    }

    @Test
    public void aCameraAddedAfterThePhoneTurnedIsListedOnce() {
        Host host = logIn();
        // After the rotation the camera tab is opened again before adding, and the single camera
        // must show up only once.
        host.rotate();
        host.tap("shop");
        addCamera(host, A, "pw1");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(string(R.string.tips_add_camera_ok), toast());
        assertEquals(2, ((ListView) host.find("camera_list")).getCount());
    }

    @Test
    public void editBackKeepsTheCameraAsItWas() {
        Host host = logIn();
        addCamera(host, A, "pw1");
        rowMenu(host, 0, R.string.text_change_attribute);
        host.type("edtNickName", "Hall");
        // left_tv leaves without saving, so the typed name reaches neither the row nor the store.
        host.tap("left_tv");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("admin", rowText(host, 0, R.id.name));
        assertEquals("admin", stored(A).mDevNickname);
    }
}
