/*
 * Turns each Firebase Cloud Messaging data message into a system notification and stores refreshed
 * push tokens. onNewToken saves the token through AppController's shared storage.
 * onMessageReceived passes only the message's data map to sendNotification. sendNotification
 * builds an intent to NotificationActivity with the ActionType, id and PushUserActionID values. It
 * may download an image with getBitmapFromURL, fills the collapsed and expanded custom layouts,
 * and posts the result under notifyID.
 */
package com.mitalix.centurypromise.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Ui.NotificationActivity;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Each notification is posted under this same ID, so a new message replaces the one still
     * showing instead of stacking beside it.
     */
    int notifyID = 1;
    /**
     * Used both by setChannelId on the builder and by the channel created on Android O and later,
     * so the two stay in step.
     */
    String CHANNEL_ID = "CPC_001";
    CharSequence name = "CenturyPromise";
    int importance = NotificationManager.IMPORTANCE_HIGH;

    @Override
    public void onNewToken(@NonNull String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Code that reads the token must use the same "PUSH_TOKEN" key.
        AppController.getInstance().sharedStorage(this, "PUSH_TOKEN", refreshedToken);
        Log.d("Push TOKEN : ", "Refreshed token received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(getClass().getSimpleName(), "onMessageReceived: " + remoteMessage.getData());
        // Any notification payload is ignored here; title, text and image all come from the data
        // map.
        sendNotification(remoteMessage.getData());
    }

    public void sendNotification(Map<String, String> notificationData) {


        Log.d(getClass().getSimpleName(), "NOTIFICATION_DATA: " + new Gson().toJson(notificationData));

        Log.d("TEST NOTIFICATION", "sendNotification: ");

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("ActionType", notificationData.get("ActionType"));
        intent.putExtra("id", notificationData.get("id"));
        intent.putExtra("PushUserActionID", notificationData.get("PushUserActionID"));
        // Each setAction call replaces the previous one, so the intent's action ends up as
        // "PushUserActionID"; the values themselves travel in the extras.
        intent.setAction("ActionType");
        intent.setAction("id");
        intent.setAction("PushUserActionID");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and each new message
        // overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bigImgBitmap = null;
        String bigImage = notificationData.get("image_url");
        // ActionType is read only when image_url is non-empty; a missing or non-numeric value
        // takes image_url as a full address.
        if (notificationData.get("image_url") != null && !notificationData.get("image_url").isEmpty()) {
            // Action type 100 carries a catalogue image path relative to the upload folder
            if ("100".equals(notificationData.get("ActionType"))) {

                // For ActionType "100" only a relative file name is expected; getBitmapFromURL
                // still passes the joined address through Constants.serverUrl.
                bigImgBitmap = getBitmapFromURL("https://catalogue.example/UploadFiles/CatalogueImages/" + notificationData.get("image_url"));

            } else
                bigImgBitmap = getBitmapFromURL(notificationData.get("image_url"));
        }

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_collapsed);
        RemoteViews extendedView = new RemoteViews(getPackageName(), R.layout.notification_expanded);


        contentView.setTextViewText(R.id.title, notificationData.get("title"));
        contentView.setTextViewText(R.id.description, notificationData.get("big_text"));

        // bigImgBitmap is null when image_url is absent or empty, or when the download fails.
        extendedView.setImageViewBitmap(R.id.picture, bigImgBitmap);
        extendedView.setTextViewText(R.id.title, notificationData.get("title"));
        extendedView.setTextViewText(R.id.description, notificationData.get("big_text"));
        extendedView.setImageViewBitmap(R.id.picture, bigImgBitmap);
        // The ActionType passed here as a channel ID is overridden later by
        // setChannelId(CHANNEL_ID).
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, notificationData.get("ActionType"));
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(notificationData.get("big_text"));
        // Only the last style set wins, so this BigPictureStyle is replaced by the
        // setStyle(bigPictureStyle) call in the chain below.
        if (bigImgBitmap != null) {
            mBuilder.setLargeIcon(bigImgBitmap).
                    setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigImgBitmap)
                            .bigLargeIcon(bigImgBitmap));
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bigImgBitmap);

        // PRIORITY_DEFAULT only affects devices before Android O; from O the channel's
        // IMPORTANCE_HIGH applies instead.
        Notification notification = mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(notificationData.get("title")).setWhen(0)
                .setAutoCancel(true).setCustomContentView(contentView)
                .setCustomBigContentView(extendedView)
                .setStyle(bigPictureStyle)
                .setChannelId(CHANNEL_ID)
                .setLargeIcon(bigImgBitmap)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .build();


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // The channel is created before every notify call; the system does not create a second
        // channel with an existing ID, so later calls leave the first one in place.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(notifyID, notification);
    }

    /**
     * Blocks the calling thread for the whole download, and returns null on any IOException or
     * when the bytes don't decode to an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            // A malformed address throws MalformedURLException, which is an IOException, so it
            // also yields null.
            URL url = new URL(Constants.serverUrl(src));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
