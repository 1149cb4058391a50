// Stand-in for the Android system's part as the app's host (Robolectric runs the app on the JVM):
// it binds UserService when asked, opens the activities that the app starts, closes the ones that
// finish and hands their results back, lets the person allow the permissions asked for (the phone has
// its external storage mounted and is on the Wi-Fi "HomeWiFi"), and lets the main looper and the
// app's threads run.
package standin.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordanor.socket.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen requester;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen requester, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** Intents that the phone would hand to other apps (browser, package installer), oldest first. */
    public final List<Intent> elsewhere = new ArrayList<>();
    private Dialog dismissedDialog;

    /** Makes UserService bindable, as the system would, and opens the first activity. */
    public Host(Class<? extends Activity> first) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeWiFi");
        shadowOf(wifi).setBSSID("a0:b1:c2:d3:e4:f5");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        UserService service = Robolectric.buildService(UserService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UserService.class), service.onBind(new Intent(app, UserService.class)));
        open(new Intent(app, first), null, -1);
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Screen requester, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
            Screen screen = new Screen(Robolectric.buildActivity(cls, intent), requester, requestCode);
            stack.add(screen);
            screen.controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and the app's threads until nothing more happens, opening and closing screens. */
    public void settle() {
        for (int round = 0; round < 40; round++) {
            boolean changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : windows()) finishSlides(root);
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (!s.controller.get().isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                ShadowActivity shadow = shadowOf(s.controller.get());
                // As on a phone, the result is the one set when finish() was called.
                int resultCode = shadow.getResultCode();
                Intent resultData = shadow.getResultIntent();
                if (wasTop) s.controller.pause().stop();
                s.controller.destroy();
                if (s.requester != null && s.requestCode >= 0 && stack.contains(s.requester))
                    shadowOf(s.requester.controller.get()).callOnActivityResult(s.requestCode, resultCode, resultData);
                // restart, not start: the screen below leaves its stopped state and lays out and draws again.
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
                changed = true;
            }
            if (stack.isEmpty()) {
                // The last screen may have started the next one as it finished.
                Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (last == null || last.getComponent() == null || !isActivity(last)) return;
                open(last, null, -1);
                continue;
            }
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                if (PERMISSIONS.equals(next.intent.getAction())) {
                    allow(next);
                } else if ("android.settings.APPLICATION_DETAILS_SETTINGS".equals(next.intent.getAction())) {
                    allowInSettings();
                } else if (next.intent.getComponent() != null && isActivity(next.intent)) {
                    open(next.intent, stack.get(stack.size() - 1), next.requestCode);
                } else {
                    System.out.println("[host] intent not handled here: " + next.intent);
                    elsewhere.add(next.intent);
                }
                changed = true;
            }
            if (!changed) {
                if (round > 2) return;
                try {
                    Thread.sleep(60);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The person taps "Allow" on the system's permission dialog: granted, and the answer goes back. */
    private void allow(ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    /** The app's page in the phone's settings: the person allows the permissions that the app asks for and comes back. */
    private static void allowInSettings() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[host] app settings: permissions allowed");
    }

    private static boolean isActivity(Intent intent) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Lets time pass on the app's clock (count-downs, time-outs) and settles. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Lets the app's threads (answers of the web stand-in) run until that shows, at most 5 s. */
    public void await(BooleanSupplier shown) {
        for (int i = 0; i < 50 && !shown.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The windows in front first: popup, dialog, activity. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A shown view with that id name, in the front-most window that has one. */
    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.tordanor.socket");
        for (View root : windows()) {
            View v = findShown(root, id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view shown with id " + idName);
    }

    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && id != 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < 2 * g.getChildCount(); i++) {
                View c = g.getChildAt(i % g.getChildCount());
                if (offPage(g, c) != i >= g.getChildCount()) continue;
                View f = findShown(c, id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lets ViewPager pages that are sliding in arrive, as they do on a phone a moment later. */
    private static void finishSlides(View v) {
        if (v instanceof ViewPager) {
            try {
                Field f = ViewPager.class.getDeclaredField("mScroller");
                f.setAccessible(true);
                Scroller scroller = (Scroller) f.get(v);
                if (scroller != null && !scroller.isFinished()) {
                    scroller.extendDuration(0);
                    v.computeScroll();
                    v.computeScroll();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) finishSlides(((ViewGroup) v).getChildAt(i));
    }

    /** A page of a ViewPager that is scrolled out of view (searched only after the page in view). */
    static boolean offPage(ViewGroup parent, View child) {
        return parent instanceof ViewPager && parent.getWidth() > 0
                && (child.getRight() <= parent.getScrollX() || child.getLeft() >= parent.getScrollX() + parent.getWidth());
    }

    /** A shown, clickable view whose text is that text (a button without id, a dialog's button). */
    public View findText(String text) {
        for (View root : windows()) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view shown with text " + text);
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < 2 * g.getChildCount(); i++) {
                View c = g.getChildAt(i % g.getChildCount());
                if (offPage(g, c) != i >= g.getChildCount()) continue;
                View f = findText(c, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public void tap(String idName) {
        click(find(idName));
    }

    public void tapText(String text) {
        click(findText(text));
    }

    private void click(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        enabled(target);
        if (!target.performClick() && target != v) v.performClick();
        settle();
    }

    /** A finger on the view: down at its centre, moved by (dx, dy) pixels, held for holdMs on the app's clock, lifted. */
    public void touch(String idName, int dx, int dy, long holdMs) {
        View v = enabled(find(idName));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        finger(v.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4 && (dx != 0 || dy != 0); i++) {
            finger(v.getRootView(), down, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f);
        }
        waitFor(holdMs);
        finger(v.getRootView(), down, MotionEvent.ACTION_UP, x + dx, y + dy);
        settle();
    }

    private static void finger(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    /** A finger can't work a disabled view: refused, and the app sees nothing. */
    private static View enabled(View v) {
        if (!v.isEnabled()) throw new IllegalStateException("disabled: " + v.getClass().getSimpleName() + " can't be touched");
        return v;
    }

    public void row(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) enabled(find(idName));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    public void longRow(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) enabled(find(idName));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (list.getOnItemLongClickListener() != null)
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Drags the view down from its top with a finger and lets go (pull to refresh). */
    public void pull(String idName) {
        View v = enabled(find(idName));
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 30) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 400, 0));
        settle();
    }

    /** Turns the phone's Wi-Fi and mobile data on or off, as its quick settings would. */
    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, on, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(on ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null);
        settle();
    }

    /** Turns the phone, as the system then re-creates the screen in front from its saved state. */
    public void rotate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
    }

    public void back() {
        if (popup() != null) popup().dismiss();
        else if (dialog() != null) dialog().cancel();
        else {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }
}
