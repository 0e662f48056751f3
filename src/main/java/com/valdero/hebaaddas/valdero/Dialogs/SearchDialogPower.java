/*
 * Lets the user pick a power range for one saved search from a fixed list of sixteen values, with
 * an open-ended maximum, and writes that range back through the content resolver. onAttach loads
 * the search row named by the "currentSearchUriStr" argument and reads its stored range.
 * onCreateDialog presets two number pickers to that range. The change listeners keep the start
 * index below the end index and stage each bound in separate ContentValues. The OK button writes
 * those values to the row and then notifies the host activity's listener.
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

public class SearchDialogPower extends DialogFragment {


    private String startValue,endValue;
    public static final int minValue = 0;
    public static final int maxValue = 200000;
    /**
     * Fixed steps offered by both pickers: index 0 is "0" and index 15 is "453".
     */
    public static final String[] power = {"0","33","49","58","73","88","99","117","129","148","199","250","302","356","401","453"};
    /**
     * The 16 power steps plus a 17th slot for the localized Max label.
     */
    final String [] powerMax = new String[power.length+1];


    String powerRange[];
    String rowId[];
    SqliteTool dbCursor;
    SqliteTool dbTool;
    SearchDbHelper dbHelper;
    Uri currentSearchUri;

    /**
     * Host callback assigned in onAttach(Activity); it stays null if the host does not implement
     * the listener.
     */
    SearchDialogPrice.changeNumberPickerListener changePower;

    /**
     * Bound changes staged until OK; each stays empty if its picker never moves.
     */
    ContentValues updateValuesMin = new ContentValues();
    ContentValues updateValuesMax = new ContentValues();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper,"searches");
        currentSearchUri =Uri.parse((getArguments().getString("currentSearchUriStr")));
        rowId = new String[1];
        // Selection argument holding the row id parsed from the end of the URI.
        rowId[0]= String.valueOf(ContentUris.parseId(currentSearchUri));

        Cursor cursor =   getContext().getContentResolver().query(currentSearchUri, dbCursor.getProjection(),null,null,null);
        // Assumes the query yields a row; SqliteTool reads the stored range from this cursor
        // position.
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);

        powerRange = dbTool.getPowerRange();

        startValue = powerRange[0];
        endValue = powerRange[1];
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

                // Both updates target the same row, matched by its id.
                getContext().getContentResolver().update(currentSearchUri, updateValuesMin, "_id", rowId);
                getContext().getContentResolver().update(currentSearchUri, updateValuesMax, "_id", rowId);

                if (endValue.equals("Max"))
                    endValue = getContext().getResources().getString(R.string.Max);

                // The host gets the labels read from the pickers at this moment, plus the constant
                // 5, so the endValue conversion above does not change what is passed.
                changePower.getChangeNumberPicker(power[numpStart.getValue()], powerMax[numpEnd.getValue()], 5);

            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setTitle(getContext().getResources().getString(R.string.Power));




        // Zahlensatz erstellen
        System.arraycopy(power, 0, powerMax, 0, power.length);
        // Index 16, the last slot, holds the open end.
        powerMax[powerMax.length-1] = getResources().getString(R.string.Max);

        numpStart.setMinValue(0);
        numpStart.setMaxValue(power.length-1);

        numpEnd.setMinValue(0);
        numpEnd.setMaxValue(powerMax.length-1);

        numpStart.setDisplayedValues(power);
        numpStart.setWrapSelectorWheel(false);

        numpEnd.setDisplayedValues(powerMax);
        numpEnd.setWrapSelectorWheel(false);

        // Preselects by matching the stored labels; a stored value not in the list produces the
        // array length as the index.
        numpStart.setValue(findIndexOf(powerRange[0], power));
        numpEnd.setValue(findIndexOf(powerRange[1], powerMax));


        // Die Listeners
        NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Überprüfung der Werte

                //Überprüfung falls mins höher als maxs sind
                if (numpStart.getValue() >= numpEnd.getValue()) {
                    // A start index moved to or past the end is placed one below it: with end at
                    // 8, start becomes 7, which shows "117".
                    numpStart.setValue(numpEnd.getValue()-1);
                }

                startValue = power[numpStart.getValue()];
                endValue = powerMax[numpEnd.getValue()];

                // Stores the label text, for example "58" for index 3.
                updateValuesMin.put("power_start", power[numpStart.getValue()]);

            }
        };


        numpStart.setOnValueChangedListener(onValueChangeListener);

        onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                // Überprüfung der Werte

                //Überprüfung falls maxs niedriger als mins sind
                if (numpEnd.getValue() <= numpStart.getValue()) {
                    // An end index moved to or below the start is placed one above it.
                    numpEnd.setValue(numpStart.getValue()+1);
                }

                startValue = power[numpStart.getValue()];
                endValue = powerMax[numpEnd.getValue()];

                // Choosing the last slot stores the fixed string "Max" rather than the localized
                // label.
                if (endValue.equals(getContext().getResources().getString(R.string.Max)))
                    updateValuesMax.put("power_end", "Max");
                else
                    updateValuesMax.put("power_end", powerMax[numpEnd.getValue()]);


            }
        };

        numpEnd.setOnValueChangedListener(onValueChangeListener);


        return builder.create();
    }

    int findIndexOf(String value, String[] valueSet){
        //search value in Array
        int result = 0;
        // Because the update step also sets result to i, a missing value leaves result equal to
        // valueSet.length; a match breaks with its index, so "99" returns 6.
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
            // A host without the listener makes the cast throw; the exception is ignored and
            // changePower stays null.
            changePower = (SearchDialogPrice.changeNumberPickerListener) activity;
        }catch (Exception e){

        }
    }
}
