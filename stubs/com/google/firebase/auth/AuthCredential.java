// Stand-in for the sign-in service (not the real library), written from the app's calls in
// Login/LoginActivity.java and Login/AccountActivity.java: it has only the members the app uses.
package com.google.firebase.auth;

/**
 * A credential for FirebaseAuth.signInWithCredential. Made by FacebookAuthProvider.getCredential.
 */
public class AuthCredential {

    AuthCredential() {
    }
}
