/*
 * A single Robolectric test that boots the app's launcher activity against a local Backend seeded
 * with Backend.SEED and records what appears. The backend's address goes into the valdero.server
 * system property, and Firebase and the SIM country are set, all before the activity is built.
 * After setup it pumps the main looper so network answers can land, then walks the view tree for
 * text and renders the decor view to a PNG.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, with Robolectric as its host: the backend stand-in with its seed,
 * Firebase initialized, a SIM country, then the manifest's launcher activity. Prints the texts on the
 * screen and writes target/start-screen.png. Run: mvn test -Dtest=AppStart -Dsurefire.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0, Backend.SEED);
        System.setProperty("valdero.server", backend.url());
        Context context = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(context);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ae");

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component, so whichever activity the manifest
        // marks as launcher is the one built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // About three seconds in all: each of the 100 rounds sleeps 30 ms so work on other threads
        // can finish, then runs every task posted to the main looper.
        for (int i = 0; i < 100; i++) { // lets the network answer
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Width and height are those of the decor view after setup; a zero in either would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        backend.stop();
    }

    /**
     * Depth-first in child order, so parents print before their children; a view that is not
     * VISIBLE is skipped along with all of its children, and empty TextViews print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
