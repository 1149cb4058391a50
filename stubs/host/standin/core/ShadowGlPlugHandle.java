// Stand-in for the native side of GlPlugHandle (mx3_android talking to the plugs): the native_*
// methods that the app calls, answered from the plug state in Plugs through the observer that
// GlPlugHandleInit registered.
package standin.core;

import com.gl.GlPlugHandle;
import com.gl.GlPlugHandleObserver;
import com.gl.IconIdAct;
import com.gl.PlugActAck;
import com.gl.PlugActRecord;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugCycleArmSetAck;
import com.gl.PlugDelayActAckInfo;
import com.gl.PlugDelayAction;
import com.gl.PlugDelayInfo;
import com.gl.PlugDeviceInfo;
import com.gl.PlugNoteName;
import com.gl.PlugTimerAction;
import com.gl.PlugTimerActionAckInfo;
import com.gl.PlugTimerActionInfo;
import com.gl.PlugTimerActionStateAck;
import com.gl.PlugTimerInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Calendar;

import standin.core.Plugs.Plug;

@Implements(GlPlugHandle.CppProxy.class)
public class ShadowGlPlugHandle {
    private static final byte OK = 0, FAIL = 1;

    /** Cuts the power of the plug with that id (on false) or gives it back: while off it answers nothing. */
    public static void power(int id, boolean on) {
        for (Plug p : Plugs.all) if (p.id == id) p.off = !on;
    }

    @Implementation
    protected void native_init(long ref, GlPlugHandleObserver observer) {
        Plugs.fresh();
        Plugs.plugObserver = observer;
    }

    @Implementation
    protected ArrayList<PlugDeviceInfo> native_getPlugDevList(long ref) {
        ArrayList<PlugDeviceInfo> l = new ArrayList<>();
        for (Plug p : Plugs.devices()) l.add(new PlugDeviceInfo(p.info()));
        return l;
    }

    @Implementation
    protected PlugCtrlBackInfo native_getPlugState(long ref, int mac) {
        Plug p = Plugs.find(mac);
        return p == null ? null : p.state();
    }

