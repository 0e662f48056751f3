/*
 * Lists saved searches from the searches content provider through a CursorLoader and turns a
 * tapped search into a query string for the results screen. The loader callbacks pass the cursor
 * to SearchCursorAdapter. The same adapter calls onClickWidgetDelete when a row's delete control
 * is used. A tap re-reads the full row by its id instead of using the list's cursor. That row goes
 * to RetrieveResultNumberFromBuildQueryObject, which builds the query handed to resultActivity.
 */
package com.valdero.hebaaddas.valdero;

import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valdero.hebaaddas.valdero.Adapters.SearchCursorAdapter;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveResultNumberFromBuildQueryObject;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchContract;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

import java.util.ArrayList;

public class MySearchActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, SearchCursorAdapter.onClickWidget {
    private static final int SEARCH_LOADER = 0;
    SearchCursorAdapter mCursorAdapter;
    ArrayList<Uri> delete_items;
    private SearchDbHelper mdbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_search);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mdbHelper = new SearchDbHelper(this);

        ListView list = findViewById(R.id.search_list);
        ImageView imageSign = findViewById(R.id.imageview_search_sign);
        TextView txtview = findViewById(R.id.textview_search_text);

        // The adapter starts with no cursor, and onLoadFinished supplies one later; the empty view
        // shows until then and whenever no rows match.
        mCursorAdapter = new SearchCursorAdapter(this, null);
        list.setAdapter(mCursorAdapter);
        View emptyView = findViewById(R.id.empty_view);
        list.setEmptyView(emptyView);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SearchDbHelper helper = new SearchDbHelper(getApplicationContext());
                SqliteTool tool = new SqliteTool(helper, "searches");
                // l is the row id the cursor adapter takes from the _id column, so the appended
                // URI addresses exactly the tapped saved search.
                Uri uri = ContentUris.withAppendedId(SearchContract.SearchEntry.CONTENT_URI, l);
                Cursor cursor = getContentResolver().query(uri, tool.getProjection(), null, null, null);
                cursor.moveToFirst();
                // SqliteTool wraps the cursor positioned on that single row, so the query builder
                // reads its search fields from it.
                SqliteTool dbTool = new SqliteTool(helper, cursor);
                String query = new RetrieveResultNumberFromBuildQueryObject(dbTool, MySearchActivity.this).buildQuery();
                Intent intent = new Intent(getApplicationContext(), resultActivity.class);
                intent.putExtra("Query", query);
                startActivity(intent);
            }
        });

        // Registering as the adapter's listener routes each row's delete action to
        // onClickWidgetDelete.
        mCursorAdapter.setListener(this);
        // Loader id 0 is the only loader here; onCreateLoader receives it and builds the cursor
        // query.
        getLoaderManager().initLoader(SEARCH_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = new String[]{
                "_id",
                "status",
                "brand",
                "sub_brand",
                "fuel",
                "price_start",
                "price_end",
                "km_start",
                "km_end",
                "power_start",
                "power_end",
                "model_start",
                "model_end",
                "country",
                "city"};

        // With selection _id>? and argument 1, only rows whose id is above 1 are returned, so the
        // row with id 1 never appears in the list.
        String[] args_entries = {"1"};

        String selection = "_id>?";
        return new CursorLoader(this, SearchContract.SearchEntry.CONTENT_URI, projection, selection, args_entries, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mCursorAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor on reset keeps the adapter from reading a cursor the loader is about
        // to close.
        mCursorAdapter.swapCursor(null);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onClickWidgetDelete(long id) {
        // The row is deleted through the content resolver by id, using the same URI form as a tap.
        Uri uri = ContentUris.withAppendedId(SearchContract.SearchEntry.CONTENT_URI, id);
        getContentResolver().delete(uri, null, null);
        mCursorAdapter.notifyDataSetChanged();
    }

}
