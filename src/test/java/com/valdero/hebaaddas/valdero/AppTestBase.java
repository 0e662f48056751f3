package com.valdero.hebaaddas.valdero;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of every test, as a phone has it: the backend stand-in of stubs/ (empty tables at
 * each test) with AppContract pointed at it, Firebase initialized and a SIM country set.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** One server per Robolectric sandbox: AppContract reads its address once, when it is loaded. */
    protected static Backend backend;
    private static int downPort;
    protected Context context;

    @Before
    public void startHost() throws Exception {
        // Spinners report a selection on their next layout, as on a phone (Robolectric's default: at once).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // A fresh Glide: a load cut off by an earlier test's end would hold later loads of that photo.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        if (backend == null) {
            backend = Backend.start(0, null);
            System.setProperty("valdero.server", backend.url());
        }
        if (downPort != 0) serverUp();
        backend.reset(null);
        context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ae");
    }

    /** The server goes away, as on a lost connection, until serverUp or the next test. */
    protected static void serverDown() {
        downPort = backend.port();
        backend.stop();
    }

    /** The server back at the same address, with empty tables. */
    protected static void serverUp() {
        backend = Backend.start(downPort, null);
        downPort = 0;
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Stores a published car with empty details the way the server keeps it; returns its CAR_ID. */
    protected static String storeCar(String country, String city, String fuel, String brand, String subBrand,
                                     String status, long price, long km, int power, int model, String date) {
        backend.update("INSERT INTO car_basic_data (USER_ID, DATE, STATUS, BRAND, SUB_BRAND, FUEL, PRICE_OLD, PRICE,"
                        + " KM, POWER, MODEL, CAR_COUNTRY, CAR_CITY, CAR_PHONE, EXTRA_INFO, SEEN, BID, IMAGES, PUBLISH)"
                        + " VALUES (0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '', '', 0, 'N', '', 1)",
                date, status, brand, subBrand, fuel, price, price, km, power, model, country, city);
        return backend.query("SELECT MAX(CAR_ID) AS ID FROM car_basic_data").get(0).get("ID");
    }
}
