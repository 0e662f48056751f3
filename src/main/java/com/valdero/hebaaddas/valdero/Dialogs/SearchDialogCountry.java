/*
 * Lets the user pick the country and then the city of a saved car search, and writes both values
 * back to that search's row. On attach it reads the search URI from the fragment arguments, loads
 * the row through the content resolver and keeps the row's stored country. The dialog lists eleven
 * localized country names with the stored one pre-checked. Tapping a country records its English
 * key and starts SearchExtraListCountry to pick a city. Only when that activity returns a result
 * are country and city written to the row together, the host listener told and the dialog closed;
 * the OK button does nothing, so a country tap alone never saves.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

public class SearchDialogCountry extends DialogFragment {

    /**
     * Host callback, assigned in onAttach(Activity) only when the host activity implements
     * SearchDialogStatus.changeOptionDialogListener; otherwise it stays null.
     */
    SearchDialogStatus.changeOptionDialogListener valueListener;
    int mSelectedItems;
    /**
     * English key as stored in the row's country column, such as "Oman"; it is translated to the
     * localized name before being matched against DSearchCarCountry.
     */
    String countryStr;
    /**
     * Single selection argument for the content resolver update: the numeric id taken from the
     * last segment of currentSearchUri.
     */
    String[] rowId;
    SearchDbHelper dbHelper;
    SqliteTool dbCursor, dbTool;
    Uri currentSearchUri;
    /**
     * Gets the "country" key on each tap, and a later tap overwrites it; the "city" value is added
     * once the city list returns, and both are written in one update in onActivityResult.
     */
    ContentValues updateValues = new ContentValues();
    /**
     * Request code that ties the city-list launch to onActivityResult.
     */
    public static final int REQUESTCODE = 200;
    /**
     * Holds the stored key at first and the localized country name after a tap; it becomes the
     * prefix of the text sent to the host.
     */
    String mSelectedItemsStr = "";
    /**
     * Localized country names; each name's position is the id the click listener switches on, so
     * this order must match cases 0 to 10 and the keys in translateCountryToResource.
     */
    static String[] DSearchCarCountry;

    public interface changeOptionDialogListener {
        public void getChangeOptionDialog(String option, int id);
    }

    @Override
    public void onAttach(Context context) {
        // In AndroidX, super.onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so valueListener is assigned before the lines below run.
        super.onAttach(context);
        // Built here rather than as a field initializer because string resources need an attached
        // context.
        DSearchCarCountry = new String[]{getContext().getResources().getString(R.string.Egypt), getContext().getResources().getString(R.string.Saudia), getContext().getResources().getString(R.string.Emirates),
                getContext().getResources().getString(R.string.Oman), getContext().getResources().getString(R.string.Kuwait), getContext().getResources().getString(R.string.Qatar), getContext().getResources().getString(R.string.Bahrin), getContext().getResources().getString(R.string.Iraq),
        getContext().getResources().getString(R.string.Syria), getContext().getResources().getString(R.string.Lebanon), getContext().getResources().getString(R.string.Jordan)};

        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper, "searches");
        // The caller must put the search row's URI string under "currentSearchUriStr"; without an
        // argument bundle this line throws.
        currentSearchUri = Uri.parse(getArguments().getString("currentSearchUriStr"));
        // ContentUris.parseId reads the trailing number of the URI, so a URI ending in
        // /searches/12 gives the argument "12".
        rowId = new String[]{String.valueOf(ContentUris.parseId(currentSearchUri))};
        Cursor cursor = getContext().getContentResolver().query(currentSearchUri, dbCursor.getProjection(), null, null, null);
        // Moves to the first row of the result; SqliteTool then reads the country from this
        // cursor.
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);

        countryStr = dbTool.getCountry();

        mSelectedItemsStr = countryStr;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Stored key to localized name to position: "Oman" becomes the localized Oman string,
        // which sits at index 3, so the fourth item is pre-checked. A name that matches nothing
        // yields 11, the array length.
        int checkcountry = findIndexOf(translateCountryToResource(countryStr), DSearchCarCountry);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            // id is the tapped position in DSearchCarCountry.
            public void onClick(DialogInterface dialog, int id) {
                mSelectedItems = id;
                // Each case keeps the localized name for display and the English key for storage.
                // It then asks SearchExtraListCountry for a city of that country, passing the
                // localized name as "COUNTRY"; the answer comes back to onActivityResult under
                // REQUESTCODE.
                switch (mSelectedItems) {
                    case 0:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Egypt);
                        updateValues.put("country", "Egypt");
                        Intent intent0 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent0.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent0, REQUESTCODE);

                        break;
                    case 1:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Saudia);
                        updateValues.put("country", "Saudia");
                        Intent intent1 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent1.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent1, REQUESTCODE);

                        break;
                    case 2:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Emirates);
                        updateValues.put("country", "Emirates");
                        Intent intent2 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent2.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent2, REQUESTCODE);

                        break;
                    case 3:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Oman);
                        updateValues.put("country", "Oman");
                        Intent intent3 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent3.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent3, REQUESTCODE);

                        break;
                    case 4:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Kuwait);
                        updateValues.put("country", "Kuwait");
                        Intent intent4 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent4.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent4, REQUESTCODE);


                        break;
                    case 5:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Qatar);
                        updateValues.put("country", "Qatar");
                        Intent intent5 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent5.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent5, REQUESTCODE);
                        break;
                    case 6:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Bahrin);
                        updateValues.put("country", "Bahrin");
                        Intent intent6 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent6.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent6, REQUESTCODE);

                        break;
                    case 7:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Iraq);
                        updateValues.put("country", "Iraq");
                        Intent intent7 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent7.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent7, REQUESTCODE);
                        break;
                    case 8:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Syria);
                        updateValues.put("country", "Syria");
                        Intent intent8 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent8.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent8, REQUESTCODE);
                        break;
                    case 9:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Lebanon);
                        updateValues.put("country", "Lebanon");
                        Intent intent9 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent9.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent9, REQUESTCODE);
                        break;
                    case 10:
                        mSelectedItemsStr = getContext().getResources().getString(R.string.Jordan);
                        updateValues.put("country", "Jordan");
                        Intent intent10 = new Intent(getContext(), SearchExtraListCountry.class);
                        intent10.putExtra("COUNTRY", mSelectedItemsStr);
                        startActivityForResult(intent10, REQUESTCODE);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The title joins the localized Country and City labels with a comma.
        builder.setTitle(getContext().getResources().getString(R.string.Country) + ", " + getContext().getResources().getString(R.string.City))
                .setSingleChoiceItems(DSearchCarCountry, checkcountry, listener)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // OK writes nothing; saving happens only when a city comes back from the city
                    // list.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog without writing, so any country key already put
                        // into updateValues is never saved.
                        dialog.dismiss();
                    }
                });


        return builder.create();
    }

    /**
     * Linear search that returns the index of the first entry equal to input, or array.length when
     * none matches. A localized "Qatar" in DSearchCarCountry gives 5, and a null input matches
     * nothing.
     */
    int findIndexOf(String input, String[] array) {
        int i = 0;
        while (i < array.length && !array[i].equals(input)) {
            i++;
        }
        return i;
    }

    // Override the Fragment.onAttach() method to instantiate the listener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the listener so we can send events to the host
            valueListener = (SearchDialogStatus.changeOptionDialogListener) activity;
        } catch (Exception e) {
            // The activity doesn't implement the interface; the listener stays unset
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results that are not RESULT_OK, are ignored: nothing is saved
        // and the dialog stays open.
        if (requestCode == REQUESTCODE) {
            if (Activity.RESULT_OK == resultCode) {
                // The city list returns the chosen city under "result_city"; this is used as a key
                // into MainActivity.dictionary_cities, and the value it maps to is what gets
                // stored.
                final String resultStr = data.getStringExtra("result_city");

                updateValues.put("city", MainActivity.dictionary_cities.get(resultStr));
                // Writes country and city in one update to the row at currentSearchUri, with rowId
                // as the selection argument.
                getContext().getContentResolver().update(currentSearchUri, updateValues, "_id", rowId);
                // The host receives display text of the form "<country> - <city>" and option id 7,
                // which tells it which field changed.
                valueListener.getChangeOptionDialog(mSelectedItemsStr + " - " + resultStr, 7);
                // The dialog closes only after a successful city pick.
                dismiss();


            }

        }
    }

    /**
     * Maps a stored English key to its localized name. Any other string, including one that is
     * already localized, is returned unchanged; a null argument throws NullPointerException in the
     * string switch.
     */
    public String translateCountryToResource(String country){


        switch (country){

            case "Egypt":
                country = getContext().getResources().getString(R.string.Egypt);
                break;
            case "Saudia":
                country = getContext().getResources().getString(R.string.Saudia);
                break;
            case "Emirates":
                country = getContext().getResources().getString(R.string.Emirates);
                break;
            case "Oman":
                country = getContext().getResources().getString(R.string.Oman);
                break;
            case "Kuwait":
                country = getContext().getResources().getString(R.string.Kuwait);
                break;
            case "Qatar":
                country = getContext().getResources().getString(R.string.Qatar);
                break;
            case "Bahrin":
                country = getContext().getResources().getString(R.string.Bahrin);
                break;
            case "Iraq":
                country = getContext().getResources().getString(R.string.Iraq);
                break;
            case "Syria":
                country = getContext().getResources().getString(R.string.Syria);
                break;
            case "Lebanon":
                country = getContext().getResources().getString(R.string.Lebanon);
                break;
            case "Jordan":
                country = getContext().getResources().getString(R.string.Jordan);
                break;
        }

        return country;
    }
}
