// Stand-in for the native side of GlDeviceHandle (mx3_android with the maker's cloud and the plugs):
// discovery and adding of plugs, binding to the account, users and admin, discover/bind switches,
// names, time zones, firmware updates and the phone's cameras, kept in Plugs and answered through
// the observer that GlDeviceHandleInit registered.
package standin.core;

import com.gl.AdminActionInfo;
import com.gl.BindDevAction;
import com.gl.BindDevInfo;
import com.gl.BindDevState;
import com.gl.CameraInfo;
import com.gl.DevInfo;
import com.gl.DevOperateCommondState;
import com.gl.DiscoverBindInfo;
import com.gl.GlDeviceHandle;
import com.gl.GlDeviceHandleObserver;
import com.gl.GlNameActionInfo;
import com.gl.NeedUpDevInfo;
import com.gl.OnOffState;
import com.gl.SetDiscoverBindAction;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;
import com.gl.UpdateActionType;
import com.gl.UpdateHintFlag;
import com.gl.UserInfo;
import com.gl.UserOperateCommonState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import standin.core.Plugs.Plug;

@Implements(GlDeviceHandle.CppProxy.class)
public class ShadowGlDeviceHandle {
    private static final byte OK = 0, FAIL = 1;

    @Implementation
    protected void native_init(long ref, GlDeviceHandleObserver observer) {
        Plugs.fresh();
        Plugs.deviceObserver = observer;
    }

    /** Smart config put a plug on the Wi-Fi at this address (little-endian int): the first plug not in
     *  this phone's list answers with its id. With none left to set up nothing answers. */
    @Implementation
    protected void native_glSentDiscoverToIp(long ref, int ip) {
        if (!Plugs.IP.equals(Plugs.ipString(ip))) return;
        List<Plug> mine = Plugs.devices();
        for (Plug p : Plugs.all) {
            if (mine.contains(p)) continue;
            final int id = p.id;
            Core.post(() -> Plugs.thinkerObserver.onThinkerAirKissConfigDone(id));
            return;
        }
    }

    @Implementation
    protected byte native_startDiscoverDevice(long ref) {
        final ArrayList<DevInfo> l = native_getDiscoverDevList(ref);
        Core.post(() -> Plugs.deviceObserver.onFindNewDevice(l));
        return OK;
    }

    /** Plugs on the LAN, discoverable and not in this phone's list yet. */
    @Implementation
    protected ArrayList<DevInfo> native_getDiscoverDevList(long ref) {
        ArrayList<DevInfo> l = new ArrayList<>();
        List<Plug> mine = Plugs.devices();
        for (Plug p : Plugs.all) if (p.discoverOpen && !mine.contains(p)) l.add(p.info());
        return l;
    }

    @Implementation
    protected byte native_addDev(long ref, int sn) {
        Plug p = Plugs.find(sn);
        if (p == null) return FAIL;
        // Only the first add for this account asks the observer for a language; adding the same
        // plug again leaves its stored language as it was.
        if (Plugs.added(Plugs.key()).add(sn)) p.language = Plugs.deviceObserver.onPhoneCheckLanguage();
        Core.post(() -> Plugs.deviceObserver.updateUserDevlist());
        return OK;
    }

    @Implementation
    protected byte native_bindDevAction(long ref, BindDevInfo info) {
        Plug p = Plugs.find(info.mDevTempId);
        final BindDevAction action = info.mDevBindAction;
        String user = Core.user;
        BindDevState state = BindDevState.BIND_DEV_STATE_OK;
        if (user == null) {
            state = BindDevState.BIND_DEV_STATE_SESSION_ERR;
        } else if (p == null) {
            state = BindDevState.BIND_DEV_STATE_ERR;
        } else if (action == BindDevAction.BIND) {
            if (p.users.contains(user)) {
                state = BindDevState.BIND_DEV_STATE_EXIST;
            } else if (p.admin != null && !p.bindOpen) {
                state = BindDevState.BIND_DEV_STATE_ERR;
            } else {
                p.users.add(user);
                if (p.admin == null) p.admin = user;
                Plugs.added(user).add(p.id);
            }
        } else if (!p.users.remove(user)) {
            state = BindDevState.BIND_DEV_STATE_ERR;
        } else {
            if (user.equals(p.admin)) p.admin = p.users.isEmpty() ? null : p.users.get(0);
            Plugs.added(user).remove(p.id);
        }
        final BindDevState answer = state;
        final String id = String.valueOf(info.mDevTempId);
        Core.post(() -> Plugs.deviceObserver.onBindDevActionResponse(answer, action, id));
        if (answer == BindDevState.BIND_DEV_STATE_OK) Core.post(() -> Plugs.deviceObserver.updateUserDevlist());
        return OK;
    }

