/*
 * Immutable pair of two strings; Product's list builders put a label in aspect and a value in
 * tick.
 */
package com.valdero.hebaaddas.valdero.Datatype;

public class textText {
    private String mAspect, mTick;

    public textText(String aspect, String tick) {
        mAspect = aspect;
        mTick = tick;
    }

    public String getTick() {
        return mTick;
    }

    public String getAspect() {
        return mAspect;
    }
}
