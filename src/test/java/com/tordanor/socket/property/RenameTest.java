/*
 * Renames a plug and its outlets from the properties screen, checks the limits on a name, and
 * checks which outlet rows show for a plug's outlet count. rename() taps a name row, types into
 * the name_input dialog and confirms. Each outlet row (a to d) shows the outlet's name, or
 * text_no_set when it has none. The list rows on MainActivity show the same names after going
 * back.
 */
package com.tordanor.socket.property;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.property.Home.ADMIN;
import static com.tordanor.socket.property.Home.read;
import static com.tordanor.socket.property.Home.shown;
import static com.tordanor.socket.property.Home.string;
import static com.tordanor.socket.property.Home.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RenameTest {
    @After
    public void clear() {
        Home.clear();
    }

    /**
     * Needs the properties screen showing; the row id picks the whole plug (socket_name_all) or
     * one outlet (socket_name_a to socket_name_d).
     */
    private static void rename(Host host, String row, String name) {
        host.tap(row);
        host.type("name_input", name);
        host.tap("input_conform");
    }

    @Test
    public void renamesThePlugAndAnOutlet() {
        Host host = Home.properties("four:4:11.0:" + ADMIN);
        rename(host, "socket_name_all", "Kitchen");
        assertEquals("Kitchen", read(host, "text_socket_name_all"));
        // Outlet b is the second outlet; on the list row it shows as sock_name_two.
        rename(host, "socket_name_b", "Lamp");
        assertEquals(string(R.string.text_success), toast());
        assertEquals("Lamp", read(host, "text_socket_name_b"));
        assertEquals(string(R.string.text_no_set), read(host, "text_socket_name_a"));
        // The outlet's answer redraws the names; the plug keeps its new one.
        assertEquals("Kitchen", read(host, "text_socket_name_all"));
        // Two backs leave the properties and the plug screen for MainActivity, where row 0 shows
        // both new names.
        host.back();
        host.back();
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("Kitchen", read(host, "sock_name"));
        assertEquals("Lamp", read(host, "sock_name_two"));
    }

    @Test
    public void emptyAndLongerThan24BytesAreRefused() {
        Host host = Home.properties("four:4:11.0:" + ADMIN);
        // An empty name is refused with text_input_soketname_blank and the dialog is closed.
        rename(host, "socket_name_all", "");
        assertEquals(string(R.string.text_input_soketname_blank), toast());
        assertNull(host.dialog());
        // 25 ASCII letters are 25 bytes, over the limit, so text_number_limit is toasted and both
        // names stay as they were; 24 letters are taken.
        rename(host, "socket_name_a", "abcdefghijklmnopqrstuvwxy");
        assertEquals(string(R.string.text_number_limit), toast());
        assertEquals(string(R.string.text_no_set), read(host, "text_socket_name_a"));
        assertEquals("Plug 1", read(host, "text_socket_name_all"));
        rename(host, "socket_name_a", "abcdefghijklmnopqrstuvwx");
        assertEquals("abcdefghijklmnopqrstuvwx", read(host, "text_socket_name_a"));
    }

    @Test
    public void outletRowsFollowTheOutlets() {
        // A one-outlet plug as row 0 and a two-outlet plug as row 1; the one-outlet plug shows
        // only the whole-plug name row.
        Host host = Home.properties("plug:1:11.0:" + ADMIN + ",four:2:11.0:" + ADMIN);
        assertTrue(shown(host, "socket_name_all"));
        assertFalse(shown(host, "text_name_change"));
        assertFalse(shown(host, "socket_name_a"));
        // Two backs reach the list, so row 1 opens the two-outlet plug, which shows a row for
        // outlet b but none for c or d.
        host.back();
        host.back();
        host.row("dev_list", 1);
        host.tap("showRight");
        assertTrue(shown(host, "socket_name_b"));
        assertFalse(shown(host, "socket_name_c"));
        assertFalse(shown(host, "socket_name_d"));
    }
}