    @Implementation
    protected byte native_getDevUserlist(long ref, final int sn) {
        Plug p = Plugs.find(sn);
        final ArrayList<UserInfo> l = new ArrayList<>();
        DevOperateCommondState state = DevOperateCommondState.DEVCMD_STATE_OK;
        if (Core.user == null) {
            state = DevOperateCommondState.DEVCMD_STATE_SESSION_ERR;
        } else if (p == null) {
            state = DevOperateCommondState.DEVCMD_STATE_ERR;
        } else {
            for (String u : p.users) l.add(new UserInfo((byte) (u.equals(p.admin) ? 1 : 0), (byte) 0, u));
        }
        final DevOperateCommondState answer = state;
        Core.post(() -> Plugs.deviceObserver.onGetDevUserlistResponse(sn, answer, l));
        return OK;
    }

    /** The admin removes another user of the device. */
    @Implementation
    protected byte native_adminAction(long ref, AdminActionInfo info) {
        Plug p = Plugs.find(info.mDevId);
        UserOperateCommonState state = UserOperateCommonState.USERCMD_STATE_OK;
        if (Core.user == null) {
            state = UserOperateCommonState.USERCMD_STATE_SESSION_ERR;
        } else if (p == null || !Core.user.equals(p.admin) || Core.user.equals(info.mUser) || !p.users.remove(info.mUser)) {
            state = UserOperateCommonState.USERCMD_STATE_ERR;
        } else {
            Plugs.added(info.mUser).remove(p.id);
        }
        final UserOperateCommonState answer = state;
        Core.post(() -> Plugs.deviceObserver.onAdminActionResponse(answer));
        return OK;
    }

    /** Only the admin (or anyone, while the plug has none) may change the discover and bind switches. */
    @Implementation
    protected byte native_discoverBindSwitchAction(long ref, DiscoverBindInfo info) {
        Plug p = Plugs.find(info.mDevId);
        if (p == null) return FAIL;
        SetDiscoverBindAction action = info.mAction;
        if (p.admin != null && !p.admin.equals(Core.user)) {
            action = SetDiscoverBindAction.SET_NOT_ADMIN;
        } else {
            if (action == SetDiscoverBindAction.SET_DISCOVER_ACTION || action == SetDiscoverBindAction.SET_DISCOVER_AND_BIND_ACTION) {
                p.discoverOpen = info.mDiscoverState == OnOffState.STATE_ON;
            }
            if (action == SetDiscoverBindAction.SET_BIND_ACTION || action == SetDiscoverBindAction.SET_DISCOVER_AND_BIND_ACTION) {
                p.bindOpen = info.mBindState == OnOffState.STATE_ON;
            }
        }
        final DiscoverBindInfo answer = new DiscoverBindInfo(p.id, action,
                p.discoverOpen ? OnOffState.STATE_ON : OnOffState.STATE_OFF, p.bindOpen ? OnOffState.STATE_ON : OnOffState.STATE_OFF);
        Core.post(() -> Plugs.deviceObserver.onDiscoverBindSwitchAction(answer));
        return OK;
    }

    @Implementation
    protected byte native_devnameAction(long ref, GlNameActionInfo info) {
        Plug p = Plugs.find(info.mDevId);
        if (p == null || info.mName == null) return FAIL;
        p.name = info.mName;
        final GlNameActionInfo answer = new GlNameActionInfo(p.id, info.mAction, p.name);
        Core.post(() -> Plugs.deviceObserver.onDevnameActionResponse(answer));
        return OK;
    }

    /** GET answers the plug's time zone (hours from GMT + 11) and language; SET and LANG_SET store
     *  them and are answered as TIMEZONE_ACTION_SET. */
    @Implementation
    protected byte native_devTimezoneAction(long ref, TimezoneActionInfo info) {
        Plug p = Plugs.find(info.mDevId);
        if (p == null) return FAIL;
        TimezoneAction action = info.mAction;
        if (action == TimezoneAction.TIMEZONE_ACTION_SET) p.timezone = info.mTimezone;
        if (action == TimezoneAction.TIMEZONE_ACTION_LANG_SET) p.language = info.mLanguage;
        if (action != TimezoneAction.TIMEZONE_ACTION_GET) action = TimezoneAction.TIMEZONE_ACTION_SET;
        final TimezoneActionInfo answer = new TimezoneActionInfo(p.id, action, p.timezone, p.language);
        Core.post(() -> Plugs.deviceObserver.onDevTimezoneAction(answer));
        return OK;
    }

