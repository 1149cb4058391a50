/*
 * Robolectric tests of the message-history screen against messages added through
 * WebServer.addMessage. history logs in and opens the list, rows reads what the list holds, and
 * kept fetches the account's history straight from the server, read flags included. Together they
 * check page size, newest-first order, marking as read, loading more, refreshing, and the link
 * mark on each row.
 */
package com.tordanor.socket.me;

import android.view.View;
import android.widget.ListView;

import com.tordanor.socket.R;
import com.tordanor.socket.data.HistoryData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.host.Host;
import standin.web.WebServer;

import static com.tordanor.socket.me.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @After
    public void tearDown() {
        clear();
    }

    /** Logs in and opens Me, Message history; the history is asked for half a second later. */
    private static Host history(String account) {
        Host host = loggedIn(account);
        host.tap("personal");
        host.tap("rl_msg_record");
        // Advancing 600 ms passes the half-second delay, and await then waits for the answer to
        // fill the list.
        host.waitFor(600);
        host.await(() -> !rows(host).isEmpty());
        return host;
    }

    /**
     * Keeps only HistoryData items, so rows of any other type in the list are not counted.
     */
    private static List<HistoryData> rows(Host host) {
        ListView list = (ListView) host.find("msg_xlist");
        List<HistoryData> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) instanceof HistoryData) rows.add((HistoryData) list.getItemAtPosition(i));
        return rows;
    }

    /** The account's history as the web stand-in keeps it, read flags included. */
    private static String kept(String account) {
        try {
            // The request carries page 1 and amount 100, which covers every message these tests
            // add.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("standin.web.url")
                    + "/thinker/router/msg/corp/fetch_alert.php").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("username=" + account + "&page=1&amount=100").getBytes("UTF-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(out);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Wrapping the IOException in an unchecked one lets kept run inside the await lambdas.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void showsTheNewestTwentyMarksThemReadLoadsMoreAndRefreshes() {
        String me = "13700000021";
        for (int i = 1; i <= 25; i++) WebServer.addMessage(me, "Socket " + i + " switched on", "");
        Host host = history(me);
        // Newest first in pages of 20: of 25 messages, the first page holds Socket 25 down to
        // Socket 6.
        assertEquals(20, rows(host).size());
        assertEquals("Socket 25 switched on", rows(host).get(0).getMag());
        host.waitFor(600);
        // Marking as read happens after a delay, so the test waits until no message in the
        // server's answer has isread 0.
        host.await(() -> !kept(me).contains("\"isread\":0"));
        assertFalse(kept(me).contains("\"isread\":0"));

        // A finger scrolls the list to its end, then pulls it up further.
        host.touch("msg_xlist", 0, -3000, 0);
        host.touch("msg_xlist", 0, -3000, 0);
        host.waitFor(600);
        host.await(() -> rows(host).size() > 20);
        // The second page adds the 5 oldest messages: 20 + 5 = 25, and the last index, 24, holds
        // Socket 1.
        assertEquals(25, rows(host).size());
        assertEquals("Socket 1 switched on", rows(host).get(24).getMag());

        WebServer.addMessage(me, "Socket 26 switched on", "");
        // Back to the top, then pulled down.
        host.touch("msg_xlist", 0, 3000, 0);
        host.touch("msg_xlist", 0, 3000, 0);
        // Pulling down reloads page 1 only, so the list drops back to 20 rows with Socket 26 at
        // the top.
        host.pull("msg_xlist");
        host.waitFor(600);
        host.await(() -> rows(host).size() == 20);
        assertEquals(20, rows(host).size());
        assertEquals("Socket 26 switched on", rows(host).get(0).getMag());
    }

    @Test
    public void onlyRowsWithALinkShowTheMark() {
        String me = "13700000022";
        // 19 plain messages plus one with a link make exactly one first page of 20, with the
        // linked message newest.
        for (int i = 1; i <= 19; i++) WebServer.addMessage(me, "Socket " + i + " switched on", "");
        WebServer.addMessage(me, "Firmware 12.0 is ready", "http://127.0.0.1/fw");
        Host host = history(me);
        assertEquals(20, rows(host).size());
        assertMarksFollowLinks((ListView) host.find("msg_xlist"));
        // Rows scrolled into view reuse the ones scrolled out, the linked one among them.
        host.touch("msg_xlist", 0, -3000, 0);
        assertMarksFollowLinks((ListView) host.find("msg_xlist"));
    }

    /**
     * Walks only the visible children, where child i shows the item at firstVisiblePosition + i.
     * Each HistoryData row's mark must be GONE for an empty url and VISIBLE otherwise, with the
     * message text as the failure text.
     */
    private static void assertMarksFollowLinks(ListView list) {
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (!(item instanceof HistoryData)) continue;
            assertEquals(((HistoryData) item).getMag(), ((HistoryData) item).getUrl().isEmpty() ? View.GONE : View.VISIBLE,
                    list.getChildAt(i).findViewById(R.id.img_url_show).getVisibility());
            checked++;
        }
        // Requiring more than three checked rows keeps the check from passing with an empty or
        // unbuilt list.
        assertTrue(checked > 3);
    }
}
