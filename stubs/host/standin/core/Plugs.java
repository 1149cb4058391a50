// Stand-in for the plugs on the local network and for the maker's cloud records of them, as the
// native core mx3_android reaches them: each plug's outlets, metering, timers, cycle timers,
// delays, action records, names, icon, switches, time zone and firmware; the devices and users of
// each account; the phone's cameras, whoever is logged in. All in memory, changed only by what
// the app sends and by the plugs' own clock (the main looper's, so Robolectric's idleFor advances it).
// System properties: standin.plugs = plugs on the network, entries "type:outlets[:version[:account]]"
// (type plug|power|four, i.e. GlDevType GL_DEV_<type> or GL_DEV_PLUG_<type>; default "four:4"; each
// was set up before, so it holds the icon that gives its outlets; an account given is the one the
// plug was set up and bound to before, its admin, in the cloud's records),
// standin.firmware = newest firmware "main.sub" (default "11.0"; a plug's version defaults to it).
package standin.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gl.CameraInfo;
import com.gl.DevConnectState;
import com.gl.DevInfo;
import com.gl.DeviceAdminFlagType;
import com.gl.GlDevType;
import com.gl.GlDeviceHandleObserver;
import com.gl.GlPlugHandleObserver;
import com.gl.GlThinkerHandleObserver;
import com.gl.PlugActRecord;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;
import com.gl.PlugCycleArmInfo;
import com.gl.PlugNoteName;
import com.gl.PlugTimerInfo;

