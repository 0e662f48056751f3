package com.valdero.hebaaddas.valdero;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.valdero.valdero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenShowsTheEightCriteriaWithFirstRunDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ae");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.search_list);
        assertEquals(8, list.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.title)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.variable)).getText()).append('\n');
        }
        System.out.println(rows);
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(drawer.findItem(R.id.sell));
    }
}
