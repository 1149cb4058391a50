/*
 * Drives the main screen's plug list from login to the rows of dev_list and checks what each row
 * shows and how its switches react. Each test names its plugs through logIn, adds them in that
 * order by smartConfig or by picking a found device, then reads the row views with Person's
 * helpers. The list rows come out in the order the plugs were added. tearDown clears the system
 * properties that logIn set, so each test starts with only the plugs and account it names.
 */
package com.tordanor.socket.plug;

import android.view.View;

import com.gl.GlNameAction;
import com.gl.GlNameActionInfo;
import com.gl.IconIdAct;
import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.plug.Person.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlugListTest {
    @After
    public void tearDown() {
        // Clearing after every test keeps one test's standin.plugs and standin.accounts from being
        // read when the next test logs in.
        clear();
    }

    /**
     * Adds the first device in the found-devices list through the "+" menu ("Device already on
     * Wi-Fi"), the second way to add a plug besides smartConfig; it needs the main screen showing,
     * since it taps btn_main_showRight.
     */
    private static void addFound(Host host) {
        host.tap("btn_main_showRight");
        host.tap("configure_already_socket");
        host.row("lv_found_devices", 0);
    }

    @Test
    public void theListShowsEachPlugAndSwitchesItsOutletsWhenThePlugAnswers() {
        // Three plugs: a four with 4 outlets, a four with 2, and a one-outlet plug; the
        // smartConfig calls add them in that order as type rows 4, 9 and 8, so they become rows 0,
        // 1 and 2.
        Host host = logIn("four:4,four:2,plug:1");
        smartConfig(host, 4);
        smartConfig(host, 9);
        smartConfig(host, 8);
        View four = row(host, 0);
        // A new plug is named "Plug 1" after its number, and an outlet with no name of its own
        // shows text_no_set.
        assertEquals("Plug 1", text(four, "sock_name"));
        assertEquals(R.drawable.icon_fujin_fourline_ctrl, picture(in(four, "sock_image")));
        assertEquals(string(R.string.text_local_using), text(four, "tv_sock_bind"));
        assertEquals(string(R.string.text_no_set), text(four, "sock_name_three"));
        // outlets() counts the visible ll_sock_select_* areas, so 4 here and 2 for the two-outlet
        // plug in row 1.
        assertEquals(4, outlets(four));
        assertEquals(2, outlets(row(host, 1)));
        assertEquals(R.drawable.fuin_one_road_socket, picture(in(row(host, 2), "sock_image")));

        // Only after settle has let the plug answer is outlet three on in plug 1's state and drawn
        // as socket_manage29, while outlet one keeps its off picture socket_manage_main6; the row
        // count of outlets does not change.
        in(four, "ll_sock_select_three").performClick();
        host.settle();
        assertTrue(GlobalVars.mPlugHandle.getPlugState(1).getPlugThreeState());
        assertEquals(R.drawable.socket_manage29, picture(in(row(host, 0), "sock_select_three")));
        assertEquals(R.drawable.socket_manage_main6, picture(in(row(host, 0), "sock_select_one")));
        assertEquals(4, outlets(row(host, 0)));

        // Row 2 is a one-switch row, so it has sock_select instead of outlet areas.
        in(row(host, 2), "sock_select").performClick();
        // The picture waits for the plug's answer.
        assertEquals(R.drawable.main_button_off_able, picture(in(row(host, 2), "sock_select")));
        host.settle();
        assertEquals(R.drawable.main_button_on, picture(in(row(host, 2), "sock_select")));
    }

    @Test
    public void theRowKindAndOutletsFollowTheTypeAndTheIcon() {
        // Five four-outlet plugs and one power plug; all fours report 4 outlets, so any other
        // count in a row comes from the chosen type or the icon.
        Host host = logIn("four:4,four:4,four:4,four:4,four:4,power:1");
        smartConfig(host, 5);
        smartConfig(host, 10);
        smartConfig(host, 9);
        // Plugs 4 and 5 get icons 1 and 40 before addFound adds them as rows 3 and 4.
        GlobalVars.mPlugHandle.plugIconIdAct(4, IconIdAct.ICON_ID_SET, (byte) 1);
        GlobalVars.mPlugHandle.plugIconIdAct(5, IconIdAct.ICON_ID_SET, (byte) 40);
        addFound(host);
        addFound(host);
        // The power plug is added last, as type row 4, so it is row 5.
        smartConfig(host, 4);

        assertEquals(4, outlets(row(host, 0)));
        assertEquals(4, outlets(row(host, 1)));
        // Type rows 5 and 10 give four-outlet rows and type row 9 a two-outlet row, though each of
        // those plugs reports 4.
        assertEquals(2, outlets(row(host, 2)));
        // Icon 1 (three outlets) is a one-switch row here; it has several only for GEEKLINK.
        assertEquals(0, outlets(row(host, 3)));
        assertEquals(R.drawable.icon_fujin_socket_three, picture(in(row(host, 3), "sock_image")));
        // An icon past the pictures: the first picture.
        assertEquals(0, outlets(row(host, 4)));
        assertEquals(R.drawable.fujin_smart_socket, picture(in(row(host, 4), "sock_image")));
        // A power plug always has one switch, whatever its icon.
        assertEquals(0, outlets(row(host, 5)));
        assertEquals(R.drawable.icon_fujin_fourline_ctrl, picture(in(row(host, 5), "sock_image")));
    }

    @Test
    public void pullingTheListDownShowsWhatChangedMeanwhile() {
        Host host = logIn("plug:1");
        addFound(host);
        // Renames device 1 to "Kitchen" on the device handle directly, with no tap on the screen.
        GlobalVars.mDeviceHandle.devnameAction(new GlNameActionInfo(1, GlNameAction.GL_NAME_ACTION_CHANGE, "Kitchen"));
        host.settle();
        // After settle the row still shows the old name; only pulling refreshable_view and waiting
        // for the refresh shows "Kitchen".
        assertEquals("Plug 1", text(row(host, 0), "sock_name"));
        host.pull("refreshable_view");
        host.waitFor(1000);
        assertEquals("Kitchen", text(row(host, 0), "sock_name"));
    }
}
