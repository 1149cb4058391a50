/*
 * Turns Firebase Cloud Messaging pushes into local Android notifications and saves refreshed
 * registration tokens. When a message has a notification payload, onMessageReceived passes its
 * body and tag to sendNotification, which posts a notification on the "Normal" channel that opens
 * MainActivity. onNewToken stores the token in the shared GlobalVars.settings preferences under
 * "FCMToken" and then calls createChannel. On API 26 and later, both sendNotification and
 * createChannel register a channel with the same id, name, importance and sound.
 */
package com.evvedor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.data.GlobalVars;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kankan.wheel.R;

public class FCMMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Push";

    public FCMMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // 获取云端推送过来的补充字段
        if (message.getNotification() != null){
            // Only messages with a notification payload get this far, so data-only messages
            // produce no notification.
            RemoteMessage.Notification notification = message.getNotification();
            // The tag becomes the notify() tag in sendNotification. Because the id is always 0, a
            // push with the same tag replaces the one on screen, and a different tag adds a new
            // entry.
            String mTag = notification.getTag();
            String mSound = notification.getSound();
            String mBody = notification.getBody();
            TextUtils.isEmpty(mSound);
            sendNotification(mBody, mTag);

        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // GlobalVars.settings must already be set up when Firebase delivers a token, because
        // edit() is called on it directly. apply() saves in the background.
        SharedPreferences.Editor editor = GlobalVars.settings.edit();
        editor.putString("FCMToken",s);
        editor.apply();
        // Creating the channel here means "Normal" exists before the first push arrives.
        createChannel();
    }

    /**
     * Builds and posts one notification whose text is messageBody. Tapping it opens MainActivity,
     * and the notification is removed.
     */
    private void sendNotification(String messageBody,String tag) {
        Log.e(TAG, " mBody:" + messageBody +" tag:"+tag);
        // 跳转到MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // If a MainActivity is already in the task, the activities above it are cleared instead of
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        String NORMAL_CHANNEL = "Normal";
        // 通知铃声
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder's sound takes effect only below API 26. From API 26 on, the channel's sound
        // set below is used.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NORMAL_CHANNEL )
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), com.tordanor.socket.R.mipmap.ic_launcher))
                .setSmallIcon(com.tordanor.socket.R.drawable.notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody).setAutoCancel(true)
                .setSound(defaultSoundUri).setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not fail, so the channel is registered
        // again before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道 渠道信息一旦设置成功无法进行修改，只能由用户自己修改
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel channel = new NotificationChannel(NORMAL_CHANNEL,NORMAL_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(sound,audioAttributes);
            // 通知渠道一旦创建 重要性只能由用户决定
            if (notificationManager != null){
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Notifications are keyed by the pair (tag, 0), so the tag alone decides whether a
        // notification is replaced or added.
        if (notificationManager != null){
            notificationManager.notify(tag, 0 /* ID of notification */, notificationBuilder.build());
        }
    }

    // 与注册时的渠道号一致
    private void createChannel(){
        String NORMAL_CHANNEL = "Normal";
        // Below API 26 there are no channels, and this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道 渠道信息一旦设置成功无法进行修改，只能由用户自己修改
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationManager  notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(NORMAL_CHANNEL,NORMAL_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(sound,audioAttributes);
            // 通知渠道一旦创建 重要性只能由用户决定
            if (notificationManager != null){
                notificationManager.createNotificationChannel(channel);
            }
        }

    }
}
