/*
 * Checks how one plug is shared between ADMIN and OTHER through the authority screen,
 * PropertySocket_Authority, by switching accounts with Home's logOut and logIn in a single Host.
 * The first test binds OTHER, finds its row under the admin and removes it. The second test turns
 * the screen's two switches over and checks that OTHER can then neither find nor bind the plug.
 * toAuthority is the shared way back to the screen as the admin, and Home.clear runs after every
 * test, whether it passes or fails.
 */
package com.tordanor.socket.property;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.viewPagerIndicator.PropertySocket_Authority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.property.Home.ADMIN;
import static com.tordanor.socket.property.Home.OTHER;
import static com.tordanor.socket.property.Home.picture;
import static com.tordanor.socket.property.Home.read;
import static com.tordanor.socket.property.Home.shown;
import static com.tordanor.socket.property.Home.string;
import static com.tordanor.socket.property.Home.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @After
    public void clear() {
        Home.clear();
    }

    /**
     * The authority screen's user list, which holds the accounts bound besides the admin; it stays
     * empty until OTHER binds.
     */
    private static AdapterView<?> users(Host host) {
        return (AdapterView<?>) host.find("lv_userlist");
    }

    /** From the plug list, as the admin again. */
    private static void toAuthority(Host host) {
        Home.logOut(host);
        Home.logIn(host, ADMIN);
        Home.openProperties(host);
        // Only the admin sees this row, as the first test checks, so the login as ADMIN must come
        // before this tap.
        host.tap("rl_authority");
    }

    @Test
    public void anotherAccountThatBindsIsListedAndCanBeRemoved() {
        // The plug string ends in ADMIN, and that is the account tv_authority then shows.
        Host host = Home.properties("four:4:11.0:" + ADMIN);
        host.tap("rl_authority");
        assertTrue(host.top() instanceof PropertySocket_Authority);
        assertEquals(ADMIN, read(host, "tv_authority"));
        assertEquals(0, users(host).getCount());
        // Three back presses unwind the screens opened so far before the account is switched; the
        // same steps come before each later logout.
        host.back();
        host.back();
        host.back();
        Home.logOut(host);
        Home.logIn(host, OTHER);
        Home.addFound(host);
        assertEquals(string(R.string.text_bind_success), toast());
        // A user, not the admin: no authority row.
        Home.openProperties(host);
        assertFalse(shown(host, "rl_authority"));
        host.back();
        host.back();
        toAuthority(host);
        assertEquals(1, users(host).getCount());
        // The row holds the bound account's name in tv_detail_e and its remove button in
        // imageView5.
        View row = users(host).getChildAt(0);
        assertEquals(OTHER, ((TextView) row.findViewById(R.id.tv_detail_e)).getText().toString());
        row.findViewById(R.id.imageView5).performClick();
        // The count is read only after settle, so the removal has reached the list first.
        host.settle();
        assertEquals(0, users(host).getCount());
        host.back();
        host.back();
        host.back();
        Home.logOut(host);
        Home.logIn(host, OTHER);
        host.tap("socket");
        // Removing OTHER unbinds the plug from that account as well: OTHER's own device list is
        // empty afterwards.
        assertEquals(0, ((AdapterView<?>) host.find("dev_list")).getCount());
    }

    @Test
    public void switchesShutDiscoveryAndBinding() {
        Host host = Home.properties("four:4:11.0:" + ADMIN);
        host.tap("rl_authority");
        assertEquals(R.drawable.acount_setkey_ios7, picture(host, "imageView"));
        // Both switches start as acount_setkey_ios7, and tapping one swaps its picture to
        // socket_manage16. For imageView this shuts discovery, so OTHER then finds nothing in
        // lv_found_devices.
        host.tap("imageView");
        assertEquals(string(R.string.text_success), toast());
        assertEquals(R.drawable.socket_manage16, picture(host, "imageView"));
        assertEquals(R.drawable.acount_setkey_ios7, picture(host, "imageView1"));
        host.back();
        host.back();
        host.back();
        Home.logOut(host);
        Home.logIn(host, OTHER);
        host.tap("socket");
        host.tap("btn_main_showRight");
        host.tap("configure_already_socket");
        assertEquals(0, ((AdapterView<?>) host.find("lv_found_devices")).getCount());
        host.back();
        toAuthority(host);
        // The screen starts from the plug's switches as they are now.
        assertEquals(R.drawable.socket_manage16, picture(host, "imageView"));
        host.tap("imageView");
        // This turns discovery back on and binding off, so OTHER's later addFound can find the
        // plug but ends with text_fail.
        host.tap("imageView1");
        assertEquals(R.drawable.acount_setkey_ios7, picture(host, "imageView"));
        assertEquals(R.drawable.socket_manage16, picture(host, "imageView1"));
        host.back();
        host.back();
        host.back();
        Home.logOut(host);
        Home.logIn(host, OTHER);
        Home.addFound(host);
        assertEquals(string(R.string.text_fail), toast());
    }
}
