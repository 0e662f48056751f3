/*
 * Shows one car's full details from JSON handed in by the launching intent: an image pager with a
 * bullet indicator, a title, key specs, a tick-list description and up to four contact buttons.
 * onCreate parses the extra into a Product and fills the views. It then sets up each contact
 * button from its Y flag, using the phone number it stored in num. Status and fuel text come from
 * lookup tables held statically on MainActivity. A parsing failure in the first stage ends
 * onCreate early, while a failure reading one contact flag only skips that button.
 */
package com.valdero.hebaaddas.valdero.Car;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valdero.hebaaddas.valdero.Adapters.DescriptionTickAdapter;
import com.valdero.hebaaddas.valdero.Adapters.ProductAdapterPager;
import com.valdero.hebaaddas.valdero.Adapters.ProductAdapterPagerFullScreen;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.Datatype.textText;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarFullDescriptionActivity extends AppCompatActivity {


    /**
     * Rebuilt in each onCreate from the same images and car id as the inline pager. Being static,
     * it is shared across instances and holds whatever the most recently created one built.
     */
    public static ProductAdapterPagerFullScreen adapterPagerFullScreen;
    /**
     * Phone number of the shown car, set during parsing and read by the WhatsApp, SMS and call
     * listeners when they are clicked.
     */
    String num;
    private static final int REQUEST_PHONE_CALL = 1;

    /**
     * Whole parsed array from the intent extra, of which only index 0 is used.
     */
    JSONArray products;


    /**
     * Makes the toolbar's up arrow behave like the back button, returning to the screen that
     * launched this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_full_description);
        Toolbar toolbar = findViewById(R.id.toolbarFull);
        setSupportActionBar(toolbar);
        // The setSupportActionBar call just above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);










        ViewPager viewPager = findViewById(R.id.imagePagerFull);
        TabLayout pagerBulletIndicator = findViewById(R.id.pagerBulletIndicatorFull);
        TextView title = findViewById(R.id.textView_title);
        TextView extraInfo = findViewById(R.id.textView_extraInfo);
        ImageButton whatsappButton = findViewById(R.id.imageButton_whatsApp);
        ImageButton callButton = findViewById(R.id.imageButton_call);
        ImageButton smsButton = findViewById(R.id.imageButton_sms);
        ImageButton msgrButton = findViewById(R.id.imageButton_messenger);

        // Stays null only if parsing throws, and that catch returns, so the contact blocks below
        // run only after a Product was built.
        Product product =null ;
        TextView km = findViewById(R.id.textView_km_full);
        TextView model = findViewById(R.id.textView_model_full);

        TextView city = findViewById(R.id.textView_city_full);
        TextView fuel = findViewById(R.id.textView_fuel_full);
        TextView status = findViewById(R.id.textView_status_full);
        TextView power = findViewById(R.id.textView_power_full);

        RecyclerView recyclerView = findViewById(R.id.recyclerView_full_desc);

        try {


            // The extra holds a JSON array, and only its first element is shown. If parsing fails,
            // a toast is shown and the views after the failing step, contact buttons included, stay unfilled.
            products = new JSONArray(getIntent().getExtras().getString("CAR_FULL_DATA"));

            // An empty array makes getJSONObject(0) throw JSONException, which lands in the catch
            // below like any other parse error.
            JSONObject productData = products.getJSONObject(0);
            product = new Product(this,productData);

            viewPager.setAdapter(new ProductAdapterPager(product.getImages(), this, product.getCar_id(),AppContract.flag_to_full_screen));
            adapterPagerFullScreen = new ProductAdapterPagerFullScreen(product.getImages(), this, product.getCar_id());
            // Passing true keeps the bullets in step when the pager's adapter reports changed
            // content.
            pagerBulletIndicator.setupWithViewPager(viewPager, true);

            title.setText(product.getBrand()+" - "+product.getSub_brand());
            extraInfo.setText(product.getExtraInfo());
            // A blank or whitespace-only extra info hides the view instead of leaving an empty
            // line.
            if (product.getExtraInfo().trim().equals("")) extraInfo.setVisibility(View.GONE);


            status.setText(MainActivity.dictionary_Status.get(product.getStatus()));
            city.setText(MainActivity.getKeyFromValue_dictionar_cities(product.getCar_city()));
            model.setText(product.getModel());
            fuel.setText(MainActivity.dictionary_Fuel.get(product.getFuel()));
            // Km and power get their units appended. For example, a km of 85000 shows as "85000"
            // followed by a space and the localized Km string.
            km.setText(product.getKm() + " " +getResources().getString(R.string.Km));
            power.setText(product.getPower()+" ps");

            num = product.getCar_phone();

            ArrayList<textText> description_full = product.getFullDescListForAdapter();
            DescriptionTickAdapter descriptionTickAdapter = new DescriptionTickAdapter(description_full);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // below line is to add our decoration to our recycler view
            DividerItemDecoration divider = new DividerItemDecoration(
                    recyclerView.getContext(),
                    linearLayoutManager.getOrientation()
            );
            recyclerView.addItemDecoration(divider);
            //adding our adapter to recycler view
            recyclerView.setAdapter(descriptionTickAdapter);
            //making it not scroll, at the same time, whenever it scrolls they assign its height properly
            recyclerView.setNestedScrollingEnabled(false);

        } catch (JSONException e) {
            Toast.makeText(this, getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }


        // Each contact flag is read in its own try, so a JSONException from one getter is only
        // printed and the remaining buttons are still set up. The affected button then stays
        // visible with no click listener.
        try {
            // Only the exact string "Y" enables the button, and any other value, including a
            // lowercase y, hides it.
            if (product.getWhatsapp().equals("Y")) {

                whatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built at click time from num, so it uses the number parsed in onCreate.
                        String message = "https://api.whatsapp.com/send?phone="+ num;
                        try {
                            PackageManager packageManager = getBaseContext().getPackageManager();
                            // throws NameNotFoundException when WhatsApp is not installed
                            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(message));
                            startActivity(intent);
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.WhatsAppNotInstalledOnYourPhone), Toast.LENGTH_SHORT).show(); // Make a toast
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                whatsappButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        try {
            if (product.getSms().equals("Y")) {

                smsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                        // The sms: scheme with the number opens a messaging app addressed to the
                        // seller, and the sms_body extra prefills the shared message text.
                        smsIntent.setData(Uri.parse("sms:"+num));
                        smsIntent.putExtra("sms_body", getBaseContext().getResources().getString(R.string.ShareMessage));
                        startActivity(smsIntent);

                    }
                });
            }else{
                smsButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            if (product.getCall_phone().equals("Y")) {

                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // ACTION_DIAL only opens the dialer with the number filled in and waits
                        // for the user to press call, so no call permission is requested here.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+num));
                        startActivity(callIntent);

                    }
                });
            }else{
                callButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        try {
            if (product.getMessenger().equals("Y")) {

                msgrButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Unlike the other buttons, this target does not use num and its link is
                        // fixed. setPackage limits the intent to the Messenger app, so
                        // startActivity throws ActivityNotFoundException when that app is absent.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://m.me/example.dealer"));
                        intent.setPackage("com.facebook.orca");

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(),"Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                        }




                    }
                });

            }else{
                msgrButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
