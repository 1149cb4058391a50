/*
 * Follows a plug's binding to an account through its properties screen, with the two accounts
 * ADMIN and OTHER that Home puts on the phone. Home.properties starts the app with a plug that
 * ADMIN set up before, logs ADMIN in and opens that plug's properties. The binding row and the
 * authority switch there decide whether an account is bound and whether others may bind. Each test
 * clears Home's system properties afterwards.
 */
package com.tordanor.socket.property;

import android.widget.AdapterView;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.viewPagerIndicator.PropertySocket;
import com.tordanor.socket.viewPagerIndicator.PropertySocket_Binding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.property.Home.ADMIN;
import static com.tordanor.socket.property.Home.OTHER;
import static com.tordanor.socket.property.Home.read;
import static com.tordanor.socket.property.Home.shown;
import static com.tordanor.socket.property.Home.string;
import static com.tordanor.socket.property.Home.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @After
    public void clear() {
        Home.clear();
    }

    @Test
    public void unbindingClosesThePlugsScreens() {
        // ADMIN's own plug shows as bound, and its binding screen shows ADMIN's number with the
        // unbind action in text_email_user.
        Host host = Home.properties("four:4:11.0:" + ADMIN);
        assertEquals(string(R.string.text_binding_acount), read(host, "tv_binding"));
        host.tap("rl_binding");
        assertTrue(host.top() instanceof PropertySocket_Binding);
        assertEquals(ADMIN, read(host, "text_phone_user"));
        assertEquals(string(R.string.unbinding_acount), read(host, "text_email_user"));
        // Unbinding toasts success, closes the plug's screens back to MainActivity, and leaves
        // dev_list with no plug.
        host.tap("text_email_user");
        assertEquals(string(R.string.text_unbind_success), toast());
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(0, ((AdapterView<?>) host.find("dev_list")).getCount());
    }

    /** A plug that the phone added while its admin kept binding shut, bound once the admin opens it. */
    @Test
    public void bindsWhenTheAdminAllowsIt() {
        Host host = Home.properties("four:4:11.0:" + ADMIN);
        // ADMIN flips the authority switch (imageView1) to shut binding, backs out to the main
        // screen and logs out.
        host.tap("rl_authority");
        host.tap("imageView1");
        host.back();
        host.back();
        host.back();
        Home.logOut(host);
        Home.logIn(host, OTHER);
        // OTHER adds the found plug while binding is shut: the toast is text_fail, yet the plug is
        // in the list, since openProperties can open row 0.
        Home.addFound(host);
        assertEquals(string(R.string.text_fail), toast());
        host.back();
        Home.openProperties(host);
        // Neither bound nor open to binding: no row to bind with.
        assertFalse(shown(host, "rl_binding"));
        host.back();
        host.back();
        Home.logOut(host);
        // ADMIN flips the same switch again, which opens binding.
        Home.logIn(host, ADMIN);
        Home.openProperties(host);
        host.tap("rl_authority");
        host.tap("imageView1");
        host.back();
        host.back();
        host.back();
        Home.logOut(host);
        Home.logIn(host, OTHER);
        Home.openProperties(host);
        // OTHER's properties now show the plug as unbound with a bind action; tapping it toasts
        // success and stays on PropertySocket.
        assertEquals(string(R.string.text_unbinding_acount), read(host, "tv_binding"));
        host.tap("rl_binding");
        assertEquals(string(R.string.binding_acount), read(host, "text_email_user"));
        host.tap("text_email_user");
        assertEquals(string(R.string.text_bind_success), toast());
        assertTrue(host.top() instanceof PropertySocket);
    }
}
