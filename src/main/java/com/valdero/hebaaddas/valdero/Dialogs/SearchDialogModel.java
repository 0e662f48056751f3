/*
 * Lets the user choose a range of model years for one saved search and writes that range back
 * through the content resolver. The years run from 1980 to 2018, plus an open-ended maximum.
 * onAttach reads the search row named by the "currentSearchUriStr" argument and loads its stored
 * range. onCreateDialog builds two number pickers preset to that range. Each picker's change
 * listener keeps the start index below the end index and stages its bound in its own
 * ContentValues, which the OK button writes to the row before passing the chosen pair to the host
 * activity's listener.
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
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

public class SearchDialogModel extends DialogFragment {


    /**
     * Text of the current bounds, seeded from the database and overwritten by the picker
     * listeners, then handed to the host on OK.
     */
    private String startValue,endValue;
    public static final int minValueModell = 1980;
    public static final int maxValueModell = 2018;
    /**
     * Single selection argument for both updates: the numeric id at the end of the search URI.
     */
    String rowId[];

    String modelRange[];
    SqliteTool dbCursor;
    SqliteTool dbTool;
    SearchDbHelper dbHelper;
    Uri currentSearchUri;

    /**
     * One label per year: 2018 - 1980 + 1 = 39 entries.
     */
    final String [] valueSet = new String[maxValueModell - minValueModell+1];
    /**
     * The same 39 years plus one extra slot for the localized Max label, so the end picker can be
     * open-ended.
     */
    final String [] valueSetMax = new String[maxValueModell - minValueModell + 2];

    /**
     * Host callback assigned in onAttach(Activity); it stays null if the host does not implement
     * the listener.
     */
    SearchDialogPrice.changeNumberPickerListener changeErstzulassung;

    /**
     * Staged column updates; each stays empty until its own picker is moved.
     */
    ContentValues updateValuesMin = new ContentValues();
    ContentValues updateValuesMax = new ContentValues();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper,"searches");
        // The caller must supply the search URI as an argument, and its last path segment must be
        // a numeric id for parseId.
        currentSearchUri =Uri.parse((getArguments().getString("currentSearchUriStr")));
        rowId = new String[1];
        rowId[0]= String.valueOf(ContentUris.parseId(currentSearchUri));

        Cursor cursor =   getContext().getContentResolver().query(currentSearchUri, dbCursor.getProjection(),null,null,null);
        // Positions the cursor on the search row so SqliteTool can read its columns; this assumes
        // the query returns at least one row.
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);

        modelRange = dbTool.getModelRange();

        startValue = modelRange[0];
        endValue = modelRange[1];

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View v =  getActivity().getLayoutInflater().inflate(R.layout.dialog_pick_number_art,null);

        final NumberPicker numpStart, numpEnd;

        numpStart = v.findViewById(R.id.numberPickerMin);
        numpEnd = v.findViewById(R.id.numberPickerMax);

        builder.setView(v).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Two separate updates, one per bound, both limited to the row id taken from the
                // URI.
                getContext().getContentResolver().update(currentSearchUri, updateValuesMin, "_id", rowId);
                getContext().getContentResolver().update(currentSearchUri, updateValuesMax, "_id", rowId);

                // A range loaded from the database may hold the literal "Max" that the end
                // listener stores, so it is swapped for the localized label before going to the
                // host.
                if (endValue.equals("Max"))
                    endValue = getContext().getResources().getString(R.string.Max);

                // The host receives the two text bounds and the constant 6.
                changeErstzulassung.getChangeNumberPicker(startValue, endValue, 6);

            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setTitle(getContext().getResources().getString(R.string.Year));




        // Zahlensatz erstellen
        for(int i = minValueModell; i <= maxValueModell; i++) {
            // Index 0 holds "1980" and index 38 holds "2018".
            valueSet[i - minValueModell] = String.valueOf(i);
        }
        System.arraycopy(valueSet, 0, valueSetMax, 0, valueSet.length);
        // The last slot, index 39, is the open end.
        valueSetMax[valueSetMax.length-1] = getResources().getString(R.string.Max);

        numpStart.setMinValue(0);
        numpStart.setMaxValue(valueSet.length-1);

        numpEnd.setMinValue(0);
        numpEnd.setMaxValue(valueSetMax.length-1);

        numpStart.setDisplayedValues(valueSet);
        numpStart.setWrapSelectorWheel(false);

        numpEnd.setDisplayedValues(valueSetMax);
        numpEnd.setWrapSelectorWheel(false);
        // Preselects the stored range; a value that is not in the array gives an index equal to
        // the array length (see findIndexOf).
        numpStart.setValue(findIndexOf(modelRange[0], valueSet));
        numpEnd.setValue(findIndexOf(modelRange[1], valueSetMax));

        numpStart.setValue(findIndexOf(modelRange[0], valueSet));
        numpEnd.setValue(findIndexOf(modelRange[1], valueSetMax));
        // Die Listeners
        NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Überprüfung der Werte

                //Überprüfung falls mins höher als maxs sind
                if (numpStart.getValue() >= numpEnd.getValue()) {
                   // Keeps start below end: with end at index 10 and start moved to 10, start is
                   // pushed back to 9.
                   numpStart.setValue(numpEnd.getValue()-1);
                }

                startValue = valueSet[numpStart.getValue()];
                endValue = valueSetMax[numpEnd.getValue()];
                // Only the start bound is staged here, as the year text.
                updateValuesMin.put("model_start", valueSet[numpStart.getValue()]);

            }
        };


        numpStart.setOnValueChangedListener(onValueChangeListener);

        onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Überprüfung der Werte

                //Überprüfung falls maxs niedriger als mins sind
                if (numpEnd.getValue() <= numpStart.getValue()) {
                    // Mirror rule: with start at 5 and end moved to 5, end is pushed up to 6.
                    numpEnd.setValue(numpStart.getValue()+1);
                }

                startValue = valueSet[numpStart.getValue()];
                endValue = valueSetMax[numpEnd.getValue()];

                // Choosing the last slot stores the fixed string "Max" rather than the localized
                // label.
                if (endValue.equals(getContext().getResources().getString(R.string.Max)))
                    updateValuesMax.put("model_end", "Max");
                else
                    updateValuesMax.put("model_end", valueSetMax[numpEnd.getValue()]);

            }
        };


        numpEnd.setOnValueChangedListener(onValueChangeListener);


        return builder.create();
    }

    int findIndexOf(String value, String[] valueSet){
        //search value in Array
        int result = 0;
        // The loop's update step also copies i into result, so a value absent from the array
        // yields valueSet.length and an empty array yields 0; for "1985" in the year list the
        // match breaks out with 5.
        for (int i = 0; i < valueSet.length; i++, result = i) {
            if (valueSet[i].equals(value))
            {
                result=i;
                break;
            }
        }
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws if the host does not implement the listener; the exception is
            // swallowed and the callback stays null.
            changeErstzulassung = (SearchDialogPrice.changeNumberPickerListener) activity;
        }catch (Exception e){

        }
    }
}
