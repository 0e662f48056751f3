// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Ends the Facebook session.
 */
public class LoginManager {

    private static LoginManager sInstance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
