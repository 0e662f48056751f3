/*
 * Shows a full-screen pager whose pages come from the adapter held in CarFullDescriptionActivity's
 * static field. It loads nothing itself and displays whatever that screen last stored there.
 */
package com.valdero.hebaaddas.valdero;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valdero.hebaaddas.valdero.Car.CarFullDescriptionActivity;
import com.valdero.valdero.R;

public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_view);

        ViewPager viewPagerFullscreen = findViewById(R.id.pager_fullscreen);
        viewPagerFullscreen.setAdapter(CarFullDescriptionActivity.adapterPagerFullScreen);
    }
}
