/*
 * Opens a plug's own screen by tapping its list row and checks its outlet switches, its tabbed
 * pager, the way to its properties, and the way back to the list. The layout of switches and the
 * first pager page follow the plug's outlet count, which is set by the device type row chosen at
 * smartConfig or by the icon set before a found plug is added. Tests read the window through
 * screen() and the pager's fragment classes through page().
 */
package com.tordanor.socket.plug;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gl.IconIdAct;
import com.gl.PlugCtrlState;
import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.activity.PowerStatisticsAty;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.viewPagerIndicator.PlugSettingMainActivity;
import com.tordanor.socket.viewPagerIndicator.PropertySocket;
import com.tordanor.socket.viewPagerIndicator.TimeDelayFourFragment;
import com.tordanor.socket.viewPagerIndicator.TimeDelayOneFragment;
import com.tordanor.socket.viewPagerIndicator.UsingHistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.plug.Person.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlugScreenTest {
    @After
    public void tearDown() {
        clear();
    }

    /**
     * Root view of the top activity's window, so Person's shown() can search the whole screen
     * instead of one list row.
     */
    private static View screen(Host host) {
        return host.top().getWindow().getDecorView();
    }

    /**
     * Class of the fragment that the id_vp pager's adapter gives for page n, so a check does not
     * depend on which page is on screen.
     */
    private static Class<?> page(Host host, int n) {
        return ((FragmentPagerAdapter) ((ViewPager) host.find("id_vp")).getAdapter()).getItem(n).getClass();
    }

    @Test
    public void theScreenSwitchesOutletsAndLeadsToItsTabsAndProperties() {
        // Two four-outlet plugs, both added as type row 4; tapping row 0 opens plug 1's
        // PlugSettingMainActivity.
        Host host = logIn("four:4,four:4");
        smartConfig(host, 4);
        smartConfig(host, 4);
        host.row("dev_list", 0);
        assertTrue(host.top() instanceof PlugSettingMainActivity);
        assertEquals("Plug 1", ((TextView) host.find("tv_delaed_time_text")).getText().toString());
        // All outlets start off (socket_control_all_off); once outlet two is switched on, plug 1's
        // state has it on and all_switch is drawn as socket_control_b_on.
        assertEquals(R.drawable.socket_control_all_off, picture(host.find("all_switch")));
        host.tap("iv_plug_switch_two");
        assertTrue(GlobalVars.mPlugHandle.getPlugState(1).getPlugTwoState());
        assertEquals(R.drawable.socket_control_b_on, picture(host.find("all_switch")));
        // Answers about another plug leave this screen as it is.
        GlobalVars.mPlugHandle.plugCtrl(2, new PlugCtrlState(true, true, true, true, true, true, true, true));
        host.settle();
        assertEquals(R.drawable.socket_control_b_on, picture(host.find("all_switch")));

        // Page 3 is the usage history, and tapping text_history moves the pager there.
        assertEquals(UsingHistoryFragment.class, page(host, 3));
        host.tap("text_history");
        assertEquals(3, ((ViewPager) host.find("id_vp")).getCurrentItem());
        // The power button stays hidden for a four-outlet plug; aPowerPlugHasThePowerButton checks
        // the other case.
        assertFalse(shown(screen(host), "btn_look_power"));
        host.tap("showRight");
        assertTrue(host.top() instanceof PropertySocket);
        // The properties screen gets the plug's icon in the "icon" extra, here 4; -1 would mean
        // the extra is missing.
        assertEquals(4, host.top().getIntent().getIntExtra("icon", -1));
        // Back from the properties, back_btn leaves the plug screen for MainActivity, where outlet
        // two's earlier switch-on shows as socket_manage28.
        host.back();
        host.tap("back_btn");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(R.drawable.socket_manage28, picture(in(row(host, 0), "sock_select_two")));
    }

    @Test
    public void theSwitchesAndTheDelayPageFollowTheOutletCount() {
        // Four plugs: rows 0 and 1 by type rows 8 and 9, row 2 as plug 3 added from the found list
        // after its icon is set to 1, and row 3 by type row 10.
        Host host = logIn("four:4,four:4,four:4,four:4");
        smartConfig(host, 8);
        smartConfig(host, 9);
        GlobalVars.mPlugHandle.plugIconIdAct(3, IconIdAct.ICON_ID_SET, (byte) 1);
        host.tap("btn_main_showRight");
        host.tap("configure_already_socket");
        host.row("lv_found_devices", 0);
        smartConfig(host, 10);

        host.row("dev_list", 0);
        // Type row 8 gives one outlet: SockNum is 1, the delay page is TimeDelayOneFragment, and
        // the single all_switch_one turns main_button_on.
        assertEquals(1, GlobalVars.SockNum);
        assertEquals(TimeDelayOneFragment.class, page(host, 0));
        host.tap("all_switch_one");
        assertEquals(R.drawable.main_button_on, picture(host.find("all_switch_one")));
        host.tap("back_btn");

        host.row("dev_list", 1);
        // Type row 9 gives the two-outlet layout: the four-outlet delay page, with a second switch
        // but no third.
        assertEquals(TimeDelayFourFragment.class, page(host, 0));
        assertTrue(shown(screen(host), "three_switch_two"));
        assertFalse(shown(screen(host), "three_switch_thrid"));
        host.tap("back_btn");

        host.row("dev_list", 2);
        // Icon 1 gives the three-switch layout, and the third switch turns plug 3's outlet three
        // on.
        host.tap("three_switch_thrid");
        assertTrue(GlobalVars.mPlugHandle.getPlugState(3).getPlugThreeState());
        assertEquals(R.drawable.main_button_on, picture(host.find("three_switch_thrid")));
        host.tap("back_btn");

        host.row("dev_list", 3);
        // Type row 10 gives the four-outlet layout, with neither the three-switch block nor the
        // single switch shown.
        assertTrue(shown(screen(host), "all_switch"));
        assertFalse(shown(screen(host), "ll_three_id"));
        assertFalse(shown(screen(host), "all_switch_one"));
    }

    @Test
    public void aPowerPlugHasThePowerButton() {
        Host host = logIn("power:1");
        // The power plug is added as type row 8; btn_look_power leads to PowerStatisticsAty.
        smartConfig(host, 8);
        host.row("dev_list", 0);
        host.tap("btn_look_power");
        assertTrue(host.top() instanceof PowerStatisticsAty);
    }
}
