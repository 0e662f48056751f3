/*
 * Hosts the four-page flow for posting a car listing: contact data, basic car data, photos and
 * extra data, each a fragment in a ViewPager with a matching tab icon. Entry requires a signed-in
 * user and a count of posted cars under the server-reported allowance. Moving to a page validates
 * the page before it, reading values from MainActivity.sharedTablesData and static fragment flags,
 * and sends the user back on failure. That static state outlives the activity, so onDestroy clears
 * it and asks the server to remove photos uploaded for a listing that was never posted.
 */
package com.valdero.hebaaddas.valdero;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valdero.hebaaddas.valdero.Adapters.SellFragmentAdapter;
import com.valdero.hebaaddas.valdero.Fragments.SellBasicDataFragment;
import com.valdero.hebaaddas.valdero.Fragments.SellContactDataFragment;
import com.valdero.hebaaddas.valdero.Fragments.SellExtraDataFragment;
import com.valdero.hebaaddas.valdero.Fragments.SellPhotosFragment;
import com.valdero.hebaaddas.valdero.Login.LoginActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CheckAvailablePostingCar;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CleanImages;
import com.valdero.valdero.R;

public class SellActivity extends AppCompatActivity {
    public static ViewPager mViewPager;
    public static FragmentManager mFragmentManager;
    /**
     * Icon order matches the order in which setupViewPager adds fragments: contact, basic, photos,
     * extra.
     */
    static final int[] tabIcons = {
            R.drawable.ic_contact_phone_black_24dp,
            R.drawable.ic_menu_parked_cars,
            R.drawable.ic_add_a_photo_black_24dp,
            R.drawable.ic_more_horiz_black_24dp };
    Toolbar mToolbar;
    TabLayout mTabLayout;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Photos are removed only when the listing was not posted and imagesIds is a non-empty
        // string; an empty string skips the server call.
        if(!SellPhotosFragment.IS_POSTED && SellPhotosFragment.imagesIds.length()>0){
            cleanPhotosFromServer(SellPhotosFragment.imagesIds);
        }
        // The next listing starts unposted, with none of this one's photos counted and none of
        // its contact or payment choices made.
        SellPhotosFragment.IS_POSTED = false;
        SellPhotosFragment.numOfUploadedPhotos = 0;
        SellContactDataFragment.whatsApp = SellContactDataFragment.call_phone = SellContactDataFragment.sms = false;
        SellBasicDataFragment.paymentValidation = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_art);
        // Signed out: the login screen opens instead, and nothing is asked of the server.
        if(!MainActivity.IS_LOGGED){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The checker is stored on MainActivity, and the limit test below reads the static counts
        // of CheckAvailablePostingCar right after the call.
        MainActivity.checkingObject = new CheckAvailablePostingCar(this);
        MainActivity.checkingObject.checkServerForPosting();
        // A zero in either count skips the limit. Otherwise one more car is allowed only if
        // allowed is at least current plus one. With 3 allowed and 3 posted, 3 < 4 holds and the
        // screen closes. With 3 allowed and 2 posted, 3 < 3 is false and posting continues.
        if(CheckAvailablePostingCar.USER_CURRENT_ALLOWED_CARS != 0 && CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER != 0
                && CheckAvailablePostingCar.USER_CURRENT_ALLOWED_CARS < (CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + 1) ){
            Toast.makeText(this, getResources().getString(R.string.CheckAvailabilityMessage), Toast.LENGTH_SHORT).show();
            // finish() only schedules the close and does not return, so the setup below still runs
            // before the activity goes away.
            finish();
        }
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tabs);

        mViewPager = findViewById(R.id.sellViewpager);
        // A limit of 4 covers all four pages, so no page's fragment view is destroyed while the
        // user moves between tabs.
        mViewPager.setOffscreenPageLimit(4);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setupViewPager(mViewPager);
        // setupWithViewPager builds the tabs from the adapter, so it must follow setupViewPager
        // and precede setupTabIcons, which sets icons on those tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        // Set an icon on each tab
        setupTabIcons();

        // Validate the data of the previous page before moving on
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Eight slots fit the largest case, and checkValidationData needs every slot true,
                // so a slot with no check is set to true explicitly, as check[5] is on page 1.
                boolean[] check = new boolean[8];
                // i is the page just arrived at, and each case checks the page before it. Arriving
                // at 1 checks contact data, at 2 basic data, and at 3 the photo count. Arriving at
                // page 0 checks nothing.
                switch (i) {
                    case 1:
                        SellContactDataFragment.updateEditTextContactData();
                        check[0] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mPERSONAL_DATA.get("NAME")
                                , getApplicationContext().getResources().getString(R.string.Name));
                        check[1] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mPERSONAL_DATA.get("COUNTRY")
                                , getApplicationContext().getResources().getString(R.string.Country));
                        check[2] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mPERSONAL_DATA.get("CITY")
                                , getApplicationContext().getResources().getString(R.string.City));
                        check[3] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mPERSONAL_DATA.get("PHONE")
                                , getApplicationContext().getResources().getString(R.string.Phone));
                        check[4] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_PHONE")
                                , getApplicationContext().getResources().getString(R.string.PhoneCar));
                        check[5] = true;
                        check[6] = SellContactDataFragment.validationContactData();
                        if (!check[6]) {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.PleaseChooseAtLeastOneContactMethod), Toast.LENGTH_SHORT).show();
                        }
                        check[7] = SellContactDataFragment.validationCheckPolicy();
                        if (!check[7]) {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.PleaseAcceptAppPolicy), Toast.LENGTH_SHORT).show();
                        }

                        // Each empty field already showed its own toast; this adds a general
                        // message and sends the user back to page 0.
                        if (!checkValidationData(check)) {
                            Toast.makeText(SellActivity.this, SellActivity.this.getApplicationContext().getResources().getString(R.string.PleaseCheckInsertedData), Toast.LENGTH_SHORT).show();
                            mViewPager.setCurrentItem(0);
                        }
                        break;
                    case 2:
                        SellBasicDataFragment.updateEditTextBasicData();
                        check[0] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("STATUS")
                                , getApplicationContext().getResources().getString(R.string.Status));
                        check[1] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("BRAND")
                                , getApplicationContext().getResources().getString(R.string.Brand));
                        check[2] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("SUB_BRAND")
                                , getApplicationContext().getResources().getString(R.string.Model));
                        check[3] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("FUEL")
                                , getApplicationContext().getResources().getString(R.string.Fuel));
                        check[4] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("PRICE")
                                , getApplicationContext().getResources().getString(R.string.Price));
                        check[5] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("KM")
                                , getApplicationContext().getResources().getString(R.string.Kilometer));
                        check[6] = checkInsertedTexts(
                                MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("MODEL")
                                , getApplicationContext().getResources().getString(R.string.Year));
                        // The payment flag is held statically by SellBasicDataFragment and reset
                        // to false in onDestroy.
                        check[7] = SellBasicDataFragment.paymentValidation;
                        if (!check[7]) {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.PleaseChooseAtLeastOnePaymentMethod), Toast.LENGTH_SHORT).show();
                        }

                        if (!checkValidationData(check)) {
                            Toast.makeText(SellActivity.this, SellActivity.this.getApplicationContext().getResources().getString(R.string.PleaseCheckInsertedData), Toast.LENGTH_SHORT).show();
                            mViewPager.setCurrentItem(1);
                        }
                        break;
                    case 3:
                        // At least three uploaded photos are needed: with 2 the pager returns to
                        // page 2, and with 3 it stays on the extra-data page.
                        if (SellPhotosFragment.numOfUploadedPhotos < 3) {
                            Toast.makeText(SellActivity.this, SellActivity.this.getApplicationContext().getResources().getString(R.string.PleaseAddAtLeast3Photos), Toast.LENGTH_SHORT).show();
                            mViewPager.setCurrentItem(2);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns false at the first false entry and true otherwise, including for an empty array.
     */
    boolean checkValidationData(boolean[] data) {
        for (int i = 0; i < data.length; i++) {
            if (!data[i]) {
                return false;
            }
        }
        return true;
    }


    private void setupViewPager(ViewPager viewPager) {

        SellFragmentAdapter adapter = new SellFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new SellContactDataFragment(), getApplicationContext().getResources().getString(R.string.TitleContact));
        adapter.addFragment(new SellBasicDataFragment(), getApplicationContext().getResources().getString(R.string.TitleBasic));
        adapter.addFragment(new SellPhotosFragment(), getApplicationContext().getResources().getString(R.string.TitleImages));
        adapter.addFragment(new SellExtraDataFragment(), getApplicationContext().getResources().getString(R.string.TitleExtra));
        viewPager.setAdapter(adapter);
    }

    private void setupTabIcons() {

        // Four tabs exist because setupViewPager adds four fragments; getTabAt returns null for an
        // index with no tab.
        mTabLayout.getTabAt(0).setIcon(tabIcons[0]);
        mTabLayout.getTabAt(1).setIcon(tabIcons[1]);
        mTabLayout.getTabAt(2).setIcon(tabIcons[2]);
        mTabLayout.getTabAt(3).setIcon(tabIcons[3]);
    }


    private void cleanPhotosFromServer(String ids) {
        new CleanImages(this, ids).cleanImagesWithNoData();
    }

    public boolean checkInsertedTexts(String text, String field) {
        // Trimming makes whitespace-only input fail, and a null value throws from trim, so callers
        // must pass a non-null string.
        if (text.trim().length() == 0) {
            Toast.makeText(SellActivity.this, getApplicationContext().getResources().getString(R.string.PleaseEnterAValid) + " " + field + " !", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean checkInsertedPhone(String phone, String field) {
        // The phone needs at least 7 characters after trimming: "12345 6" has 7 and passes, while
        // "123 45" has 6 and fails. Only length is tested, not whether the characters are digits.
        if (phone.trim().length() < 7) {
            Toast.makeText(SellActivity.this, getApplicationContext().getResources().getString(R.string.PleaseEnterAValid) + " " + field + " !", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

}