    /** Each device answers: a newer firmware to confirm, or that it has the newest. */
    @Implementation
    protected byte native_checkAllDevHaveUpdate(long ref) {
        for (Plug p : Plugs.devices()) {
            final DevInfo info = p.info();
            final UpdateHintFlag flag = p.older() ? UpdateHintFlag.UPDATE_HINT_USER_MAKE_SURE : UpdateHintFlag.UPDATE_VERSION_NEWEST;
            Core.post(() -> Plugs.deviceObserver.onDeviceNeedUpdate(info, flag));
        }
        return OK;
    }

    @Implementation
    protected ArrayList<NeedUpDevInfo> native_getNeedUpdateDevList(long ref) {
        ArrayList<NeedUpDevInfo> l = new ArrayList<>();
        for (Plug p : Plugs.devices()) {
            if (p.older()) l.add(new NeedUpDevInfo(p.info(), Plugs.newestMain, Plugs.newestSub, (byte) 0, p.main, p.sub, (byte) 0));
        }
        return l;
    }

    /** GO_UPDATE: the plug downloads and flashes the newest firmware, then reports DOWNLOAD_OK
     *  (DOWNLOAD_FAILED if its power was cut meanwhile). */
    @Implementation
    protected byte native_deviceGoUpdate(long ref, int num, UpdateActionType action) {
        final Plug p = Plugs.find(num);
        if (p == null) return FAIL;
        if (action == UpdateActionType.UPDATE_ACTION_DONOT_UPDATE) return OK;
        if (!p.older()) {
            final DevInfo info = p.info();
            Core.post(() -> Plugs.deviceObserver.onDeviceNeedUpdate(info, UpdateHintFlag.UPDATE_VERSION_NEWEST));
        } else if (action == UpdateActionType.UPDATE_ACTION_CHECK_UPDATE) {
            final DevInfo info = p.info();
            Core.post(() -> Plugs.deviceObserver.onDeviceNeedUpdate(info, UpdateHintFlag.UPDATE_HINT_USER_MAKE_SURE));
        } else {
            // The update finishes only after UPDATE_MS on the main looper's clock, so a test must
            // advance that looper, for example with idleFor, to see the answer; unlike the other
            // answers here, it calls the observer directly rather than through Core.post.
            Plugs.later(Plugs.UPDATE_MS, () -> {
                if (p.off) {
                    Plugs.deviceObserver.onDeviceNeedUpdate(p.info(), UpdateHintFlag.UPDATE_DOWNLOAD_FAILED);
                    return;
                }
                p.main = Plugs.newestMain;
                p.sub = Plugs.newestSub;
                Plugs.deviceObserver.onDeviceNeedUpdate(p.info(), UpdateHintFlag.UPDATE_DOWNLOAD_OK);
            });
        }
        return OK;
    }

    @Implementation
    protected byte native_glCameraAdd(long ref, CameraInfo c) {
        // The id in c is ignored; each added camera takes the next number from lastCameraId,
        // starting at 1, and deleted ids are not reused.
        Plugs.cameras.add(new CameraInfo(++Plugs.lastCameraId, c.mDevNickname, c.mDevUid, c.mViewAcc, c.mViewPwd));
        return OK;
    }

    @Implementation
    protected byte native_glCameraUpdate(long ref, CameraInfo c) {
        List<CameraInfo> l = Plugs.cameras;
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).mId == c.mId) {
                l.set(i, new CameraInfo(c.mId, c.mDevNickname, c.mDevUid, c.mViewAcc, c.mViewPwd));
                return OK;
            }
        }
        return FAIL;
    }

    @Implementation
    protected byte native_glCameraDelete(long ref, int sn) {
        List<CameraInfo> l = Plugs.cameras;
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).mId == sn) {
                l.remove(i);
                return OK;
            }
        }
        return FAIL;
    }

    @Implementation
    protected ArrayList<CameraInfo> native_glCameraListGet(long ref) {
        ArrayList<CameraInfo> l = new ArrayList<>();
        for (CameraInfo c : Plugs.cameras) l.add(new CameraInfo(c.mId, c.mDevNickname, c.mDevUid, c.mViewAcc, c.mViewPwd));
        return l;
    }
}
