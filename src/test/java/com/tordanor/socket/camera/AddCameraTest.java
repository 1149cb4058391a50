/*
 * Checks adding an IP camera from the camera tab in three ways: by scanning a generated QR label,
 * by LAN search, and by typing. It also checks the warnings that block a bad entry.
 * CameraUser.logIn sets the account, plug and LAN cameras through system properties, and clear
 * removes them after each test. The scan test also points zxing.scan.image at a PNG written to a
 * temporary folder. Results are read from the toast, the camera list, the native store and the
 * camera's channel state.
 */
package com.tordanor.socket.camera;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.host.Host;

import static com.tordanor.socket.camera.CameraUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddCameraTest {
    /**
     * Deletes the label image after each test. newFile refuses a name that already exists, so
     * label can run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        clear();
    }

    /** A picture of the QR code on the camera's label. */
    private File label(String text) throws Exception {
        // Builds a 200 x 200 matrix in which each set bit becomes a black pixel and each clear bit
        // a white one, giving a plain black-on-white code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = folder.newFile("label.png");
        ImageIO.write(img, "png", f);
        return f;
    }

    @Test
    public void scannedCameraIsAddedListedAndConnected() throws Exception {
        // Set before logging in so the scan below finds the image; clear removes the property
        // again.
        System.setProperty("zxing.scan.image", label(A).getPath());
        Host host = logIn();
        host.tapText("+ Add camera");
        host.tap("btnScan");
        // The scan fills in the UID. No nickname is typed, yet the store holds "admin" afterwards.
        assertEquals(A, ((EditText) host.find("edtUID")).getText().toString());
        host.type("edtSecurityCode", "pw1");
        host.tap("right_tv");

        assertEquals(string(R.string.tips_add_camera_ok), toast());
        assertEquals("pw1", stored(A).mViewPwd);
        assertEquals("admin", stored(A).mDevNickname);
        ListView list = (ListView) host.find("camera_list");
        assertEquals(2, list.getCount()); // the camera and the add footer
        assertEquals(A, ((TextView) list.getChildAt(0).findViewById(R.id.uid)).getText().toString());
        assertTrue(camera(A).isChannelConnected(0));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theBarsTextsKeepTheirSizesOnADenseScreen() {
        Host host = logIn();
        host.tapText("+ Add camera");
        float sp = host.top().getResources().getDisplayMetrics().scaledDensity;
        // xxhdpi has a scaled density of 3 at the default font scale. So 18 sp is 54 px and 16 sp
        // is 48 px, each checked to within half a pixel.
        assertEquals(18 * sp, ((TextView) host.find("title")).getTextSize(), 0.5f);
        assertEquals(16 * sp, ((TextView) host.find("right_tv")).getTextSize(), 0.5f);
    }

    @Test
    public void lanSearchFillsInTheUid() {
        Host host = logIn();
        host.tapText("+ Add camera");
        host.tap("btnSearch");
        // There is one result for each of A, B and D, and row 1 holds B.
        assertEquals(3, ((ListView) host.find("lstSearchResult")).getCount());
        host.row("lstSearchResult", 1);
        assertNull(host.dialog());
        assertEquals(B, ((EditText) host.find("edtUID")).getText().toString());
    }

    @Test
    public void saveRefusesABadUidAnEmptyPasswordAndADuplicate() {
        Host host = logIn();
        addCamera(host, A, "pw1");
        // Case 1 drops A's first character, leaving 19 of its 20. Case 3's single space counts as
        // no password. Case 4 differs from the stored A only in letter case, yet it is still a
        // duplicate.
        String[][] cases = { // UID, name, password, warning
                {A.substring(1), "admin", "pw1", string(R.string.text_uid_error)},
                {B, "", "pw2", string(R.string.text_please_input_name)},
                {B, "admin", " ", string(R.string.text_pass_not_empty)},
                {A.toLowerCase(), "admin", "pw1", string(R.string.tips_add_camera_duplicated)},
        };
        for (String[] c : cases) {
            host.tapText("+ Add camera");
            host.type("edtUID", c[0]);
            host.type("edtNickName", c[1]);
            host.type("edtSecurityCode", c[2]);
            host.tap("right_tv");
            // Each bad save opens a warning dialog showing the expected text. OK closes it, and
            // back leaves the add screen before the next case.
            assertNotNull(host.dialog());
            host.findText(c[3]);
            host.tapText(string(R.string.ok));
            host.back();
        }
        // Both the native store and the app's device list still hold only the camera added before
        // the loop.
        assertEquals(1, GlobalVars.mDeviceHandle.glCameraListGet().size());
        assertEquals(1, GlobalVars.mDeviceCameraData.DeviceList.size());
    }
}
