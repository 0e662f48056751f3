/*
 * Defines the provider authority, base URIs, table names, column names and MIME types for the
 * local searches and personalInfo tables. SearchDbHelper builds its CREATE TABLE statements from
 * these names, and SearchProvider registers its URI patterns and reports its types from them.
 * Renaming a constant therefore changes the schema and the URIs together.
 */
package com.valdero.hebaaddas.valdero.SQLiteData;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class SearchContract {
    //protect constructor from object instantiation
    private SearchContract(){}
    /**
     * This must match the authority the provider is registered under, because every content URI
     * and MIME type here is built from it.
     */
    public static final String CONTENT_AUTHORITY="com.valdero.hebaaddas.valdero";
    public static final Uri BASE_CONTENT_URI=Uri.parse("content://"+CONTENT_AUTHORITY);
    /**
     * The path and TABLE_NAME_SEARCHES hold the same text but are separate constants, so changing
     * one does not change the other.
     */
    public static final String PATH_SEARCHES="searches";
    public static final String PATH_PERSONAL_INFO="personalInfo";

    public static final class SearchEntry implements BaseColumns {
        public final static String _ID= BaseColumns._ID;
        public final static String TABLE_NAME_SEARCHES="searches";
        public final static String COLUMN_CAR_STATUS="status";
        public final static String COLUMN_CAR_BRAND="brand";
        public final static String COLUMN_CAR_SUB_BRAND="sub_brand";
        /**
         * Price, km, power and model are stored as start/end pairs, each giving one bound of a
         * range.
         */
        public final static String COLUMN_CAR_PRICE_START="price_start";
        public final static String COLUMN_CAR_PRICE_END="price_end";
        public final static String COLUMN_CAR_FUEL="fuel";
        public final static String COLUMN_CAR_KM_START="km_start";
        public final static String COLUMN_CAR_KM_END="km_end";
        public final static String COLUMN_CAR_POWER_START="power_start";
        public final static String COLUMN_CAR_POWER_END="power_end";
        public final static String COLUMN_CAR_MODEL_START="model_start";
        public final static String COLUMN_CAR_MODEL_END="model_end";
        public final static String COLUMN_CAR_COUNTRY="country";
        public final static String COLUMN_CAR_CITY="city";



        public final static Uri CONTENT_URI=Uri.withAppendedPath(BASE_CONTENT_URI, PATH_SEARCHES);
        /**
         * This gives "vnd.android.cursor.dir/com.valdero.hebaaddas.valdero/searches". The item
         * type differs only in the "item" prefix.
         */
        public static final String CONTENT_LIST_TYPE= ContentResolver.CURSOR_DIR_BASE_TYPE+"/"+CONTENT_AUTHORITY+"/"+PATH_SEARCHES;
        public static final String CONTENT_ITEM_TYPE= ContentResolver.CURSOR_ITEM_BASE_TYPE+"/"+CONTENT_AUTHORITY+"/"+PATH_SEARCHES;
    }
    public static final class PersonalEntry implements BaseColumns {
        public final static String TABLE_NAME_PERSONAL_INFO="personalInfo";
        /**
         * Another name for the standard _id column.
         */
        public final static String __ID= BaseColumns._ID;
        public final static String COLUMN_PERSONAL_USERNAME="USERNAME";
        public final static String COLUMN_PERSONAL_PASSWORD="PASSWORD";
        public final static String COLUMN_PERSONAL_LOGIN="LOGIN";
        public final static String COLUMN_PERSONAL_LIKED_CARS="LIKED_CARS";
        public final static String COLUMN_PERSONAL_BIDDEN_CARS="BIDDEN_CARS";
        public final static String COLUMN_PERSONAL_LANGUAGE="LANGUAGE";
        /**
         * Built the same way as the searches URI and types, but with the personalInfo path.
         */
        public final static Uri CONTENT_URI=Uri.withAppendedPath(BASE_CONTENT_URI, PATH_PERSONAL_INFO);
        public static final String CONTENT_LIST_TYPE= ContentResolver.CURSOR_DIR_BASE_TYPE+"/"+CONTENT_AUTHORITY+"/"+PATH_PERSONAL_INFO;
        public static final String CONTENT_ITEM_TYPE= ContentResolver.CURSOR_ITEM_BASE_TYPE+"/"+CONTENT_AUTHORITY+"/"+PATH_PERSONAL_INFO;


    }
}
