/*
 * Single-choice dialog for picking how search results are sorted. Each row index maps to a fixed
 * sort key string, which is handed to the host activity through changeOptionDialogListener before
 * the dialog closes. The host is captured as that listener in onAttach, so it must run before any
 * row is tapped. The preselected row comes from the static currentSelectionSorting, which this
 * class only reads.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valdero.valdero.R;

public class ResultDialogSort extends DialogFragment{

    /**
     * Index of the row shown as checked when the dialog opens; 1 selects the second option,
     * whatever the label order is. Being static, any value set elsewhere is shared by every
     * instance.
     */
    public static int currentSelectionSorting = 1;

    /**
     * Host activity cast in onAttach; stays null if the host does not implement the interface.
     */
    changeOptionDialogListener sortListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final String[] sortOptions = {getResources().getString(R.string.DateIncreasing),getResources().getString(R.string.DateDecreasing),getResources().getString(R.string.PriceIncreasing),getResources().getString(R.string.PriceDecreasing),getResources().getString(R.string.KmIncreasing),getResources().getString(R.string.KmDecreasing),getResources().getString(R.string.YearIncreasing),getResources().getString(R.string.YearDecreasing)};

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row index follows the sortOptions order, so index 3 sends "PRICE_AB". Each case
                // sends its key and then dismisses; an index outside 0–7 does nothing.
                switch (which){

                    case 0 :
                        sortListener.getChangeOptionDialog("DATE_AUF");
                        dismiss();
                        break;
                    case 1:
                        sortListener.getChangeOptionDialog("DATE_AB");
                        dismiss();
                        break;
                    case 2:
                        sortListener.getChangeOptionDialog("PRICE_AUF");
                        dismiss();
                        break;
                    case 3:
                        sortListener.getChangeOptionDialog("PRICE_AB");
                        dismiss();
                        break;
                    case 4:
                        sortListener.getChangeOptionDialog("KM_AUF");
                        dismiss();
                        break;
                    case 5:
                        sortListener.getChangeOptionDialog("KM_AB");
                        dismiss();
                        break;
                    case 6:
                        sortListener.getChangeOptionDialog("MODEL_AUF");
                        dismiss();
                        break;
                    case 7:
                        sortListener.getChangeOptionDialog("MODEL_AB");
                        dismiss();
                        break;

                }

            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Picking a row fires the listener immediately, so there is no OK button. Cancel only
        // closes the dialog and sends no key.
        builder.setTitle(getResources().getString(R.string.SortingResults))
                .setSingleChoiceItems(sortOptions,currentSelectionSorting, listener
                )
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });



        return builder.create();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A failed cast is swallowed, so a wrong host is only noticed later as a null listener
        // when a row is tapped.
        try {
            sortListener = (changeOptionDialogListener) activity;
        } catch (Exception e) {

        }
    }
    /**
     * Implemented by the host activity to receive the chosen sort key.
     */
    public interface changeOptionDialogListener{

        void getChangeOptionDialog(String item);

    }

}
