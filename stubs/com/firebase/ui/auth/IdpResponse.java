// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.firebase.ui.auth;

import android.content.Intent;

/**
 * What the sign-in screen reported in its result Intent. On success the screen puts
 * EXTRA_PROVIDER_TYPE; on failure it puts EXTRA_ERROR_CODE; a cancelled sign-in puts neither.
 */
public class IdpResponse {

    /** String extra: the provider the user signed in with (AuthUI.PHONE_PROVIDER or AuthUI.FACEBOOK_PROVIDER). */
    public static final String EXTRA_PROVIDER_TYPE = "com.firebase.ui.auth.PROVIDER_TYPE";
    /** int extra: one of the ErrorCodes. */
    public static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.ERROR_CODE";

    private final FirebaseUiException mError;

    private IdpResponse(FirebaseUiException error) {
        mError = error;
    }

    /**
     * Null when the Intent is null or carries neither extra, which is how a cancelled sign-in
     * looks.
     */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        if (resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            return new IdpResponse(new FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, 0)));
        }
        if (resultIntent.hasExtra(EXTRA_PROVIDER_TYPE)) {
            return new IdpResponse(null);
        }
        return null;
    }

    /**
     * The failure, or null for a successful sign-in.
     */
    public FirebaseUiException getError() {
        return mError;
    }
}
