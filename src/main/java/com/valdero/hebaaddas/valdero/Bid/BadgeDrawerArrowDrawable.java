package com.valdero.hebaaddas.valdero.Bid;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer-toggle arrow kept in MainActivity.badgeDrawable. The app only constructs it, so it
 * draws as a plain DrawerArrowDrawable.
 */
public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
    }
}
