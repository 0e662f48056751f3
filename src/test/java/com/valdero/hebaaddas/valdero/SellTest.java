package com.valdero.hebaaddas.valdero;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellTest extends AppTestBase {

    /** Spinners report a selection on their next layout, as on a phone (not at once, as Robolectric's default). */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Runs the main looper a little: layouts, spinner selections and the server's answers. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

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
        settle();
        return sell;
    }

    /** Taps a contact icon until its method is on (the toggles are shared by every Sell screen). */
    static void contactMethodOn(SellActivity sell, int iconId, String key) {
        sell.findViewById(iconId).performClick();
        if (!"Y".equals(tablesData.mCONTACT_DATA.get(key))) sell.findViewById(iconId).performClick();
    }

    /** Selects the spinner entry showing text (plain text or flag/logo entries), as a tap does. */
    static void select(Spinner spinner, String text) {
        settle();
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            String shown = item instanceof textPhoto ? ((textPhoto) item).getText() : String.valueOf(item);
            if (shown.trim().equals(text)) {
                spinner.setSelection(i);
                settle();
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

    @Test
    public void sellSignedOutSendsTheUserToLogin() {
        MainActivity main = startMain("", "");
        SellActivity sell = openSell(main);

        assertEquals(LoginActivity.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sell.isFinishing());
    }

    @Test
    public void sellAtTheServersLimitRefusesWithCheckAvailabilityMessage() {
        storeUser("+971501234567", "uid-1", "Sami", 2, 2);
        MainActivity main = startMain("+971501234567", "uid-1");
        SellActivity sell = openSell(main);

        assertTrue(ShadowToast.showedToast(sell.getString(R.string.CheckAvailabilityMessage)));
        assertTrue(sell.isFinishing());
    }

    @Test
    public void contactTabCountryDrivesPrefixCitiesAndCarCountryWithBirthdayTogglesAndPolicyLink() {
        storeUser("+971501234567", "uid-1", "Sami", 3, 1);
        SellActivity sell = openSell(startMain("+971501234567", "uid-1"));

        select(sell.findViewById(R.id.spinner_country), "Jordan");
        assertTrue(((EditText) sell.findViewById(R.id.editText_phone)).getText().toString().startsWith("+962"));
        assertTrue(((EditText) sell.findViewById(R.id.editText_car_phone)).getText().toString().startsWith("+962"));
        assertEquals("Jordan", ((textPhoto) ((Spinner) sell.findViewById(R.id.spinner_car_country)).getSelectedItem()).getText());
        assertEquals("JOD", ((TextView) sell.findViewById(R.id.textView_currency)).getText().toString());
        select(sell.findViewById(R.id.spinner_city), "Amman");
        assertEquals("Jordan", tablesData.mPERSONAL_DATA.get("COUNTRY"));
        assertEquals("Amman", tablesData.mPERSONAL_DATA.get("CITY"));
        assertEquals("Jordan", tablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY"));
        assertEquals("AMMAN", tablesData.mCAR_BASIC_DATA.get("CAR_CITY"));

        sell.findViewById(R.id.TextView_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        assertTrue(picker.getDatePicker().getMaxDate() <= adult.getTimeInMillis());
        picker.updateDate(1990, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("5.3.1990", ((TextView) sell.findViewById(R.id.TextView_birthday)).getText().toString());
        assertEquals("5.3.1990", tablesData.mPERSONAL_DATA.get("BIRTHDAY"));

        View sms = sell.findViewById(R.id.image_sms);
        contactMethodOn(sell, R.id.image_sms, "SMS");
        assertTrue(sms.isSelected());
        sms.performClick();
        assertEquals("N", tablesData.mCONTACT_DATA.get("SMS"));
        assertFalse(sms.isSelected());

        sell.findViewById(R.id.textView_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicTabWritesTheCarWithBidLabelCurrencyYearAndShortNumbersAsThousands() {
        storeUser("+971501234567", "uid-1", "Sami", 3, 1);
        SellActivity sell = openSell(startMain("+971501234567", "uid-1"));
        ViewPager pager = sell.findViewById(R.id.sellViewpager);

        sell.findViewById(R.id.button_new).performClick();
        sell.findViewById(R.id.button_used).performClick();
        assertFalse(sell.findViewById(R.id.button_new).isSelected());
        select(sell.findViewById(R.id.spinner_brand), "BMW");
        Spinner models = sell.findViewById(R.id.spinner_sub_brand);
        assertEquals(sell.getString(R.string.PleaseSelect), models.getItemAtPosition(0));
        select(models, "320");
        sell.findViewById(R.id.button_diesel).performClick();
        ((Switch) sell.findViewById(R.id.switch_bid)).setChecked(true);
        assertEquals(sell.getString(R.string.StartBid), ((TextView) sell.findViewById(R.id.TextView_price)).getText().toString());
        assertEquals("AED", ((TextView) sell.findViewById(R.id.textView_currency)).getText().toString());
        ((EditText) sell.findViewById(R.id.editText_price)).setText("45");
        ((EditText) sell.findViewById(R.id.editText_km)).setText("120");
        sell.findViewById(R.id.textView_model_full).performClick();
        DatePickerDialog year = (DatePickerDialog) ShadowDialog.getLatestDialog();
        year.updateDate(2016, 2, 1);
        year.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("3.2016", ((TextView) sell.findViewById(R.id.textView_model_full)).getText().toString());
        select(sell.findViewById(R.id.spinner_car_city), "Dubai");
        ((Switch) sell.findViewById(R.id.switch_bank)).setChecked(true);

        pager.setCurrentItem(1);
        pager.setCurrentItem(2);

        assertEquals(2, pager.getCurrentItem());
        Map<String, String> car = tablesData.mCAR_BASIC_DATA;
        String[] keys = {"STATUS", "BRAND", "SUB_BRAND", "FUEL", "BID", "PRICE", "KM", "POWER", "MODEL", "CAR_COUNTRY", "CAR_CITY"};
        String[] expected = {"Used", "BMW", "320", "Diesel", "Y", "45000", "120000", "0", "2016", "Emirates", "Dubai"};
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], expected[i], car.get(keys[i]));
        assertEquals("Y", tablesData.mPAYMENT_DATA.get("BANK"));
    }

    @Test
    public void emptyNameKeepsTheUserOnTheContactTabWithItsToast() {
        storeUser("+971501234567", "uid-1", "Sami", 3, 1);
        SellActivity sell = openSell(startMain("+971501234567", "uid-1"));
        ViewPager pager = sell.findViewById(R.id.sellViewpager);
        contactMethodOn(sell, R.id.image_phone, "CALL_PHONE");
        ((CheckBox) sell.findViewById(R.id.checkBox_policy)).setChecked(true);
        ((EditText) sell.findViewById(R.id.editText_name)).setText("  ");
        ShadowToast.reset();

        pager.setCurrentItem(1);

        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseEnterAValid) + " " + sell.getString(R.string.Name) + " !"));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseCheckInsertedData)));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void eachTabCheckComesBackToItsTabWithAToastPerMissingChoice() {
        storeUser("+971501234567", "uid-1", "Sami", 3, 1);
        SellActivity sell = openSell(startMain("+971501234567", "uid-1"));
        ViewPager pager = sell.findViewById(R.id.sellViewpager);

        // contact: no contact method, policy not ticked
        String[] methods = {"WHATSAPP", "CALL_PHONE", "SMS"};
        int[] icons = {R.id.image_watsapp, R.id.image_phone, R.id.image_sms};
        for (int i = 0; i < 3; i++) {
            if ("Y".equals(tablesData.mCONTACT_DATA.get(methods[i]))) sell.findViewById(icons[i]).performClick();
        }
        pager.setCurrentItem(1);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseChooseAtLeastOneContactMethod)));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseAcceptAppPolicy)));

        // basic data complete but for payment: both switches turned on and off again
        contactMethodOn(sell, R.id.image_phone, "CALL_PHONE");
        ((CheckBox) sell.findViewById(R.id.checkBox_policy)).setChecked(true);
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        sell.findViewById(R.id.button_used).performClick();
        select(sell.findViewById(R.id.spinner_brand), "BMW");
        select(sell.findViewById(R.id.spinner_sub_brand), "320");
        sell.findViewById(R.id.button_benzin).performClick();
        ((EditText) sell.findViewById(R.id.editText_price)).setText("45000");
        ((EditText) sell.findViewById(R.id.editText_km)).setText("1000");
        tablesData.mCAR_BASIC_DATA.put("MODEL", "2016");
        for (int id : new int[]{R.id.switch_cash, R.id.switch_bank}) {
            ((Switch) sell.findViewById(id)).setChecked(true);
            ((Switch) sell.findViewById(id)).setChecked(false);
        }
        ShadowToast.reset();
        pager.setCurrentItem(2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseChooseAtLeastOnePaymentMethod)));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseCheckInsertedData)));

        // photos: none uploaded
        ((Switch) sell.findViewById(R.id.switch_cash)).setChecked(true);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(sell.getString(R.string.PleaseAddAtLeast3Photos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postChecksTheExtraTabThenShowsTheServersRefusalAndKeepsTheForm() {
        storeUser("+971501234567", "uid-1", "Sami", 1, 0);
        SellActivity sell = openSell(startMain("+971501234567", "uid-1"));
        tablesData.mCAR_MOTOR_DATA.put("TRANSMISSION", "");
        tablesData.mCAR_MOTOR_DATA.put("CYLINDERS", "");
        View post = sell.findViewById(R.id.button_post_my_car);

        post.performClick();
        for (int field : new int[]{R.string.OuterColor, R.string.SeatsType, R.string.GearBox, R.string.Cylinders}) {
            assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseEnterAValid) + " " + sell.getString(field) + " !"));
        }
        assertEquals(View.GONE, sell.findViewById(R.id.progressBar).getVisibility());

        // meanwhile the account's only car was posted from elsewhere
        backend.update("UPDATE PERSONAL_DATA SET CARS_NUMBER = 1");
        select(sell.findViewById(R.id.spinner_car_city), "Dubai");
        ((EditText) sell.findViewById(R.id.editText_outer_color)).setText("Red");
        select(sell.findViewById(R.id.spinner_seats_type), sell.getString(R.string.Textile));
        sell.findViewById(R.id.button_gear).performClick();
        sell.findViewById(R.id.button_4_cylinder).performClick();
        ShadowToast.reset();
        post.performClick();

        String refused = sell.getString(R.string.Upps) + "You already have 1 of 1 allowed cars";
        waitUntil(() -> ShadowToast.showedToast(refused));
        assertFalse(sell.isFinishing());
        assertEquals("Red", ((EditText) sell.findViewById(R.id.editText_outer_color)).getText().toString());
        assertEquals("Red", tablesData.mCAR_OVERVIEW_DATA.get("OUTER_COLOR"));
        assertEquals(0, backend.query("SELECT CAR_ID FROM car_basic_data").size());
    }
}
