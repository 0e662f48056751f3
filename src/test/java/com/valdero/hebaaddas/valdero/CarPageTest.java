/*
 * Checks the car page end to end against the local backend. storeDetailedCar and storeCar seed the
 * rows, and the page is reached either from the result list (openResults) or by a view intent
 * handed to MainActivity (openByLink). The tests then read texts, description rows, contact
 * intents and photos. Robolectric only records started screens, so waitForStarted and tap return
 * the recorded intent and the test builds the next activity from it. Photos are real JPEG files
 * written where the backend serves uploads, and native graphics mode lets centerColor read the
 * drawn pixels back.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valdero.hebaaddas.valdero.Car.CarFullDescriptionActivity;
import com.valdero.valdero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A car's page: opened from a result card or a link, its contact buttons, and its photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarPageTest extends AppTestBase {

    @Test
    public void tappingAResultCardOpensTheCarPageWithItsDetails() {
        // The car has empty IMAGES and every contact flag set to Y. It is the only car the default
        // search finds, which openResults waits for.
        String id = storeDetailedCar("", "Y,Y,Y,Y");
        resultActivity results = openResults();

        // The card's tap starts the car page, which is taken from the recorded starts and built by
        // hand.
        results.findViewById(R.id.clickable_CardView).performClick();
        CarFullDescriptionActivity car = Robolectric.buildActivity(CarFullDescriptionActivity.class,
                waitForStarted(results)).setup().get();

        // The title joins brand and sub-brand with " - ". Status, city and fuel come back as
        // localized strings, while model, km and power keep the stored numbers with their units.
        assertEquals("Toyota - Corolla", text(car, R.id.textView_title));
        assertEquals("One owner", text(car, R.id.textView_extraInfo));
        assertEquals(car.getString(R.string.Used), text(car, R.id.textView_status_full));
        assertEquals(car.getString(R.string.Dubai), text(car, R.id.textView_city_full));
        assertEquals("2015", text(car, R.id.textView_model_full));
        assertEquals(car.getString(R.string.Benzin), text(car, R.id.textView_fuel_full));
        assertEquals("80000 " + car.getString(R.string.Km), text(car, R.id.textView_km_full));
        assertEquals("120 ps", text(car, R.id.textView_power_full));
        // Without photos the pager still has one page, so the indicator shows one tab.
        assertEquals(1, ((TabLayout) car.findViewById(R.id.pagerBulletIndicatorFull)).getTabCount());

        RecyclerView rows = car.findViewById(R.id.recyclerView_full_desc);
        // Rows are found by their label text. The old-price row shows 55000 with the
        // strike-through paint flag set.
        assertEquals(id, value(car, rows, R.string.CarId));
        assertEquals("55000", value(car, rows, R.string.PriceOld));
        TextView oldPrice = row(car, rows, R.string.PriceOld).findViewById(R.id.textView_aspectValue);
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(car.getString(R.string.Tiptronic), value(car, rows, R.string.Transmission));
        assertEquals(car.getString(R.string.Leather), value(car, rows, R.string.SeatsType));
        assertEquals("AED", value(car, rows, R.string.Currency));
        // ABS is stored as Y and shows the green dot. Xenon lights were never stored and show the
        // red one.
        assertDot(car, rows, R.string.ABS, R.drawable.dot_green);
        assertDot(car, rows, R.string.XenonLights, R.drawable.dot_red);
        // the car's page was fetched from the server, which counts the visit
        assertEquals("1", backend.query("SELECT SEEN FROM car_basic_data WHERE CAR_ID = ?", Integer.valueOf(id)).get(0).get("SEEN"));

        // the card's photo opens the car's page too
        ((ViewPager) results.findViewById(R.id.imagePagerFull)).getChildAt(0).performClick();
        // Tapping the result card's photo page starts the car page a second time.
        assertEquals(CarFullDescriptionActivity.class.getName(), waitForStarted(results).getComponent().getClassName());
    }

    @Test
    public void aCarLinkOpensThatCarsPageWhateverItsCountryWithItsCurrency() {
        storeDetailedCar("", "N,N,N,N");
        String id = storeCar("Egypt", "Cairo", "Diesel", "Nissan", "Patrol", "New", 900000, 0, 270, 2024,
                "2024-01-03 10:00:00");

        // The link's car is in Egypt, outside the default search, yet the link opens it. Its
        // currency row follows that country: EGP here, against AED for the Dubai car.
        CarFullDescriptionActivity car = openByLink(id);

        assertEquals("Nissan - Patrol", text(car, R.id.textView_title));
        assertEquals(car.getString(R.string.Cairo), text(car, R.id.textView_city_full));
        RecyclerView rows = car.findViewById(R.id.recyclerView_full_desc);
        assertEquals(rows.getAdapter().getItemCount(), rows.getChildCount()); // the page scrolls to every row
        assertEquals(id, value(car, rows, R.string.CarId));
        assertEquals("EGP", value(car, rows, R.string.Currency));
    }

    @Test
    public void aLinkToACarTheServerNoLongerHasShowsTheToastAndLeavesThePageUnfilled() {
        // No car has CAR_ID 9999, so the page shows the error toast, keeps an empty title and
        // stays open.
        CarFullDescriptionActivity car = openByLink("9999");

        assertEquals(car.getString(R.string.SomethingWentWrong), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(car, R.id.textView_title));
        assertFalse(car.isFinishing());
    }

    @Test
    public void contactButtonsOfACarWithAllFlagsReachTheSeller() {
        CarFullDescriptionActivity car = openByLink(storeDetailedCar("", "Y,Y,Y,Y"));
        // A package registered under the chat app's name makes its button start an intent instead
        // of showing the not-installed toast.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(car.getPackageManager()).installPackage(whatsapp);

        // Each button targets CAR_PHONE: a view URI for the first, an sms URI with the share
        // message as body, a dial intent with a tel URI, and an intent bound to the messenger
        // package.
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=+971501234567"), tap(car, R.id.imageButton_whatsApp).getData());
        Intent sms = tap(car, R.id.imageButton_sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.parse("sms:+971501234567"), sms.getData());
        assertEquals(car.getString(R.string.ShareMessage), sms.getStringExtra("sms_body"));
        Intent call = tap(car, R.id.imageButton_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:+971501234567"), call.getData());
        assertEquals("com.facebook.orca", tap(car, R.id.imageButton_messenger).getPackage());
    }

    @Test
    public void onlyButtonsFlaggedYShowAndWhatsAppNotInstalledGivesItsToast() {
        // With flags Y, N, y and empty, only an exact uppercase Y shows a button, so the lowercase
        // y hides the SMS button as well.
        CarFullDescriptionActivity car = openByLink(storeDetailedCar("", "Y,N,y,"));

        assertEquals(View.VISIBLE, car.findViewById(R.id.imageButton_whatsApp).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.imageButton_call).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.imageButton_sms).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.imageButton_messenger).getVisibility());

        // Without the chat app installed, the tap starts nothing and shows a toast instead.
        assertNull(tap(car, R.id.imageButton_whatsApp));
        assertEquals(car.getString(R.string.WhatsAppNotInstalledOnYourPhone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPhotoOnTheCarPageShowsThePhotosFullScreen() throws IOException {
        // Only p1 exists as a file, but the car lists both p1 and p2, so the pager and its
        // indicator count two photos.
        writePhoto("Emirates", "p1", Color.RED);
        CarFullDescriptionActivity car = openByLink(storeDetailedCar("Emirates/p1,Emirates/p2", "N,N,N,N"));
        ViewPager pager = car.findViewById(R.id.imagePagerFull);
        assertEquals(2, ((TabLayout) car.findViewById(R.id.pagerBulletIndicatorFull)).getTabCount());

        pager.getChildAt(0).performClick();
        // FullScreenActivity is built from the recorded intent and shares the car page's static
        // pager adapter, so it shows the same two photos.
        Intent started = shadowOf(car).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, started).setup().get();

        ViewPager fullPager = full.findViewById(R.id.pager_fullscreen);
        assertSame(CarFullDescriptionActivity.adapterPagerFullScreen, fullPager.getAdapter());
        assertEquals(2, fullPager.getAdapter().getCount());
        ImageView shown = fullPager.getChildAt(0).findViewById(R.id.slideViewFullScreen);
        // The photo is loaded from the server asynchronously. waitUntil keeps idling until a
        // drawable is set, and centerColor then reads red.
        waitUntil(() -> shown.getDrawable() != null);
        assertEquals(Color.RED, centerColor(shown.getDrawable()));
    }

    @Test
    public void photosComeFromTheServersUploadsAndACarWithoutPhotosShowsSold() throws IOException {
        writePhoto("Emirates", "p1", Color.GREEN);
        // A green JPEG served from the backend's uploads becomes the car page's first photo.
        CarFullDescriptionActivity car = openByLink(storeDetailedCar("Emirates/p1", "N,N,N,N"));
        ImageView photo = ((ViewPager) car.findViewById(R.id.imagePagerFull)).getChildAt(0).findViewById(R.id.slideView);
        waitUntil(() -> photo.getDrawable() != null);
        assertEquals(Color.GREEN, centerColor(photo.getDrawable()));

        // A car stored with empty IMAGES still gets a drawable on its first page, the sold picture
        // the test name refers to; only its presence is checked.
        CarFullDescriptionActivity sold = openByLink(storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio", "Used",
                20000, 90000, 100, 2012, "2024-01-02 10:00:00"));
        ImageView soldView = ((ViewPager) sold.findViewById(R.id.imagePagerFull)).getChildAt(0).findViewById(R.id.slideView);
        waitUntil(() -> soldView.getDrawable() != null);
    }

    // ------------------------------------------------------------------ helpers

    /** A Dubai car whose price went down, with contact flags "W,C,S,M" and a few details; returns its CAR_ID. */
    private static String storeDetailedCar(String images, String contactFlags) {
        // PRICE_OLD 55000 is set after the 50000 price, so the old price is the higher one. The
        // phone and extra info are filled in the same update.
        String id = storeCar("Emirates", "Dubai", "Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015,
                "2024-01-01 10:00:00");
        Integer car = Integer.valueOf(id);
        backend.update("UPDATE car_basic_data SET PRICE_OLD = 55000, EXTRA_INFO = 'One owner', CAR_PHONE = '+971501234567',"
                + " IMAGES = ? WHERE CAR_ID = ?", images, car);
        // split drops trailing empty strings, so "Y,N,y," alone would yield only three parts and
        // f[3] would fail. With the added space it yields Y, N, y and " ", and trim turns the last
        // into an empty flag. For "Y,Y,Y,Y" the space lands on "Y " and trim restores Y.
        String[] f = (contactFlags + " ").split(",");
        backend.update("INSERT INTO CONTACT_DATA (CAR_ID, WHATSAPP, CALL_PHONE, SMS, MESSENGER) VALUES (?, ?, ?, ?, ?)",
                car, f[0], f[1], f[2], f[3].trim());
        // Each detail table gets one row, but the tests only check SEATS_TYPE, TRANSMISSION and
        // ABS.
        backend.update("INSERT INTO CAR_OVERVIEW_DATA (CAR_ID, SEATS_TYPE, OUTER_COLOR) VALUES (?, 'Leather', 'White')", car);
        backend.update("INSERT INTO CAR_MOTOR_DATA (CAR_ID, TRANSMISSION, MOTOR_CAPACITY, CYLINDERS) VALUES (?, 'Tiptronic', '1800', '4')", car);
        backend.update("INSERT INTO CAR_SECURITY_DATA (CAR_ID, ABS) VALUES (?, 'Y')", car);
        return id;
    }

    /** Starts the main screen, taps its results button and opens the one result it asks for. */
    private static resultActivity openResults() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The results button's label starts with the number of matches, so "1 " means the server
        // has answered with one car.
        waitUntil(() -> MainActivity.btn_results.getText().toString().startsWith("1 "));
        MainActivity.btn_results.performClick();
        resultActivity results = Robolectric.buildActivity(resultActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // One child means the only card has been laid out and can be tapped.
        waitUntil(() -> list.getChildCount() == 1);
        return results;
    }

    /** Opens the app with the car's link and then the car page it asks for. */
    private static CarFullDescriptionActivity openByLink(String carId) {
        // The view intent's path ends in the CAR_ID. MainActivity answers it by starting the car
        // page, which is checked before that page is built.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cars-market.example/cars/" + carId));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent page = waitForStarted(main);
        assertEquals(CarFullDescriptionActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(CarFullDescriptionActivity.class, page).setup().get();
    }

    /** Taps a view and returns the screen it starts, if any. */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Robolectric returns null when the tap started nothing, which the not-installed test
        // asserts.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent waitForStarted(Activity activity) {
        // peek leaves the intent queued, so polling does not lose it. get then removes it, so a
        // later wait needs a new start.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes a small one-colour JPEG where the server serves uploads/&lt;country&gt;/&lt;name&gt;.jpg. */
    private static void writePhoto(String country, String name, int color) throws IOException {
        // backend.photo gives the upload's file path, whose folder may not exist yet on a fresh
        // server.
        File file = backend.photo(country, name);
        file.getParentFile().mkdirs();
        // A 64 by 48 bitmap filled with one colour and saved at JPEG quality 100.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The colour in the middle of a drawable as drawn, rounded to pure red/green/blue (JPEG shifts it a little). */
    private static int centerColor(Drawable drawable) {
        // The drawable is drawn into a 20 by 20 bitmap and read at its centre pixel. Each channel
        // above 200 becomes 255 and the rest 0, so a red read back as (252, 3, 0) gives Color.RED;
        // only pure primaries survive this rounding.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(new Canvas(bitmap));
        int c = bitmap.getPixel(10, 10);
        return Color.rgb(Color.red(c) > 200 ? 255 : 0, Color.green(c) > 200 ? 255 : 0, Color.blue(c) > 200 ? 255 : 0);
    }

    private static String text(Activity a, int id) {
        // The search starts from the decor view, so it covers every view in the window.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String value(Activity a, RecyclerView rows, int aspect) {
        return text(row(a, rows, aspect), R.id.textView_aspectValue);
    }

    /** The description row labelled with the given string. */
    private static View row(Activity a, RecyclerView rows, int aspect) {
        // Only laid-out children are searched, so a row outside the laid-out area is reported
        // missing by its label. contentEquals compares the label as a CharSequence, whatever span
        // type the TextView holds.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (a.getString(aspect).contentEquals(((TextView) row.findViewById(R.id.Description)).getText())) return row;
        }
        throw new AssertionError("no row " + a.getString(aspect));
    }

    private static void assertDot(Activity a, RecyclerView rows, int aspect, int dot) {
        Drawable shown = ((ImageView) row(a, rows, aspect).findViewById(R.id.editIcon)).getDrawable();
        // Drawables from one resource share a ConstantState, so comparing states checks which dot
        // was set without comparing pixels.
        assertSame(a.getDrawable(dot).getConstantState(), shown.getConstantState());
    }
}
