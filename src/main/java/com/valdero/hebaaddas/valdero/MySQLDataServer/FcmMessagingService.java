/*
 * Handles incoming Firebase Cloud Messaging data messages by turning them into a system
 * notification. onMessageReceived reads topic, title, message, image path, car id and country from
 * the data payload, and replaces the message codes Y, N and NEW_BID with localized text.
 * sendNotification maps the topic to a MainActivity intent with matching extras and logs an
 * analytics event. It then downloads the image with Glide, blocking until the download ends, and
 * posts the notification under a fixed id on the "com.valdero" channel. The analytics field is
 * assigned in onMessageReceived before sendNotification uses it.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmMessagingService extends FirebaseMessagingService {

    private FirebaseAnalytics mFirebaseAnalyticsNotification ;
    private String TopicToDismiss="";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The instance is assigned here, on every message, because sendNotification logs through
        // this field.
        mFirebaseAnalyticsNotification = FirebaseAnalytics.getInstance(this);
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("Data Message", "Message data payload: " + remoteMessage.getData());
            JSONObject jo = new JSONObject(remoteMessage.getData());

            // Every field starts as "". If a key is missing, getString throws and the remaining
            // fields keep "". For example, a payload without "image_path" still has topic, title
            // and message set, while image path, car id and country stay empty.
            String High_Topic = "",Message = "", Title = "" ,Country="" , Car_id="" , Image_path = "";
            try {
                 High_Topic = jo.getString("topic");
                 TopicToDismiss = High_Topic;

                 Title = jo.getString("title");
                 Message = jo.getString("message");
                // Only the exact codes "Y", "N" and "NEW_BID" are replaced; any other message is
                // shown verbatim.
                if (Message.equals("Y"))
                    Message = getApplicationContext().getResources().getString(R.string.AcceptedBid);
                else if (Message.equals("N"))
                    Message = getApplicationContext().getResources().getString(R.string.RefusedBid);
                else if (Message.equals("NEW_BID"))
                    Message= getApplicationContext().getResources().getString(R.string.NewBid);

                Image_path = jo.getString("image_path");
                Car_id = jo.getString("car_id");
                Country = jo.getString("country");

            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                // This runs even if parsing stopped partway, so a notification is posted from
                // whatever fields were read.
                sendNotification(High_Topic,Title,Message,Image_path,Country,Car_id);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param High_Topic FCM High Topic received.
     * @param Title FCM Title received.
     * @param Message FCM Message received.
     * @param Image_path path of the image shown as large icon.
     * @param Country country of the car.
     * @param Car_id id of the car.
     */
    private void sendNotification(String High_Topic,String Title, String Message,String Image_path , String Country, String Car_id) throws ExecutionException, InterruptedException {
        Intent intent ;
        PendingIntent pendingIntent ;
        int SpecifiedTopic=-1;


        // High_Topic is never null here because it starts as "". Any topic other than the four
        // literals leaves SpecifiedTopic at -1, which selects the default branch below.
        switch (High_Topic) {
            case "GoldenProfile":
                SpecifiedTopic=1;
                break;
            case "Country":
                SpecifiedTopic=2;
                break;
            case "Bid":
                SpecifiedTopic=3;
                break;
            case "UpdateVersion":
                SpecifiedTopic=4;
                break;
        }

        switch (SpecifiedTopic) {
            case 1:
                // The GoldenProfile and Country cases differ only in the "Topic" extra. Both carry
                // the car id and country needed to open one car.
                intent = new Intent(this, MainActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("navigateTo","carFullDescription");
                intent.putExtra("Topic","GoldenProfile");
                intent.putExtra("car_id",Car_id);
                intent.putExtra("country",Country);
                break;

            case 2:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("navigateTo","carFullDescription");
                intent.putExtra("Topic","Country");
                intent.putExtra("car_id",Car_id);
                intent.putExtra("country",Country);
                break;

            case 3:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Bid and UpdateVersion intents carry no car id or country, only a navigateTo of
                // "else" and the topic.
                intent.putExtra("navigateTo","else");
                intent.putExtra("Topic","Bid");
                break;

            case 4:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("navigateTo","else");
                intent.putExtra("Topic","UpdateVersion");
                break;

            default:
                // An unknown topic gets neither FLAG_ACTIVITY_CLEAR_TOP nor a navigateTo extra;
                // the raw topic string is passed through.
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("Topic",High_Topic);

                break;
        }

        Bundle bundle = new Bundle();
        // The three values are joined with no separator. For example, "Country", "42" and "DE"
        // become "Country42DE".
        bundle.putString("Topic",High_Topic + Car_id + Country);
        mFirebaseAnalyticsNotification.logEvent("Notification_recieved",bundle);


        // build notification content
        pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // get() blocks until the bitmap, sized 2000 by 2000, is ready. An ExecutionException
        // leaves bitmap null, and an InterruptedException leaves sendNotification for the caller's
        // catch.
        Bitmap bitmap = null;
        try {
            bitmap = Glide.
                    with(this).
                    load(Image_path.trim()).
                    asBitmap().
                    into(2000, 2000).
                    get();
        } catch (ExecutionException e) {
            // No photo (empty path or failed download): the notification is shown without one.
            e.printStackTrace();
        }

        // The badge count is fixed at 10 on every notification, and tapping the notification
        // dismisses it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(Title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Message))
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_zeichnung_)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setNumber(10)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setLights(Color.YELLOW, 1000, 3000)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id is set only on API 26 and above, where channels exist. It must equal the
        // id of the channel created just below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("com.valdero");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel whose id already exists does not create a second channel, so
            // running this on every message is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("com.valdero",
                    "valdero", NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setShowBadge(true);


            if (null != notificationManager)
                notificationManager.createNotificationChannel(notificationChannel);

        }

        // With notification id 0 and request code 0, each new notification replaces the previous
        // one. FLAG_UPDATE_CURRENT makes the single PendingIntent carry the latest extras.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