    @Implementation
    protected byte native_checkPlugState(long ref, int mac) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        Plugs.pushState(p);
        return OK;
    }

    @Implementation
    protected byte native_plugCtrl(long ref, int mac, PlugCtrlState state) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        p.apply(state, false, Plugs.BY_USER, Core.user, Plugs.now());
        Plugs.pushState(p);
        return OK;
    }

    /** A count-down on outlet mPlugDelayNum (1-based): SET starts one of mPlugDelay seconds after
     *  which the outlet takes mPlugStateAfterDelay (a SET with mPlugDelayOnOff false stops it),
     *  CANCEL stops it, GET only asks. The answer carries the outlet's count-down after the action. */
    @Implementation
    protected byte native_plugDelayAct(long ref, final int mac, final PlugDelayAction action, PlugDelayInfo info) {
        final Plug p = Plugs.find(mac);
        final int o = Math.max(info.mPlugDelayNum, 1) - 1;
        if (p == null || o >= p.outlets) return FAIL;
        if (action != PlugDelayAction.PLUG_DELAY_ACTION_GET) p.delays[o] = null;
        if (action == PlugDelayAction.PLUG_DELAY_ACTION_SET && info.mPlugDelayOnOff && info.mPlugDelay > 0) {
            final boolean after = info.mPlugStateAfterDelay;
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (p.delays[o] != this) return;
                    p.delays[o] = null;
                    if (p.set(o, after, Plugs.BY_DELAY, null, Plugs.now())) Plugs.pushState(p);
                }
            };
            p.delays[o] = r;
            p.delayEnd[o] = Plugs.now() + info.mPlugDelay * 1000L;
            p.delayAfter[o] = after;
            Plugs.later(info.mPlugDelay * 1000L, r);
        }
        boolean running = p.delays[o] != null;
        final PlugDelayInfo now = new PlugDelayInfo((byte) (o + 1), running,
                running ? (int) ((p.delayEnd[o] - Plugs.now() + 999) / 1000) : 0, p.delayAfter[o]);
        Core.post(() -> Plugs.plugObserver.onPlugDelayResponse(mac, new PlugDelayActAckInfo(action, now)));
        return OK;
    }

    @Implementation
    protected byte native_getPlugTimerList(long ref, final int mac) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        final ArrayList<PlugTimerInfo> l = new ArrayList<>();
        for (PlugTimerInfo t : p.timers) l.add(Plugs.copy(t, t.mTimerId));
        Core.post(() -> Plugs.plugObserver.onGetPlugTimerListResponse(mac, l));
        return OK;
    }

    @Implementation
    protected byte native_plugTimerAction(long ref, final int mac, PlugTimerActionInfo info) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        PlugTimerAction action = info.mAction;
        PlugTimerInfo t = info.mTimerInfo;
        int at = -1;
        for (int i = 0; i < p.timers.size(); i++) if (p.timers.get(i).mTimerId == t.mTimerId) at = i;
        byte id = t.mTimerId;
        PlugTimerActionStateAck ack = PlugTimerActionStateAck.TIMER_STATE_OK;
        if (action == PlugTimerAction.PLUG_TIMER_ACTION_ADD) {
            if (p.timers.size() >= Plugs.MAX_TIMERS) {
                ack = PlugTimerActionStateAck.TIMER_STATE_FULL;
                id = 0;
            } else {
                id = 1;
                while (taken(p, id)) id++;
                p.timers.add(Plugs.copy(t, id));
            }
        } else if (at < 0) {
            ack = PlugTimerActionStateAck.TIMER_STATE_ID_ERR;
        } else if (action == PlugTimerAction.PLUG_TIMER_ACTION_CHANGE) {
            p.timers.set(at, Plugs.copy(t, id));
        } else {
            p.timers.remove(at);
        }
        Plugs.schedule();
        final PlugTimerActionAckInfo answer = new PlugTimerActionAckInfo(action, id, ack);
        Core.post(() -> Plugs.plugObserver.onPlugTimerActionResponse(mac, answer));
        return OK;
    }

    private static boolean taken(Plug p, byte id) {
        for (PlugTimerInfo t : p.timers) if (t.mTimerId == id) return true;
        return false;
    }

    @Implementation
    protected byte native_plugGetActRecord(long ref, final int mac) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        final ArrayList<PlugActRecord> l = p.records();
        Core.post(() -> Plugs.plugObserver.onPlugGetActRecord(mac, l));
        return OK;
    }

    /** One cycle timer per outlet (mSwitchId 1-based). Within [start, end) minutes of the day, on
     *  the week days (bit 0 Monday; 0 = once), the outlet is on for mOnTimer minutes then off for
     *  mOffTimer minutes, repeating; at the end it takes mFinalState. */
    @Implementation
    protected byte native_plugCycleArmSet(long ref, final int mac, PlugCycleArmInfo info) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        PlugCycleArmSetAck ack = PlugCycleArmSetAck.CYCLE_ARM_SET_SUCCEED;
        if (info.mSwitchId < 1 || info.mSwitchId > p.outlets || (info.mOnOff != 0
                && (info.mOnTimer <= 0 || info.mOffTimer < 0 || info.mStartTime == info.mEndTime))) {
            ack = PlugCycleArmSetAck.CYCLE_ARM_SET_FAIL;
        } else {
            p.cycles[info.mSwitchId - 1] = Plugs.copy(info);
            Plugs.schedule();
        }
        final PlugCycleArmSetAck answer = ack;
        Core.post(() -> Plugs.plugObserver.onPlugCycleArmSet(mac, answer));
        return OK;
    }

    @Implementation
    protected byte native_plugCycleArmListGet(long ref, final int mac) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        final ArrayList<PlugCycleArmInfo> l = new ArrayList<>();
        for (PlugCycleArmInfo c : p.cycles) if (c != null) l.add(Plugs.copy(c));
        Core.post(() -> Plugs.plugObserver.onPlugCycleArmListGet(mac, l));
        return OK;
    }

    @Implementation
    protected byte native_plugNoteNameGet(long ref, final int mac) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        final PlugNoteName names = p.noteName();
        Core.post(() -> Plugs.plugObserver.onPlugNoteNameActResponse(mac, PlugActAck.PLUG_ACT_OK, names));
        return OK;
    }

    @Implementation
    protected byte native_plugNoteNameSet(long ref, final int mac, byte switchId, String noteName) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        boolean ok = switchId >= 1 && switchId <= p.outlets && noteName != null;
        if (ok) p.notes[switchId - 1] = noteName;
        final PlugActAck ack = ok ? PlugActAck.PLUG_ACT_OK : PlugActAck.PLUG_ACK_FAIL;
        final PlugNoteName names = p.noteName();
        Core.post(() -> Plugs.plugObserver.onPlugNoteNameActResponse(mac, ack, names));
        return OK;
    }

    @Implementation
    protected PlugNoteName native_plugGetNoteNameById(long ref, int mac) {
        Plug p = Plugs.find(mac);
        return p == null ? new PlugNoteName("", "", "", "") : p.noteName();
    }

    @Implementation
    protected byte native_plugIconIdAct(long ref, final int mac, IconIdAct act, final byte iconId) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        p.icon = iconId;
        Core.post(() -> Plugs.plugObserver.onPlugIconIdActResponse(mac, iconId));
        return OK;
    }

    /** -1 for a plug that is not there. */
    @Implementation
    protected byte native_plugGetIconId(long ref, int mac) {
        Plug p = Plugs.find(mac);
        return p == null ? -1 : p.icon;
    }

    /** action 0 asks, 1 sets the push switch to value (1 on, 0 off). */
    @Implementation
    protected byte native_plugPushSwitch(long ref, final int mac, final byte action, byte value) {
        final Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        if (action == 1) p.push = value;
        final byte now = p.push;
        Core.post(() -> Plugs.plugObserver.onPlugPushSwitchResponse(mac, action, now));
        return OK;
    }

    /** dateType 1: 12 months of year; 2: each day of year/month; 3: the 7 days ending year/month/day.
     *  Values in hundredths of a kWh, in the plug's time zone. */
    @Implementation
    protected byte native_plugElectricConsumeCheck(long ref, final int mac, final byte dateType, final short year, final byte month, final byte day) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        final ArrayList<Integer> l = new ArrayList<>();
        Calendar c = p.calendar();
        int field = Calendar.DATE, n;
        if (dateType == 1) {
            c.set(year, 0, 1);
            field = Calendar.MONTH;
            n = 12;
        } else if (dateType == 2) {
            c.set(year, month - 1, 1);
            n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (dateType == 3) {
            c.set(year, month - 1, day);
            c.add(Calendar.DATE, -6);
            n = 7;
        } else {
            n = 0;
        }
        for (int i = 0; i < n; i++) {
            long from = c.getTimeInMillis();
            c.add(field, 1);
            l.add(p.units(from, c.getTimeInMillis()));
        }
        Core.post(() -> Plugs.plugObserver.onPlugElectricConsumeCheckResponse(mac, dateType, year, month, day, l));
        return OK;
    }

    /** action 0 asks, 1 sets the camera address (0 clears it). */
    @Implementation
    protected byte native_plugCameraIpAddress(long ref, final int mac, final byte action, int ipv4) {
        Plug p = Plugs.find(mac);
        if (p == null) return FAIL;
        if (action == 1) p.cameraIp = ipv4;
        final int ip = p.cameraIp;
        Core.post(() -> Plugs.plugObserver.onPlugCameraIpAddress(mac, action, ip));
        return OK;
    }
}
