/*
 * Drives sign-in, the account screen, logout, the contact dialog and the information list end to
 * end through Robolectric activities, with the inherited backend holding the server data. Each
 * test starts from a signed-out main screen built in @Before, writes its rows to the backend, then
 * builds the screen under test; waitUntil and looper idling let network answers land before
 * assertions. Sign-in is played by giving FirebaseAuth the user and then handing LoginActivity a
 * RESULT_OK for the activity it started. Results are read straight from static fields of
 * MainActivity, AccountActivity and AppContract.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valdero.hebaaddas.valdero.Contact.ContactInfoDialog;
import com.valdero.hebaaddas.valdero.Login.AccountActivity;
import com.valdero.hebaaddas.valdero.Login.LoginActivity;
import com.valdero.valdero.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in through the stand-ins, the account screen with the user's own cars, logout, contact, information. */
public class AccountTest extends AppTestBase {

    /**
     * A phone-provider user with a uid and a phone number but no display name or photo; the tests
     * expect the number to be stored as USERNAME and the uid as PASSWORD.
     */
    private static final FirebaseUser PHONE_USER = new FirebaseUser("uid-phone", null, "+971500000001", null);

    private MainActivity main;

    /**
     * Runs before every test: clearing both the Firebase user and the Facebook token makes each
     * test begin signed out, then a fresh MainActivity is built for clickDrawer to work on.
     */
    @Before
    public void signedOutMainScreen() {
        FirebaseAuth.getInstance().signOut();
        AccessToken.setCurrentAccessToken(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void drawerSignInOpensLoginWhosePhoneSignInOpensTheAccount() {
        // The drawer item only starts LoginActivity; the test then builds that activity from the
        // same intent, so any extras carry over.
        Intent toLogin = clickDrawer(main, R.id.sign_in);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Button phone = login.findViewById(R.id.phone_login_button);
        Button facebook = login.findViewById(R.id.facebook_login_button);
        // Both buttons share one custom typeface, checked by object identity rather than by font
        // name.
        assertNotSame(Typeface.DEFAULT, phone.getTypeface());
        assertSame(phone.getTypeface(), facebook.getTypeface());

        // The phone button starts the sign-in flow for a result; its intent must name only the
        // phone provider and allow the country code ae.
        phone.performClick();
        ShadowActivity.IntentForResult signInScreen = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AuthUI.ACTION_SIGN_IN, signInScreen.intent.getAction());
        assertEquals(Arrays.asList(AuthUI.PHONE_PROVIDER), signInScreen.intent.getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS));
        assertTrue(signInScreen.intent.getStringArrayListExtra(AuthUI.EXTRA_WHITELISTED_COUNTRIES).contains("ae"));
        playSignIn(login, signInScreen, PHONE_USER, AuthUI.PHONE_PROVIDER);

        // A successful result makes the login screen start the account screen and finish itself.
        assertEquals(AccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSignedInUserGoesStraightToTheAccount() {
        // Both Firebase and the local personalInfo row already say phone login, so LoginActivity
        // goes on to the account during its own setup, with no click, and sets its static flags to
        // phone rather than Facebook.
        FirebaseAuth.getInstance().signIn(PHONE_USER);
        writePersonalInfo("+971500000001", "uid-phone", "PHONE");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(AccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(LoginActivity.IS_PHONE_LOGIN);
        assertFalse(LoginActivity.IS_FB_LOGIN);
    }

    @Test
    public void cancelledSignInStaysQuietlyAndNoNetworkShowsCheckInternetMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A plain cancel with no result data must leave the screen open, with no toast and no new
        // activity.
        login.findViewById(R.id.facebook_login_button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // A cancel whose data carries the NO_NETWORK error code shows the check-internet toast,
        // yet the screen still stays open.
        login.findViewById(R.id.phone_login_button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED,
                new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, ErrorCodes.NO_NETWORK));
        assertEquals(login.getString(R.string.CheckInternetMessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void firstEntryStoresTheUserAndShowsCountsAndOwnCars() {
        // The backend already holds this user with one posted car before sign-in, so the car count
        // of 1 on the account screen comes from the server.
        String carId = storeOwnCar("Toyota", "Corolla", 50000, "first owner");

        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);

        // The first entry writes the login into the local personalInfo table: USERNAME gets the
        // phone number, PASSWORD the uid and LOGIN the provider word PHONE.
        Cursor row = MainActivity.dbToolPersonal.getPersonalCursor();
        assertEquals("+971500000001", row.getString(row.getColumnIndex("USERNAME")));
        assertEquals("uid-phone", row.getString(row.getColumnIndex("PASSWORD")));
        assertEquals("PHONE", row.getString(row.getColumnIndex("LOGIN")));
        assertEquals("+971500000001", AccountActivity.username.getText().toString());
        assertEquals("3", AccountActivity.txt_allowed_cars.getText().toString());
        assertEquals("1", AccountActivity.txt_cars_number.getText().toString());
        assertEquals(View.GONE, AccountActivity.btn_orderFromEu.getVisibility());
        // a bid made now carries the signed-in user
        assertEquals("+971500000001", AppContract.USER_NAME);
        assertEquals("uid-phone", AppContract.USER_PASSWORD);

        // Each car card has its own inner list of five detail rows: row 0 holds the car id, row 3
        // the price with an edit icon, and row 4 the extra info.
        RecyclerView rows = carRows(account, 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(carId, rowValue(rows, 0));
        assertEquals("50000", rowValue(rows, 3));
        assertEquals("first owner", rowValue(rows, 4));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.editIcon).getVisibility());
    }

    @Test
    public void anAccountWithNoCarsShowsTheHints() {
        // With no cars on the server, the two hint texts show, the count reads 0 and the outer
        // list has no cards.
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);

        assertEquals(View.VISIBLE, account.findViewById(R.id.text_Info_sign).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.text_notification).getVisibility());
        assertEquals("0", AccountActivity.txt_cars_number.getText().toString());
        assertEquals(0, ((RecyclerView) account.findViewById(R.id.user_cars_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void facebookAccountShowsNameAndPhoto() throws Exception {
        // A 40 by 40 JPEG is written to the file the backend gives for Profiles/fb1, the same name
        // the user's photo URL below asks for.
        File photo = backend.photo("Profiles", "fb1");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        FirebaseUser fbUser = new FirebaseUser("uid-fb", "Sara Ali", null, Uri.parse(backend.url() + "uploads/Profiles/fb1.jpg"));

        AccountActivity account = signInToAccount(fbUser, R.id.facebook_login_button, AuthUI.FACEBOOK_PROVIDER);

        assertEquals("Sara Ali", AccountActivity.username.getText().toString());
        // For this provider the login column records FACEBOOK, and the name shown is the Firebase
        // user's display name.
        assertEquals("FACEBOOK", MainActivity.dbToolPersonal.getLogin());
        ImageView picture = account.findViewById(R.id.profile_image);
        // Picasso hands its decoded photo back after a short batch delay on its own looper
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null;
        });
    }

    @Test
    public void goldenProfileOrdersTheCarsFromEurope() {
        // A user row with GOLDEN_PROFILE set to 'Y'; the account then shows the NAME column as the
        // username and makes the order button visible.
        backend.update("INSERT INTO PERSONAL_DATA (USERNAME, PASSWORD, NAME, GOLDEN_PROFILE) VALUES (?, ?, ?, 'Y')",
                "+971500000001", "uid-phone", "Golden");
        String euroCar = storeCar("Germany", "Berlin", "Diesel", "BMW", "X5", "Used", 40000, 90000, 250, 2016, "2024-02-01 10:00:00");
        // Only the first car gets PUBLISH = 3, and the results list must hold that car alone; the
        // second car, left as stored, must not appear.
        backend.update("UPDATE car_basic_data SET PUBLISH = 3 WHERE CAR_ID = ?", euroCar);
        storeCar("Emirates", "Dubai", "Benzin", "Kia", "Rio", "New", 30000, 0, 100, 2024, "2024-02-02 10:00:00");
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);
        assertEquals("Golden", AccountActivity.username.getText().toString());
        assertEquals(View.VISIBLE, AccountActivity.btn_orderFromEu.getVisibility());

        // The button opens resultActivity, whose list fills only after the server answers, so the
        // test waits for an adapter before counting rows.
        AccountActivity.btn_orderFromEu.performClick();
        Intent toResults = shadowOf(account).getNextStartedActivity();
        assertEquals(resultActivity.class.getName(), toResults.getComponent().getClassName());
        resultActivity results = Robolectric.buildActivity(resultActivity.class, toResults).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        layout(results);
        // The title row joins brand and model with " - ".
        assertEquals("BMW - X5", rowText(list, 0, R.id.textView_title));
    }

    @Test
    public void ownCarPriceAndExtraInfoAreChangedOnTheServer() {
        String carId = storeOwnCar("Toyota", "Corolla", 50000, "first owner");
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);

        // Each edit waits for its own toast text before the next begins, so the second update
        // starts only after the first was confirmed.
        editRow(carRows(account, 0), 3, "45000");
        waitUntil(() -> "Price updated".equals(ShadowToast.getTextOfLatestToast()));
        editRow(carRows(account, 0), 4, "new tyres");
        waitUntil(() -> "Extra info updated".equals(ShadowToast.getTextOfLatestToast()));

        // After a price edit the server keeps the previous price in PRICE_OLD: 50000 before the
        // edit, 45000 after it.
        Map<String, String> car = backend.query("SELECT PRICE_OLD, PRICE, EXTRA_INFO FROM car_basic_data WHERE CAR_ID = ?", carId).get(0);
        assertEquals("50000", car.get("PRICE_OLD"));
        assertEquals("45000", car.get("PRICE"));
        assertEquals("new tyres", car.get("EXTRA_INFO"));
    }

    @Test
    public void aCardBoundAgainKeepsItsRowsAndEditsThePriceOnThePriceRow() {
        String carId = storeOwnCar("Toyota", "Corolla", 50000, "first owner");
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);
        RecyclerView cars = account.findViewById(R.id.user_cars_recyclerView);

        // Rebinding every card must not stack a second divider on the inner list or change its
        // rows; one decoration and the same five rows are expected afterwards.
        cars.getAdapter().notifyDataSetChanged();
        layout(account);
        RecyclerView rows = carRows(account, 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(1, rows.getItemDecorationCount());
        assertEquals("50000", rowValue(rows, 3));

        editRow(rows, 3, "47000");
        waitUntil(() -> "Price updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("47000", backend.query("SELECT PRICE FROM car_basic_data WHERE CAR_ID = ?", carId).get(0).get("PRICE"));
    }

    @Test
    public void aBidCarShowsStartBidAndItsPendingDecisionRow() {
        String carId = storeOwnCar("Toyota", "Corolla", 50000, "auction");
        // BID = 'Y' turns the card into an auction card: row 2 gets the StartBid label with the
        // asking price, and row 3 counts the one bid whose DECISION is 'D' and has a background.
        backend.update("UPDATE car_basic_data SET BID = 'Y' WHERE CAR_ID = ?", carId);
        backend.update("INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION) VALUES (?, 'b', 'p', 56000, 'D')", carId);
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);

        RecyclerView rows = carRows(account, 0);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(account.getString(R.string.StartBid), rowText(rows, 2, R.id.Description));
        assertEquals("50000", rowValue(rows, 2));
        assertEquals("1", rowValue(rows, 3));
        assertEquals("auction", rowValue(rows, 4));
        assertNotNull(rows.findViewHolderForAdapterPosition(3).itemView.getBackground());
    }

    @Test
    public void ownCarIsDeletedAfterConfirmingAndSharedByItsLink() {
        String carId = storeOwnCar("Toyota", "Corolla", 50000, "first owner");
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);
        RecyclerView cars = account.findViewById(R.id.user_cars_recyclerView);
        View card = cars.findViewHolderForAdapterPosition(0).itemView;

        // Sharing goes through a chooser; the share intent sits inside its EXTRA_INTENT, and the
        // link it carries must resolve to MainActivity when viewed.
        card.findViewById(R.id.imageButton_share).performClick();
        Intent chooser = shadowOf(account).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("https://www.cars-market.example/cars/" + carId, link);
        assertEquals(MainActivity.class.getName(), account.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0).activityInfo.name);

