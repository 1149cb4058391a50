/*
 * Robolectric tests of push handling. They check the device token saved at start-up, the FCM token
 * saved by FCMMessagingService.onNewToken, and the notifications that onMessageReceived posts.
 * message builds a RemoteMessage from a Bundle that may or may not carry notification fields, and
 * notifications reads the posted notifications through Robolectric's shadow.
 */
package com.tordanor.socket.me;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.evvedor.FCMMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.host.Host;

import static com.tordanor.socket.me.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** A message as the push service hands it over: notification fields under gcm.notification.*. */
    private static RemoteMessage message(String body, String tag) {
        Bundle b = new Bundle();
        // A null body leaves out every notification key, which yields a data-only message carrying
        // just plugId.
        if (body != null) {
            b.putString("gcm.notification.e", "1");
            b.putString("gcm.notification.body", body);
            b.putString("gcm.notification.tag", tag);
        }
        b.putString("plugId", "1");
        return new RemoteMessage(b);
    }

    /**
     * The shadow lists posted notifications and finds them by tag and id.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheApp() {
        new Host(MainActivity.class);
        // At start-up the app registered with XG push and kept its device token.
        assertNotNull(GlobalVars.settings.getString("devToken", null));

        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        // A new token must be saved under FCMToken in GlobalVars.settings.
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", GlobalVars.settings.getString("FCMToken", null));

        service.onMessageReceived(message("Socket 1 switched on", "plug1"));
        // Notifications are posted under the message's tag with id 0.
        Notification n = notifications().getNotification("plug1", 0);
        assertEquals("Socket 1 switched on", shadowOf(n).getContentText());
        assertEquals(text(R.string.app_name), shadowOf(n).getContentTitle());
        // The notification names the Normal channel, and that channel must exist in the
        // NotificationManager.
        assertEquals("Normal", n.getChannelId());
        assertNotNull(((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("Normal"));
        // Tapping the notification starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void onlyNotificationMessagesShowAndOneTagKeepsOneNotification() {
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        // A data-only message posts nothing.
        service.onMessageReceived(message(null, null));
        assertEquals(0, notifications().size());

        service.onMessageReceived(message("Socket 1 switched on", "plug1"));
        // A repeated tag replaces the earlier notification, so three messages give two
        // notifications, and plug1 shows the later text.
        service.onMessageReceived(message("Socket 1 switched off", "plug1"));
        service.onMessageReceived(message("Socket 2 switched on", "plug2"));
        assertEquals(2, notifications().size());
        assertEquals("Socket 1 switched off", shadowOf(notifications().getNotification("plug1", 0)).getContentText());
    }
}
