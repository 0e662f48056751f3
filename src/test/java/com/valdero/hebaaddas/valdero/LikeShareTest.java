/*
 * Tests a result card's heart, bid and share views and the My saved cars screen with Robolectric
 * activities, against cars put in the backend by storeCar. Each test stores its cars first.
 * openResults then builds MainActivity, or reuses the one in main, waits for the results button to
 * show the count, clicks it and builds resultActivity from the intent MainActivity started. Liked
 * ids are read back from MainActivity.dbToolPersonal as a list in which each id is followed by a
 * comma, so every tap can be checked against an exact string. The share test writes a JPEG where
 * the backend keeps photos and reads the shared content Uri back through the ContentResolver.
 */
package com.valdero.hebaaddas.valdero;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.valdero.valdero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The heart and share icons of a result card, My saved cars, and what a recycled card shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LikeShareTest extends AppTestBase {

    /**
     * Null until a test or openResults builds MainActivity; openResults builds it only when null,
     * and openSavedCars needs it set, so a test that must edit the personal database after
     * MainActivity exists builds it first and stores it here.
     */
    private MainActivity main;

    @Test
    public void heartLikesACarThatMySavedCarsThenListsFromTheServer() {
        String id = corolla("2024-01-01 10:00:00");
        RecyclerView list = openResults(1);

        // openResults waited for exactly one item, so child 0 is the only card.
        View heart = list.getChildAt(0).findViewById(R.id.imageView_like);
        heart.performClick();
        assertTrue(heart.isSelected());
        // The like is stored as the id followed by a comma, e.g. "1,", as read back from the
        // personal database.
        assertEquals(id + ",", MainActivity.dbToolPersonal.getLikedCars());

        MySavedCarsActivity saved = openSavedCars();
        RecyclerView savedList = saved.findViewById(R.id.recyclerView_myLikedCras);
        // My saved cars fetches the liked cars asynchronously, so the list is polled until its one
        // card is there.
        waitUntil(() -> savedList.getChildCount() == 1);
        assertEquals("Toyota - Corolla", text(savedList.getChildAt(0), R.id.textView_title));
        // The empty-state sign is GONE once a car is listed; the next test checks it shown when
        // nothing is liked.
        assertEquals(View.GONE, saved.findViewById(R.id.text_park_sign).getVisibility());

        View savedHeart = savedList.getChildAt(0).findViewById(R.id.imageView_like);
        assertTrue(savedHeart.isSelected());
        savedHeart.performClick();
        assertFalse(savedHeart.isSelected());
        // Unliking removes the id together with its comma, leaving the empty string.
        assertEquals("", MainActivity.dbToolPersonal.getLikedCars());
    }

    @Test
    public void mySavedCarsWithNothingLikedShowsItsEmptyState() {
        // No results are opened here, so MainActivity is built directly for openSavedCars to use.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        MySavedCarsActivity saved = openSavedCars();

        TextView sign = saved.findViewById(R.id.text_park_sign);
        TextView hint = saved.findViewById(R.id.text_notification);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals(saved.getString(R.string.NoSavedCars), sign.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(saved.getString(R.string.SaveCarsHint), hint.getText().toString());
        // The progress bar ends INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, saved.findViewById(R.id.progressBar_myCars).getVisibility());
    }

    @Test
    public void likesAndBidsMatchWholeCarIds() {
        String twelve = corolla("2024-01-01 10:00:00");
        String two = storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2024, "2024-01-02 10:00:00");
        // The Corolla is renumbered 12 and the Rio has id 2, so "2" is a substring of "12,"; a
        // card that matched ids by substring would show the Rio as liked and bid.
        backend.update("UPDATE car_basic_data SET CAR_ID = 12 WHERE CAR_ID = ?", Integer.valueOf(twelve));
        // No WHERE clause: both cars get BID 'Y'.
        backend.update("UPDATE car_basic_data SET BID = 'Y'");
        assertEquals("2", two);
        // MainActivity is built before the write so MainActivity.dbPersonal is open and its
        // personalInfo row _id 1 exists to update.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentValues earlier = new ContentValues();
        earlier.put("LIKED_CARS", "12,");
        earlier.put("BIDDEN_CARS", "12,");
        MainActivity.dbPersonal.update("personalInfo", earlier, "_id= ?", new String[]{"1"});

        RecyclerView list = openResults(2);
        // The Rio has the later date, so it is the first card.
        View rio = list.getChildAt(0), corolla = list.getChildAt(1); // newest first
        assertEquals("Kia - Rio", text(rio, R.id.textView_title));
        assertFalse(rio.findViewById(R.id.imageView_like).isSelected());
        assertFalse(rio.findViewById(R.id.imageView_bid).isSelected());
        assertTrue(corolla.findViewById(R.id.imageView_like).isSelected());
        assertTrue(corolla.findViewById(R.id.imageView_bid).isSelected());

        rio.findViewById(R.id.imageView_like).performClick();
        // A new like is appended: "12," followed by "2," gives "12,2,".
        assertEquals("12,2,", MainActivity.dbToolPersonal.getLikedCars());
        rio.findViewById(R.id.imageView_like).performClick();
        // "12,2," contains "2," twice, once inside "12,"; only the whole entry goes, giving "12,",
        // not "1,2,".
        assertEquals("12,", MainActivity.dbToolPersonal.getLikedCars());
    }

    @Test
    public void aRecycledCardDropsTheOldPriceAndShowsExtraInfoAgain() {
        // The Rio gets the earliest date, so in newest-first order it ends at position 8, the
        // ninth card.
        String last = storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2024, "2024-01-01 10:00:00");
        backend.update("UPDATE car_basic_data SET EXTRA_INFO = 'Full options' WHERE CAR_ID = ?", Integer.valueOf(last));
        for (int day = 2; day <= 9; day++) corolla("2024-01-0" + day + " 10:00:00"); // listed first, no extra info
        // Every Corolla gets an old price above its 50000, so their cards show one; the Rio keeps
        // none.
        backend.update("UPDATE car_basic_data SET PRICE_OLD = 55000 WHERE CAR_ID <> ?", Integer.valueOf(last)); // went down
        RecyclerView list = openResults(9);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.textView_extraInfo).getVisibility());

        // Scrolls 200 px at a time, at most 100 times, until position 8 has a view holder; the
        // always-true waitUntil lets pending work run between scrolls.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(8) == null; i++) {
            list.scrollBy(0, 200);
            waitUntil(() -> true);
        }
        // Cards scrolled off above can be reused for position 8, so its text views must be reset
        // by binding, not left from a Corolla.
        View card = list.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("Kia - Rio", text(card, R.id.textView_title));
        assertEquals("30000 AED", text(card, R.id.textView_price_actual));
        // No old price for the Rio: the text is emptied, not kept from an earlier card.
        assertEquals("", text(card, R.id.textView_price_old));
        assertEquals(View.VISIBLE, card.findViewById(R.id.textView_extraInfo).getVisibility());
        assertEquals("Full options", text(card, R.id.textView_extraInfo));
    }

    @Test
    public void shareSendsTheFirstPhotoThroughTheFileProviderWithTheCarsText() throws IOException {
        // Only photo s1 is written; s2 listed in IMAGES has no file, and the share uses the first
        // entry.
        File photo = backend.photo("Emirates", "s1");
        photo.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        String id = corolla("2024-01-01 10:00:00");
        backend.update("UPDATE car_basic_data SET IMAGES = 'Emirates/s1,Emirates/s2' WHERE CAR_ID = ?", Integer.valueOf(id));
        RecyclerView list = openResults(1);
        // The list's context is the resultActivity, whose shadow records what it starts.
        resultActivity results = (resultActivity) list.getContext();

        list.getChildAt(0).findViewById(R.id.imageView_share).performClick();
        // The share starts its chooser only after the photo is loaded, so the started activity is
        // polled.
        waitUntil(() -> shadowOf(results).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The text joins title, kilometres with unit, city and the car's page address ending in
        // its id, one per line.
        assertEquals("Toyota - Corolla\n80000 Km \nDubai\nhttps://www.cars-market.example/cars/" + id,
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.valdero.valdero.provider", stream.getAuthority());
        // Reading through the ContentResolver proves the provider serves the file; a red channel
        // above 200 at the centre allows for JPEG loss.
        try (InputStream in = context.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertNotNull(shared);
            assertTrue(Color.red(shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2)) > 200);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the main screen (unless started), taps its results button and waits for the n results. */
    private RecyclerView openResults(int n) {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The count and a space must lead the text; for n = 1, "1 " matches "1 ..." but not "12
        // ...".
        waitUntil(() -> MainActivity.btn_results.getText().toString().startsWith(n + " "));
        MainActivity.btn_results.performClick();
        // Robolectric does not start the next activity itself, so resultActivity is built from the
        // intent MainActivity recorded.
        resultActivity results = Robolectric.buildActivity(resultActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // The adapter is set only once the results arrive, hence the null check before counting.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    /** Opens My saved cars from the main screen's drawer. */
    private MySavedCarsActivity openSavedCars() {
        // Calls the drawer's listener directly with the liked cars item, as a tap on it would.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.liked_cars));
        return Robolectric.buildActivity(MySavedCarsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * A used Toyota Corolla in Dubai with 80000 km; only the listing date varies, and storeCar's
     * id is returned as a string.
     */
    private static String corolla(String date) {
        return storeCar("Emirates", "Dubai", "Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015, date);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
