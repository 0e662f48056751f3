/*
 * Lets the user choose a minimum and maximum price for one saved search row, using two
 * NumberPickers whose scale and currency follow the row's country. onAttach(Context) reads the row
 * through the content resolver from the URI passed in the arguments, loads its stored range, and
 * sets the shared static min, max and step. onCreateDialog then builds the picker labels from
 * those values and sizes the pickers. The picker listeners keep start below end and stage new
 * column values. The OK button writes those values back, then reports the range to the host set in
 * onAttach(Activity).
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

public class SearchDialogPrice extends DialogFragment {


    /**
     * valueSet holds the start labels, and valueSetMax holds the same labels plus a final Max
     * entry. rowId is the selection argument for updates, and priceRange holds the stored start
     * and end.
     */
    String[] valueSet, rowId, valueSetMax, priceRange;
    /**
     * The range last shown in the pickers. It is seeded from the stored row, so pressing OK
     * without moving a picker reports the stored values.
     */
    private String startValue, endValue;


    final int minValuePrice_S_E_Q = 0, maxValuePrice_S_E_Q = 500000, stepPrice_S_E_Q = 10000;
    final int minValuePrice_O_B_K = 0, maxValuePrice_O_B_K = 50000, stepPrice_O_B_K = 1000;
    final int minValue_all = 0, maxValuePrice_Iraq = 150000000, stepPrice_Iraq = 3000000, maxValuePrice_Syria = 75000000, stepPrice_Syria = 1500000, maxValuePrice_Lebanon = 150000, stepPrice_Lebanon = 3000, maxValuePrice_Jordan = 2000000, stepPrice_Jordan = 2000, maxValuePrice_Egypt = 2000000, stepPrice_Egypt = 40000;
    /**
     * Static, so every instance shares these and each attach overwrites them. A country outside
     * the switch keeps whatever values an earlier attach left.
     */
    public static int minValuePrice, maxValuePrice, stepPrice;
    String currencyTitle;
    Uri currentSearchUri;
    /**
     * Staged column changes. Each one holds its column only after the matching picker has been
     * moved.
     */
    ContentValues updateValuesMin = new ContentValues();
    ContentValues updateValuesMax = new ContentValues();


    SqliteTool dbTool, dbCursor;
    SearchDbHelper dbHelper;


    public interface changeNumberPickerListener {
        void getChangeNumberPicker(String startValue, String EndValue, int number);
    }

    /**
     * Host callback, assigned in onAttach(Activity). It stays null when the host does not
     * implement the interface.
     */
    changeNumberPickerListener changePreis;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        dbHelper = new SearchDbHelper(getContext());
        dbCursor = new SqliteTool(dbHelper, "searches");


        // The caller must supply the row URI under this argument key. Its trailing number becomes
        // the row id used as the update selection argument.
        currentSearchUri = Uri.parse(getArguments().getString("currentSearchUriStr"));//Uri to be updated
        rowId = new String[]{String.valueOf(ContentUris.parseId(currentSearchUri))};
        Cursor cursor = getContext().getContentResolver().query(
                currentSearchUri,
                dbCursor.getProjection(), // projection
                null, // selection
                null, // selection args
                null); // sort order
        // The query targets one row, so the first position is the row that SqliteTool reads from.
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper, cursor);


        // Index 0 is the stored start and index 1 the stored end, which may be the key Max.
        priceRange = dbTool.getPriceRange();
        startValue = priceRange[0];
        endValue = priceRange[1];


        // Matches the stored, untranslated country key after trimming. Several countries share a
        // scale, and every scale here starts at 0.
        switch (dbTool.getCountry().trim()) {
            case "Saudia":
                minValuePrice = minValuePrice_S_E_Q;
                maxValuePrice = maxValuePrice_S_E_Q;
                stepPrice = stepPrice_S_E_Q;
                currencyTitle = "SAR";
                break;
            case "Emirates":
                minValuePrice = minValuePrice_S_E_Q;
                maxValuePrice = maxValuePrice_S_E_Q;
                stepPrice = stepPrice_S_E_Q;
                currencyTitle = "AED";
                break;
            case "Oman":
                minValuePrice = minValuePrice_O_B_K;
                maxValuePrice = maxValuePrice_O_B_K;
                stepPrice = stepPrice_O_B_K;
                currencyTitle = "OMR";
                break;
            case "Kuwait":
                minValuePrice = minValuePrice_O_B_K;
                maxValuePrice = maxValuePrice_O_B_K;
                stepPrice = stepPrice_O_B_K;
                currencyTitle = "KWD";
                break;
            case "Qatar":
                minValuePrice = minValuePrice_S_E_Q;
                maxValuePrice = maxValuePrice_S_E_Q;
                stepPrice = stepPrice_S_E_Q;
                currencyTitle = "QAR";
                break;
            case "Bahrin":
                minValuePrice = minValuePrice_O_B_K;
                maxValuePrice = maxValuePrice_O_B_K;
                stepPrice = stepPrice_O_B_K;
                currencyTitle = "BHD";
                break;
            case "Iraq":
                minValuePrice = minValue_all;
                maxValuePrice = maxValuePrice_Iraq;
                stepPrice = stepPrice_Iraq;
                currencyTitle = "IQD";
                break;
            case "Syria":
                minValuePrice = minValue_all;
                maxValuePrice = maxValuePrice_Syria;
                stepPrice = stepPrice_Syria;
                currencyTitle = "SYP";
                break;
            case "Lebanon":
                minValuePrice = minValue_all;
                maxValuePrice = maxValuePrice_Lebanon;
                stepPrice = stepPrice_Lebanon;
                currencyTitle = "USD";
                break;
            case "Jordan":
                minValuePrice = minValue_all;
                maxValuePrice = maxValuePrice_Jordan;
                stepPrice = stepPrice_Jordan;
                currencyTitle = "JOD";
                break;
            case "Egypt":
                minValuePrice = minValue_all;
                maxValuePrice = maxValuePrice_Egypt;
                stepPrice = stepPrice_Egypt;
                currencyTitle = "EGP";
                break;
        }

        // One slot per step from 0 up to and including the maximum. For example, Saudia gives
        // 500000 / 10000 + 1 = 51 slots, and Jordan gives 2000000 / 2000 + 1 = 1001.
        valueSet = new String[(maxValuePrice / stepPrice) + 1];

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_pick_number_art, null);


        final NumberPicker numpStart = dialogView.findViewById(R.id.numberPickerMin);
        final NumberPicker numpEnd = dialogView.findViewById(R.id.numberPickerMax);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Writes the staged start, then the staged end, to the row behind the URI,
                        // with the row id as the selection argument.
                        getContext().getContentResolver()
                                .update(currentSearchUri, updateValuesMin, "_id", rowId);
                        getContext().getContentResolver()
                                .update(currentSearchUri, updateValuesMax, "_id", rowId);

                        // Only the stored key Max is turned into the localized label before
                        // reporting; numeric values pass through unchanged.
                        if (endValue.equals("Max"))
                            endValue = getContext().getResources().getString(R.string.Max);

                        changePreis.getChangeNumberPicker(startValue, endValue, 3);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setTitle(getContext().getResources().getString(R.string.Price) + " [ " + currencyTitle + " ]");


        numpStart.setMinValue(0);
        // pickerScale is the last index of valueSet. The end picker gets one extra index for the
        // Max label, so for Saudia the start spans 0..50 and the end spans 0..51.
        int pickerScale = (maxValuePrice / stepPrice);
        numpStart.setMaxValue(pickerScale);

        numpEnd.setMinValue(0);
        numpEnd.setMaxValue(pickerScale + 1);

        // The slot index is the value divided by the step, which works because the minimum is 0.
        // With step 10000, the value 30000 lands in slot 3.
        for (int i = minValuePrice; i <= maxValuePrice; i += stepPrice) {
            valueSet[i / stepPrice] = String.valueOf(i);
        }


        valueSetMax = new String[valueSet.length + 1];
        // Copies the numeric labels and appends the localized Max label as the last end choice.
        System.arraycopy(valueSet, 0, valueSetMax, 0, valueSet.length);
        valueSetMax[valueSetMax.length - 1] = getResources().getString(R.string.Max);

        numpStart.setDisplayedValues(valueSet);
        // Wrapping is off, so scrolling past either end does not jump across the range.
        numpStart.setWrapSelectorWheel(false);
        numpEnd.setDisplayedValues(valueSetMax);
        numpEnd.setWrapSelectorWheel(false);

        // Restores the stored range by matching the stored strings against the displayed labels.
        numpStart.setValue(findIndexOf(priceRange[0], valueSet));
        numpEnd.setValue(findIndexOf(priceRange[1], valueSetMax));


        numpStart.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps start strictly below end. With end at index 5, moving start to 5 snaps it
                // back to 4.
                if (numpStart.getValue() >= numpEnd.getValue())
                    numpStart.setValue(numpEnd.getValue() - 1);

                startValue = valueSet[numpStart.getValue()];
                endValue = valueSetMax[numpEnd.getValue()];


                // Stores the chosen numeric label as the new start price.
                updateValuesMin.put("price_start", valueSet[numpStart.getValue()]);

            }
        });

        numpEnd.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps end strictly above start. Because the end picker has one more index than
                // the start picker, start + 1 always exists.
                if (numpEnd.getValue() <= numpStart.getValue())
                    numpEnd.setValue(numpStart.getValue() + 1);

                startValue = valueSet[numpStart.getValue()];
                endValue = valueSetMax[numpEnd.getValue()];

                // The localized Max label is stored as the key Max, so the row keeps a value that
                // does not depend on the display language.
                if (endValue.equals(getContext().getResources().getString(R.string.Max)))
                    updateValuesMax.put("price_end", "Max");
                else
                    updateValuesMax.put("price_end", valueSetMax[numpEnd.getValue()]);

            }
        });


        return builder.create();
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            changePreis = (changeNumberPickerListener) context;
        } catch (Exception e) {
        }
    }

    /**
     * Linear search that returns the first index whose element equals find, or array.length when
     * none does.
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
     * Maps the stored key Max to its localized label; any other price is returned unchanged.
     */
    String translatePriceToResource(String price) {
        switch (price) {
            case "Max":
                price = getContext().getResources().getString(R.string.Max);
                break;
        }
        return price;
    }

}
