/*
 * Shows car search results in a paged list and lets the user re-sort them. onCreate builds an SQL
 * query string and hands it, together with the RecyclerView, to
 * RetrieveResultsCarBasicDataFromQueryObject, which loads page 1. The query comes either from a
 * country extra or from the Query extra with its last character cut off and a date ordering
 * appended. A scroll listener requests further pages of 15 items as the end of the list is
 * reached, coordinated by isLoading and the static previous_total, CURRENT_PAGE and isLastPage
 * fields. Choosing a sort option calls getChangeOptionDialog, which swaps the ORDER BY clause and
 * reloads from page 1.
 */
package com.valdero.hebaaddas.valdero;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.Dialogs.ResultDialogSort;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveCarFullDataFromCarIdObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveResultsCarBasicDataFromQueryObject;
import com.valdero.valdero.R;

public class resultActivity extends AppCompatActivity implements ResultDialogSort.changeOptionDialogListener{

    //Set to false once new items have arrived, and back to true when the next page is requested,
    //so that the same page is not requested twice while scrolling
    private boolean isLoading = true;

    /**
     * Public and static. The scroll listener reads it as resultActivity.isLastPage, and once it is
     * true no further page is requested.
     */
    public static boolean isLastPage;
    /**
     * Static, so it keeps its value across instances of this activity. It starts at 1, is
     * incremented before each next-page request, and is reset to 1 only when navigating up.
     */
    public static int CURRENT_PAGE = 1;
    /**
     * Number of items asked for per page, both for the first page and for every following page.
     */
    private static int TOTAL_ITEMS_IN_PAGE = 15;

    /**
     * Total item count last seen by the scroll listener; a larger count signals that the requested
     * page has arrived. Being static and not reset in this class, its value carries over between
     * instances.
     */
    public static int previous_total;



    public static ProgressBar prgs_results;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;

