// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.facebook;

/**
 * Only its type is used (a field of LoginActivity that is never assigned).
 */
public interface CallbackManager {
}
