/*
 * Activity that lists the sub-cities of one country and returns the tapped entry to its caller.
 * The caller passes a localized country name under COUNTRY. That name is matched against the
 * country string resources to pick one of MainActivity's static lists. The list's first entry is
 * replaced with the localized All label before display. A tap sends the item back as result_city
 * with RESULT_OK and closes the activity.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;

public class SearchExtraListCountry extends AppCompatActivity {

    /**
     * Replaced by a shared MainActivity list when the country matches; otherwise it stays this
     * empty list.
     */
    ArrayList<String> currentSubCity = new ArrayList<>();
    ArrayAdapter<String> itemAdapter;
    Intent returnIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_search_extra_list);

        ListView extraList = findViewById(R.id.extraList);
        Drawable myDivider = new ColorDrawable(getResources().getColor(R.color.divider));
        extraList.setDivider(myDivider);
        // The divider height is given in pixels.
        extraList.setDividerHeight(2);


        String country = getIntent().getExtras().getString("COUNTRY");
        // Compares against localized names, so the caller must pass the name as it is displayed,
        // not a stored key.
        if (country.equals(getResources().getString(R.string.Egypt))) {
            currentSubCity = MainActivity.subEgypt;
        } else if (country.equals(getResources().getString(R.string.Saudia))) {
            currentSubCity = MainActivity.subSaudia;
        } else if (country.equals(getResources().getString(R.string.Emirates))) {
            currentSubCity = MainActivity.subEmirates;
        } else if (country.equals(getResources().getString(R.string.Oman))) {
            currentSubCity = MainActivity.subOman;
        } else if (country.equals(getResources().getString(R.string.Kuwait))) {
            currentSubCity = MainActivity.subKuwait;
        } else if (country.equals(getResources().getString(R.string.Qatar))) {
            currentSubCity = MainActivity.subQatar;
        } else if (country.equals(getResources().getString(R.string.Bahrin))) {
            currentSubCity = MainActivity.subBahrin;
        } else if (country.equals(getResources().getString(R.string.Iraq))) {
            currentSubCity = MainActivity.subIraq;
        } else if (country.equals(getResources().getString(R.string.Syria))) {
            currentSubCity = MainActivity.subSyria;
        } else if (country.equals(getResources().getString(R.string.Lebanon))) {
            currentSubCity = MainActivity.subLebanon;
        } else if (country.equals(getResources().getString(R.string.Jordan))) {
            currentSubCity = MainActivity.subJordan;
        }
        // Writes into the shared MainActivity list itself, so the change is visible wherever that
        // list is used.
        currentSubCity.set(0, getResources().getString(R.string.All));

        itemAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, currentSubCity);
        extraList.setAdapter(itemAdapter);

        extraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The caller reads the chosen sub-city from this extra in its activity result.
                returnIntent = new Intent();
                returnIntent.putExtra("result_city", currentSubCity.get(position));
                setResult(RESULT_OK, returnIntent);
                finish();

            }
        });


    }
}
