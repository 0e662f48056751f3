/*
 * Maps rows of a search table and of a one-row personal info table to plain values, using an
 * Android SQLite database reached through a SearchDbHelper. The search getters all read one shared
 * cursor field, which is set by the Cursor constructor or by getContentValues, so that cursor must
 * be on a row before they are called. Each personal getter instead runs a fresh query through
 * getPersonalCursor for row _id 1 and reads one column from it. getContentValues turns the first
 * row of a search cursor into ContentValues keyed by the search column names, leaving out _id.
 */
package com.valdero.hebaaddas.valdero.SQLiteData;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class SqliteTool {
    private SearchDbHelper mSearchDbHelper;
    private String mTableName;
    private Cursor cursor;
    private Uri uri;
    /**
     * Column order for search rows; getProjection hands out this same array.
     */
    public static final String[] projectionSearch = new String[] {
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
            "city"
    };
    /**
     * Same columns, in the same order, as the query in getPersonalCursor.
     */
    public static final String[] projectionPersonal = new String[] {
            "_id",
            "USERNAME",
            "PASSWORD",
            "LOGIN",
            "LIKED_CARS",
            "BIDDEN_CARS",
            "LANGUAGE"
    };
    public SqliteTool(SearchDbHelper searchDbHelper, String tableName){
        mSearchDbHelper = searchDbHelper;
        mTableName = tableName;
        // The cursor is filled here only for the "personalInfo" table; for any other name the
        // search getters need getContentValues to set the cursor first.
        if(tableName.equals("personalInfo")) cursor = getPersonalCursor();
    }

    /**
     * The cursor is kept as given and not moved, so the caller must position it before using the
     * getters.
     */
    public SqliteTool(SearchDbHelper searchDbHelper, Cursor c){
        mSearchDbHelper = searchDbHelper;
        cursor = c;
    }

    public SqliteTool(){
    }

    /**
     * Needs the table name from the first constructor, since the other constructors never set it.
     */
    public long getNumberOfRows(){
        return DatabaseUtils.queryNumEntries(mSearchDbHelper.getReadableDatabase(), mTableName);
    }

    public ContentValues getContentValues(Cursor cursors){
        // The getters below read the given cursor.
        cursor = cursors;
        // Only the first row is read; any later rows of the cursor are ignored.
        cursors.moveToFirst();
        ContentValues values = new ContentValues();
        values.put("status", getStatus());
        values.put("brand", getBrand());
        values.put("sub_brand", getSubBrand());
        values.put("fuel", getFuel());
        // Each range getter returns {start, end}, so it is called twice here, once for each index.
        values.put("price_start", getPriceRange()[0]);
        values.put("price_end", getPriceRange()[1]);
        values.put("km_start", getKmRange()[0]);
        values.put("km_end", getKmRange()[1]);
        values.put("power_start", getPowerRange()[0]);
        values.put("power_end", getPowerRange()[1]);
        values.put("model_start", getModelRange()[0]);
        values.put("model_end", getModelRange()[1]);
        values.put("country", getCountry());
        values.put("city", getCity());

        return values;

    }
    public String[] getProjection(){
        // Returns the static array itself, so a write into it changes it for every caller.
        return projectionSearch;
    }

    public int[] getId(){
        // The id is wrapped in a one-element array; for example, _id 7 gives {7}.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        return new int[]{ id };}
    public String getStatus(){ return cursor.getString(cursor.getColumnIndex("status"));}
    public String getBrand(){
        return cursor.getString(cursor.getColumnIndex("brand"));
    }
    public String getSubBrand(){
        return cursor.getString(cursor.getColumnIndex("sub_brand"));
    }
    public String getFuel(){
        return cursor.getString(cursor.getColumnIndex("fuel"));
    }
    /**
     * Both bounds are read as strings and returned in the order {start, end}, matching the _start
     * and _end column pairs.
     */
    public String[] getPriceRange(){
        int price_start = cursor.getColumnIndex("price_start");
        int price_end = cursor.getColumnIndex("price_end");
        return new String[] {cursor.getString(price_start), cursor.getString(price_end)};
    }
    public String[] getKmRange(){
        int km_start = cursor.getColumnIndex("km_start");
        int km_end = cursor.getColumnIndex("km_end");
        return new String[] {cursor.getString(km_start), cursor.getString(km_end)};
    }
    public String[] getPowerRange(){
        int power_start = cursor.getColumnIndex("power_start");
        int power_end = cursor.getColumnIndex("power_end");
        return new String[] {cursor.getString(power_start), cursor.getString(power_end)};
    }
    public String[] getModelRange(){
        int model_start = cursor.getColumnIndex("model_start");
        int model_end = cursor.getColumnIndex("model_end");
        return new String[] {cursor.getString(model_start), cursor.getString(model_end)};
    }
    public String getCountry(){ return cursor.getString(cursor.getColumnIndex("country"));}
    public String getCity(){ return cursor.getString(cursor.getColumnIndex("city"));}
    public String getUsername(){ Cursor c = getPersonalCursor();
        return c.getString(c.getColumnIndex("USERNAME"));}
    public String getPassword(){ Cursor c = getPersonalCursor();
        return c.getString(c.getColumnIndex("PASSWORD"));}
    public String getLogin(){ Cursor c = getPersonalCursor();
        return c.getString(c.getColumnIndex("LOGIN"));}
    public String getLikedCars(){ Cursor c = getPersonalCursor();
        // Surrounding whitespace is trimmed so the comma-ended list can be passed straight to
        // holdsCarId.
        return c.getString(c.getColumnIndex("LIKED_CARS")).trim();}
    public String getBiddenCars(){ Cursor c = getPersonalCursor();
        return c.getString(c.getColumnIndex("BIDDEN_CARS")).trim();}
    public String getLanguage(){ Cursor c = getPersonalCursor();
        return c.getString(c.getColumnIndex("LANGUAGE"));}
    // The liked and bidden lists end each id with a comma, e.g. "12,40,". A comma put in front makes
    // the check match whole ids only: id 4 gives ",4,", which is not in ",12,40,".
    public static boolean holdsCarId(String carIds, String carId){ return ("," + carIds).contains("," + carId + ",");}
    // Reads the single personal info row (_id = 1), positioned on its first row
    public Cursor getPersonalCursor(){
        SQLiteDatabase db = mSearchDbHelper.getReadableDatabase();
        Cursor cursors = db.query(
                "personalInfo",
                new String[]{"_id", "USERNAME", "PASSWORD", "LOGIN", "LIKED_CARS", "BIDDEN_CARS", "LANGUAGE"},
                "_id=?",
                new String[]{"1"},
                null,
                null,
                null
        );
        // The cursor is moved to its first row here, so callers can read columns directly; if no
        // row has _id 1, there is no row to read.
        cursors.moveToFirst();
        db.close();
        return cursors;
    }
}
