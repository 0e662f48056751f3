/*
 * Opens the user's list of cars they have bid on. It reads the stored bidden-car string from
 * MainActivity's personal database helper. If that string is empty, it shows the placeholder sign
 * and text and hides the progress bar. Otherwise it hides the placeholders and hands the string
 * and list to RetrieveBiddenCarsObject to load. It also resets the stored bid notification counter
 * each time the screen opens.
 */
package com.valdero.hebaaddas.valdero;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveBiddenCarsObject;
import com.valdero.valdero.R;

public class MyBiddenCarsActivity extends AppCompatActivity {


    RecyclerView recyclerViewBiddenCars;
    LinearLayoutManager linearLayoutManager;

    /**
     * Public static views, reachable from other classes after loading; each onCreate overwrites
     * them with this instance's views.
     */
    public static TextView txt_park_sign;
    public static TextView txtNotif_bidden_cars;

    public static ProgressBar prgs_myBiddenCars;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bidden_cars);

        prgs_myBiddenCars = findViewById(R.id.progressBar_myBiddenCars);
        Toolbar toolbar = findViewById(R.id.toolbar);
        txt_park_sign = findViewById(R.id.text_park_sign);
        txtNotif_bidden_cars = findViewById(R.id.text_notification);

        recyclerViewBiddenCars = findViewById(R.id.recyclerView_myLikedCras);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewBiddenCars.setLayoutManager(linearLayoutManager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Opening this screen zeroes the "bid_counter" value; commit() writes it synchronously
        // before the load below starts.
        MainActivity.bidNotifCounter.edit().putInt("bid_counter", 0).commit();

        // After trimming, an empty result means there are no stored bidden cars, so only the
        // placeholder branch runs.
        String biddenCars = MainActivity.dbToolPersonal.getBiddenCars().trim();
        if (!"".equals(biddenCars.trim())) {

            txt_park_sign.setVisibility(View.GONE);
            txtNotif_bidden_cars.setVisibility(View.GONE);

            // The progress bar is left visible in this branch; it is not hidden anywhere in this
            // file when the load finishes.
            new RetrieveBiddenCarsObject(this, biddenCars, recyclerViewBiddenCars).loadBiddenCars();

        } else {
            txt_park_sign.setVisibility(View.VISIBLE);
            txtNotif_bidden_cars.setVisibility(View.VISIBLE);

            // Nothing will load in this branch, so the spinner is hidden here.
            prgs_myBiddenCars.setVisibility(View.INVISIBLE);
        }
    }




    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
