/*
 * Turns each incoming push message that carries notification content into a local notification
 * that opens SplashScreenActivity. When a message arrives without a parsed notification but its
 * bundle holds notification keys, a notification is built from that bundle first. Messages with
 * neither are ignored. Token refreshes are received and dropped.
 */
package app.video.download.hdplayer.adservice.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.SplashScreenActivity;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.notification == null && NotificationParams.isNotification(remoteMessage.bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(remoteMessage.bundle));
        }
        RemoteMessage.Notification notification = remoteMessage.notification;
        if (notification != null) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent fire only once. FLAG_IMMUTABLE is added from
            // API 23, and newer platform versions require a mutability flag.
            int intentFlags = PendingIntent.FLAG_ONE_SHOT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                intentFlags |= PendingIntent.FLAG_IMMUTABLE;

            // The request code is fixed at 1007, so every notification's pending intent has the
            // same identity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1007,
                    intent, intentFlags);
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ad_ic_notification);
            notificationBuilder.setContentTitle(notification.getTitle());
            notificationBuilder.setContentText(notification.getBody());
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating one again with the same id does not add a
            // second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            // The notification id is fixed at 0, so each new message replaces the previous
            // notification instead of stacking.
            manager.notify(0, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
    }
}
