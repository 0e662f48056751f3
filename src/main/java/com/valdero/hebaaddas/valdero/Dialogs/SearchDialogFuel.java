/*
 * Lets the user choose the fuel type of a saved car search and writes it to that search's row. On
 * attach it loads the row named by the "currentSearchUriStr" argument and keeps the stored fuel
 * key. The dialog pre-checks the matching option among three localized labels. A tap only records
 * the English key; OK writes it through the content resolver and reports the localized name to the
 * host, while Cancel discards it.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

public class SearchDialogFuel extends DialogFragment {

    /**
     * Assigned in onAttach(Activity) when the host implements the interface; the OK button calls
     * it.
     */
    SearchDialogStatus.changeOptionDialogListener valueListener;
    int mSelectedItems;
    /**
     * Stored fuel key such as "Diesel", as read from the row.
     */
    String fuelStr;
    String[] rowId;
    SearchDbHelper dbHelper;
    SqliteTool dbCursor, dbTool;
    Uri currentSearchUri;
    /**
     * Holds "fuel" only after a tap; the OK button passes it to the update as it is.
     */
    ContentValues updateValues = new ContentValues();
    /**
     * Always an English key, first the stored value and later the tapped option's key; it is
     * translated back to a localized name for the host.
     */
    String mSelectedItemsStr = "";
    /**
     * Localized labels in the order Benzin, Diesel, Electric, matching cases 0 to 2 in the click
     * listener.
     */
    static String[] DSearchCarFuel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DSearchCarFuel = new String[]{getResources().getString(R.string.Benzin), getResources().getString(R.string.Diesel), getResources().getString(R.string.Electric)};

        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper, "searches");
        currentSearchUri = Uri.parse(getArguments().getString("currentSearchUriStr"));
        rowId = new String[]{String.valueOf(ContentUris.parseId(currentSearchUri))};
        Cursor cursor = getContext().getContentResolver().query(currentSearchUri, dbCursor.getProjection(), null, null, null);
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);

        fuelStr = dbTool.getFuel();

        mSelectedItemsStr = fuelStr;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Stored "Electric" becomes the localized Electric string, which is at index 2. An unknown
        // key gives 3, the array length.
        int checkFuel = findIndexOf(translateFuelToResource(fuelStr), DSearchCarFuel);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mSelectedItems = id;
                // Maps the tapped position back to its English key, which is both stored in the
                // row and kept for the host message.
                switch (mSelectedItems) {
                    case 0:
                        mSelectedItemsStr = "Benzin";
                        updateValues.put("fuel", mSelectedItemsStr);
                        break;
                    case 1:
                        mSelectedItemsStr = "Diesel";
                        updateValues.put("fuel", mSelectedItemsStr);
                        break;
                    case 2:
                        mSelectedItemsStr = "Electric";
                        updateValues.put("fuel", mSelectedItemsStr);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Fuel")
                .setSingleChoiceItems(DSearchCarFuel, checkFuel, listener)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Updates the row at currentSearchUri with rowId as the selection
                        // argument; when no option was tapped, updateValues is still empty.
                        getContext().getContentResolver().update(currentSearchUri, updateValues, "_id", rowId);
                        // The host receives the localized fuel name and option id 2; without a tap
                        // this is the fuel originally stored.
                        valueListener.getChangeOptionDialog(translateFuelToResource(mSelectedItemsStr), 2);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        return builder.create();
    }

    /**
     * Returns the index of the first entry equal to input, or array.length when none matches.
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

    /**
     * Turns an English fuel key into its localized label; unrecognized strings pass through
     * unchanged, and null throws in the switch.
     */
    String translateFuelToResource(String fuelStr) {
        switch (fuelStr) {
            case "Diesel":
                fuelStr = getContext().getResources().getString(R.string.Diesel);
                break;
            case "Electric":
                fuelStr = getContext().getResources().getString(R.string.Electric);
                break;
            case "Benzin":
                fuelStr = getContext().getResources().getString(R.string.Benzin);
                break;
        }
        return fuelStr;
    }
}
