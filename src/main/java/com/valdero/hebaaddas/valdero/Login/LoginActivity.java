/*
 * Sign-in screen that starts FirebaseUI sign-in with either Facebook or phone. If Firebase already
 * has a current user, it reads the stored login type, sets the matching static flag and forwards
 * to AccountActivity at once. Sign-in results arrive in onActivityResult, keyed by request code.
 * Success sets exactly one of the two flags, which AccountActivity then reads. Failure clears both
 * flags and may show a no-network message.
 */
package com.valdero.hebaaddas.valdero.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;

    /**
     * The two request codes tell onActivityResult which sign-in flow returned.
     */
    private static final int RC_SIGN_IN_PHONE = 123;
    private static final int RC_SIGN_IN_FB = 456;


    /**
     * Read by AccountActivity to choose between display name and phone number;
     * AccountActivity.signOut resets both.
     */
    public static boolean IS_FB_LOGIN=false;
    public static boolean IS_PHONE_LOGIN=false;
    public static int APP_REQUEST_CODE = 1;

    Button loginButton_fb;
    Button loginButton_phone;
    CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The font is applied to the whole layout tree before the buttons are looked up.
        FontHelper.setCustomTypeface(findViewById(R.id.view_root));
        loginButton_fb=findViewById(R.id.facebook_login_button);
        loginButton_phone=findViewById(R.id.phone_login_button);
        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser !=null){
            // If the stored login type matches neither value, both flags keep whatever values they
            // already had.
            if(MainActivity.dbToolPersonal.getLogin().equals("FACEBOOK")){
                IS_FB_LOGIN=true;
                IS_PHONE_LOGIN=false;
            }
            if(MainActivity.dbToolPersonal.getLogin().equals("PHONE")){
                IS_FB_LOGIN=false;
                IS_PHONE_LOGIN=true;
            }
            // finish() does not end onCreate, so the listeners below are still attached after
            // forwarding.
            launchAccountActivity();
        }

        // Choose authentication providers
        AuthUI.IdpConfig facebookIdp=new AuthUI.IdpConfig.FacebookBuilder()
                .setPermissions(Arrays.asList("public_profile", "email"))
                .build();
        loginButton_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // Create and launch sign-in intent
                         startActivityForResult(
                                 AuthUI.getInstance()
                                         .createSignInIntentBuilder()
                                         .setAvailableProviders(Arrays.asList(facebookIdp))
                                         .build(),
                                 RC_SIGN_IN_FB);

            }
        });

        // These eleven country codes limit which countries the phone sign-in screen offers.
        List<String> selectedCountries= new ArrayList<>();
        selectedCountries.add("sa");
        selectedCountries.add("ae");
        selectedCountries.add("om");
        selectedCountries.add("kw");
        selectedCountries.add("qa");
        selectedCountries.add("bh");
        selectedCountries.add("iq");
        selectedCountries.add("sy");
        selectedCountries.add("lb");
        selectedCountries.add("jo");
        selectedCountries.add("eg");

        AuthUI.IdpConfig phoneConfigWithWhitelistedCountries = new AuthUI.IdpConfig.PhoneBuilder()
                .setWhitelistedCountries(selectedCountries)
                .build();

        loginButton_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        AuthUI.getInstance()
                                .createSignInIntentBuilder()
                                .setAvailableProviders(Arrays.asList(phoneConfigWithWhitelistedCountries))
                                .build(),
                        RC_SIGN_IN_PHONE);

            }
        });

    }


    @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);

         // Read before the request code is checked; a null response in a failure branch returns
         // with no message.
         IdpResponse response = IdpResponse.fromResultIntent(data);

         if (requestCode == RC_SIGN_IN_PHONE) {
             if (resultCode == RESULT_OK) {
                 // Successfully signed in

                 IS_PHONE_LOGIN=true;
                 IS_FB_LOGIN=false;
                 launchAccountActivity();
                 finish();
             } else {
                 IS_PHONE_LOGIN=false;
                 IS_FB_LOGIN=false;
                 if (response == null) {
                     return;
                 } else {
                     // Only the no-network error shows a toast; other errors fail silently.
                     if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                         Toast.makeText(this, this.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
                     }
                 }

             }
         } else if (requestCode == RC_SIGN_IN_FB) {
             if (resultCode == RESULT_OK) {

                 IS_PHONE_LOGIN=false;
                 IS_FB_LOGIN=true;
                 launchAccountActivity();
                 finish();
             } else {
                 IS_PHONE_LOGIN=false;
                 IS_FB_LOGIN=false;
                 if (response == null) {
                     return;
                 } else {
                     if (response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                         Toast.makeText(this,this.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
                     }
                 }

             }
         }

     }

    /**
     * Exchanges a Facebook token for a Firebase credential and sets the login flags when the task
     * completes. On failure only IS_FB_LOGIN is cleared.
     */
    private void handleFacebookAccessToken(AccessToken token) {

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            MainActivity.IS_LOGGED = true;
                            IS_PHONE_LOGIN=false;
                            IS_FB_LOGIN=true;
                        } else {
                            Toast.makeText(LoginActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            MainActivity.IS_LOGGED = false;
                            IS_FB_LOGIN=false;

                        }

                    }
                });
    }

    private void launchAccountActivity(){

            startActivity(new Intent(this, AccountActivity.class));
            // Finishing keeps the login screen off the back stack once the account screen opens.
            finish();

    }
}
