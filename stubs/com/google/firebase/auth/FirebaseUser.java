// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * A signed-in user. Phone sign-ins have a phone number and usually no display name or photo;
 * Facebook sign-ins have a display name and a photo URL and no phone number.
 */
public class FirebaseUser {

    private final String mUid;
    private final String mDisplayName;
    private final String mPhoneNumber;
    private final Uri mPhotoUrl;

    public FirebaseUser(String uid, String displayName, String phoneNumber, Uri photoUrl) {
        mUid = uid;
        mDisplayName = displayName;
        mPhoneNumber = phoneNumber;
        mPhotoUrl = photoUrl;
    }

    public String getUid() {
        return mUid;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }
}
