// Stand-in for the Android system's part as the app's host (Robolectric runs the app on the JVM):
// it binds UserService when asked, opens the activities that the app starts, closes the ones that
// finish and hands their results back, and lets the main looper and the app's threads run.
package standin.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordanor.socket.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    private Dialog dismissedDialog;

    /** Makes UserService bindable, as the system would, and opens the first activity. */
    public Host(Class<? extends Activity> first) {
        Application app = RuntimeEnvironment.getApplication();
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
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (!s.controller.get().isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                ShadowActivity shadow = shadowOf(s.controller.get());
                if (wasTop) s.controller.pause().stop();
                s.controller.destroy();
                if (s.requester != null && s.requestCode >= 0 && stack.contains(s.requester))
                    shadowOf(s.requester.controller.get()).callOnActivityResult(s.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.start().resume();
                changed = true;
            }
            if (stack.isEmpty()) return;
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() != null && isActivity(next.intent)) {
                    open(next.intent, stack.get(stack.size() - 1), next.requestCode);
                } else {
                    System.out.println("[host] intent not handled here: " + next.intent);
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
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findShown(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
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
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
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
        if (!target.performClick()) v.performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    public void row(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) find(idName);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    public void longRow(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) find(idName);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (list.getOnItemLongClickListener() != null)
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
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
