// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Process-wide sign-in state, kept in memory only. getCurrentUser() is null while signed out.
 */
public class FirebaseAuth {

    private static FirebaseAuth sInstance;

    private volatile FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * What the sign-in screen does when the user finishes signing in (phone or Facebook): that
     * user becomes the current user until signOut().
     */
    public void signIn(FirebaseUser user) {
        if (user == null) {
            throw new IllegalArgumentException("user must not be null");
        }
        mCurrentUser = user;
    }

    public void signOut() {
        mCurrentUser = null;
    }

    /**
     * There is no server to check the credential against, so this succeeds exactly when a user
     * has been signed in through signIn(FirebaseUser), and fails otherwise.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential != null && mCurrentUser != null) {
            return Tasks.forResult(new AuthResult());
        }
        return Tasks.forException(new Exception("No user is signed in"));
    }
}
