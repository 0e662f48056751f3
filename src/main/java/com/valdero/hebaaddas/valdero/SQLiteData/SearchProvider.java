/*
 * Exposes the searches table through a ContentProvider. A UriMatcher maps the directory URI and a
 * numeric single-row URI to codes, and each CRUD method switches on that code before calling
 * SQLiteDatabase. Single-row calls replace any caller selection with an _id filter taken from the
 * URI's last segment. Writes notify the resolver when rows change, and query registers the cursor
 * on its URI, so observers re-query after a write. URIs under the personalInfo path are not
 * registered, so they fall to each method's default branch.
 */
package com.valdero.hebaaddas.valdero.SQLiteData;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class SearchProvider extends ContentProvider {
    public static final String LOG_TAG=SearchProvider.class.getSimpleName();
    private static final int SEARCHES=100;
    private static final int SEARCH_ID=101;
    /**
     * NO_MATCH is returned for the root and for any unregistered URI.
     */
    private static final UriMatcher sUriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sUriMatcher.addURI(SearchContract.CONTENT_AUTHORITY,SearchContract.PATH_SEARCHES,SEARCHES);
        // "#" matches only a numeric segment, so searches/12 gives SEARCH_ID while searches/abc
        // gives no match.
        sUriMatcher.addURI(SearchContract.CONTENT_AUTHORITY,SearchContract.PATH_SEARCHES+"/#",SEARCH_ID);
    }
    private SearchDbHelper mDbHelper;

    @Override
    public boolean onCreate() {
        // This only constructs the helper; the database file is opened on the first get*Database
        // call.
        mDbHelper=new SearchDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase QueryDB=mDbHelper.getReadableDatabase();
        Cursor cursor=null;
        int match=sUriMatcher.match(uri);
        switch (match) {
            case SEARCHES:
                cursor=QueryDB.query(SearchContract.SearchEntry.TABLE_NAME_SEARCHES, projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            case SEARCH_ID:
                // Any selection the caller passed is discarded; for .../searches/7 the query
                // becomes _id=? with args {"7"}.
                selection= SearchContract.SearchEntry._ID+"=?";
                selectionArgs=new String[]{String.valueOf(ContentUris.parseId(uri))};
                cursor=QueryDB.query(SearchContract.SearchEntry.TABLE_NAME_SEARCHES, projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;

            default:
                 throw new IllegalArgumentException("Cannot query unknown URI "+uri);
        }
        // Registering the cursor on the requested URI makes notifyChange on that URI or a
        // descendant reach its observers.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        final int match=sUriMatcher.match(uri);
        switch (match) {
            case SEARCHES:
                // Only the directory URI accepts inserts; inserting at a row URI throws.
                return insertSearch(uri,contentValues);
            default:
                throw new IllegalArgumentException("Insertion is not supported for "+uri);
        }

    }

    private Uri insertSearch(Uri uri, ContentValues contentValues) {
        //getWritable instead of getReadable to have the permission to add in the database
        SQLiteDatabase db=mDbHelper.getWritableDatabase();
        long id=db.insert(SearchContract.SearchEntry.TABLE_NAME_SEARCHES,null,contentValues);
        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, and the
        // caller then receives null.
        if(id==-1){
            Log.e(LOG_TAG,"Failed to insert row for "+uri);
            return null;
        }
        getContext().getContentResolver().notifyChange(uri,null);
        // The returned URI is the directory URI plus the new id, for example .../searches/15.
        return ContentUris.withAppendedId(uri,id);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        final int match=sUriMatcher.match(uri);
        switch (match){
            case SEARCHES:
                return updateSearch(uri,contentValues,selection,selectionArgs);
            case SEARCH_ID:
                selection= SearchContract.SearchEntry._ID+"=?";
                selectionArgs=new String[]{String.valueOf(ContentUris.parseId(uri))};
                return updateSearch(uri,contentValues,selection,selectionArgs);
            default:
                throw new IllegalArgumentException("Update is not supported for "+uri);
        }
    }

    private int updateSearch(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // SQLiteDatabase.update rejects empty ContentValues, so an empty update returns 0 before
        // the database is opened.
        if(contentValues.size()==0){
            return 0;
        }
        SQLiteDatabase db=mDbHelper.getWritableDatabase();
        int rowsUpadteded= db.update(SearchContract.SearchEntry.TABLE_NAME_SEARCHES,contentValues,selection,selectionArgs);
        // Observers are notified only when at least one row changed.
        if(rowsUpadteded!=0){
            getContext().getContentResolver().notifyChange(uri,null);
        }
        return rowsUpadteded;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db=mDbHelper.getWritableDatabase();
        int rowsDeleted;
        final int match=sUriMatcher.match(uri);
        switch (match){
            case SEARCHES:
                // A null selection deletes every row in the table.
                rowsDeleted= db.delete(SearchContract.SearchEntry.TABLE_NAME_SEARCHES,selection,selectionArgs);
                break;
            case SEARCH_ID:
                selection= SearchContract.SearchEntry._ID+"=?";
                selectionArgs=new String[]{String.valueOf(ContentUris.parseId(uri))};
                rowsDeleted= db.delete(SearchContract.SearchEntry.TABLE_NAME_SEARCHES,selection,selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Deletion is not supported for "+uri);
        }
        if(rowsDeleted!=0){
            getContext().getContentResolver().notifyChange(uri,null);
        }
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        final int match=sUriMatcher.match(uri);
        switch (match){
            case SEARCHES:
                return SearchContract.SearchEntry.CONTENT_LIST_TYPE;
            case SEARCH_ID:
                return SearchContract.SearchEntry.CONTENT_ITEM_TYPE;
            default:
                // Unknown URIs throw IllegalStateException here, while the other methods throw
                // IllegalArgumentException.
                throw new IllegalStateException("Unknown URI "+uri+" with match "+match);
        }
    }
}
