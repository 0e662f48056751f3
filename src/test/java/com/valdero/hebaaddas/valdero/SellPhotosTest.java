/*
 * Robolectric tests of the photo step of the Sell flow and of a full listing run, driven through
 * taps, gallery-pick results and the test backend. The helpers write a real JPEG to hand back as a
 * pick result, answer the pick intent that a slot tap starts, and map an entry of
 * SellPhotosFragment.imagesIds to the file the backend stored. The upload counter and the
 * comma-separated id list are static in SellPhotosFragment and carry over between screens. Tests
 * therefore reset them, or snapshot them and assert only the change. Server replies arrive
 * asynchronously, so each check waits for its condition with waitUntil first.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valdero.hebaaddas.valdero.Fragments.SellContactDataFragment;
import com.valdero.hebaaddas.valdero.Fragments.SellPhotosFragment;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CheckAvailablePostingCar;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.valdero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes createBitmap, eraseColor and JPEG compression do real work, so the
 * shown bitmap sizes and the stored JPEG bytes can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellPhotosTest extends AppTestBase {

    /** A real JPEG, as a gallery hands it over (Robolectric's MediaStore decodes any Uri as 100x100). */
    private Uri galleryPhoto(int color) throws IOException {
        Bitmap bm = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        // The colour int is part of the file name, so picks with different colours get separate
        // files and a repeated colour overwrites its file; the loop's colours differ in red (0,
        // 40, 80).
        File f = new File(context.getCacheDir(), "photo" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    /** The server's file of a "country/id" entry (null: the latest pick). */
    private static File onServer(String entry) {
        // Entries end with a trailing comma, such as "_02,", and split drops the trailing empty
        // string, so the last element is the latest pick: "c/1,c/2," gives ["c/1", "c/2"]. With
        // entry null this needs at least one entry, and each entry needs a '/' for the substrings
        // below.
        String[] ids = SellPhotosFragment.imagesIds.split(",");
        String e = entry == null ? ids[ids.length - 1] : entry;
        // Splits at the first '/' into the country part and the id part that backend.photo takes.
        return backend.photo(e.substring(0, e.indexOf('/')), e.substring(e.indexOf('/') + 1));
    }

    /** Taps a photo slot and answers the gallery pick it starts. */
    private void pick(SellActivity sell, int slotId, Uri photo) {
        sell.findViewById(slotId).performClick();
        // The tap must have started an activity for result with ACTION_PICK; receiveResult then
        // feeds the Uri back through the activity's result handling for that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(sell).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(sell).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void fullSellRunPostsACarThatASearchReturnsWithItsPhotos() throws IOException {
        // Allows three cars with none posted yet, so the server's posting check lets Sell open and
        // accept the listing.
        SellTest.storeUser(3, 0);
        MainActivity main = SellTest.startMain("+971501234567", "uid-1");
        ActivityController<SellActivity> controller = SellTest.openSellScreen(main);
        SellActivity sell = controller.get();
        ViewPager pager = sell.findViewById(R.id.sellViewpager);

        // contact: prefilled name, country, city and phone; WhatsApp on, policy ticked
        SellTest.contactMethod(sell, R.id.image_watsapp, "WHATSAPP", true);
        sell.findViewById(R.id.checkBox_policy).performClick();
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());

        // basic data
        sell.findViewById(R.id.button_used).performClick();
        SellTest.select(sell.findViewById(R.id.spinner_brand), "Toyota");
        SellTest.select(sell.findViewById(R.id.spinner_sub_brand), "Corolla");
        sell.findViewById(R.id.button_benzin).performClick();
        SellTest.type(sell, R.id.editText_price, "45000");
        SellTest.type(sell, R.id.editText_km, "80000");
        SellTest.type(sell, R.id.editText_power, "120");
        SellTest.pickDate(sell, R.id.textView_model_full, 2015, 5, 1);
        SellTest.select(sell.findViewById(R.id.spinner_car_city), "Dubai");
        SellTest.check(sell, R.id.switch_cash, true);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        // photos: three slots, each shown once the server confirms (counters as a fresh app has them)
        SellPhotosFragment.numOfUploadedPhotos = 0;
        SellPhotosFragment.imagesIds = "";
        int[] slots = {R.id.image_01, R.id.image_02, R.id.image_03};
        for (int i = 0; i < 3; i++) {
            pick(sell, slots[i], galleryPhoto(Color.rgb(40 * i, 90, 200)));
            final int uploaded = i + 1;
            // The slot is filled only after the server confirms, so the loop waits for the counter
            // before reading the ImageView.
            waitUntil(() -> SellPhotosFragment.numOfUploadedPhotos == uploaded);
            Bitmap shown = ((BitmapDrawable) ((ImageView) sell.findViewById(slots[i])).getDrawable()).getBitmap();
            // A 1200x900 source is shown as 800x800, so the slot scales the picked image to a
            // fixed square.
            assertEquals(800, shown.getWidth());
            assertEquals(800, shown.getHeight());
        }
        pager.setCurrentItem(3);
        assertEquals(3, pager.getCurrentItem());

        // extra data and post
        SellTest.type(sell, R.id.editText_outer_color, "White");
        SellTest.select(sell.findViewById(R.id.spinner_seats_type), sell.getString(R.string.Leather));
        sell.findViewById(R.id.button_automatic).performClick();
        sell.findViewById(R.id.button_6_cylinder).performClick();
        SellTest.check(sell, R.id.switch_abs, true);
        sell.findViewById(R.id.button_post_my_car).performClick();
        // Posting finishes Sell once the server accepts, and the full teardown then runs; the
        // photo files read below must still exist after it, unlike in the unposted case at the
        // end.
        waitUntil(sell::isFinishing);
        controller.pause().stop().destroy();

        List<Map<String, String>> cars = backend.query("SELECT BRAND, SUB_BRAND, PRICE, MODEL, CAR_CITY, SEATS_TYPE,"
                + " CYLINDERS, ABS, WHATSAPP, CASH, IMAGES FROM car_basic_data NATURAL JOIN CAR_OVERVIEW_DATA"
                + " NATURAL JOIN CAR_MOTOR_DATA NATURAL JOIN CAR_SECURITY_DATA NATURAL JOIN CONTACT_DATA NATURAL JOIN PAYMENT_DATA");
        assertEquals(1, cars.size());
        // IMAGES is removed so that the remaining columns can be compared as one string; its
        // comma-separated entries are checked one by one below.
        String[] images = cars.get(0).remove("IMAGES").split(",");
        assertEquals("[Toyota, Corolla, 45000, 2015, Dubai, Leather, 6, Y, Y, Y]", cars.get(0).values().toString());
        assertEquals(3, images.length);
        for (String image : images) {
            byte[] jpeg = java.nio.file.Files.readAllBytes(onServer(image).toPath());
            // Each stored file must start with the JPEG start-of-image marker 0xFF 0xD8.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }

        // the search of the main screen finds it
        main.findViewById(R.id.button_result).performClick();
        // The results screen is built from the intent the main screen's search button started, as
        // the system would launch it.
        resultActivity results = Robolectric.buildActivity(resultActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // a second listing starts with no contact method and no payment chosen
        SellActivity second = SellTest.openSell(main);
        ViewPager secondPager = second.findViewById(R.id.sellViewpager);
        second.findViewById(R.id.checkBox_policy).performClick();
        ShadowToast.reset();
        secondPager.setCurrentItem(1);
        assertEquals(0, secondPager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(second.getString(R.string.PleaseChooseAtLeastOneContactMethod)));
        second.findViewById(R.id.image_watsapp).performClick();
        assertEquals("Y", tablesData.mCONTACT_DATA.get("WHATSAPP"));
        secondPager.setCurrentItem(1);
        assertEquals(1, secondPager.getCurrentItem());
        secondPager.setCurrentItem(2);
        // No payment switch is on, so moving to tab 2 is refused and the pager stays on tab 1.
        assertEquals(1, secondPager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(second.getString(R.string.PleaseChooseAtLeastOnePaymentMethod)));
    }

    @Test
    public void cancelStopsTheUploadInFlightAndDeletesThatPhotoWhileOtherRequestsGoOn() throws Exception {
        SellActivity sell = SellTest.signedInSell(3, 0);
        // Snapshots of the shared statics, because signedInSell may leave them non-zero; the
        // cancel must restore exactly these values.
        int uploadedBefore = SellPhotosFragment.numOfUploadedPhotos;
        String idsBefore = SellPhotosFragment.imagesIds;
        Drawable placeholder = ((ImageView) sell.findViewById(R.id.image_01)).getDrawable();

        pick(sell, R.id.image_01, galleryPhoto(Color.RED));
        // onServer(null) reads the last id, so the pick must already have appended its id before
        // any server reply arrives.
        File onServer = onServer(null);
        // stored; the confirmation waits on the main looper, where Volley delivers it
        long end = System.currentTimeMillis() + 10000;
        while (!onServer.isFile() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(onServer.isFile());
        backend.update("UPDATE PERSONAL_DATA SET NAME = 'Samira'");
        // An unrelated request is started before the cancel; the wait below checks that it still
        // completes with the new name, so the cancel stops only the photo's request.
        new CheckAvailablePostingCar(sell).checkServerForPosting();

        sell.findViewById(R.id.image_cancel_loading).performClick();

        assertEquals("Operation has been stopped!", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !onServer.isFile() && "Samira".equals(SellContactDataFragment.DbName));
        // The slot gets back the very drawable it showed before the pick, not just an equal image.
        assertSame(placeholder, ((ImageView) sell.findViewById(R.id.image_01)).getDrawable());
        assertEquals(uploadedBefore, SellPhotosFragment.numOfUploadedPhotos);
        assertEquals(idsBefore, SellPhotosFragment.imagesIds);
        assertEquals(View.INVISIBLE, sell.findViewById(R.id.progressBar_image).getVisibility());
    }

    @Test
    public void aPhotoThatCannotReachTheServerIsToldAndLeftToCancel() throws IOException {
        SellActivity sell = SellTest.signedInSell(3, 0);
        serverDown();
        pick(sell, R.id.image_03, galleryPhoto(Color.GREEN));

        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.ImageUploadError)));
        assertEquals(View.INVISIBLE, sell.findViewById(R.id.progressBar_image).getVisibility());
        // After the failed upload the progress bar is hidden, but the cancel button stays visible
        // so the photo can still be removed.
        assertEquals(View.VISIBLE, sell.findViewById(R.id.image_cancel_loading).getVisibility());
    }

    @Test
    public void aPickReturningToARecreatedScreenFillsTheSlotItWasOpenedFor() throws IOException {
        SellTest.storeUser(3, 0);
        ActivityController<SellActivity> controller = SellTest.openSellScreen(SellTest.startMain("+971501234567", "uid-1"));
        int uploadedBefore = SellPhotosFragment.numOfUploadedPhotos;
        controller.get().findViewById(R.id.image_02).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();

        controller.recreate(); // e.g. turned while the gallery is open
        // The pick result is delivered to the new activity instance with the original request
        // code, which must still map to slot 02.
        shadowOf(controller.get()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(galleryPhoto(Color.GREEN)));

        waitUntil(() -> SellPhotosFragment.numOfUploadedPhotos == uploadedBefore + 1);
        // The new id ends with the slot number and the list's trailing comma.
        assertTrue(SellPhotosFragment.imagesIds.endsWith("_02,"));
    }

    @Test
    public void leavingSellUnpostedAsksTheServerToDeleteTheUploadedPhotos() throws IOException {
        SellTest.storeUser(3, 0);
        MainActivity main = SellTest.startMain("+971501234567", "uid-1");
        ActivityController<SellActivity> controller = SellTest.openSellScreen(main);
        int uploadedBefore = SellPhotosFragment.numOfUploadedPhotos;
        pick(controller.get(), R.id.image_02, galleryPhoto(Color.BLUE));
        waitUntil(() -> SellPhotosFragment.numOfUploadedPhotos == uploadedBefore + 1);
        File onServer = onServer(null);
        assertTrue(onServer.isFile());

        // Sell is left without posting, then taken through the whole lifecycle to destroy, as
        // leaving does.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // The file must be deleted on the server and the shared id list must be emptied.
        waitUntil(() -> !onServer.isFile() && SellPhotosFragment.imagesIds.isEmpty());
    }
}
