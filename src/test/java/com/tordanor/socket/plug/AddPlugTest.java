/*
 * Robolectric tests of adding plugs. They cover smart config from the side menu, binding a plug
 * already on the Wi-Fi, both routes from the add-device screen, a wrong Wi-Fi name, and the
 * two-minute wait when no plug answers. Each test logs in through Person.logIn with a spec string
 * and walks the screens with Host. Time is advanced with waitFor, and each test checks the top
 * screen, the toast, GlobalVars.mPlugDevList and the rows of the device list. tearDown calls clear
 * after every test.
 */
package com.tordanor.socket.plug;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gl.PlugDeviceInfo;
import com.tordanor.socket.R;
import com.tordanor.socket.activity.AddDeviceActivity;
import com.tordanor.socket.activity.AirKissSmartActivity;
import com.tordanor.socket.activity.DeviceAddFirstPage;
import com.tordanor.socket.activity.FuJinDeviceAdd;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.activity.PermissionGuideActivity;
import com.tordanor.socket.activity.SocketConfiguredActivity;
import com.tordanor.socket.data.GlobalVars;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Host;

import static com.tordanor.socket.plug.Person.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddPlugTest {
    @After
    public void tearDown() {
        clear();
    }

    @Test
    public void smartConfigAddsThePlugAsTheChosenTypeAndBindsIt() {
        Host host = logIn("four:4");
        host.tap("btn_main_showRight");
        host.tap("configure_socket");
        assertTrue(host.top() instanceof FuJinDeviceAdd);
        // Row 4 of the type list is the four-station timer, and it is the type chosen next.
        assertEquals(string(R.string.FUJIN_4_Stations_Timer), text(((ViewGroup) host.find("dve_list")).getChildAt(4), "text_dev_name"));
        host.row("dve_list", 4);
        assertTrue(host.top() instanceof DeviceAddFirstPage);
        host.tap("btn_go_config");
        assertTrue(host.top() instanceof AirKissSmartActivity);
        // The Wi-Fi name is filled in already; only the key is typed.
        assertEquals("HomeWiFi", ((EditText) host.find("editWifiName")).getText().toString());
        host.type("editWifiKey", "wifipass1");
        host.tap("btnConfirm");
        // 3.5 s of simulated time lets the config finish and return to the main screen.
        host.waitFor(3500);

        assertTrue(host.top() instanceof MainActivity);
        assertEquals(string(R.string.text_config_succ), toast());
        PlugDeviceInfo plug = GlobalVars.mPlugDevList.get(0);
        // The added device's icon id is 4, matching the type row chosen, and the device is bound
        // to the server.
        assertEquals(4, GlobalVars.mPlugHandle.plugGetIconId(plug.getGlDevInfo().getDevId()));
        assertTrue(plug.getGlDevInfo().getDevHasBindToServer());
        assertEquals("Plug 1", text(row(host, 0), "sock_name"));
    }

    @Test
    public void aPlugAlreadyOnTheWifiIsFoundAndBound() {
        Host host = logIn("four:4");
        host.tap("btn_main_showRight");
        host.tap("configure_already_socket");
        assertTrue(host.top() instanceof SocketConfiguredActivity);
        // A found plug is listed by name, two spaces, then its address.
        assertEquals("Plug 1  127.0.0.1", text(host.find("lv_found_devices"), "name"));
        host.row("lv_found_devices", 0);

        assertTrue(host.top() instanceof MainActivity);
        assertEquals(string(R.string.text_bind_success), toast());
        assertEquals(1, ((ListView) host.find("dev_list")).getCount());
        assertTrue(GlobalVars.mPlugDevList.get(0).getGlDevInfo().getDevHasBindToServer());
        // The bound plug's row shows 4 outlets.
        assertEquals(4, outlets(row(host, 0)));
    }

    @Test
    public void theAddDeviceScreenLeadsToBothWays() {
        Host host = logIn("four:4,plug:1");
        // AddDeviceActivity is started directly; settle lets it come up before its buttons are
        // tapped.
        host.top().startActivity(new Intent(host.top(), AddDeviceActivity.class));
        host.settle();
        host.tap("search_dev");
        assertTrue(host.top() instanceof SocketConfiguredActivity);
        host.back();

        host.top().startActivity(new Intent(host.top(), AddDeviceActivity.class));
        host.settle();
        host.tap("add_new_dev");
        // The new-device route opens its screen with page 0 in the Intent.
        assertEquals(0, host.top().getIntent().getIntExtra("page", -1));
        host.tap("btn_go_config");
        host.tap("btnConfirm");
        host.waitFor(3500);
        assertTrue(host.top() instanceof MainActivity);
        // Without a type row chosen, device 1 gets icon 0 and its row shows the generic
        // smart-socket picture.
        assertEquals(0, GlobalVars.mPlugHandle.plugGetIconId(1));
        assertEquals(R.drawable.fujin_smart_socket, picture(in(row(host, 0), "sock_image")));
    }

    @Test
    public void wrongWifiNameShowsTheHintAndTheGuideHelpsFindTheWifi() {
        Host host = logIn("four:4");
        host.tap("btn_main_showRight");
        host.tap("configure_socket");
        host.row("dve_list", 4);
        host.tap("btn_go_config");
        // The help link opens the permission guide, and its back button returns to the Wi-Fi form.
        host.tap("can_not_get_wifi");
        assertTrue(host.top() instanceof PermissionGuideActivity);
        host.tap("rl_back_btn");

        assertTrue(host.top() instanceof AirKissSmartActivity);
        host.type("editWifiName", "Neighbour");
        host.tap("btnConfirm");
        assertNotNull(host.dialog());
        // Confirming shows the progress dialog with the configuring text.
        assertEquals(string(R.string.text_config), text(host.dialog().getWindow().getDecorView(), "simplehud_message"));
        host.waitFor(3000);
        // After 3 s the form is still on top and no plug has been added.
        assertTrue(host.top() instanceof AirKissSmartActivity);
        assertTrue(GlobalVars.mPlugDevList.isEmpty());
    }

    @Test
    public void withNoPlugLeftToSetUpTheScreenTimesOutAfterTwoMinutes() {
        Host host = logIn("plug:1");
        smartConfig(host, 8);
        smartConfig(host, 8);
        // After 3.5 s, which was enough in the first test, the screen is still waiting.
        host.waitFor(3500);
        // Still waiting for an answer: no new plug joined.
        assertTrue(host.top() instanceof AirKissSmartActivity);
        // 120000 ms is the two-minute limit; the screen then gives up and returns to the main
        // screen, which still holds only the account's one plug.
        host.waitFor(120000);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, GlobalVars.mPlugDevList.size());
    }

    @Test
    public void aScreenTurnedWhileWaitingShowsNoTimeOutTwoMinutesLater() {
        Host host = logIn("plug:1");
        smartConfig(host, 8);
        smartConfig(host, 8);
        assertTrue(host.top() instanceof AirKissSmartActivity);
        host.top().recreate(); // the phone is turned
        host.settle();
        host.waitFor(120000);
        // Every dialog shown during the test is checked. None may carry the time-out text, since a
        // timer left by the screen before recreate must show nothing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View message = in(shown.getWindow().getDecorView(), "simplehud_message");
            assertFalse(message != null && string(R.string.text_net_out_time).equals(((TextView) message).getText().toString()));
        }
    }
}