    RetrieveResultsCarBasicDataFromQueryObject getResultObject;
    String preparingSortingQuery = "";
    String mSorting = "";
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        //This sets the page back to as it was at the start point.
        CURRENT_PAGE = 1;
        return true;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_art);

        //If it has extra country
        if (getIntent().hasExtra("country")){

            mSorting="SELECT * FROM car_basic_data ";
            String country=getIntent().getStringExtra("country");
            String publish="";
            if (country.equals("Germany")){
                AppContract.TAG_GOLDEN_PROFILE = "Y";
                publish="3";

            }
            else
                publish="1";
            // Removing the extra means a later hasExtra check on this same intent returns false.
            getIntent().removeExtra("country");

            AppContract.TAG_GOLDEN_PROFILE = "N";
            // Worked example: country "Germany" gives "... WHERE PUBLISH = 3 AND CAR_COUNTRY =
            // 'Germany' ORDER BY DATE DESC;", and any other country uses PUBLISH = 1.
            mSorting = mSorting + "WHERE PUBLISH = "+ publish + " AND CAR_COUNTRY = '" + country + "' ORDER BY DATE DESC;";
            // This path also loads full data for the car_id extra using the application context
            // and then calls finish(). finish() does not return, so the rest of onCreate still
            // runs.
            RetrieveCarFullDataFromCarIdObject carFullDataFromCarIdObject = new RetrieveCarFullDataFromCarIdObject( this.getApplicationContext() ,getIntent().getStringExtra("car_id"));
            carFullDataFromCarIdObject.loadFullCarData();
            finish();
        }

        else {
            String tempString = getIntent().getStringExtra("Query");
            // Drops the final character so an ORDER BY clause can be appended. For example,
            // "SELECT ... WHERE X=1;" becomes "SELECT ... WHERE X=1". Every sort option reuses
            // this same prefix.
            preparingSortingQuery = tempString.substring(0,tempString.length()-1);
            //Adding Default sort by Date Descending
            mSorting = preparingSortingQuery+ " ORDER BY DATE DESC;";
        }
        //Loading bar aspect
        prgs_results = findViewById(R.id.progressBar_results);
        recyclerView = findViewById(R.id.recyclerView);

        // The golden-profile flag in AppContract decides the list's background colour.
        if(AppContract.TAG_GOLDEN_PROFILE.equals("Y")){
            recyclerView.setBackgroundColor(getResources().getColor(R.color.colorfb));
        }

        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The loader object is kept so that the sort handler can give it a new query and reload
        // page 1.
        getResultObject = new RetrieveResultsCarBasicDataFromQueryObject(this, mSorting,recyclerView);
        getResultObject.loadCarBasicDataFirstPage(1, TOTAL_ITEMS_IN_PAGE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totaltItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                // Only downward scrolls can trigger loading.
                if (dy > 0)
                {
                    // While a request is pending, isLoading stays true until the item count grows
                    // past previous_total. For example, the count goes from 15 to 30 once page 2
                    // has arrived.
                    if (isLoading)
                    {
                        if (totaltItemCount > previous_total)
                        {
                            isLoading = false;
                            previous_total = totaltItemCount;
                        }
                    }
                    // A page is requested when the visible rows reach the end of the list. For
                    // example, 3 visible rows starting at position 12 with 15 items in total gives
                    // 3 + 12 >= 15, which requests page 2.
                    if (!isLoading && (visibleItemCount + firstVisibleItemPosition >= totaltItemCount) && !resultActivity.isLastPage)
                    {
                        CURRENT_PAGE++;
                        prgs_results.setVisibility(View.VISIBLE);
                        getResultObject.loadCarBasicDataNextPage(CURRENT_PAGE, TOTAL_ITEMS_IN_PAGE);
                        isLoading = true;
                    }
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.result, menu);
        return true;
    }
    //Selecting an item from the menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This activity implements ResultDialogSort.changeOptionDialogListener, whose
        // getChangeOptionDialog method below applies the chosen sort.
        if (id == R.id.menu_sort_result) {
            FragmentManager fm = getSupportFragmentManager();
            ResultDialogSort Dialog = new ResultDialogSort();
            Dialog.show(fm, "SORTING");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getChangeOptionDialog(String mOption) {
        // Each option rebuilds the query from the stored prefix with a single ORDER BY clause,
        // reloads from page 1 and records its index, 0 to 7, in
        // ResultDialogSort.currentSelectionSorting. AUF cases sort ASC and AB cases sort DESC. An
        // unknown option changes nothing.
        switch (mOption){

            case "DATE_AUF" :
                // For example, the prefix "SELECT * FROM car_basic_data WHERE X=1" becomes "SELECT
                // * FROM car_basic_data WHERE X=1 ORDER BY DATE ASC;".
                mSorting = preparingSortingQuery+ " ORDER BY DATE ASC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 0;
                break;

            case "DATE_AB" :
                mSorting = preparingSortingQuery+ " ORDER BY DATE DESC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 1;
                break;

            case "PRICE_AUF" :
                mSorting = preparingSortingQuery+ " ORDER BY PRICE ASC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 2;
                break;
            case "PRICE_AB" :
                mSorting = preparingSortingQuery+ " ORDER BY PRICE DESC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 3;
                break;

            case "KM_AUF" :
                // Mileage sorts use the KM column; index 4 is ascending and index 5 is descending.
                mSorting = preparingSortingQuery+ " ORDER BY KM ASC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 4;
                break;

            case "KM_AB" :
                mSorting = preparingSortingQuery+ " ORDER BY KM DESC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 5;
                break;

            case "MODEL_AUF" :
                // Model sorts use the MODEL column, so the order follows the database's string
                // comparison.
                mSorting = preparingSortingQuery+ " ORDER BY MODEL ASC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 6;
                break;

            case "MODEL_AB" :
                mSorting = preparingSortingQuery+ " ORDER BY MODEL DESC;";
                getResultObject.setQuery(mSorting);
                getResultObject.loadCarBasicDataFirstPage(1,TOTAL_ITEMS_IN_PAGE);
                ResultDialogSort.currentSelectionSorting = 7;
                break;
        }

    }
}