        // Delete asks first; only the positive button sends it, after which the card, the server
        // row and the user's CARS_NUMBER all reach zero.
        card.findViewById(R.id.imageButton_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Car deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cars.getAdapter().getItemCount());
        assertTrue(backend.query("SELECT CAR_ID FROM car_basic_data").isEmpty());
        assertEquals("0", backend.query("SELECT CARS_NUMBER FROM PERSONAL_DATA").get(0).get("CARS_NUMBER"));
    }

    @Test
    public void logoutClearsTheLoginAndTheNextMainScreenOffersSignIn() {
        // A Facebook token is set even though the sign-in is by phone, to check that logout clears
        // it as well.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token"));
        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);

        account.findViewById(R.id.imageButton_Logout).performClick();

        // Logout sets the stored login fields and AppContract's user fields to empty strings
        // rather than null.
        assertEquals("", MainActivity.dbToolPersonal.getLogin());
        assertEquals("", MainActivity.dbToolPersonal.getUsername());
        assertEquals("", AppContract.USER_NAME);
        assertEquals("", AppContract.USER_PASSWORD);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing());
        // A new main screen built after logout must offer sign-in again in its drawer.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu drawer = ((NavigationView) next.findViewById(R.id.nav_view)).getMenu();
        assertEquals(next.getString(R.string.title_sign_in), drawer.findItem(R.id.sign_in).getTitle().toString());
    }

    @Test
    public void drawerAndAccountContactShowTheContactInfo() {
        // Both places show the dialog under the tag "Contact us", which assertContactShown looks
        // up.
        clickDrawer(main, R.id.nav_contact_us);
        assertContactShown(main);

        AccountActivity account = signInToAccount(PHONE_USER, R.id.phone_login_button, AuthUI.PHONE_PROVIDER);
        account.findViewById(R.id.imageButton_contact).performClick();
        assertContactShown(account);
    }

    @Test
    public void drawerInfoListsTheGeneralInformationOfTheServer() {
        // Three rows, one outside GENERAL; the list must hold only the two GENERAL rows, in the
        // order they were inserted.
        backend.update("INSERT INTO INFORMATION (CATEGORY, TITLE, TOPIC) VALUES ('GENERAL', 'Welcome', 'How to sell a car')");
        backend.update("INSERT INTO INFORMATION (CATEGORY, TITLE, TOPIC) VALUES ('OTHER', 'Hidden', 'Not general')");
        backend.update("INSERT INTO INFORMATION (CATEGORY, TITLE, TOPIC) VALUES ('GENERAL', 'Fees', 'Posting is free')");

        Intent toInfo = clickDrawer(main, R.id.nav_info);
        assertEquals(InformationActivity.class.getName(), toInfo.getComponent().getClassName());
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, toInfo).setup().get();
        RecyclerView list = info.findViewById(R.id.recylerview_information);
        waitUntil(() -> list.getAdapter() != null);
        layout(info);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Welcome", rowText(list, 0, R.id.textView_title));
        assertEquals("How to sell a car", rowText(list, 0, R.id.textView_topic));
        assertEquals("Fees", rowText(list, 1, R.id.textView_title));
        assertEquals("Posting is free", rowText(list, 1, R.id.textView_topic));
    }

    // ------------------------------------------------------------------ helpers

    /** The sign-in screen's part: the stand-in signs the user in and the screen returns RESULT_OK. */
    private static void playSignIn(Activity login, ShadowActivity.IntentForResult signInScreen, FirebaseUser user, String provider) {
        // The user is signed in before the result is delivered, so it is already current when
        // LoginActivity handles the result.
        FirebaseAuth.getInstance().signIn(user);
        shadowOf(login).receiveResult(signInScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra(IdpResponse.EXTRA_PROVIDER_TYPE, provider));
    }

    /** Signs in from LoginActivity and opens the account screen it starts, once the server has answered. */
    private AccountActivity signInToAccount(FirebaseUser user, int button, String provider) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        playSignIn(login, shadowOf(login).getNextStartedActivityForResult(), user, provider);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // prg_account turning INVISIBLE marks that the account's server answer has been handled;
        // the layout that follows gives the lists a size, so their view holders exist.
        waitUntil(() -> AccountActivity.prg_account.getVisibility() == View.INVISIBLE);
        layout(account);
        return account;
    }

    /** A car of the phone user as the server keeps it (the user exists with one posted car). */
    private static String storeOwnCar(String brand, String subBrand, long price, String extraInfo) {
        // The user goes in first so the car can be linked to it afterwards.
        backend.update("INSERT INTO PERSONAL_DATA (USERNAME, PASSWORD, NAME, CARS_NUMBER) VALUES (?, ?, ?, 1)",
                "+971500000001", "uid-phone", "+971500000001");
        String carId = storeCar("Emirates", "Dubai", "Benzin", brand, subBrand, "Used", price, 60000, 150, 2018, "2024-03-01 09:30:00");
        // The subquery reads USER_ID from the whole PERSONAL_DATA table, so this relies on that
        // table holding just this one user.
        backend.update("UPDATE car_basic_data SET USER_ID = (SELECT USER_ID FROM PERSONAL_DATA), EXTRA_INFO = ? WHERE CAR_ID = ?",
                extraInfo, carId);
        return carId;
    }

    /**
     * Updates row _id 1 of the local personalInfo table in place, so that row has to exist
     * already; otherwise nothing is written.
     */
    private static void writePersonalInfo(String username, String password, String login) {
        ContentValues values = new ContentValues();
        values.put("USERNAME", username);
        values.put("PASSWORD", password);
        values.put("LOGIN", login);
        MainActivity.dbPersonal.update("personalInfo", values, "_id= ?", new String[]{"1"});
    }

    /**
     * Calls the activity's selection handler directly, without opening the drawer, and returns the
     * next started activity, or null when the item starts none.
     */
    private static Intent clickDrawer(MainActivity activity, int item) {
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        activity.onNavigationItemSelected(drawer.findItem(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertContactShown(FragmentActivity activity) {
        // DialogFragment.show commits its transaction later, so the test waits until the fragment
        // can be found by its tag.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Contact us") != null);
        DialogFragment contact = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Contact us");
        assertTrue(contact instanceof ContactInfoDialog);
        // android.R.id.message is the AlertDialog's message view, which should hold the
        // contact_info text.
        TextView message = contact.getDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.contact_info), message.getText().toString());
        contact.dismiss();
    }

    /**
     * Measures and lays out the whole window at exactly 1080 by 1920 pixels, so RecyclerViews
     * create the view holders that findViewHolderForAdapterPosition returns.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The detail rows of the card at the position in the account's car list. */
    private static RecyclerView carRows(AccountActivity account, int position) {
        // The card must already be laid out, or the view holder lookup returns null and this
        // throws.
        RecyclerView cars = account.findViewById(R.id.user_cars_recyclerView);
        return cars.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recyclerView_usercar);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Reads the value column of a detail row, the text shown beside its description.
     */
    private static String rowValue(RecyclerView rows, int position) {
        return rowText(rows, position, R.id.textView_aspectValue);
    }

    /** Taps the row's edit icon, types the new value and confirms. */
    private static void editRow(RecyclerView rows, int position, String value) {
        // The dialog's input field is found by walking its view tree; findEditText takes the first
        // one it meets, so the dialog is expected to have just one.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.editIcon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the first EditText met, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
