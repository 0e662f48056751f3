package com.valdero.hebaaddas.valdero.Contact;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valdero.valdero.R;

/**
 * Shows how to contact support. Opened from the drawer (MainActivity) and the account screen.
 */
public class ContactInfoDialog extends DialogFragment {

    public ContactInfoDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.contact_info)
                .setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
