/*
 * Opens the user's list of saved (liked) cars. It reads the stored liked-car string from
 * MainActivity's personal database helper. An empty string shows the placeholder sign and message
 * and hides the progress bar. Otherwise the placeholders are hidden and RetrieveLikedCarsObject
 * loads the cars into the list. The flow matches the bidden-cars screen, but no counter is reset
 * here.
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

import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveLikedCarsObject;
import com.valdero.valdero.R;

public class MySavedCarsActivity extends AppCompatActivity {


    RecyclerView recyclerViewLikedCars;
    LinearLayoutManager linearLayoutManager;

    /**
     * Public static, so code outside this activity can reach these views; each onCreate replaces
     * them with the current instance's views.
     */
    public static TextView txt_park_sign;
    public static TextView txtNotif_saved_cars;

    public static ProgressBar prgs_myCars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saved_cars);

        prgs_myCars = findViewById(R.id.progressBar_myCars);
        Toolbar toolbar = findViewById(R.id.toolbar);
        txt_park_sign = findViewById(R.id.text_park_sign);
        txtNotif_saved_cars = findViewById(R.id.text_notification);

        recyclerViewLikedCars = findViewById(R.id.recyclerView_myLikedCras);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewLikedCars.setLayoutManager(linearLayoutManager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Whitespace alone counts as no saved cars, because the string is trimmed before the
        // emptiness test.
        String likedCars = MainActivity.dbToolPersonal.getLikedCars().trim();
        if (!"".equals(likedCars.trim())) {

            txt_park_sign.setVisibility(View.GONE);
            txtNotif_saved_cars.setVisibility(View.GONE);

            // The progress bar stays visible in this branch; it is not hidden anywhere in this
            // file when the load finishes.
            new RetrieveLikedCarsObject(this, likedCars, recyclerViewLikedCars).loadLikedCars();

        } else {
            txt_park_sign.setVisibility(View.VISIBLE);
            txtNotif_saved_cars.setVisibility(View.VISIBLE);

            // Without a load to wait for, the spinner is hidden immediately.
            prgs_myCars.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
