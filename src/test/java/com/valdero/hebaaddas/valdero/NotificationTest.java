/*
 * Tests how FCM data messages become notifications and how a tapped notification's intent is
 * routed by MainActivity. receive runs FcmMessagingService.onMessageReceived on a worker thread
 * and waits for it, while the main looper keeps running for the image load. servePhoto writes a
 * red JPEG where the backend serves uploads and returns its address for the image_path key. The
 * notifications are read back from the shadowed NotificationManager. The routing tests build
 * MainActivity with a Topic extra and read the activity it starts next, then build that activity
 * when its behaviour is checked too.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.valdero.hebaaddas.valdero.Car.CarFullDescriptionActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.FcmMessagingService;
import com.valdero.valdero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest extends AppTestBase {

    @Test
    public void bidDecisionMessagePostsANotificationWithTheCarPhotoIfAnyThatOpensTheApp() throws Exception {
        // A 64 x 48 photo, so the 4:3 ratio can be checked on the icon.
        String imagePath = servePhoto("Emirates", "1571234567890_0_01", 64, 48);
        Bundle data = new Bundle();
        // The keys of the FCM data payload the service reads; the same bundle is sent again
        // further down.
        data.putString("from", "/topics/BID7");
        data.putString("topic", "Bid");
        data.putString("title", "Toyota - Corolla");
        // "Y" is not shown as such: the body becomes the AcceptedBid string.
        data.putString("message", "Y");
        data.putString("image_path", imagePath);
        data.putString("car_id", "7");
        data.putString("country", "Emirates");

        receive(new RemoteMessage(data));

        List<Notification> posted = posted();
        // Exactly one notification is posted for one message.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Toyota - Corolla", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.AcceptedBid), n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("com.valdero", n.getChannelId());
        Bitmap icon = ((BitmapDrawable) n.getLargeIcon().loadDrawable(context)).getBitmap();
        // The icon keeps the photo's 4:3 ratio: for 64 x 48, 4 x 48 = 3 x 64 = 192.
        assertEquals(4 * icon.getHeight(), 3 * icon.getWidth()); // the photo, scaled to the icon size
        // Red at the centre with little green shows the icon is the served red photo.
        int pixel = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The payload's "topic" reaches MainActivity as the extra "Topic".
        assertEquals("Bid", opens.getStringExtra("Topic"));

        // a photo the server does not have: the message still shows, without a picture
        data.putString("title", "Kia - Rio");
        // This name is never written by servePhoto, so the image request fails.
        data.putString("image_path", backend.url() + "uploads/Emirates/1571234567890_0_09.jpg");
        receive(new RemoteMessage(data));
        n = posted().get(0);
        assertEquals("Kia - Rio", n.extras.getString(Notification.EXTRA_TITLE));
        // A failed image load still posts the notification, without a large icon.
        assertNull(n.getLargeIcon());
    }

    @Test
    public void countryMessageShowsItsTextAsSentAndOpensTheCar() throws Exception {
        Bundle data = new Bundle();
        data.putString("from", "/topics/ae");
        data.putString("topic", "Country");
        data.putString("title", "Kia - Rio");
        // For the Country topic the message text is shown as sent.
        data.putString("message", "New car in your country");
        data.putString("image_path", servePhoto("Emirates", "1571234567890_0_02", 40, 30));
        data.putString("car_id", "9");
        data.putString("country", "Emirates");

        receive(new RemoteMessage(data));

        Notification n = posted().get(0);
        assertEquals("New car in your country", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("Country", opens.getStringExtra("Topic"));
        // car_id and country pass through to the intent so MainActivity can open that car.
        assertEquals("9", opens.getStringExtra("car_id"));
        assertEquals("Emirates", opens.getStringExtra("country"));

        // a Bid push before the tap replaces the notification, which then opens My bidden cars
        data.putString("topic", "Bid");
        data.putString("message", "You have received a new bid");
        receive(new RemoteMessage(data));
        List<Notification> shown = posted();
        // Still one notification: the second replaces the first rather than adding to it.
        assertEquals(1, shown.size());
        assertEquals("Bid", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("Topic"));
    }

    @Test
    public void openedCountryNotificationOpensThatCarsResultsAndPage() {
        String carId = storeCar("Emirates", "Dubai", "Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015,
                "2024-01-01 10:00:00");
        // The extras a tapped Country notification carries.
        Intent opened = new Intent(context, MainActivity.class).putExtra("Topic", "Country").putExtra("car_id", carId)
                .putExtra("country", "Emirates");
        // MainActivity starts resultActivity during set-up, before any user action.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();

        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(resultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(carId, results.getStringExtra("car_id"));
        assertEquals("Emirates", results.getStringExtra("country"));
        resultActivity list = Robolectric.buildActivity(resultActivity.class, results).setup().get();

        // The car page is read from the application's shadow, not the result activity's.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent page = app.getNextStartedActivity();
        assertEquals(CarFullDescriptionActivity.class.getName(), page.getComponent().getClassName());
        // CAR_FULL_DATA is the car's JSON, with CAR_ID as a quoted string.
        assertTrue(page.getStringExtra("CAR_FULL_DATA").contains("\"CAR_ID\":\"" + carId + "\""));
        // The result activity finishes itself after opening the car page.
        assertTrue(list.isFinishing());
    }

    @Test
    public void openedGoldenBidAndUpdateNotificationsOpenTheirScreens() {
        Intent golden = new Intent(context, MainActivity.class).putExtra("Topic", "GoldenProfile").putExtra("car_id", "3")
                .putExtra("country", "Germany");
        // GoldenProfile is routed to resultActivity with the car and country, like Country.
        Intent next = shadowOf(Robolectric.buildActivity(MainActivity.class, golden).setup().get()).getNextStartedActivity();
        assertEquals(resultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("car_id"));
        assertEquals("Germany", next.getStringExtra("country"));
        // The static AppContract.TAG_GOLDEN_PROFILE reads "Y" afterwards.
        assertEquals("Y", AppContract.TAG_GOLDEN_PROFILE);

        Intent bid = new Intent(context, MainActivity.class).putExtra("Topic", "Bid");
        next = shadowOf(Robolectric.buildActivity(MainActivity.class, bid).setup().get()).getNextStartedActivity();
        // Bid needs no car id and opens My bidden cars.
        assertEquals(MyBiddenCarsActivity.class.getName(), next.getComponent().getClassName());

        Intent update = new Intent(context, MainActivity.class).putExtra("Topic", "UpdateVersion");
        next = shadowOf(Robolectric.buildActivity(MainActivity.class, update).setup().get()).getNextStartedActivity();
        // UpdateVersion opens the app's store page through ACTION_VIEW with a market Uri.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=com.valdero.valdero", next.getDataString());
    }

    /** A JPEG the server serves for the photo id, as an uploaded car photo; returns its address. */
    private static String servePhoto(String country, String name, int w, int h) throws IOException {
        // Filled red so a received icon or picture can be told apart by colour.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File f = backend.photo(country, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The address mirrors where backend.photo stores the file: uploads, the country, then the
        // name with .jpg.
        return backend.url() + "uploads/" + country + "/" + name + ".jpg";
    }

    private List<Notification> posted() {
        // Every notification currently posted, as the shadowed NotificationManager holds them.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** As a phone does: the message is handled off the main thread while the main looper runs (Glide). */
    private static void receive(RemoteMessage message) throws InterruptedException {
        // setupService runs the service's creation as Android would before it receives messages.
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        // Polls until the worker ends, so the posted notification exists when the test reads it.
        waitUntil(() -> !worker.isAlive());
    }
}
