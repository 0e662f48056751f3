/*
 * Drives the bidding flow end to end against the local backend. Each test seeds a bid car with
 * storeBidCar and signs a user in or out by writing the personalInfo row in startAs. It then
 * reaches the bid dialog through the result list (openBidDialog) or the owner's decision dialog
 * through his account (openOwnerDecisions), taps views, and checks toasts, the CAR_BID_DATA rows
 * read back by bidRows and the comma-ended BIDDEN_CARS list. Both dialogs expose their lists as
 * static fields, so the helpers clear those fields before opening and idle the main looper until
 * the new list has an adapter; an explicit layout then binds rows for
 * findViewHolderForAdapterPosition.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valdero.hebaaddas.valdero.Bid.BidDialog;
import com.valdero.hebaaddas.valdero.Bid.BidDialogDecision;
import com.valdero.hebaaddas.valdero.Login.AccountActivity;
import com.valdero.hebaaddas.valdero.Login.LoginActivity;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.valdero.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BidTest extends AppTestBase {

    /**
     * The user's phone number goes into USERNAME and his uid into PASSWORD. This holds in the
     * phone's personalInfo row and in the server's PERSONAL_DATA and CAR_BID_DATA rows alike.
     */
    private static final String OWNER = "+962700000001", OWNER_UID = "uid-owner";
    private static final String BIDDER = "+962700000002", BIDDER_UID = "uid-bidder";

    @Test
    public void signedInBidAtOrAboveTheMinimumIsStoredListedAsBiddenAndConfirmed() {
        // With a start price of 20000 the hint shows 22000 as the lowest bid the dialog takes. The
        // list's single row is the owner's start row.
        String carId = storeBidCar(20000);
        MainActivity main = startAs(BIDDER, BIDDER_UID, "PHONE");

        openBidDialog(main);
        assertEquals("22000", BidDialog.edt_setBid.getHint().toString());
        assertEquals(1, BidDialog.mSummaryList.getAdapter().getItemCount());

        // 25000 clears the 22000 minimum, so the bid is sent. Its toast only appears once the
        // server's reply has been handled, hence waitUntil rather than a single idle.
        BidDialog.edt_setBid.setText("25000");
        BidDialog.btn_bid.performClick();

        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.YouBided)));
        // Rows come ordered by BID_ID, so index 0 is the owner's start row and index 1 the new
        // bid. That bid is stored with the bidder's phone, his uid and the pending decision D.
        List<Map<String, String>> bids = bidRows(carId);
        assertEquals(2, bids.size());
        assertEquals(BIDDER, bids.get(1).get("USERNAME"));
        assertEquals(BIDDER_UID, bids.get(1).get("PASSWORD"));
        assertEquals("25000", bids.get(1).get("PRICE"));
        assertEquals("D", bids.get(1).get("DECISION"));
        // The local bidden list gains this CAR_ID followed by a comma, the same form setBiddenCars
        // writes for two cars.
        assertEquals(carId + ",", MainActivity.dbToolPersonal.getBiddenCars());
    }


    @Test
    public void bidBelowTheMinimumOrPastTheNumberRangeIsRefusedAndTheMinimumPutInTheFieldForTheNextTap() {
        String carId = storeBidCar(20000);
        MainActivity main = startAs(BIDDER, BIDDER_UID, "PHONE");
        openBidDialog(main);

        // An eleven-digit amount gets the check-your-data toast, not the higher-price one. As the
        // later row count shows, nothing reaches the server.
        BidDialog.edt_setBid.setText("99999999999");
        BidDialog.btn_bid.performClick();
        // One idle is enough here because the refusal is shown without waiting for a server reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.PleaseCheckInsertedData), ShadowToast.getTextOfLatestToast());

        // 21999 is one below the 22000 minimum. The dialog refuses it, writes 22000 into the field
        // and stores nothing.
        BidDialog.edt_setBid.setText("21999");
        BidDialog.btn_bid.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.SuggestHigherPrice), ShadowToast.getTextOfLatestToast());
        assertEquals("22000", BidDialog.edt_setBid.getText().toString());
        assertEquals(1, bidRows(carId).size());

        // The field now holds 22000, so this tap without typing stores exactly the minimum as row
        // 1.
        BidDialog.btn_bid.performClick();
        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.YouBided)));
        assertEquals("22000", bidRows(carId).get(1).get("PRICE"));
    }

    @Test
    public void signedOutUserCannotBid() {
        String carId = storeBidCar(20000);
        // Empty username, uid and LOGIN leave the phone signed out. The dialog still opens, but a
        // bid is refused with the sign-in toast, and nothing is stored or added to the bidden
        // list.
        MainActivity main = startAs("", "", "");
        openBidDialog(main);

        BidDialog.edt_setBid.setText("30000");
        BidDialog.btn_bid.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.YouMustLoggedInBeforeBid), ShadowToast.getTextOfLatestToast());
        assertEquals(1, bidRows(carId).size());
        assertEquals("", MainActivity.dbToolPersonal.getBiddenCars());
    }

    @Test
    public void ownerSeesHisStartPriceAndNoBidFieldWhileNoOneGetsHisPassword() throws Exception {
        String carId = storeBidCar(20000);
        MainActivity main = startAs(OWNER, OWNER_UID, "PHONE");
        openBidDialog(main);

        // Opening his own car's dialog greets the owner with a toast and hides the amount field
        // and the bid button. His row 0 reads the start label with the 20000 start price.
        assertEquals(context.getString(R.string.YouAreOwnerOfBid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, BidDialog.edt_setBid.getVisibility());
        assertEquals(View.INVISIBLE, BidDialog.btn_bid.getVisibility());
        TextView start = BidDialog.mSummaryList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.TextView_bidPrice);
        assertEquals(context.getString(R.string.StartBid) + ": 20000", start.getText().toString());

        // What a bidder's dialog is sent (RetrieveBidSummary's request)
        HttpURLConnection fetch = (HttpURLConnection) new URL(backend.url() + "Fetch_bid_summary.php").openConnection();
        // setDoOutput turns the request into a POST carrying the bidder's form fields. The \A
        // delimiter makes Scanner return the whole body as one token for JSONArray.
        fetch.setDoOutput(true);
        fetch.getOutputStream().write(("CarID=" + carId + "&USERNAME=" + BIDDER + "&PASSWORD=" + BIDDER_UID).getBytes("UTF-8"));
        JSONObject startRow = new JSONArray(new Scanner(fetch.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject(0);
        // Seen by the bidder, the start row is marked OWNER N and carries no PASSWORD key at all.
        assertEquals("N", startRow.getString("OWNER"));
        assertFalse(startRow.has("PASSWORD"));
    }

    @Test
    public void ownerDecidesOnABidFromHisAccountAndTheBidderSeesTheDecision() {
        String carId = storeBidCar(20000);
        openBidDialog(startAs(BIDDER, BIDDER_UID, "PHONE"));
        BidDialog.btn_bid.performClick(); // empty field: the minimum
        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.YouBided))); // the app has handled the reply

        // The count is 1 because the owner's start row has an empty DECISION rather than D and is
        // not counted as pending; only the bid just made is.
        AccountActivity account = openOwnerDecisions("1");
        // Position 0 of the decision list is the start row and position 1 the 22000 bid just made.
        View bidRow = BidDialogDecision.mSummaryListDecision.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("22000", ((TextView) bidRow.findViewById(R.id.TextView_bidPrice)).getText().toString());
        // Held now, while the fragment tagged Decision is showing, so that its send button can be
        // tapped after the yes-or-no dialog has been used.
        Dialog decisionDialog = ((DialogFragment) account.getSupportFragmentManager().findFragmentByTag("Decision")).getDialog();

        bidRow.findViewById(R.id.ImageView_decisionImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog yesOrNo = ((DialogFragment) account.getSupportFragmentManager().findFragmentByTag("Make a decision")).getDialog();
        // The check icon of the dialog tagged Make a decision answers yes for that row. The send
        // button of the decision dialog then submits the decisions.
        yesOrNo.findViewById(R.id.imageView_check).performClick();
        decisionDialog.findViewById(R.id.btn_send_decision).performClick();

        waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.ThankxForDecision)));
        assertEquals("Y", bidRows(carId).get(1).get("DECISION"));

        // A fresh bid dialog for the bidder shows the check icon on his row, so the decision
        // travels back to him.
        openBidDialog(startAs(BIDDER, BIDDER_UID, "PHONE"));
        ImageView mark = BidDialog.mSummaryList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ImageView_decisionImage);
        assertEquals(R.mipmap.ic_check, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDecidedBidShownInARowThatHeldAPendingBidOffersNoDecision() {
        String carId = storeBidCar(20000);
        // Forty extra bids in BID_ID order. Bids 1 to 20 are pending (D, prices 22001 to 22020)
        // and 21 to 40 are decided (Y, up to 22040), so the owner's row reports 20 pending.
        for (int i = 1; i <= 40; i++) {
            backend.update("INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION) VALUES (?, ?, ?, ?, ?)",
                    carId, BIDDER, BIDDER_UID, 22000 + i, i <= 20 ? "D" : "Y");
        }
        AccountActivity account = openOwnerDecisions("20");
        RecyclerView bids = BidDialogDecision.mSummaryListDecision;
        // A 400-pixel-high list binds only the first few rows. Scrolling to position 40 then makes
        // the RecyclerView bind the last, decided bid into a recycled holder that first showed one
        // of the early, pending rows.
        layout(bids, 400); // a few rows on screen

        bids.scrollToPosition(40);
        layout(bids, 400);
        bids.findViewHolderForAdapterPosition(40).itemView.findViewById(R.id.ImageView_decisionImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No yes-or-no dialog may appear for a bid already decided, even in that recycled row.
        assertNull(account.getSupportFragmentManager().findFragmentByTag("Make a decision"));
    }

    @Test
    public void sendingWithoutAnyDecisionAsksForDecisions() {
        String carId = storeBidCar(20000);
        // There is a single pending bid and no decision is made. Sending must be refused with a
        // toast while the dialog stays open and the row keeps D.
        backend.update("INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION) VALUES (?, ?, ?, 22000, 'D')",
                carId, BIDDER, BIDDER_UID);
        AccountActivity account = openOwnerDecisions("1");
        Dialog decisionDialog = ((DialogFragment) account.getSupportFragmentManager().findFragmentByTag("Decision")).getDialog();

        decisionDialog.findViewById(R.id.btn_send_decision).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.PleaseMakeDecisionsBeforeSend), ShadowToast.getTextOfLatestToast());
        assertTrue(decisionDialog.isShowing());
        assertEquals("D", bidRows(carId).get(1).get("DECISION"));
    }

    @Test
    public void myBiddenCarsFromTheDrawerResetsTheBadgeAndListsTheBiddenCarsFromTheServer() {
        String first = storeBidCar(20000);
        // Three cars are stored, but only the first and third go into the bidden list. The third
        // lies in another country than the default search, and the middle one must not be listed.
        storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2024, "2024-01-02 10:00:00");
        String second = storeCar("Jordan", "AMMAN", "Diesel", "Nissan", "Patrol", "Used", 90000, 10000, 270, 2012,
                "2024-01-03 10:00:00");
        // A badge count of 2 is written to the preferences before MainActivity starts, so the
        // drawer item's action view shows it.
        context.getSharedPreferences("bidden_cars_notifications", 0).edit().putInt("bid_counter", 2).commit();
        MainActivity main = startAs(BIDDER, BIDDER_UID, "PHONE");
        // setBiddenCars writes through the static MainActivity.dbPersonal, so it runs only after
        // startAs has started the activity.
        setBiddenCars(first + "," + second + ",");
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals("2", ((TextView) drawer.findItem(R.id.bidden_cars).getActionView()).getText().toString());

        // Selecting the item starts MyBiddenCarsActivity. Building it resets the badge counter to
        // 0 and fetches the two listed cars from the server in stored order.
        main.onNavigationItemSelected(drawer.findItem(R.id.bidden_cars));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyBiddenCarsActivity.class.getName(), next.getComponent().getClassName());
        MyBiddenCarsActivity screen = Robolectric.buildActivity(MyBiddenCarsActivity.class, next).setup().get();

        assertEquals(0, MainActivity.bidNotifCounter.getInt("bid_counter", -1));
        RecyclerView cars = screen.findViewById(R.id.recyclerView_myLikedCras);
        // The adapter is set only when the server's answer arrives, so the wait comes before the
        // layout and the item count.
        waitUntil(() -> cars.getAdapter() != null);
        layout(cars);
        assertEquals(2, cars.getAdapter().getItemCount());
        assertTrue(title(cars, 0).startsWith("Toyota"));
        assertTrue(title(cars, 1).startsWith("Nissan"));
        // With cars listed, the empty-state sign is gone and the progress bar is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.text_park_sign).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar_myBiddenCars).getVisibility());
    }

    @Test
    public void myBiddenCarsWithoutBidsShowsTheEmptyStateAndAsksNothing() {
        startAs(BIDDER, BIDDER_UID, "PHONE");
        // BIDDEN_CARS is empty after startAs, so the screen shows its empty-state texts, hides the
        // progress bar and never sets an adapter. One idle suffices because no reply is awaited.
        MyBiddenCarsActivity screen = Robolectric.buildActivity(MyBiddenCarsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_park_sign).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_notification).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar_myBiddenCars).getVisibility());
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView_myLikedCras)).getAdapter());
    }

    // ------------------------------------------------------------------ helpers

    /** Writes the personalInfo row as a signed-in (or, with empty login, signed-out) phone has it, then starts the app. */
    private MainActivity startAs(String username, String password, String login) {
        // Only row _id 1 of personalInfo is used. A fresh database has no such row, so the update
        // changes 0 rows and the row is inserted with empty liked cars, bidden cars and language.
        SQLiteDatabase db = new SearchDbHelper(context).getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("USERNAME", username);
        v.put("PASSWORD", password);
        // LOGIN PHONE marks a phone sign-in, and the empty string leaves the user signed out, as
        // signedOutUserCannotBid relies on.
        v.put("LOGIN", login);
        if (db.update("personalInfo", v, "_id = 1", null) == 0) {
            v.put("_id", 1);
            v.put("LIKED_CARS", "");
            v.put("BIDDEN_CARS", "");
            v.put("LANGUAGE", "");
            db.insert("personalInfo", null, v);
        }
        // setup drives MainActivity through create, start and resume, so the personalInfo row must
        // be written before it is built.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What a successful bid leaves in personalInfo (UpdateBidSummary). */
    private static void setBiddenCars(String ids) {
        ContentValues v = new ContentValues();
        v.put("BIDDEN_CARS", ids);
        MainActivity.dbPersonal.update("personalInfo", v, "_id = 1", null);
    }

    private static String title(RecyclerView cars, int position) {
        // Only laid-out positions have a view holder, so callers run layout first.
        return ((TextView) cars.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView_title))
                .getText().toString();
    }

    /** The owner's bid car (Emirates, Benzin: found by the default search) with its start row, as posting it leaves it. */
    private static String storeBidCar(long startPrice) {
        // The server's table assigns USER_ID. It is read back by phone number and then used to
        // hand the car to the owner.
        backend.update("INSERT INTO PERSONAL_DATA (USERNAME, PASSWORD, NAME) VALUES (?, ?, 'Owner')", OWNER, OWNER_UID);
        String uid = backend.query("SELECT USER_ID FROM PERSONAL_DATA WHERE USERNAME = ?", OWNER).get(0).get("USER_ID");
        String carId = storeCar("Emirates", "Dubai", "Benzin", "Toyota", "Corolla", "Used", startPrice, 80000, 120, 2015,
                "2024-01-01 10:00:00");
        // BID Y marks the car as open for bids, and openBidDialog asserts its card shows the bid
        // icon. CARS_NUMBER 1 matches the single car openOwnerDecisions waits for in the account.
        backend.update("UPDATE car_basic_data SET BID = 'Y', USER_ID = ? WHERE CAR_ID = ?", uid, carId);
        backend.update("UPDATE PERSONAL_DATA SET CARS_NUMBER = 1 WHERE USER_ID = ?", uid);
        // The start row holds the owner's credentials and the start price with an empty DECISION,
        // so it never counts among the pending bids.
        backend.update("INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE)"
                + " VALUES (?, ?, ?, ?, '', '', '2024-01-01 10:00:00')", carId, OWNER, OWNER_UID, startPrice);
        return carId;
    }

    private static List<Map<String, String>> bidRows(String carId) {
        return backend.query("SELECT USERNAME, PASSWORD, PRICE, DECISION FROM CAR_BID_DATA WHERE CAR_ID = ? ORDER BY BID_ID",
                carId);
    }

    /** Results of the default search, then the bid icon of the first card; returns once the bid list has come. */
    private static void openBidDialog(MainActivity main) {
        // mSummaryList is static and would still hold an earlier dialog's list. Clearing it lets
        // the final wait detect the list of the dialog opened here.
        BidDialog.mSummaryList = null;
        // The results button starts resultActivity. Robolectric only records that intent, so the
        // helper builds the activity from it.
        main.findViewById(R.id.button_result).performClick();
        Intent results = shadowOf(main).getNextStartedActivity();
        resultActivity list = Robolectric.buildActivity(resultActivity.class, results).setup().get();
        RecyclerView cars = list.findViewById(R.id.recyclerView);
        // Results arrive through Volley on the main looper, and the cards only get view holders
        // after the explicit layout.
        waitUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0);
        layout(cars);
        View bid = cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_bid);
        assertEquals(View.VISIBLE, bid.getVisibility());
        bid.performClick();
        // A set adapter means the bid summary has been fetched, so callers can read the rows and
        // the hint at once.
        waitUntil(() -> BidDialog.mSummaryList != null && BidDialog.mSummaryList.getAdapter() != null);
        layout(BidDialog.mSummaryList);
    }

    /**
     * The owner signed in (stand-in phone user) opens his account; the decision row of his bid car shows the
     * number of pending bids and its icon opens the decision dialog; returns once the bid list has come.
     */
    private AccountActivity openOwnerDecisions(String pending) {
        startAs(OWNER, OWNER_UID, "PHONE");
        // The static flags select the phone sign-in path. The FirebaseAuth sign-in with the
        // owner's uid and phone gives AccountActivity a current user matching his personalInfo
        // row.
        LoginActivity.IS_FB_LOGIN = false;
        LoginActivity.IS_PHONE_LOGIN = true;
        FirebaseAuth.getInstance().signIn(new FirebaseUser(OWNER_UID, null, OWNER, null));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        RecyclerView ownCars = account.findViewById(R.id.user_cars_recyclerView);
        waitUntil(() -> ownCars.getAdapter() != null && ownCars.getAdapter().getItemCount() == 1);
        layout(ownCars);
        // Each car card holds a nested list of aspect rows, and position 3 of it is the decision
        // row.
        RecyclerView rows = ownCars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView_usercar);
        View decisionRow = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(pending, ((TextView) decisionRow.findViewById(R.id.textView_aspectValue)).getText().toString());

        // This list is static like mSummaryList, so it is cleared before the tap for the same
        // reason.
        BidDialogDecision.mSummaryListDecision = null;
        decisionRow.findViewById(R.id.editIcon).performClick();
        waitUntil(() -> BidDialogDecision.mSummaryListDecision != null
                && BidDialogDecision.mSummaryListDecision.getAdapter() != null);
        layout(BidDialogDecision.mSummaryListDecision);
        return account;
    }

    private static void layout(View v) {
        layout(v, 1920);
    }

    private static void layout(View v, int height) {
        // EXACTLY specs force a box 1080 pixels wide and height pixels tall. A RecyclerView binds
        // only the rows that fit, so 1920 shows short lists whole while 400 shows a few.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }
}
