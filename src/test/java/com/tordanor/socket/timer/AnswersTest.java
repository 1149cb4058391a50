/*
 * Fills a four-outlet plug with ten timers straight through GlobalVars.mPlugHandle, then checks
 * the timer list's row positions and the toasts for a full list and for a timer deleted elsewhere.
 * The second test drives the cycle tab's fail and full answers, the full one injected into
 * GlPlugHandleInit. The h1000dp qualifier gives a taller screen for the rows the tests tap.
 */
package com.tordanor.socket.timer;

import android.widget.EditText;

import com.gl.PlugCtrlState;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerInfo;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.service.GlPlugHandleInit;
import com.tordanor.socket.viewPagerIndicator.SettingTimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.Host;

import static com.tordanor.socket.timer.PlugScreen.page;
import static com.tordanor.socket.timer.PlugScreen.row;
import static com.tordanor.socket.timer.PlugScreen.text;
import static com.tordanor.socket.timer.PlugScreen.toast;
import static org.junit.Assert.assertEquals;

/** Timer rows past the pull-to-refresh header, and the plug's answers other than OK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AnswersTest {
    @Test
    public void timerRowsAndTheFullAndUnknownIdAnswers() {
        Host host = PlugScreen.addPlug("four:4");
        // The first found plug's id, which timer narrows to a byte for plugTimerAction.
        int plug = GlobalVars.mPlugDevList.get(0).getGlDevInfo().getDevId();
        // Timers T1 to T10 fill the list, so the eleventh, added on screen, is refused.
        for (int i = 1; i <= 10; i++) timer(plug, PlugTimerAction.PLUG_TIMER_ACTION_ADD,
                new PlugTimerInfo((byte) 0, (byte) 0, (byte) 1, new PlugCtrlState(true, false, false, false, true, false, false, false),
                        (byte) 0, (byte) 0, "T" + i, 60 * i, 0));
        host.row("dev_list", 0);
        host.tap("text_timing");
        // Row 0 is the pull-to-refresh header, so row 3 is T3.
        host.row("android:id/list", 3);
        assertEquals("T3", ((EditText) host.find("et_timer_name")).getText().toString());
        host.back();

        // The list is dragged one way before rv_add_timing is tapped, then the opposite way before
        // the long press.
        host.touch("android:id/list", 0, -3000, 0);
        host.tap("rv_add_timing");
        host.type("et_timer_name", "T11");
        host.tap("btn_timer_save");
        assertEquals("定时列表已满！", toast());

        host.touch("android:id/list", 0, 3000, 0);
        host.longRow("android:id/list", 2);
        host.tap("top_btn");
        // After the long-press action on row 2, row 2 shows T3 rather than T2.
        assertEquals("T3", text(row(host, 2), "tv_repeattime_title"));

        // T1 is deleted on another phone while this one edits it.
        PlugTimerInfo t1 = page(host, SettingTimeFragment.class).settingtimelist.get(0);
        host.row("android:id/list", 1);
        timer(plug, PlugTimerAction.PLUG_TIMER_ACTION_DEL, t1);
        host.tap("btn_timer_save");
        // T1 is gone from the plug by the time the edit is saved, so the save gets the fetch-error
        // toast.
        assertEquals("定时列表获取错误！", toast());
    }

    @Test
    public void cycleFailAndFullAnswers() {
        Host host = PlugScreen.open("four:4");
        host.tap("text_recyle");
        // An outlet without a cycle timer cannot switch one on.
        PlugScreen.tapIn(host, row(host, 4), "cb_switch");
        assertEquals("Failed", toast());
        // The full answer is handed straight to the handler, and settle lets the toast appear
        // before it is read.
        new GlPlugHandleInit().onPlugCycleArmSet(GlobalVars.current_id, PlugCycleArmSetAck.CYCLE_ARM_SET_FULL);
        host.settle();
        assertEquals("The cycle list is full", toast());
    }

    private static void timer(int plug, PlugTimerAction action, PlugTimerInfo t) {
        GlobalVars.mPlugHandle.plugTimerAction((byte) plug, new PlugTimerActionInfo(action, t));
    }
}
