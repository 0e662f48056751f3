// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.firebase.ui.auth;

/**
 * Error codes carried by FirebaseUiException. The app names only NO_NETWORK; the sign-in screen
 * may report any other int as some other error.
 */
public final class ErrorCodes {

    public static final int NO_NETWORK = 1;

    private ErrorCodes() {
    }
}
