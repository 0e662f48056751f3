package com.valdero.hebaaddas.valdero;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.hebaaddas.valdero.Login.LoginActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CheckAvailablePostingCar;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.valdero.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellTest extends AppTestBase {

    /** Signs in as the account screen leaves it (personalInfo row 1) and starts the main screen. */
    static MainActivity startMain(String username, String password) {
        ContentValues v = new ContentValues();
        v.put("USERNAME", username);
        v.put("PASSWORD", password);
        v.put("LOGIN", username.isEmpty() ? "" : "PHONE");
        v.put("LIKED_CARS", "");
        v.put("BIDDEN_CARS", "");
        v.put("LANGUAGE", "");
        new SearchDbHelper(org.robolectric.RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("personalInfo", null, v);
        CheckAvailablePostingCar.InfoJsonUser = new JSONObject();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!username.isEmpty()) waitUntil(() -> CheckAvailablePostingCar.InfoJsonUser.has("NAME"));
        return main;
    }

    /** Taps Sell in the drawer; returns the intent the main screen started. */
    static Intent tapSell(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.sell));
        return shadowOf(main).getNextStartedActivity();
    }

    static SellActivity openSell(MainActivity main) {
        SellActivity sell = Robolectric.buildActivity(SellActivity.class, tapSell(main)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sell;
    }

    /** Taps a contact icon until its method is on (the toggles are shared by every Sell screen). */
    static void contactMethodOn(SellActivity sell, int iconId, String key) {
        sell.findViewById(iconId).performClick();
        if (!"Y".equals(tablesData.mCONTACT_DATA.get(key))) sell.findViewById(iconId).performClick();
    }

    /** Selects the spinner entry showing text (plain text or flag/logo entries), as a tap does. */
    static void select(Spinner spinner, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            String shown = item instanceof textPhoto ? ((textPhoto) item).getText() : String.valueOf(item);
            if (shown.trim().equals(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    static void storeUser(String username, String password, String name, int allowed, int cars) {
        backend.update("INSERT INTO PERSONAL_DATA (USERNAME, PASSWORD, NAME, COUNTRY, CITY, ADDRESS, BIRTHDAY, PHONE,"
                + " ALLOWED_CARS, CARS_NUMBER) VALUES (?, ?, ?, 'Emirates', 'Dubai', 'Main St 1', '5.3.1990',"
                + " '+971501234567', ?, ?)", username, password, name, allowed, cars);
    }

    @Test
    public void sellShowsFourTabsWithTheContactTabPrefilledFromTheServer() {
        storeUser("+971501234567", "uid-1", "Sami", 3, 1);
        MainActivity main = startMain("+971501234567", "uid-1");
        SellActivity sell = openSell(main);

        TabLayout tabs = sell.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        int[] titles = {R.string.TitleContact, R.string.TitleBasic, R.string.TitleImages, R.string.TitleExtra};
        for (int i = 0; i < 4; i++) {
            assertEquals(sell.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals("Sami", ((EditText) sell.findViewById(R.id.editText_name)).getText().toString());
        assertEquals("Main St 1", ((EditText) sell.findViewById(R.id.editText_address)).getText().toString());
        assertEquals("Emirates", ((com.valdero.hebaaddas.valdero.Datatype.textPhoto) ((Spinner) sell.findViewById(R.id.spinner_country)).getSelectedItem()).getText());
        System.out.println("PHONE " + ((EditText) sell.findViewById(R.id.editText_phone)).getText());
        System.out.println("CITY " + ((Spinner) sell.findViewById(R.id.spinner_city)).getSelectedItem());
    }
}
