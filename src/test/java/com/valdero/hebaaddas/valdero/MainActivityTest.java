/*
 * Checks MainActivity's start: the eight search criteria rows and their first-run values, the
 * working search row in the content provider, the drawer's items, and the results button's count.
 * Each test stores cars through storeCar before building the activity, then polls the static
 * MainActivity.btn_results, whose text is set when the count request returns. Two tests change the
 * shadowed telephony and connectivity services before start-up to cover a phone without a SIM
 * country and one without a network.
 */
package com.valdero.hebaaddas.valdero;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchContract;
import com.valdero.valdero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void mainScreenShowsTheEightCriteriaWithFirstRunDefaultsAndTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.search_list);
        // One row each for status, brand, fuel, price, kilometres, power, year and country, in
        // that order.
        assertEquals(8, list.getAdapter().getCount());
        int[] titles = {R.string.Status, R.string.Brand, R.string.Fuel, R.string.Price, R.string.Kilometer,
                R.string.Power, R.string.Year, R.string.Country};
        // First-run values in row order: All for status and brand, Benzin, zero for the three
        // ranges, 1980 for the year and Emirates.
        String[] values = {activity.getString(R.string.All), activity.getString(R.string.All),
                activity.getString(R.string.Benzin), "0", "0", "0", "1980", "Emirates"};
        for (int i = 0; i < 8; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // startsWith and contains let the rows carry extra text around the title and value.
            assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString().startsWith(activity.getString(titles[i])));
            assertTrue(((TextView) row.findViewById(R.id.variable)).getText().toString().contains(values[i]));
        }
        // Row _id 1 is the working search the criteria rows show; its city defaults to All.
        Cursor row = activity.getContentResolver().query(Uri.parse(SearchContract.SearchEntry.CONTENT_URI + "/1"),
                new String[]{"fuel", "country", "city"}, null, null, null);
        row.moveToFirst();
        assertEquals("Benzin Emirates All", row.getString(0) + " " + row.getString(1) + " " + row.getString(2));
        row.close();
        // The static naviView must be the very view in the layout, since other code reaches the
        // drawer through it.
        assertSame(activity.findViewById(R.id.nav_view), MainActivity.naviView);
        Menu drawer = MainActivity.naviView.getMenu();
        for (int id : new int[]{R.id.sign_in, R.id.liked_cars, R.id.bidden_cars, R.id.my_search, R.id.sell,
                R.id.nav_info, R.id.nav_share, R.id.nav_contact_us}) {
            assertNotNull(drawer.findItem(id));
        }
    }

    @Test
    public void resultsButtonCountsTheStoredCarsMatchingTheDefaultSearch() {
        // Four cars; the default search is Benzin in Emirates, so the diesel Patrol and the car in
        // Jordan drop out and 2 remain.
        storeCar("Emirates", "Dubai", "Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015, "2024-01-01 10:00:00");
        storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2024, "2024-01-02 10:00:00");
        storeCar("Emirates", "Dubai", "Diesel", "Nissan", "Patrol", "Used", 90000, 10000, 270, 2012, "2024-01-03 10:00:00");
        storeCar("Jordan", "AMMAN", "Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2024, "2024-01-04 10:00:00");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        final String expected = "2 " + activity.getString(R.string.AvailableCar);
        // The count comes back asynchronously, so the whole button text is polled.
        waitUntil(() -> expected.contentEquals(MainActivity.btn_results.getText()));
    }

    @Test
    public void aPhoneWithoutASimStartsAndCounts() {
        // An empty SIM country code must not stop start-up; the Emirates car is still counted
        // under the Emirates default.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("");
        storeCar("Emirates", "Dubai", "Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015, "2024-01-01 10:00:00");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        final String expected = "1 " + activity.getString(R.string.AvailableCar);
        waitUntil(() -> expected.contentEquals(MainActivity.btn_results.getText()));
    }

    @Test
    public void countRequestWithoutNetworkShowsCheckInternetMessage() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the count request is not sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The toast is shown while the activity is set up, so no waiting is needed.
        assertEquals(activity.getString(R.string.CheckInternetMessage), ShadowToast.getTextOfLatestToast());
    }
}
