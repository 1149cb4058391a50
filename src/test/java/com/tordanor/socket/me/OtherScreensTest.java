/*
 * Robolectric tests of screens outside the main flows: help with its two tabs, the messages list,
 * and the register and find-password pagers under rotation. A last test opens each screen that
 * nothing starts and checks its layout. Each test builds a Host on the activity itself and reads
 * its ViewPager, list or text views.
 */
package com.tordanor.socket.me;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.CheckUpdates;
import com.tordanor.socket.activity.FeedBackActivity;
import com.tordanor.socket.fragment.FindPwdActivity;
import com.tordanor.socket.fragment.HelpActivity;
import com.tordanor.socket.fragment.MessageFragmentActivity;
import com.tordanor.socket.fragment.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Host;

import static com.tordanor.socket.me.Phone.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Test
    public void helpSwitchesBetweenQuestionsAndVideos() {
        Host host = new Host(HelpActivity.class);
        ViewPager pages = host.top().findViewById(R.id.viewPager);
        // The header taps move the pager: find_top_info goes to page 1 and chat_top_info back to
        // page 0.
        host.tap("find_top_info");
        assertEquals(1, pages.getCurrentItem());
        // host.find is called only to confirm that the videos page's list exists once the pager
        // has moved.
        host.find("m_listView");
        host.tap("chat_top_info");
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void messagesListEachMessageOnceAndTheTabLineKeepsItsHeight() {
        Host host = new Host(MessageFragmentActivity.class);
        // The count of 4 is checked again after a tab tap and after a rotation, so messages added
        // twice would show as 8.
        assertEquals(4, ((ListView) host.find("lv")).getCount());
        host.tap("find_top_info");
        View line = host.find("bottom_line");
        // The tab line must fill its parent's height after a tab tap.
        assertEquals(((View) line.getParent()).getHeight(), line.getHeight());
        assertEquals(4, ((ListView) host.find("lv")).getCount());
        host.rotate();
        assertEquals(4, ((ListView) host.find("lv")).getCount());
    }

    @Test
    public void theOldRegisterAndFindPasswordPagesTurnWithThePhone() {
        Host host = new Host(RegisterActivity.class);
        host.rotate();
        host.tap("btn_next_step");
        host.rotate();
        host.tap("btn_next");
        host.rotate();
        host.tap("back_btn");
        // Each back_btn undoes one step. Register ends on page 1 after two steps forward and one
        // back; find password ends on page 0 after one step each way.
        assertEquals(1, ((ViewPager) host.top().findViewById(R.id.viewpager)).getCurrentItem());
        host = new Host(FindPwdActivity.class);
        host.rotate();
        host.tap("btn_next");
        host.rotate();
        host.tap("back_btn");
        assertEquals(0, ((ViewPager) host.top().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void screensThatNothingStartsOpenWithTheirLayouts() {
        // Each entry pairs an activity with a view id to find; null means only the activity's
        // class is checked.
        Object[][] screens = {{MessageFragmentActivity.class, "lv"}, {RegisterActivity.class, "btn_next_step"},
                {FindPwdActivity.class, "btnSms"}, {FeedBackActivity.class, null}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Host host = new Host((Class<? extends Activity>) s[0]);
            assertTrue(((Class<?>) s[0]).isInstance(host.top()));
            if (s[1] != null) host.find((String) s[1]);
        }
        // CheckUpdates shows the same 1.8.5 version name as the About screen.
        assertEquals("Version 1.8.5", read(new Host(CheckUpdates.class), "tv_versioncode"));
    }
}
