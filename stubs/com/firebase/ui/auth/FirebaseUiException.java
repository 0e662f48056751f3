// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.firebase.ui.auth;

/**
 * Why a sign-in failed, as one of the ErrorCodes.
 */
public class FirebaseUiException extends Exception {

    private final int mErrorCode;

    FirebaseUiException(int errorCode) {
        super("Sign-in failed with error code " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
