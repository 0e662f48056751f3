/*
 * Applies one asset font to a view and all its descendants. The Typeface is created on first use
 * and cached in a static field for later calls; text views get it directly, and view groups are
 * walked depth-first by recursion.
 */
package com.valdero.hebaaddas.valdero.Login;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontHelper {

    private static Typeface customTypeface;
    // change the font here
    private static final String CUSTOM_FONT = "fonts/avenir-black.ttf";


    public static void setCustomTypeface(View v) {
        if (customTypeface == null) {
            // Loaded once from the view's context; later calls reuse it even from other screens.
            customTypeface = Typeface.createFromAsset(v.getContext().getAssets(), CUSTOM_FONT);
        }

        if (v instanceof TextView) {
            ((TextView) v).setTypeface(customTypeface);
        }
        else if (v instanceof EditText) {
            ((EditText)v).setTypeface(customTypeface);
        }
        else if (v instanceof Button) {
            ((Button)v).setTypeface(customTypeface);
        }
        else if (v instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) v;
            for (int i = 0; i < rootView.getChildCount(); i++) {
                setCustomTypeface(rootView.getChildAt(i));
            }
        }
    }

}
