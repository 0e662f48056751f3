/*
 * Robolectric tests of the Sell screen's four tabs, plus static helpers that SellPhotosTest also
 * uses. The helpers seed a local personalInfo row and a server account, start the main screen,
 * open Sell through the drawer, and drive spinners, text fields, switches and date pickers. After
 * each of these they run the main looper so that queued work and dialog callbacks finish. Entered
 * values end up in the static tablesData maps, which tests assert directly and sometimes fill. The
 * validation tests rely on the pager refusing to leave a tab whose data fails its check, showing
 * one toast per problem and staying where it is.
 */
package com.valdero.hebaaddas.valdero;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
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
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellTest extends AppTestBase {

    /** Runs the main looper: layouts, spinner selections, dialog buttons. */
    static void settle() {
        // Advances the paused main looper's clock by 200 ms, running every task posted for that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Signs in as the account screen leaves it (personalInfo row 1) and starts the main screen. */
    static MainActivity startMain(String username, String password) {
        ContentValues v = new ContentValues();
        v.put("USERNAME", username);
        v.put("PASSWORD", password);
        // An empty username stores an empty LOGIN, which the signed-out test uses to reach the
        // login redirect.
        v.put("LOGIN", username.isEmpty() ? "" : "PHONE");
        v.put("LIKED_CARS", "");
        v.put("BIDDEN_CARS", "");
        v.put("LANGUAGE", "");
        new SearchDbHelper(org.robolectric.RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("personalInfo", null, v);
        // Cleared so that the wait below sees the NAME fetched for this main screen, not a value
        // left by an earlier test.
        CheckAvailablePostingCar.InfoJsonUser = new JSONObject();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-out start does not wait for the fetch.
        if (!username.isEmpty()) waitUntil(() -> CheckAvailablePostingCar.InfoJsonUser.has("NAME"));
        return main;
    }

    /** Taps Sell in the drawer; returns the intent the main screen started. */
    static Intent tapSell(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The selection listener is called directly instead of opening the drawer; the started
        // intent is then taken from the shadow.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.sell));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Sell opened from the drawer, with its controller to close it as leaving does. */
    static ActivityController<SellActivity> openSellScreen(MainActivity main) {
        // setup runs create, start and resume, and settle lets the tabs lay out and the server
        // prefill land.
        ActivityController<SellActivity> sell = Robolectric.buildActivity(SellActivity.class, tapSell(main)).setup();
        settle();
        return sell;
    }

    static SellActivity openSell(MainActivity main) {
        return openSellScreen(main).get();
    }

    /** Taps a contact icon until its method is on/off (its toggle is shared by every Sell screen). */
    static void contactMethod(SellActivity sell, int iconId, String key, boolean on) {
        // At most two taps, stopping once the shared map matches on. For example, with WHATSAPP
        // already "Y" and on true, no tap happens. The cap ends the loop even if the map never
        // changes, and the caller's asserts then catch it.
        for (int i = 0; i < 2 && "Y".equals(tablesData.mCONTACT_DATA.get(key)) != on; i++) sell.findViewById(iconId).performClick();
    }

    /** Selects the spinner entry showing text, as a tap does. */
    static void select(Spinner spinner, String text) {
        // Settling first lets the adapter fill, which can follow an earlier selection such as
        // brand then sub-brand.
        settle();
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            // textPhoto entries are matched by their text and others by String.valueOf; the shown
            // text is trimmed before comparing.
            String shown = item instanceof textPhoto ? ((textPhoto) item).getText() : String.valueOf(item);
            if (shown.trim().equals(text)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        // Fails the test when no entry shows the text, instead of leaving the selection unchanged.
        throw new AssertionError(text + " is not offered");
    }

    /** The server's account "+971501234567"/"uid-1" (Sami, Emirates, Dubai) with its car counters. */
    static void storeUser(int allowed, int cars) {
        // The allowed and posted car counts are bound to the two placeholders; the server's
        // posting check compares them.
        backend.update("INSERT INTO PERSONAL_DATA (USERNAME, PASSWORD, NAME, COUNTRY, CITY, ADDRESS, BIRTHDAY, PHONE,"
                + " ALLOWED_CARS, CARS_NUMBER) VALUES ('+971501234567', 'uid-1', 'Sami', 'Emirates', 'Dubai', 'Main St 1',"
                + " '5.3.1990', '+971501234567', ?, ?)", allowed, cars);
    }

    /** That account signed in, Sell opened from the drawer. */
    static SellActivity signedInSell(int allowed, int cars) {
        storeUser(allowed, cars);
        return openSell(startMain("+971501234567", "uid-1"));
    }

    static String text(SellActivity sell, int id) {
        return ((TextView) sell.findViewById(id)).getText().toString();
    }

    static void type(SellActivity sell, int id, String text) {
        ((TextView) sell.findViewById(id)).setText(text);
    }

    static void check(SellActivity sell, int id, boolean on) {
        ((CompoundButton) sell.findViewById(id)).setChecked(on);
    }

    static String shown(SellActivity sell, int spinnerId) {
        return ((textPhoto) ((Spinner) sell.findViewById(spinnerId)).getSelectedItem()).getText();
    }

    /** Picks a date in the picker the view opens and confirms it. */
    static void pickDate(SellActivity sell, int id, int year, int month, int day) {
        sell.findViewById(id).performClick();
        // The tap must have opened a DatePickerDialog, or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as DatePicker takes it: 2016, 2, 1 shows as "3.2016" in the
        // basic-tab test.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String invalid(SellActivity sell, int field) {
        // Builds the per-field toast text, such as the valid-prompt string, a space, the Price
        // label, then " !".
        return sell.getString(R.string.PleaseEnterAValid) + " " + sell.getString(field) + " !";
    }

    @Test
    public void sellShowsFourTabsWithTheContactTabPrefilledFromTheServer() {
        SellActivity sell = signedInSell(3, 1);

        TabLayout tabs = sell.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        int[] titles = {R.string.TitleContact, R.string.TitleBasic, R.string.TitleImages, R.string.TitleExtra};
        for (int i = 0; i < 4; i++) {
            assertEquals(sell.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals("Sami", text(sell, R.id.editText_name));
        assertEquals("Main St 1", text(sell, R.id.editText_address));
        assertEquals("5.3.1990", text(sell, R.id.TextView_birthday));
        // The stored phone "+971501234567" is shown grouped by country format.
        assertEquals("+971 50 123 4567", text(sell, R.id.editText_phone));
        assertEquals("Emirates", shown(sell, R.id.spinner_country));
        // The city spinner holds plain strings, unlike the country spinner's textPhoto items, so
        // it is compared without shown().
        assertEquals("Dubai", ((Spinner) sell.findViewById(R.id.spinner_city)).getSelectedItem());
    }

    @Test
    public void sellSignedOutSendsTheUserToLogin() {
        SellActivity sell = openSell(startMain("", ""));

        assertEquals(LoginActivity.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sell.isFinishing());
    }

    @Test
    public void sellAtTheServersLimitRefusesWithCheckAvailabilityMessage() {
        // Two cars allowed and two posted, so the server refuses before any tab can be used.
        SellActivity sell = signedInSell(2, 2);

        assertTrue(ShadowToast.showedToast(sell.getString(R.string.CheckAvailabilityMessage)));
        assertTrue(sell.isFinishing());
    }

    @Test
    public void contactTabCountryDrivesPrefixCitiesAndCarCountryWithBirthdayTogglesAndPolicyLink() {
        SellActivity sell = signedInSell(3, 1);

        select(sell.findViewById(R.id.spinner_country), "Jordan");
        assertTrue(text(sell, R.id.editText_phone).startsWith("+962"));
        assertTrue(text(sell, R.id.editText_car_phone).startsWith("+962"));
        assertEquals("Jordan", shown(sell, R.id.spinner_car_country));
        // The phone prefixes, car country and currency all follow the contact country.
        assertEquals("JOD", text(sell, R.id.textView_currency));
        select(sell.findViewById(R.id.spinner_city), "Amman");
        assertEquals("Jordan", tablesData.mPERSONAL_DATA.get("COUNTRY"));
        assertEquals("Amman", tablesData.mPERSONAL_DATA.get("CITY"));
        assertEquals("Jordan", tablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY"));
        // CAR_CITY is stored in upper case while the personal CITY keeps the shown case.
        assertEquals("AMMAN", tablesData.mCAR_BASIC_DATA.get("CAR_CITY"));

        pickDate(sell, R.id.TextView_birthday, 1990, 2, 5);
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        // The picker's latest selectable date is at most 18 years ago.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() <= adult.getTimeInMillis());
        assertEquals("5.3.1990", text(sell, R.id.TextView_birthday));
        assertEquals("5.3.1990", tablesData.mPERSONAL_DATA.get("BIRTHDAY"));

        View sms = sell.findViewById(R.id.image_sms);
        contactMethod(sell, R.id.image_sms, "SMS", true);
        assertTrue(sms.isSelected());
        contactMethod(sell, R.id.image_sms, "SMS", false);
        assertFalse(sms.isSelected());

        sell.findViewById(R.id.textView_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicTabWritesTheCarWithBidLabelCurrencyYearAndShortNumbersAsThousands() {
        SellActivity sell = signedInSell(3, 1);
        ViewPager pager = sell.findViewById(R.id.sellViewpager);

        sell.findViewById(R.id.button_new).performClick();
        sell.findViewById(R.id.button_used).performClick();
        // New and used are exclusive, so choosing used deselects new.
        assertFalse(sell.findViewById(R.id.button_new).isSelected());
        select(sell.findViewById(R.id.spinner_brand), "BMW");
        select(sell.findViewById(R.id.spinner_sub_brand), "320");
        sell.findViewById(R.id.button_diesel).performClick();
        check(sell, R.id.switch_bid, true);
        assertEquals(sell.getString(R.string.StartBid), text(sell, R.id.TextView_price));
        assertEquals("AED", text(sell, R.id.textView_currency));
        // Short numbers are read as thousands: price "45" is stored as 45000 and km "120" as
        // 120000.
        type(sell, R.id.editText_price, "45");
        type(sell, R.id.editText_km, "120");
        pickDate(sell, R.id.textView_model_full, 2016, 2, 1);
        assertEquals("3.2016", text(sell, R.id.textView_model_full));
        select(sell.findViewById(R.id.spinner_car_city), "Dubai");
        check(sell, R.id.switch_bank, true);

        pager.setCurrentItem(1);
        pager.setCurrentItem(2);

        assertEquals(2, pager.getCurrentItem());
        StringBuilder car = new StringBuilder(tablesData.mPAYMENT_DATA.get("BANK"));
        for (String k : "STATUS BRAND SUB_BRAND FUEL BID PRICE KM POWER MODEL CAR_COUNTRY CAR_CITY".split(" ")) {
            car.append(' ').append(tablesData.mCAR_BASIC_DATA.get(k));
        }
        // BANK comes first, then the basic fields in the order of the key list; POWER is 0 because
        // it was never typed.
        assertEquals("Y Used BMW 320 Diesel Y 45000 120000 0 2016 Emirates Dubai", car.toString());
    }

    @Test
    public void emptyNameKeepsTheUserOnTheContactTabWithItsToast() {
        SellActivity sell = signedInSell(3, 1);
        ViewPager pager = sell.findViewById(R.id.sellViewpager);
        contactMethod(sell, R.id.image_phone, "CALL_PHONE", true);
        check(sell, R.id.checkBox_policy, true);
        // A name of only spaces fails the check just as an empty one does.
        type(sell, R.id.editText_name, "  ");
        ShadowToast.reset();

        pager.setCurrentItem(1);

        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(invalid(sell, R.string.Name)));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseCheckInsertedData)));
        // Exactly the name toast and the summary toast, with nothing for the contact method or the
        // policy, which are both set.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void eachTabCheckComesBackToItsTabWithAToastPerMissingChoice() {
        SellActivity sell = signedInSell(3, 1);
        ViewPager pager = sell.findViewById(R.id.sellViewpager);

        // contact: no contact method, policy not ticked
        contactMethod(sell, R.id.image_watsapp, "WHATSAPP", false);
        contactMethod(sell, R.id.image_phone, "CALL_PHONE", false);
        contactMethod(sell, R.id.image_sms, "SMS", false);
        pager.setCurrentItem(1);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseChooseAtLeastOneContactMethod)));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseAcceptAppPolicy)));

        // basic data complete but for price, km and payment: both switches turned on and off again
        contactMethod(sell, R.id.image_phone, "CALL_PHONE", true);
        check(sell, R.id.checkBox_policy, true);
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        sell.findViewById(R.id.button_used).performClick();
        select(sell.findViewById(R.id.spinner_brand), "BMW");
        select(sell.findViewById(R.id.spinner_sub_brand), "320");
        sell.findViewById(R.id.button_benzin).performClick();
        type(sell, R.id.editText_price, "");
        type(sell, R.id.editText_km, "");
        // MODEL is written straight into the map so that the year is valid without opening the
        // picker.
        tablesData.mCAR_BASIC_DATA.put("MODEL", "2016");
        // Each switch is turned on and then off so that both payments end up explicitly
        // unselected.
        for (int id : new int[]{R.id.switch_cash, R.id.switch_bank}) {
            check(sell, id, true);
            check(sell, id, false);
        }
        ShadowToast.reset();
        pager.setCurrentItem(2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(ShadowToast.showedToast(invalid(sell, R.string.Price)));
        assertTrue(ShadowToast.showedToast(invalid(sell, R.string.Kilometer)));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseChooseAtLeastOnePaymentMethod)));
        assertTrue(ShadowToast.showedToast(sell.getString(R.string.PleaseCheckInsertedData)));

        // photos: none uploaded
        type(sell, R.id.editText_price, "45000");
        type(sell, R.id.editText_km, "1000");
        check(sell, R.id.switch_cash, true);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        // Moving from photos to extra data is refused with the three-photo message, because no
        // photo was picked in this test.
        pager.setCurrentItem(3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(sell.getString(R.string.PleaseAddAtLeast3Photos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postChecksTheExtraTabThenShowsTheServersRefusalAndKeepsTheForm() {
        // One car allowed and none posted, so the posting check passes when Sell opens.
        SellActivity sell = signedInSell(1, 0);
        // The gearbox and cylinder choices are cleared in the shared map so the extra-data check
        // reports them.
        tablesData.mCAR_MOTOR_DATA.put("TRANSMISSION", "");
        tablesData.mCAR_MOTOR_DATA.put("CYLINDERS", "");
        View post = sell.findViewById(R.id.button_post_my_car);

        post.performClick();
        for (int field : new int[]{R.string.OuterColor, R.string.SeatsType, R.string.GearBox, R.string.Cylinders}) {
            assertTrue(ShadowToast.showedToast(invalid(sell, field)));
        }
        // The check failed before any request, so the posting progress bar never appeared.
        assertEquals(View.GONE, sell.findViewById(R.id.progressBar).getVisibility());

        // meanwhile the account's only car was posted from elsewhere
        backend.update("UPDATE PERSONAL_DATA SET CARS_NUMBER = 1");
        select(sell.findViewById(R.id.spinner_car_city), "Dubai");
        type(sell, R.id.editText_outer_color, "Red");
        select(sell.findViewById(R.id.spinner_seats_type), sell.getString(R.string.Textile));
        sell.findViewById(R.id.button_gear).performClick();
        sell.findViewById(R.id.button_4_cylinder).performClick();
        ShadowToast.reset();
        post.performClick();

        // The server's refusal text is appended to the Upps prefix.
        String refused = sell.getString(R.string.Upps) + "You already have 1 of 1 allowed cars";
        waitUntil(() -> ShadowToast.showedToast(refused));
        assertFalse(sell.isFinishing());
        assertEquals("Red", tablesData.mCAR_OVERVIEW_DATA.get("OUTER_COLOR"));
        // The refused post left no row in car_basic_data, and the entered colour stays in the
        // form's map.
        assertEquals(0, backend.query("SELECT CAR_ID FROM car_basic_data").size());
    }
}
