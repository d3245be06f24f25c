/*
 * Receives push messages, turns each into a system notification whose tap opens FCMMessageView,
 * and also stores it through SavedNotifications when a user is logged in. onMessageReceived takes
 * the title and body from the notification payload, or from the data payload when there is none.
 * It then assigns an id from a process-wide counter and hands off to sendNotification, which saves
 * the message and calls gotoMessageViewClass to build and post the notification. The title and msg
 * fields are overwritten for each message.
 */
package com.norbelor.alexworld.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMsgService";
    String msg, title;
    /**
     * The counter is static, so ids keep rising across service instances within one process. It
     * starts at 1 and incrementAndGet runs first, so the first message gets 2 and the next 3; it
     * resets when the process restarts.
     */
    private static final AtomicInteger notificationCounter = new AtomicInteger(1);

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Without a notification payload, title and body come from the data payload.
        if (remoteMessage.getNotification() == null) {
            // The data keys are "tag" and "message". A missing key gives null, which later becomes
            // "Notification " in the saved row.
            title = remoteMessage.getData().get("tag");
            msg = remoteMessage.getData().get("message");

        } else {

            title = remoteMessage.getNotification().getTitle();
            msg = remoteMessage.getNotification().getBody();
        }
        // The same id serves as the notification id and the PendingIntent request code, so a newer
        // message neither replaces an older notification nor reuses its tap intent.
        int notificationId = notificationCounter.incrementAndGet();
        // Title and msg are each passed twice, once as display text and once as the content to
        // save and show on tap; here both pairs are identical.
        sendNotification(title, msg, notificationId, msg, title);
    }


    /**
     * Formats today's date as year-month-day with no time.
     */
    private String getDateAndTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = Calendar.getInstance().getTime();
        return dateFormat.format(currentDate);
    }

    private void sendNotification(String title, String messageBody, int notificationId, String msg, String msgtitle) {

        // A non-empty SessionManager user name marks a logged-in user. Only then is the message
        // saved, but the notification is shown in both cases.
        if (!new SessionManager(MyFirebaseMessagingService.this).getUserName().equals("")) {
            NotificationRpt notificationRpt = new NotificationRpt();
            notificationRpt.setTitle(msgtitle);
            notificationRpt.setBody(msg);
            notificationRpt.setDate(getDateAndTime());
            // addNotification does not read the date and user id set here; it writes its own
            // timestamp and picks the user id from the login type.
            notificationRpt.setUserid(new SessionManager(getApplicationContext()).getUserName());

            SavedNotifications savedNotifications = new SavedNotifications(getApplicationContext());
            savedNotifications.addNotification(notificationRpt);
            Log.e("This is Saved Msg ::;", "sasasa");
            gotoMessageViewClass(title, messageBody, notificationId, msg, msgtitle);
        } else {
            gotoMessageViewClass(title, messageBody, notificationId, msg, msgtitle);
        }


    }

    private void gotoMessageViewClass(String title, String messageBody, int notificationId, String msg, String msgtitle) {


        Intent intent;
        Log.e("sjdnskds.dmkm ::: ", title + " BODY ::" + messageBody);
        // The tap target gets the title and msg as extras, under the keys FCMMessageView reads.
        intent = new Intent(this, FCMMessageView.class);
        intent.putExtra("title", title);
        intent.putExtra("body", msg);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.logo);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once. A distinct request code per message
        // keeps each notification's extras separate, since equal intents with the same code would
        // share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // The builder's channel id must match the channel registered below on Android O and later,
        // so both read the same string resource.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            notificationBuilder.setSmallIcon(R.mipmap.logo);

            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setColor(getResources().getColor(R.color.alex_blue));

        } else {
            notificationBuilder.setSmallIcon(R.mipmap.logo);

            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setColor(getResources().getColor(R.color.alex_blue));
        }
        // From Android O, a notification appears only on a registered channel, so the channel is
        // created before notify. Creating it again with the same id on later messages does not add
        // a second channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId1 = getString(R.string.default_notification_channel_id);
            String channelName = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId1, channelName,
                    importance);
            if (notificationManager != null) {
                // The channel description is taken from the current message body.
                mChannel.setDescription(messageBody);
                mChannel.enableLights(true);

                notificationManager.createNotificationChannel(mChannel);
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        } else {

            // notificationId is a unique int for each notification that you must define
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Before O no channel is needed, and NotificationManagerCompat posts the notification
            // directly.
            notificationManager.notify(notificationId, notificationBuilder.build());
        }


    }
}
