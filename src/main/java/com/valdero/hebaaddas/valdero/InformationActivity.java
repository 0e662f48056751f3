/*
 * Shows a vertical list of information messages under a toolbar with an up arrow. Once the list
 * has its layout manager, it starts a RetrieveInformation load with the "GENERAL" argument.
 */
package com.valdero.hebaaddas.valdero;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveInformation;
import com.valdero.valdero.R;

public class InformationActivity extends AppCompatActivity {

    /**
     * Public and static, so code outside this activity can reach the list; each onCreate replaces
     * it with the newly inflated view.
     */
    public static RecyclerView recyl_messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        recyl_messages = findViewById(R.id.recylerview_information);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyl_messages.setLayoutManager(linearLayoutManager);

        new RetrieveInformation(this, "GENERAL").loadInformation();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports that up navigation was handled after the back action.
        onBackPressed();
        return true;
    }
}