import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Plugs {
    static final int LOAD_WATTS = 100, VOLTS = 220, MAX_TIMERS = 10, MAX_RECORDS = 100, UPDATE_MS = 10000;
    static final String IP = "127.0.0.1";
    /** PlugActRecord control types, as UsingHistoryFragment shows them. */
    static final byte BY_USER = 1, BY_DELAY = 3, BY_CYCLE = 4, BY_TIMER = 5;

    static GlPlugHandleObserver plugObserver;
    static GlDeviceHandleObserver deviceObserver;
    static GlThinkerHandleObserver thinkerObserver;
    static List<Plug> all;
    /** Devices each account (key "" when logged out) added on this phone. */
    static Map<String, Set<Integer>> added;
    /** The phone's cameras, whoever is logged in. */
    static List<CameraInfo> cameras;
    static int lastCameraId;
    static byte newestMain, newestSub;
    static Handler handler;
    static long wallBase, upBase;
    static boolean ticking;
    static Object world;

    static {
        reset();
    }

    /** Each Robolectric test brings a new Application, and with it fresh plugs and cloud. */
    static void fresh() {
        if (world != RuntimeEnvironment.getApplication()) {
            world = RuntimeEnvironment.getApplication();
            reset();
        }
    }

    static void reset() {
        added = new HashMap<>();
        cameras = new ArrayList<>();
        lastCameraId = 0;
        handler = null;
        upBase = -1;
        ticking = false;
        String[] newest = System.getProperty("standin.firmware", "11.0").split("\\.");
        newestMain = Byte.parseByte(newest[0]);
        newestSub = newest.length > 1 ? Byte.parseByte(newest[1]) : 0;
        all = new ArrayList<>();
        for (String entry : System.getProperty("standin.plugs", "four:4").trim().split("[,;\\s]+")) {
            String[] f = entry.split(":");
            GlDevType type = type(f[0]);
            int outlets = f.length > 1 ? Integer.parseInt(f[1]) : type == GlDevType.GL_DEV_PLUG_FOUR ? 4 : 1;
            String[] v = f.length > 2 ? f[2].split("\\.") : new String[]{"" + newestMain, "" + newestSub};
            Plug p = new Plug(all.size() + 1, type, Math.max(1, Math.min(4, outlets)),
                    Byte.parseByte(v[0]), v.length > 1 ? Byte.parseByte(v[1]) : 0);
            p.icon = (byte) new int[]{0, 0, 12, 1, 4}[p.outlets]; // as set up: the icon that gives its outlets
            if (f.length > 3) p.users.add(p.admin = f[3]);
            all.add(p);
        }
    }

    static GlDevType type(String s) {
        for (GlDevType t : GlDevType.values()) {
            if (t.name().equalsIgnoreCase(s) || t.name().equalsIgnoreCase("GL_DEV_" + s) || t.name().equalsIgnoreCase("GL_DEV_PLUG_" + s)) return t;
        }
        throw new IllegalArgumentException("standin.plugs: unknown plug type " + s);
    }

    /** Wall-clock time that runs with the main looper's clock. */
    static long now() {
        if (upBase < 0) {
            upBase = SystemClock.uptimeMillis();
            wallBase = System.currentTimeMillis();
        }
        return wallBase + SystemClock.uptimeMillis() - upBase;
    }

    static void later(long delayMs, Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(r, Math.max(0, delayMs));
    }

    static String key() {
        return Core.user == null ? "" : Core.user;
    }

    static Set<Integer> added(String account) {
        Set<Integer> s = added.get(account);
        if (s == null) added.put(account, s = new LinkedHashSet<>());
        return s;
    }

    /** The plug with that id, or null (none, or off: it answers nothing). */
    static Plug find(int id) {
        for (Plug p : all) if (p.id == id) return p.off ? null : p;
        return null;
    }

    /** The device list of this phone and account: added here, or bound to the account. */
    static List<Plug> devices() {
        List<Plug> l = new ArrayList<>();
        for (Plug p : all) {
            if (added(key()).contains(p.id) || (Core.user != null && p.users.contains(Core.user))) l.add(p);
        }
        return l;
    }

    static String ipString(int littleEndian) {
        return (littleEndian & 0xFF) + "." + (littleEndian >> 8 & 0xFF) + "." + (littleEndian >> 16 & 0xFF) + "." + (littleEndian >>> 24);
    }

    static void pushState(final Plug p) {
        final PlugCtrlBackInfo s = p.state();
        Core.post(() -> plugObserver.onPlugCtrlResponse(p.id, s));
    }

    /** Keeps a one-minute tick running while any timer or cycle timer is armed. */
    static void schedule() {
        if (ticking || !armed()) return;
        ticking = true;
        final long minute = (now() / 60000 + 1) * 60000;
        later(minute - now(), () -> tick(minute));
    }

    static boolean armed() {
        for (Plug p : all) if (p.armed()) return true;
        return false;
    }

    static void tick(long minute) {
        ticking = false;
        for (Plug p : all) p.minute(minute);
        if (!armed()) return;
        ticking = true;
        final long next = minute + 60000;
        later(next - now(), () -> tick(next));
    }

    static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static PlugCtrlState copy(PlugCtrlState s) {
        return new PlugCtrlState(s.mPlugCtrlOne, s.mPlugCtrlTwo, s.mPlugCtrlThree, s.mPlugCtrlFour,
                s.mPlugOneState, s.mPlugTwoState, s.mPlugThreeState, s.mPlugFourState);
    }

    static PlugTimerInfo copy(PlugTimerInfo t, byte id) {
        return new PlugTimerInfo(id, t.mTimerOrder, t.mTimerOnoff, copy(t.mTimerState), t.mTimerWeek,
                t.mTimerDelayOnoff, t.mTimerName, t.mTimerTime, t.mTimerDelayTime);
    }

    static PlugCycleArmInfo copy(PlugCycleArmInfo c) {
        return new PlugCycleArmInfo(c.mSwitchId, c.mOnOff, c.mOnTimer, c.mOffTimer, c.mFinalState, c.mWeek,
                c.mStartTime, c.mEndTime, c.mName);
    }

    static final class Act {
        final long at;
        final int outlet;
        final boolean on;
        final byte by;
        final String user;

        Act(long at, int outlet, boolean on, byte by, String user) {
            this.at = at;
            this.outlet = outlet;
            this.on = on;
            this.by = by;
            this.user = user;
        }
    }

    static final class Plug {
        final int id, outlets;
        final GlDevType type;
        final byte[] mac, md5;
        final long born = now();
        byte main, sub, icon = -1, push = 1;
        String name;
        final String[] notes = {"", "", "", ""};
        final boolean[] on = new boolean[4];
        final List<String> users = new ArrayList<>();
        String admin;
        boolean bindOpen = true, discoverOpen = true, off;
        int cameraIp;
        short timezone = (short) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000 + 11), language;
        final List<PlugTimerInfo> timers = new ArrayList<>();
        final PlugCycleArmInfo[] cycles = new PlugCycleArmInfo[4];
        final Runnable[] delays = new Runnable[4];
        final long[] delayEnd = new long[4];
        final boolean[] delayAfter = new boolean[4];
        final List<Act> acts = new ArrayList<>();

        Plug(int id, GlDevType type, int outlets, byte main, byte sub) {
            this.id = id;
            this.type = type;
            this.outlets = outlets;
            this.main = main;
            this.sub = sub;
            mac = new byte[]{2, 0, 0, 0, (byte) (id >> 8), (byte) id};
            md5 = md5(mac);
            name = "Plug " + id;
        }

        DevInfo info() {
            return new DevInfo(id, type, name, IP, md5, md5(md5), mac, main, sub, bindOpen, discoverOpen,
                    admin != null && admin.equals(Core.user) ? DeviceAdminFlagType.IS_ME : null,
                    DevConnectState.DEV_CONNECT_LOCAL, Core.user != null && users.contains(Core.user));
        }

        boolean older() {
            return main < newestMain || (main == newestMain && sub < newestSub);
        }

        PlugNoteName noteName() {
            return new PlugNoteName(notes[0], notes[1], notes[2], notes[3]);
        }

        /** Switches one outlet (0-based) and records it; false if it was already so. */
        boolean set(int outlet, boolean value, byte by, String user, long at) {
            if (outlet < 0 || outlet >= outlets || on[outlet] == value) return false;
            on[outlet] = value;
            acts.add(new Act(at, outlet, value, by, user == null ? "" : user));
            return true;
        }

        /** Applies the outlets a PlugCtrlState controls, or their opposite. */
        boolean apply(PlugCtrlState s, boolean opposite, byte by, String user, long at) {
            boolean[] ctrl = {s.mPlugCtrlOne, s.mPlugCtrlTwo, s.mPlugCtrlThree, s.mPlugCtrlFour};
            boolean[] val = {s.mPlugOneState, s.mPlugTwoState, s.mPlugThreeState, s.mPlugFourState};
            boolean changed = false;
            for (int o = 0; o < 4; o++) {
                if (ctrl[o]) changed |= set(o, val[o] != opposite, by, user, at);
            }
            return changed;
        }

        int watts() {
            int n = 0;
            for (int o = 0; o < outlets; o++) if (on[o]) n++;
            return n * LOAD_WATTS;
        }

        PlugCtrlBackInfo state() {
            // Volts and watts in tenths, energy in hundredths of a kWh, as PowerStatisticsAty reads them.
            return new PlugCtrlBackInfo(on[0], on[1], on[2], on[3], (short) (VOLTS * 10), (short) (watts() * 10),
                    units(born, now()), (byte) 0);
        }

        /** Energy used in [from, to), in hundredths of a kWh, from the recorded switching. */
        int units(long from, long to) {
            double ms = 0;
            long end = Math.min(to, now());
            for (int o = 0; o < outlets; o++) {
                long since = -1;
                for (Act a : acts) {
                    if (a.outlet != o) continue;
                    if (a.on && since < 0) since = a.at;
                    if (!a.on && since >= 0) {
                        ms += Math.max(0, Math.min(a.at, end) - Math.max(since, from));
                        since = -1;
                    }
                }
                if (since >= 0) ms += Math.max(0, end - Math.max(since, from));
            }
            return (int) (ms / 3600000.0 * LOAD_WATTS / 10);
        }

        /** Newest last; the state is the acting outlet's bit (bit 0 = outlet 1), 0 when it went off. */
        ArrayList<PlugActRecord> records() {
            ArrayList<PlugActRecord> l = new ArrayList<>();
            for (Act a : acts.subList(Math.max(0, acts.size() - MAX_RECORDS), acts.size())) {
                l.add(new PlugActRecord((int) (a.at / 1000), (byte) (a.outlet + 1), (byte) (a.on ? 1 << a.outlet : 0), a.by, a.user));
            }
            return l;
        }

        /** A calendar in the plug's own time zone (timezone - 11 hours from GMT). */
        Calendar calendar() {
            int h = timezone - 11;
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone(h < 0 ? "GMT" + h : "GMT+" + h));
            c.clear();
            return c;
        }

        boolean armed() {
            for (PlugTimerInfo t : timers) if (t.mTimerOnoff == 1) return true;
            for (PlugCycleArmInfo c : cycles) if (c != null && c.mOnOff != 0) return true;
            return false;
        }

        /** Runs the timers and cycle timers due in the minute that starts at t. */
        void minute(long t) {
            Calendar c = calendar();
            c.setTimeInMillis(t);
            int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            int day = 1 << ((c.get(Calendar.DAY_OF_WEEK) + 5) % 7); // bit 0 Monday .. bit 6 Sunday
            boolean changed = false;
            for (PlugTimerInfo ti : timers) {
                if (ti.mTimerOnoff != 1 || ti.mTimerTime != m || (ti.mTimerWeek != 0 && (ti.mTimerWeek & day) == 0)) continue;
                changed |= apply(ti.mTimerState, false, BY_TIMER, null, t);
                if (ti.mTimerWeek == 0) ti.mTimerOnoff = 0;
                if (ti.mTimerDelayOnoff == 1 && ti.mTimerDelayTime > 0) {
                    final PlugCtrlState s = copy(ti.mTimerState);
                    later(t + ti.mTimerDelayTime * 1000L - now(), () -> {
                        if (apply(s, true, BY_TIMER, null, now())) pushState(this);
                    });
                }
            }
            for (int o = 0; o < outlets; o++) {
                PlugCycleArmInfo cy = cycles[o];
                if (cy == null || cy.mOnOff == 0 || (cy.mWeek != 0 && (cy.mWeek & day) == 0)) continue;
                int len = (cy.mEndTime - cy.mStartTime + 1440) % 1440;
                int in = (m - cy.mStartTime + 1440) % 1440;
                if (in == len) {
                    changed |= set(o, cy.mFinalState != 0, BY_CYCLE, null, t);
                    if (cy.mWeek == 0) cy.mOnOff = 0;
                } else if (in < len) {
                    int phase = in % (cy.mOnTimer + cy.mOffTimer);
                    if (phase == 0) changed |= set(o, true, BY_CYCLE, null, t);
                    else if (phase == cy.mOnTimer) changed |= set(o, false, BY_CYCLE, null, t);
                }
            }
            if (changed) pushState(this);
        }
    }
}
