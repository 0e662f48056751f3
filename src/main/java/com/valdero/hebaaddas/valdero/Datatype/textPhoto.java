/*
 * Pairs a text with an int value; both are fixed at construction and have no setters.
 */
package com.valdero.hebaaddas.valdero.Datatype;

public class textPhoto {
    private String mText;
    private int mPhoto;

    public textPhoto(String text, int photo) {
        mText = text;
        mPhoto = photo;
    }

    public int getPhoto() {
        return mPhoto;
    }

    public String getText() {
        return mText;
    }
}
