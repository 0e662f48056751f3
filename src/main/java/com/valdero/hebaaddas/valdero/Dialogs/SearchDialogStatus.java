/*
 * Shows a single-choice dialog for the New, Used or All status of one saved search row.
 * onAttach(Context) builds the localized labels and reads the row's stored status through the
 * content resolver. onCreateDialog preselects the matching label, and each click stages the
 * untranslated key in updateValues. OK writes that key to the row and passes the localized label
 * to the host listener set in onAttach(Activity).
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

public class SearchDialogStatus extends DialogFragment {


    /**
     * Localized labels in the order New, Used, All; the click handler relies on this order to map
     * positions 0, 1 and 2 back to keys. The field is static and is rebuilt on every attach.
     */
    static String[] DSearchCarStatus;
    int mSelectedItems;
    String[] rowId;


    SqliteTool dbTool, dbCursor;
    SearchDbHelper dbHelper;

    String statusStr;
    /**
     * Untranslated status key. It holds the stored value until the user picks another item.
     */
    String mSelectedItemsStr = "";

    Uri currentSearchUri;
    ContentValues updateValues = new ContentValues();


    public interface changeOptionDialogListener {
        void getChangeOptionDialog(String valueStr, int number);
    }

    changeOptionDialogListener valueListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        DSearchCarStatus = new String[]{getResources().getString(R.string.New), getResources().getString(R.string.Used), getResources().getString(R.string.All)};

        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper, "searches");


        // The row URI must be passed under this argument key. Its trailing id becomes the
        // selection argument for the update.
        currentSearchUri = Uri.parse(getArguments().getString("currentSearchUriStr"));//Uri to be updated
        rowId = new String[]{String.valueOf(ContentUris.parseId(currentSearchUri))};
        Cursor cursor = getContext().getContentResolver().query(
                currentSearchUri,
                dbCursor.getProjection(), // projection
                null, // selection
                null, // selection args
                null); // sort order
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);


        statusStr = dbTool.getStatus();
        mSelectedItemsStr = statusStr;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Stored keys are English, so they are translated to labels before the label array is
        // searched. An unmatched status gives index 3, one past the last item.
        int whichStatusState = findIndexOf(translateStatusToResource(mSelectedItemsStr), DSearchCarStatus);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mSelectedItems = which;

                // Stages the English key rather than the label, so the row does not depend on the
                // display language.
                switch (mSelectedItems) {
                    case 0:
                        mSelectedItemsStr = "New";
                        updateValues.put("status", mSelectedItemsStr);
                        break;
                    case 1:
                        mSelectedItemsStr = "Used";
                        updateValues.put("status", mSelectedItemsStr);
                        break;
                    case 2:
                        mSelectedItemsStr = "All";
                        updateValues.put("status", mSelectedItemsStr);
                        break;
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.Status))
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(DSearchCarStatus, whichStatusState, listener)
                // Set the action buttons
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // If no item was clicked, updateValues is empty and the reported status is
                        // still the stored one.
                        getContext().getContentResolver()
                                .update(currentSearchUri, updateValues, "_id", rowId);
                        valueListener.getChangeOptionDialog(translateStatusToResource(mSelectedItemsStr), 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }


    /**
     * Returns the index of the first element equal to find, or array.length when none matches.
     */
    int findIndexOf(String find, String array[]) {
        int i = 0;
        while (true) {
            if (i < array.length && !array[i].equals(find))
                i++;
            else break;
        }
        return i;
    }

    /**
     * Turns the stored keys All, Used and New into localized labels; any other string is returned
     * unchanged.
     */
    String translateStatusToResource(String status){
        switch (status) {
            case "All":
                status = getContext().getResources().getString(R.string.All);
                break;
            case "Used":
                status = getContext().getResources().getString(R.string.Used);
                break;
            case "New":
                status = getContext().getResources().getString(R.string.New);
                break;
        }
        return status;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves valueListener null.
        try {
            valueListener = (changeOptionDialogListener) context;
        } catch (Exception e) {
        }
    }

}
