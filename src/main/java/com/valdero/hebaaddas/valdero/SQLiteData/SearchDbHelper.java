/*
 * Opens or creates the local SQLite file Cars.db and defines its two tables from SearchContract's
 * names. SQLiteOpenHelper calls onCreate the first time the file is opened, and onUpgrade when
 * DATABASE_VERSION is higher than the stored version. Here an upgrade drops both tables and
 * recreates them empty.
 */
package com.valdero.hebaaddas.valdero.SQLiteData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper  extends SQLiteOpenHelper {
    //to know name of file we are getting in
    public static final String LOG_TAG=SearchDbHelper.class.getSimpleName();
    public static final String DATABASE_NAME="Cars.db";
    /**
     * Raising this value triggers onUpgrade on existing installs, which discards every saved
     * search and personal row.
     */
    private static final int DATABASE_VERSION=2;
    /**
     * AUTOINCREMENT on _id keeps ids from being reused after deletes. The range bounds are INTEGER
     * so comparisons on them are numeric, and the other columns are TEXT.
     */
    String SQL_CREATE_CARS_TABLE="CREATE TABLE "+SearchContract.SearchEntry.TABLE_NAME_SEARCHES+" ("
            +SearchContract.SearchEntry._ID+" INTEGER PRIMARY KEY AUTOINCREMENT"+", "
            +SearchContract.SearchEntry.COLUMN_CAR_STATUS+" TEXT"+", "
            +SearchContract.SearchEntry.COLUMN_CAR_BRAND+" TEXT"+", "
            +SearchContract.SearchEntry.COLUMN_CAR_SUB_BRAND+" TEXT"+", "
            +SearchContract.SearchEntry.COLUMN_CAR_FUEL+" TEXT"+", "
            +SearchContract.SearchEntry.COLUMN_CAR_PRICE_START+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_PRICE_END+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_KM_START+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_KM_END+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_POWER_START+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_POWER_END+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_MODEL_START+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_MODEL_END+" INTEGER"+","
            +SearchContract.SearchEntry.COLUMN_CAR_COUNTRY+" TEXT"+", "
            +SearchContract.SearchEntry.COLUMN_CAR_CITY+" TEXT"+"); ";
    String SQL_CREATE_PERSONLA_TABLE="CREATE TABLE "+SearchContract.PersonalEntry.TABLE_NAME_PERSONAL_INFO+" ("
            +SearchContract.PersonalEntry.__ID+" INTEGER PRIMARY KEY AUTOINCREMENT"+", "
            +SearchContract.PersonalEntry.COLUMN_PERSONAL_USERNAME+" TEXT"+", "
            +SearchContract.PersonalEntry.COLUMN_PERSONAL_PASSWORD+" TEXT"+", "
            +SearchContract.PersonalEntry.COLUMN_PERSONAL_LOGIN+" TEXT"+", "
            +SearchContract.PersonalEntry.COLUMN_PERSONAL_LIKED_CARS+" TEXT"+", "
            +SearchContract.PersonalEntry.COLUMN_PERSONAL_BIDDEN_CARS+" TEXT"+", "
            +SearchContract.PersonalEntry.COLUMN_PERSONAL_LANGUAGE+" TEXT"+"); ";
    public SearchDbHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements run in the same onCreate call, which SQLiteOpenHelper wraps in a
        // transaction.
        db.execSQL(SQL_CREATE_CARS_TABLE);
        db.execSQL(SQL_CREATE_PERSONLA_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables are dropped and recreated with no data migration, so rows stored under the
        // old version are lost.
        if(newVersion>oldVersion){
            db.execSQL("DROP TABLE "+SearchContract.SearchEntry.TABLE_NAME_SEARCHES+";");
            db.execSQL("DROP TABLE "+SearchContract.PersonalEntry.TABLE_NAME_PERSONAL_INFO+";");
            onCreate(db);
        }

    }
}
