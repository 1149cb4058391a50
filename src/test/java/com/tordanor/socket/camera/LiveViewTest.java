/*
 * Covers a camera's live view: the drawn picture, pan-tilt, listening and talking, snapshots and
 * the gallery, and the events list. It also covers the connection states for a wrong password and
 * for a camera absent from the LAN. Native graphics mode lets views draw real pixels for middle to
 * sample. Commands sent to the cameras are checked with cameraLogged against the IOTCamera log.
 * One test drives OnScreenJoystick and VoiceButton directly, in a bare Activity, with raw
 * MotionEvents and the main looper's clock.
 */
package com.tordanor.socket.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.GridView;

import com.cyrovik.view.onscreenjoystick.ClickEventListener;
import com.cyrovik.view.onscreenjoystick.OnScreenJoystick;
import com.cyrovik.view.onscreenjoystick.VoiceButton;
import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.host.Host;

import static com.tordanor.socket.camera.CameraUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewTest {
    @After
    public void tearDown() {
        clear();
    }

    /** The colour in the middle of the view as drawn. */
    private static int middle(View v) {
        // Draws the laid-out view into an ARGB bitmap of the same size. The sampled pixel sits at
        // half the width and a quarter of the height, not at the true centre.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 4);
    }

    @Test
    public void pictureWithPanTiltListenAndTalk() {
        Host host = logIn();
        addCamera(host, A, "pw1");
        host.row("camera_list", 0);
        assertTrue(host.top() instanceof LiveViewActivity);
        // One second lets a picture reach the monitor before it is sampled.
        host.waitFor(1000);
        assertEquals(0xFF37474F, middle(host.find("monitor"))); // the stand-in camera's picture

        host.touch("directionJoystick", 0, -80, 0); // pushed up, let go
        // Pushing logs one PTZ command and letting go logs the other, both at speed 8.
        assertTrue(cameraLogged("PTZ control 1 speed 8"));
        assertTrue(cameraLogged("PTZ control 0 speed 8"));
        host.touch("soundButton", 0, 0, 0);
        assertTrue(cameraLogged("listening on"));
        host.touch("voiceButton", 0, 0, 1000); // the microphone permission is asked
        host.touch("voiceButton", 0, 0, 1000); // push to talk
        assertTrue(cameraLogged("speaking on"));
        assertTrue(cameraLogged("speaking off"));

        host.back();
        assertTrue(host.top() instanceof MainActivity);
        // Channel 0 of A stays connected after leaving the live view.
        assertTrue(camera(A).isChannelConnected(0));
    }

    private static void finger(View root, int action, float x, float y) {
        // Down time and event time are both 0 and no meta state is set. recycle hands the event
        // back once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void joystickAndTalkButtonWorkInALayoutThatSetsNothingMore() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(a);
        // Built with an empty attribute set, so both views run on their defaults alone.
        OnScreenJoystick stick = new OnScreenJoystick(a, Robolectric.buildAttributeSet().build());
        VoiceButton talk = new VoiceButton(a, Robolectric.buildAttributeSet().build()); // no viewType: "voice"
        row.addView(stick, 200, 200);
        row.addView(talk, 100, 100);
        a.setContentView(row);
        // Idling the looper completes layout, so the views have sizes before any touch arrives.
        shadowOf(a.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        stick.setJoystickListener((v, x, y, direction) -> events.add("stick"));
        talk.setEventListener(new ClickEventListener() {
            public void onClickEvent(int which) { events.add("click " + which); }
            public void onLongClickEvent(int which) { events.add("long " + which); }
            public void onLongClickReleaseEvent(int which) { events.add("release " + which); }
        });

        View root = a.getWindow().getDecorView();
        // The stick fills the first 200 x 200 of the row, so (100, 100) is its centre and (100,
        // 150) is a move 50 px down.
        finger(root, MotionEvent.ACTION_DOWN, 100, 100);
        finger(root, MotionEvent.ACTION_MOVE, 100, 150);
        finger(root, MotionEvent.ACTION_UP, 100, 150);
        assertEquals("[stick, stick]", events.toString()); // the move and the release

        // A quick tap, then a press: the long click comes a whole long-press time after the press.
        events.clear();
        // Half the long-press timeout T plus 10 ms, so two of these steps total T + 20 ms. With T
        // at 500 ms, each step is 260 ms.
        Duration half = Duration.ofMillis(ViewConfiguration.getLongPressTimeout() / 2 + 10);
        // These events go to talk itself, so (0, 0) is its own corner.
        finger(talk, MotionEvent.ACTION_DOWN, 0, 0);
        finger(talk, MotionEvent.ACTION_UP, 0, 0);
        shadowOf(a.getMainLooper()).idleFor(half);
        finger(talk, MotionEvent.ACTION_DOWN, 0, 0);
        // Only T/2 + 10 ms has passed since the second press, short of T, so only the first tap's
        // click has been reported.
        shadowOf(a.getMainLooper()).idleFor(half);
        assertEquals("[click 1]", events.toString());
        // Now T + 20 ms has passed since the press, so the long click fires; the up that follows
        // gives the release.
        shadowOf(a.getMainLooper()).idleFor(half);
        finger(talk, MotionEvent.ACTION_UP, 0, 0);
        assertEquals("[click 1, long 1, release 1]", events.toString());
    }

    @Test
    public void snapshotIsSavedAndShownInTheGalleryAndTheEventsListOpens() {
        Host host = logIn();
        addCamera(host, A, "pw1");
        host.row("camera_list", 0);
        host.tap("showPhotos");
        // With no snapshot yet, opening the photos only shows a toast.
        assertEquals(string(R.string.tips_no_snapshot_found), toast());
        host.tap("takePhotos");
        assertEquals(string(R.string.tips_snapshot_ok), toast());
        // The snapshot goes into a folder named after the UID under external storage. Its name is
        // IMG_, then eight digits, an underscore, six digits and .jpg.
        String[] saved = new File(Environment.getExternalStorageDirectory(), "FUJIN/Snapshot/" + A).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));

        host.tap("showPhotos");
        assertTrue(host.top() instanceof GridViewGalleryActivity);
        assertEquals(1, ((GridView) host.find("gv_snapshots")).getCount());
        host.back();
        // The settings menu opens the same gallery as the photos button.
        host.tap("setting");
        host.tapText(string(R.string.ctxViewSnapshot));
        assertTrue(host.top() instanceof GridViewGalleryActivity);
        host.back();

        host.tap("setting");
        host.tapText(string(R.string.ctxViewEvent));
        assertTrue(host.top() instanceof EventListActivity);
        // With no events, the list shows its empty view.
        host.find("tv_no_event");
    }

    @Test
    public void connectionStatesWrongPasswordAndTimeOut() {
        Host host = logIn();
        // B is on the LAN but was added with a wrong password, so reconnecting reports the wrong
        // password and channel 0 stays closed.
        addCamera(host, B, "wrong");
        addCamera(host, C, "pw3"); // not on the LAN
        host.row("camera_list", 0);
        host.tap("setting");
        host.tapText(string(R.string.ctxReconnect));
        assertEquals(string(R.string.connstus_wrong_password), toast());
        assertFalse(camera(B).isChannelConnected(0));
        host.back();

        host.row("camera_list", 1);
        // Opening C, which is on no LAN, times out and no session is connected.
        assertEquals(string(R.string.text_connect_time_out), toast());
        assertFalse(camera(C).isSessionConnected());
        host.back();
    }
}
