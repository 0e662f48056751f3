/*
 * Each test builds MainActivity with main(count), which waits for the first count on the static
 * MainActivity.btn_results. tapRow opens a criterion's dialog, and choose, turn and ok drive it.
 * stored reads the resulting value from the working row _id 1 through the content provider, shown
 * reads what the row displays, and waitCount waits for the count the backend returns for the new
 * search. Screens started from another are built from the intent that activity recorded; an extra
 * list's result is handed back with receiveResult. idle runs the main looper after each action, so
 * listeners and dialogs finish before anything is checked.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.valdero.hebaaddas.valdero.Dialogs.SearchExtraListBrand;
import com.valdero.hebaaddas.valdero.Dialogs.SearchExtraListCountry;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchContract;
import com.valdero.valdero.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching as the user runs it against the server stand-in: the criteria dialogs of the main screen (read back
 * from the working row and the server's count), the results list, saving a search and My searches.
 */
public class SearchTest extends AppTestBase {

    @Test
    public void statusDialogWritesUsedIntoTheWorkingRowAndTheCountIsAskedAgain() {
        // All three cars are Benzin in Emirates, so the default search counts 3.
        car("Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015);
        car("Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2018);
        car("Benzin", "Nissan", "Sunny", "Used", 20000, 90000, 90, 2012);
        MainActivity main = main(3);

        tapRow(main, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 1 of the status dialog is Used.
        choose(dialog, 1);
        ok(dialog);

        // The row stores the English code "Used", while the criteria row shows the translated
        // string.
        assertEquals("Used", stored("status"));
        assertEquals(main.getString(R.string.Used), shown(main, 0));
        // Used drops the new Rio: 2 remain.
        waitCount(main, 2);
    }

    @Test
    public void brandDialogFiltersLogosPicksAModelThroughTheExtraListAndAllResetsBoth() {
        car("Benzin", "Suzuki", "Swift", "Used", 20000, 90000, 90, 2012);
        car("Benzin", "Suzuki", "Alto", "Used", 20000, 90000, 90, 2012);
        car("Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015);
        MainActivity main = main(3);

        tapRow(main, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.searchViewBrand)).setText("suz");
        RecyclerView logos = dialog.findViewById(R.id.listViewBrand);
        layOut(logos);
        assertEquals(2, logos.getAdapter().getItemCount());
        View isuzu = logos.getChildAt(0), suzuki = logos.getChildAt(1);
        assertEquals("Isuzu", ((TextView) isuzu.findViewById(R.id.brandText)).getText().toString());
        assertEquals("Suzuki", ((TextView) suzuki.findViewById(R.id.brandText)).getText().toString());
        assertEquals(R.drawable.isuzu_logo, logo(isuzu.findViewById(R.id.flagImage)));
        assertEquals(R.drawable.suzuki_logo, logo(suzuki.findViewById(R.id.flagImage)));
        // Choosing a brand with models starts SearchExtraListBrand for a result, passing the brand
        // as BRAND.
        suzuki.performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("Suzuki", started.intent.getStringExtra("BRAND"));
        SearchExtraListBrand models = Robolectric.buildActivity(SearchExtraListBrand.class, started.intent).setup().get();
        ListView list = models.findViewById(R.id.extraList);
        shadowOf(list).performItemClick(17); // "Swift"
        // Picking a model finishes the list at once, with its result set.
        assertTrue(models.isFinishing());
        // Hands the result back to MainActivity as Android would after the list finishes.
        shadowOf(main).receiveResult(started.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        idle();

        assertEquals("Suzuki", stored("brand"));
        assertEquals("Swift", stored("sub_brand"));
        assertEquals("Suzuki - Swift", shown(main, 1));
        // Only the Suzuki Swift matches.
        waitCount(main, 1);

        tapRow(main, 1);
        logos = ShadowDialog.getLatestDialog().findViewById(R.id.listViewBrand);
        layOut(logos);
        // The first logo of the unfiltered list is All.
        logos.getChildAt(0).performClick(); // "All"
        idle();
        // All needs no model, so no list is started and sub_brand is set to All too.
        assertNull(shadowOf(main).getNextStartedActivityForResult()); // no model list
        assertEquals("All", stored("brand"));
        assertEquals("All", stored("sub_brand"));
        assertEquals(main.getString(R.string.All) + " - " + main.getString(R.string.All), shown(main, 1));
        waitCount(main, 3);
    }

    @Test
    public void fuelDialogWritesDieselAndTheCountFollows() {
        car("Benzin", "Toyota", "Corolla", "Used", 50000, 80000, 120, 2015);
        car("Diesel", "Nissan", "Patrol", "Used", 90000, 10000, 270, 2012);
        car("Diesel", "Toyota", "Hilux", "Used", 60000, 20000, 150, 2014);
        // With Benzin as the default fuel only the Corolla counts at first.
        MainActivity main = main(1);

        tapRow(main, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        choose(dialog, 1);
        ok(dialog);

        assertEquals("Diesel", stored("fuel"));
        assertEquals(main.getString(R.string.Diesel), shown(main, 2));
        // Diesel matches the Patrol and the Hilux.
        waitCount(main, 2);
    }

    @Test
    public void priceKmPowerAndYearPickersStoreTheirRangesShownAsFromTo() {
        car("Benzin", "Toyota", "Corolla", "Used", 50000, 30000, 120, 2012); // inside all four ranges
        car("Benzin", "Toyota", "Camry", "Used", 70000, 30000, 120, 2012);   // price above
        car("Benzin", "Toyota", "Yaris", "Used", 50000, 60000, 120, 2012);   // km above
        car("Benzin", "Toyota", "Supra", "Used", 50000, 30000, 250, 2012);   // power above
        car("Benzin", "Toyota", "Crown", "Used", 50000, 30000, 120, 2016);   // year above
        MainActivity main = main(5);

        // row, start index, end index, stored start, stored end, cars left
        Object[][] ranges = {{3, 2, 6, "20000", "60000", 4}, {4, 2, 10, "10000", "50000", 3},
                {5, 5, 10, "88", "199", 2}, {6, 30, 34, "2010", "2014", 1}};
        // The year range is kept in the model columns.
        String[] columns = {"price", "km", "power", "model"};
        for (int i = 0; i < 4; i++) {
            tapRow(main, (Integer) ranges[i][0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            turn(dialog.findViewById(R.id.numberPickerMin), (Integer) ranges[i][1]);
            turn(dialog.findViewById(R.id.numberPickerMax), (Integer) ranges[i][2]);
            ok(dialog);
            assertEquals(ranges[i][3], stored(columns[i] + "_start"));
            assertEquals(ranges[i][4], stored(columns[i] + "_end"));
            assertEquals(main.getString(R.string.From) + " " + ranges[i][3] + " " + main.getString(R.string.To) + " "
                    + ranges[i][4], shown(main, (Integer) ranges[i][0]));
            // Criteria accumulate, since all four pickers write the same working row.
            waitCount(main, (Integer) ranges[i][5]);
        }
    }

    @Test
    public void priceEndPickedBelowTheStartIsPushedAboveIt() {
        // No cars are stored, so the first count is 0.
        MainActivity main = main(0);

        tapRow(main, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(R.id.numberPickerMin), 5);
        // An end index below the start is not kept: with start index 5 the end is stored one step
        // above it, 60000 against 50000.
        turn(dialog.findViewById(R.id.numberPickerMax), 3);
        ok(dialog);

        assertEquals("50000", stored("price_start"));
        assertEquals("60000", stored("price_end"));
        assertEquals(main.getString(R.string.From) + " 50000 " + main.getString(R.string.To) + " 60000", shown(main, 3));
    }

    @Test
    public void countryDialogThenCityListStoresTheCityCode() {
        storeCar("Syria", "Dimashq", "Benzin", "Kia", "Rio", "Used", 1000000, 1000, 100, 2015, "2024-01-01 10:00:00");
        storeCar("Syria", "RifDimashq", "Benzin", "Kia", "Rio", "Used", 1000000, 1000, 100, 2015, "2024-01-01 10:00:00");
        storeCar("Iraq", "Erbil", "Benzin", "Kia", "Rio", "Used", 1000000, 1000, 100, 2015, "2024-01-01 10:00:00");
        storeCar("Iraq", "Erbil", "Benzin", "Kia", "Rio", "New", 1000000, 1000, 100, 2015, "2024-01-01 10:00:00");
        storeCar("Iraq", "Baghdad", "Benzin", "Kia", "Rio", "New", 1000000, 1000, 100, 2015, "2024-01-01 10:00:00");
        MainActivity main = main(0);

        // country index in the dialog, city index in its list, stored codes, cars of that city
        Object[][] picks = {{8, 3, "Syria", "Dimashq", R.string.Syria, R.string.Dimashq, 1},
                {7, 7, "Iraq", "Erbil", R.string.Iraq, R.string.Erbil, 2}};
        for (Object[] pick : picks) {
            tapRow(main, 7);
            // Choosing a country starts SearchExtraListCountry for a result straight away, with no
            // OK.
            choose(ShadowDialog.getLatestDialog(), (Integer) pick[0]);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            SearchExtraListCountry cities = Robolectric.buildActivity(SearchExtraListCountry.class, started.intent).setup().get();
            shadowOf((ListView) cities.findViewById(R.id.extraList)).performItemClick((Integer) pick[1]);
            shadowOf(main).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
            idle();

            // The row keeps the English codes, while the screen shows the translated country and
            // city.
            assertEquals(pick[2], stored("country"));
            assertEquals(pick[3], stored("city"));
            String label = main.getString((Integer) pick[4]) + " - " + main.getString((Integer) pick[5]);
            assertEquals(label, shown(main, 7));
            waitCount(main, (Integer) pick[6]);
        }

        // Opened again, the main screen shows the stored Iraq - Erbil row in words.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.Iraq) + " - " + main.getString(R.string.Erbil), shown(again, 7));
    }

    @Test
    public void resultsListPagesThroughTheServerAndTheSortMenuReordersByPrice() {
        // Rio i is listed on day i and costs 1000 x (21 - i), so Rio20 is both the newest and, at
        // 1000, the cheapest.
        for (int i = 1; i <= 20; i++) { // newest car has the highest number and the price 1000 * (21 - i)
            storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio" + i, "Used", 1000 * (21 - i), 100 * i, 100, 2015,
                    String.format("2024-01-%02d 10:00:00", i));
        }
        // The diesel car falls outside the default Benzin search.
        car("Diesel", "Nissan", "Patrol", "Used", 500, 10000, 270, 2012);
        MainActivity main = main(20);

        MainActivity.btn_results.performClick();
        Intent intent = started(main, resultActivity.class);
        // The search reaches resultActivity as a query string in the Query extra.
        assertTrue(intent.getStringExtra("Query").contains("FUEL = 'Benzin'"));
        resultActivity results = Robolectric.buildActivity(resultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // The first page holds 15 of the 20 cars.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Kia - Rio20", cardText(list, 0, R.id.textView_title)); // newest first

        scrollToEnd(list);
        // Scrolling to the end asks for the next page: the remaining 5.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Kia - Rio1", cardText(list, 19, R.id.textView_title));
        scrollToEnd(list);
        // A further scroll only sets the static isLastPage; the count stays 20.
        waitUntil(() -> resultActivity.isLastPage);
        assertEquals(20, list.getAdapter().getItemCount());

        Toolbar toolbar = results.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_sort_result, 0);
        idle();
        // Kept so the wait below can see the adapter being replaced by the sorted one.
        RecyclerView.Adapter<?> byDate = list.getAdapter();
        choose(ShadowDialog.getLatestDialog(), 2); // price increasing
        waitUntil(() -> list.getAdapter() != byDate);
        // Sorting starts again from the first page of 15.
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            // Cheapest first: card i costs 1000 x (i + 1), so card 0 starts with "1000 ".
            assertTrue(cardText(list, i, R.id.textView_price_actual).startsWith((1000 * (i + 1)) + " "));
        }
    }

    @Test
    public void resultsThatCannotReachTheServerAreToldAndTheMissedPageIsAskedForOnTheNextScroll() {
        Runnable twentyCars = () -> {
            for (int i = 1; i <= 20; i++) car("Benzin", "Kia", "Rio" + i, "Used", 1000, 100, 100, 2015);
        };
        twentyCars.run();
        MainActivity main = main(20);
        MainActivity.btn_results.performClick();
        Intent intent = started(main, resultActivity.class);

        // The server goes down before the first page is asked for.
        serverDown();
        resultActivity failed = Robolectric.buildActivity(resultActivity.class, intent).setup().get();
        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.SomethingWentWrong)));
        // The progress bar is hidden again after the failure.
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.progressBar_results).getVisibility());

        serverUp();
        twentyCars.run(); // the restarted server's tables are empty
        resultActivity results = Robolectric.buildActivity(resultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // Down again after the first page loaded, so only the next page fails.
        serverDown();
        // Cleared so the wait sees a toast from this failure, not the earlier one.
        ShadowToast.reset();
        scrollToEnd(list);
        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.SomethingWentWrong)));
        assertEquals(View.INVISIBLE, results.findViewById(R.id.progressBar_results).getVisibility());

        serverUp();
        twentyCars.run(); // the restarted server's tables are empty
        // Scrolling back up and down again makes the list ask for the missed page, which now
        // arrives and brings the count to 20.
        list.scrollBy(0, -500);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void saveSearchCopiesTheWorkingRowAndHidesItselfUntilTheNextChange() {
        MainActivity main = main(0);
        // A change to the working row makes Save search available.
        tapRow(main, 0);
        choose(ShadowDialog.getLatestDialog(), 1); // Used
        ok(ShadowDialog.getLatestDialog());

        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Saving copies the working row into a new row and hides the menu item.
        menu.performIdentifierAction(R.id.menu_save_search, 0);
        assertFalse(menu.findItem(R.id.menu_save_search).isVisible());
        // Ordered by _id, row 1 is the working search and row 2 the copy.
        try (Cursor c = context.getContentResolver().query(SearchContract.SearchEntry.CONTENT_URI, null, null, null, "_id")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            ContentValues working = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, working);
            c.moveToNext();
            ContentValues saved = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, saved);
            assertEquals("2", saved.getAsString("_id"));
            // Without the _id the two rows must be equal column by column.
            working.remove("_id");
            saved.remove("_id");
            assertEquals(working, saved);
            assertEquals("Used", saved.getAsString("status"));
        }

        tapRow(main, 2);
        choose(ShadowDialog.getLatestDialog(), 1); // Diesel
        ok(ShadowDialog.getLatestDialog());
        // Changing the fuel shows Save search again.
        assertTrue(menu.findItem(R.id.menu_save_search).isVisible());
    }

    @Test
    public void mySearchesListsASavedSearchThatOpensItsResultsAndIsDeleted() {
        car("Benzin", "Hyundai", "Accent", "Used", 20000, 50000, 100, 2015);
        car("Benzin", "Hyundai", "Elantra", "Used", 25000, 50000, 100, 2015);
        MainActivity main = main(2);
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();

        drawer.performIdentifierAction(R.id.my_search, 0);
        MySearchActivity none = Robolectric.buildActivity(MySearchActivity.class, started(main, MySearchActivity.class)).setup().get();
        // With only the working row stored, My searches shows its empty view.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
        none.finish();

        ContentValues hyundaiAccent = new ContentValues(); // as the brand dialog writes it
        hyundaiAccent.put("brand", "Hyundai");
        hyundaiAccent.put("sub_brand", "Accent");
        // Written straight into the working row, so Save search copies it as the saved row.
        context.getContentResolver().update(Uri.parse(SearchContract.SearchEntry.CONTENT_URI + "/1"), hyundaiAccent, null, null);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save_search, 0);

        drawer.performIdentifierAction(R.id.my_search, 0);
        MySearchActivity mine = Robolectric.buildActivity(MySearchActivity.class, started(main, MySearchActivity.class)).setup().get();
        ListView list = mine.findViewById(R.id.search_list);
        // The saved search list loads asynchronously, so its count is polled.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals(R.drawable.hyundai_logo, logo(row.findViewById(R.id.imageView_brand)));
        // The title joins the model with the translated fuel.
        assertEquals("Accent - " + main.getString(R.string.Benzin), ((TextView) row.findViewById(R.id.textView_title)).getText().toString());

        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        resultActivity results = Robolectric.buildActivity(resultActivity.class, started(mine, resultActivity.class)).setup().get();
        RecyclerView cars = results.findViewById(R.id.recyclerView);
        waitUntil(() -> cars.getAdapter() != null);
        // The saved Hyundai Accent search matches one of the two cars.
        assertEquals(1, cars.getAdapter().getItemCount());
        assertEquals("Hyundai - Accent", cardText(cars, 0, R.id.textView_title));

        // Deleting removes the saved search.
        row.findViewById(R.id.imageButton_delete).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty_view).getVisibility());
        try (Cursor c = context.getContentResolver().query(SearchContract.SearchEntry.CONTENT_URI, null, null, null, null)) {
            // Deleting removes only the saved row; row _id 1 stays.
            assertEquals(1, c.getCount()); // the working row stays
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void car(String fuel, String brand, String subBrand, String status, long price, long km, int power, int model) {
        // A car in Dubai, Emirates, with a fixed listing date; only the search criteria vary.
        storeCar("Emirates", "Dubai", fuel, brand, subBrand, status, price, km, power, model, "2024-01-01 10:00:00");
    }

    /** The main screen once its first count has come back. */
    private MainActivity main(int count) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitCount(main, count);
        return main;
    }

    private static void waitCount(Activity main, int n) {
        // The whole button text must match, e.g. "2 " followed by the AvailableCar string for n =
        // 2.
        String expected = n + " " + main.getString(R.string.AvailableCar);
        waitUntil(() -> expected.contentEquals(MainActivity.btn_results.getText()));
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Fails unless the next recorded intent targets the given screen, then returns it for
        // building that screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work finishes before checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.search_list);
        layOut(list); // the row is on screen when the user taps it
        // ListView children are only the visible rows, so the child index is the position minus
        // the first visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    /** What the main screen's row shows as its value. */
    private static String shown(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.search_list);
        layOut(list);
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.variable)).getText().toString();
    }

    /** The working row's column, read back through SearchProvider. */
    private String stored(String column) {
        Uri uri = Uri.parse(SearchContract.SearchEntry.CONTENT_URI + "/1");
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Fails the test when the row is missing instead of returning a null value.
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    private static ListView listOf(Dialog d) {
        // Dialogs can be built from either AlertDialog class, so both are handled.
        return d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getListView()
                : ((android.app.AlertDialog) d).getListView();
    }

    private static void choose(Dialog d, int index) {
        // No row view is passed; the click reaches the dialog's item listener through the
        // position.
        listOf(d).performItemClick(null, index, index);
        idle();
    }

    private static void ok(Dialog d) {
        Button ok = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE);
        ok.performClick();
        idle();
    }

    /** Turns a picker to an index, as a swipe does: the value changes and its listener hears of it. */
    private static void turn(NumberPicker picker, int index) {
        int old = picker.getValue();
        // setValue does not call the change listener, so it is called directly with the old and
        // new index.
        picker.setValue(index);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
    }

    /** A text of the result card at a position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static String cardText(RecyclerView list, int position, int id) {
        // A fresh holder is created and bound, so any position can be read, on screen or not.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        layOut(list);
        // One million pixels is far past any list here, so the last item comes into view.
        list.scrollBy(0, 1000000);
        idle();
    }

    private static int logo(ImageView image) {
        // The drawable resource the ImageView's image was made from, compared with the expected
        // logo.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void layOut(View v) {
        // Lays the view out at a fixed 1080 x 1920 so its children exist without a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
