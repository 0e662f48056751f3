/*
 * Lets the user set a kilometre range for a saved car search with two number pickers, and writes
 * both ends to that search's row. On attach it loads the row named by "currentSearchUriStr" and
 * keeps the stored start and end. The start picker offers 0 to 200000 km in 5000 km steps, and the
 * end picker offers the same values plus a localized Max. Each picker's change listener keeps
 * start strictly below end and records the new value. OK writes both ends and sends the start and
 * end texts to the host.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

public class SearchDialogKm extends DialogFragment {
    /**
     * Host callback, assigned in onAttach(Activity) when the host implements
     * SearchDialogPrice.changeNumberPickerListener.
     */
    SearchDialogPrice.changeNumberPickerListener changeKilometer;
    Uri currentSearchUri;
    SqliteTool dbTool, dbCursor;
    SearchDbHelper dbHelper;
    String[] rowId;
    /**
     * Stored [start, end] texts; the end may be the literal "Max".
     */
    String[] kmRange;
    /**
     * Filled only by the end picker's listener, so it stays empty if that picker is never moved.
     */
    ContentValues updateValuesMax = new ContentValues();
    ContentValues updateValuesMin = new ContentValues();
    /**
     * Texts the pickers last showed; they are sent to the host on OK.
     */
    private String startValue;
    private String endValue;
    public static final int minValueKm = 0;
    public static final int maxValueKm = 200000;
    /**
     * Must stay declared above valueSet. Field initializers run in text order, and with step still
     * 0 the array size below would divide by zero.
     */
    private int step = 5000;
    /**
     * 41 entries, 200000 / 5000 + 1, holding "0", "5000" and so on up to "200000".
     */
    final String[] valueSet = new String[maxValueKm / step + 1];
    /**
     * One slot more than valueSet, 42 entries, so the last one can hold the Max label.
     */
    String[] valueSetMax = new String[valueSet.length + 1];

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper, "searches");
        currentSearchUri = Uri.parse(getArguments().getString("currentSearchUriStr"));
        rowId = new String[]{String.valueOf(ContentUris.parseId(currentSearchUri))};
        Cursor cursor = getContext().getContentResolver().query(currentSearchUri, dbCursor.getProjection(), null, null, null);
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);

        kmRange = dbTool.getKmRange();

        startValue = kmRange[0];
        endValue = kmRange[1];
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_pick_number_art, null);

        final NumberPicker numpStart = view.findViewById(R.id.numberPickerMin);
        final NumberPicker numpEnd = view.findViewById(R.id.numberPickerMax);

        builder.setView(view)

                // Add action buttons
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Writes start and then end to the row at currentSearchUri with rowId as
                        // the selection argument; either ContentValues may be empty if its picker
                        // was never moved.
                        getContext().getContentResolver().update(currentSearchUri, updateValuesMin, "_id", rowId);
                        getContext().getContentResolver().update(currentSearchUri, updateValuesMax, "_id", rowId);

                        // The stored marker "Max" is swapped for the localized label, but only in
                        // the text sent to the host.
                        if(endValue.equals("Max")){
                            endValue = getContext().getResources().getString(R.string.Max);
                        }

                        // Option id 4 tells the host that the kilometre range changed.
                        changeKilometer.getChangeNumberPicker(startValue, endValue, 4);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setTitle(getContext().getResources().getString(R.string.Kilometer));


        // Each value goes to index i / step, so 15000 lands at index 3.
        for (int i = minValueKm; i <= maxValueKm; i += step) {

            valueSet[i / step] = String.valueOf(i);
        }

        System.arraycopy(valueSet, 0, valueSetMax, 0, valueSet.length);

        // The last end position shows the localized Max instead of a number.
        valueSetMax[valueSetMax.length - 1] = getResources().getString(R.string.Max);


        // The index ranges must fit the displayed arrays: 0 to 40 for start, 0 to 41 for end.
        numpStart.setMinValue(0);
        numpStart.setMaxValue(valueSet.length - 1);

        numpEnd.setMinValue(0);
        numpEnd.setMaxValue(valueSetMax.length - 1);


        numpStart.setDisplayedValues(valueSet);
        numpStart.setWrapSelectorWheel(false);

        numpEnd.setDisplayedValues(valueSetMax);
        numpEnd.setWrapSelectorWheel(false);

        // findIndexOf returns the array length for a value it cannot find; with wrapping off,
        // NumberPicker clamps that index to the last position.
        numpStart.setValue(findIndexOf(kmRange[0], valueSet));
        numpEnd.setValue(findIndexOf(kmRange[1], valueSetMax));

        numpStart.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps start at least one step below end. With end at index 4 (20000), rolling
                // start to 4 puts it back to 3 (15000).
                if (numpStart.getValue() >= numpEnd.getValue()) {
                    numpStart.setValue(numpEnd.getValue() - 1);
                }

                startValue = valueSet[numpStart.getValue()];
                endValue = valueSetMax[numpEnd.getValue()];

                // Only the start column is recorded here; the other listener records the end.
                updateValuesMin.put("km_start", valueSet[numpStart.getValue()]);

            }
        });

        numpEnd.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The same rule from the other side: end stays at least one step above start.
                if (numpEnd.getValue() <= numpStart.getValue()) {
                    numpEnd.setValue(numpStart.getValue() + 1);
                }

                startValue = valueSet[numpStart.getValue()];
                endValue = valueSetMax[numpEnd.getValue()];

                // Stores the literal "Max" rather than the localized label, so the row holds the
                // same marker in every language.
                if (endValue.equals(getContext().getResources().getString(R.string.Max))) {

                    updateValuesMax.put("km_end", "Max");
                } else {

                    updateValuesMax.put("km_end", valueSetMax[numpEnd.getValue()]);

                }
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
            changeKilometer = (SearchDialogPrice.changeNumberPickerListener) activity;
        } catch (Exception e) {
            // The activity doesn't implement the interface; the listener stays unset
        }
    }
}
