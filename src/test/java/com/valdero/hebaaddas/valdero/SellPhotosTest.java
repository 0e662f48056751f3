package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.hebaaddas.valdero.Fragments.SellContactDataFragment;
import com.valdero.hebaaddas.valdero.Fragments.SellPhotosFragment;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CheckAvailablePostingCar;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.valdero.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellPhotosTest extends AppTestBase {

    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** A real JPEG in the app's cache, as a gallery would hand it over. */
    private Uri galleryPhoto(int color) throws IOException {
        Bitmap bm = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        File f = new File(context.getCacheDir(), "photo" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    /** Taps a photo slot and answers the gallery pick it starts. */
    private void pick(SellActivity sell, int slotId, Uri photo) {
        sell.findViewById(slotId).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(sell).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(sell).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void fullSellRunPostsACarThatASearchReturnsWithItsPhotos() throws IOException {
        SellTest.storeUser("+971501234567", "uid-1", "Sami", 3, 0);
        MainActivity main = SellTest.startMain("+971501234567", "uid-1");
        SellActivity sell = SellTest.openSell(main);
        ViewPager pager = sell.findViewById(R.id.sellViewpager);

        // contact: prefilled name, country, city and phone; WhatsApp on, policy ticked
        SellTest.contactMethodOn(sell, R.id.image_watsapp, "WHATSAPP");
        sell.findViewById(R.id.checkBox_policy).performClick();
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());

        // basic data
        sell.findViewById(R.id.button_used).performClick();
        SellTest.select(sell.findViewById(R.id.spinner_brand), "Toyota");
        SellTest.select(sell.findViewById(R.id.spinner_sub_brand), "Corolla");
        sell.findViewById(R.id.button_benzin).performClick();
        ((EditText) sell.findViewById(R.id.editText_price)).setText("45000");
        ((EditText) sell.findViewById(R.id.editText_km)).setText("80000");
        ((EditText) sell.findViewById(R.id.editText_power)).setText("120");
        sell.findViewById(R.id.textView_model_full).performClick();
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        year.updateDate(2015, 5, 1);
        year.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        SellTest.settle();
        SellTest.select(sell.findViewById(R.id.spinner_car_city), "Dubai");
        ((Switch) sell.findViewById(R.id.switch_cash)).setChecked(true);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        // photos: three slots, each shown once the server confirms
        SellPhotosFragment.numOfUploadedPhotos = 0;
        SellPhotosFragment.imagesIds = "";
        int[] slots = {R.id.image_01, R.id.image_02, R.id.image_03};
        for (int i = 0; i < 3; i++) {
            pick(sell, slots[i], galleryPhoto(Color.rgb(40 * i, 90, 200)));
            final int uploaded = i + 1;
            waitUntil(() -> SellPhotosFragment.numOfUploadedPhotos == uploaded);
            Bitmap shown = ((BitmapDrawable) ((ImageView) sell.findViewById(slots[i])).getDrawable()).getBitmap();
            // Robolectric's MediaStore hands over a 100x100 picture for any Uri: scaled to 800 on its longer side
            assertEquals(800, shown.getWidth());
            assertEquals(800, shown.getHeight());
        }
        pager.setCurrentItem(3);
        assertEquals(3, pager.getCurrentItem());

        // extra data and post
        ((EditText) sell.findViewById(R.id.editText_outer_color)).setText("White");
        SellTest.select(sell.findViewById(R.id.spinner_seats_type), sell.getString(R.string.Leather));
        sell.findViewById(R.id.button_automatic).performClick();
        sell.findViewById(R.id.button_6_cylinder).performClick();
        ((Switch) sell.findViewById(R.id.switch_abs)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        sell.findViewById(R.id.button_post_my_car).performClick();
        waitUntil(sell::isFinishing);

        List<Map<String, String>> cars = backend.query("SELECT c.*, o.SEATS_TYPE, m.TRANSMISSION, m.CYLINDERS, s.ABS,"
                + " k.WHATSAPP, p.CASH FROM car_basic_data c JOIN CAR_OVERVIEW_DATA o ON o.CAR_ID = c.CAR_ID"
                + " JOIN CAR_MOTOR_DATA m ON m.CAR_ID = c.CAR_ID JOIN CAR_SECURITY_DATA s ON s.CAR_ID = c.CAR_ID"
                + " JOIN CONTACT_DATA k ON k.CAR_ID = c.CAR_ID JOIN PAYMENT_DATA p ON p.CAR_ID = c.CAR_ID");
        System.out.println("CARS " + cars);
        assertEquals(1, cars.size());
        String[] images = cars.get(0).get("IMAGES").split(",");
        assertEquals(3, images.length);
        for (String image : images) {
            byte[] jpeg = java.nio.file.Files.readAllBytes(backend.photo("Emirates", image.substring("Emirates/".length())).toPath());
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }

        // the search of the main screen finds it
        main.findViewById(R.id.button_result).performClick();
        resultActivity results = Robolectric.buildActivity(resultActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void cancelStopsTheUploadInFlightAndDeletesThatPhotoWhileOtherRequestsGoOn() throws Exception {
        SellTest.storeUser("+971501234567", "uid-1", "Sami", 3, 0);
        MainActivity main = SellTest.startMain("+971501234567", "uid-1");
        SellActivity sell = SellTest.openSell(main);
        int uploadedBefore = SellPhotosFragment.numOfUploadedPhotos;
        Drawable placeholder = ((ImageView) sell.findViewById(R.id.image_01)).getDrawable();

        pick(sell, R.id.image_01, galleryPhoto(Color.RED));
        String[] ids = SellPhotosFragment.imagesIds.split(",");
        File onServer = backend.photo("Emirates", ids[ids.length - 1].substring("Emirates/".length()));
        // the server has stored it; its confirmation waits on the main looper, where Volley delivers
        long end = System.currentTimeMillis() + 10000;
        while (!onServer.isFile() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(onServer.isFile());
        backend.update("UPDATE PERSONAL_DATA SET NAME = 'Samira'");
        new CheckAvailablePostingCar(sell).checkServerForPosting();

        sell.findViewById(R.id.image_cancel_loading).performClick();

        assertEquals("Operation has been stopped!", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !onServer.isFile() && "Samira".equals(SellContactDataFragment.DbName));
        assertSame(placeholder, ((ImageView) sell.findViewById(R.id.image_01)).getDrawable());
        assertEquals(uploadedBefore, SellPhotosFragment.numOfUploadedPhotos);
        assertEquals(View.INVISIBLE, sell.findViewById(R.id.progressBar_image).getVisibility());
    }

    @Test
    public void leavingSellUnpostedAsksTheServerToDeleteTheUploadedPhotos() throws IOException {
        SellTest.storeUser("+971501234567", "uid-1", "Sami", 3, 0);
        MainActivity main = SellTest.startMain("+971501234567", "uid-1");
        ActivityController<SellActivity> controller =
                Robolectric.buildActivity(SellActivity.class, SellTest.tapSell(main)).setup();
        SellTest.settle();
        int uploadedBefore = SellPhotosFragment.numOfUploadedPhotos;
        pick(controller.get(), R.id.image_02, galleryPhoto(Color.BLUE));
        waitUntil(() -> SellPhotosFragment.numOfUploadedPhotos == uploadedBefore + 1);
        String[] ids = SellPhotosFragment.imagesIds.split(",");
        File onServer = backend.photo("Emirates", ids[ids.length - 1].substring("Emirates/".length()));
        assertTrue(onServer.isFile());

        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        waitUntil(() -> !onServer.isFile() && SellPhotosFragment.imagesIds.isEmpty());
    }
}
