/*
 * Shows the signed-in user's account screen. It reads the current Firebase user and, if no
 * username is stored locally yet, writes the name, login type and user id into the local
 * personalInfo row and into AppContract's static fields. It then shows the name and photo, starts
 * loading the user's cars into the list, and wires up buttons for the contact dialog, the result
 * list and sign-out. LoginActivity's static IS_FB_LOGIN and IS_PHONE_LOGIN flags decide which user
 * fields are used, and sign-out clears them again.
 */
package com.valdero.hebaaddas.valdero.Login;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valdero.hebaaddas.valdero.Adapters.ProductAdapterUser;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Contact.ContactInfoDialog;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveCarBasicDataFromUserObject;
import com.valdero.hebaaddas.valdero.resultActivity;
import com.valdero.valdero.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends AppCompatActivity {

    /**
     * Used in onCreate to read the current user and in signOut to end the Firebase session.
     */
    private FirebaseAuth mAuth;
    /**
     * Shared by the first-activation write and by signOut; both put the same three keys, so later
     * values replace earlier ones.
     */
    ContentValues updateContenValue;
    /**
     * True once the local database already holds a non-empty username, which makes onCreate skip
     * rewriting the stored row.
     */
    boolean IS_REGISTED_SQLLite=false;
    /**
     * Static so these views can be reached from outside this activity; each new instance reassigns
     * them in onCreate.
     */
    public static TextView username;
    public static TextView txt_allowed_cars;
    public static TextView txt_cars_number;
    public static TextView txtNotif;
    public static TextView txtSign;
    public static ConstraintLayout rootView;
    public static ProgressBar prg_account;
    public static ImageButton btn_orderFromEu ;

    ImageView profilePic;
    ImageButton btn_logout;
    ImageButton btn_contact; // for contact to support
    RecyclerView recyclerView;
    ProductAdapterUser productAdapter;
    List<Product> productList;
    RetrieveCarBasicDataFromUserObject loadUserCars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        mAuth = FirebaseAuth.getInstance();
        // Can be null when nobody is signed in; it is only dereferenced inside branches gated by
        // LoginActivity's login flags.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        username =  findViewById(R.id.textView_name) ;
        txt_allowed_cars= findViewById(R.id.textView_allowedNum);
        txt_cars_number=findViewById(R.id.textView_presented_num);
        txtSign=findViewById(R.id.text_Info_sign);
        txtNotif=findViewById(R.id.text_notification);
        rootView= findViewById(R.id.view_root);
        btn_orderFromEu=findViewById(R.id.imageButton_OrderFromEurope) ;
        prg_account= findViewById(R.id.progressBar_account);
        productList = new ArrayList<>();
        recyclerView = findViewById(R.id.user_cars_recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setClickable(false);
        recyclerView.setFocusable(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built with this activity and the list view; its load() call comes later in onCreate,
        // after the profile is shown.
        loadUserCars = new RetrieveCarBasicDataFromUserObject(this,recyclerView);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The action bar exists here only because the toolbar was installed on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        updateContenValue = new ContentValues();
        // Any exception here leaves the flag false, so the personal row is written again below.
        try {
            if(!MainActivity.dbToolPersonal.getUsername().equals("")){
                IS_REGISTED_SQLLite=true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        profilePic = findViewById(R.id.profile_image);
        btn_logout = findViewById(R.id.imageButton_Logout);
        btn_contact= findViewById(R.id.imageButton_contact);
        btn_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm =getSupportFragmentManager();
                ContactInfoDialog alertDialog= new ContactInfoDialog();
                alertDialog.show(fm,"Contact us");
            }
        });


        // Marked logged in whichever path led here, even before the stored row is checked.
        MainActivity.IS_LOGGED=true;

        if(!IS_REGISTED_SQLLite) // if the user activated his account befor , we don't need to save data to SQLLite again
        {
            // If neither login flag is set, nothing is stored and AppContract keeps its previous
            // values.
            if(LoginActivity.IS_FB_LOGIN) {
                updateContenValue.put("USERNAME", currentUser.getDisplayName());
                updateContenValue.put("LOGIN", "FACEBOOK");
                // The Firebase uid is what goes into the PASSWORD column and
                // AppContract.USER_PASSWORD.
                updateContenValue.put("PASSWORD", currentUser.getUid());
                // save user data to SQLlite
                MainActivity.dbPersonal.update("personalInfo", updateContenValue, "_id= ?", new String[]{"1"});
                AppContract.USER_NAME=currentUser.getDisplayName();
                AppContract.USER_PASSWORD=currentUser.getUid();

            }
            if(LoginActivity.IS_PHONE_LOGIN) {
                // For phone sign-in the phone number takes the place of the display name.
                updateContenValue.put("USERNAME",currentUser.getPhoneNumber());
                updateContenValue.put("LOGIN" ,"PHONE");
                updateContenValue.put("PASSWORD",currentUser.getUid());
                // save user data to SQLlite
                MainActivity.dbPersonal.update("personalInfo", updateContenValue, "_id= ?", new String[]{"1"});
                AppContract.USER_NAME=currentUser.getPhoneNumber();
                AppContract.USER_PASSWORD=currentUser.getUid();
            }
        }




        // display user info
        displayProfileInfo( currentUser);

        //Retrieve the user cars info
        loadUserCars.load();

        //  call intent for resultActivity to display the cars of Europe
        btn_orderFromEu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext() , resultActivity.class);

                // Fixed query handed to resultActivity through the "Query" extra; it selects only
                // car_basic_data rows whose PUBLISH column equals 3.
                String query = "SELECT CAR_ID, USER_ID, DATE, STATUS, BRAND, SUB_BRAND, FUEL, PRICE_OLD, PRICE, KM, POWER, MODEL, CAR_COUNTRY, CAR_CITY, EXTRA_INFO, SEEN, BID, IMAGES FROM car_basic_data WHERE PUBLISH = 3;";

                intent.putExtra("Query",query);
                // Global tag set before the result screen starts, so that screen can read it when
                // it opens.
                AppContract.TAG_GOLDEN_PROFILE="Y";
                startActivity(intent);
            }
        });



        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * when we want to logout
     */
    public void signOut() {
        updateContenValue.put("LOGIN","");
        updateContenValue.put("USERNAME","");
        updateContenValue.put("PASSWORD","");
        // save user data to SQLlite
        MainActivity.dbPersonal.update("personalInfo", updateContenValue, "_id= ?", new String[]{"1"});
        AppContract.USER_NAME="";
        AppContract.USER_PASSWORD="";
        mAuth.signOut();
        LoginManager.getInstance().logOut();
        MainActivity.IS_LOGGED=false;
        LoginActivity.IS_FB_LOGIN=false;
        LoginActivity.IS_PHONE_LOGIN=false;
        launchLoginActivity();
    }

    private void launchLoginActivity()
    {
        startActivity(new Intent(this,LoginActivity.class));
        // Finishing removes the account screen, so Back from the login screen cannot return to it.
        finish();
    }

    /**
     * display the info of the user profile
     */
    private void displayProfileInfo(FirebaseUser user)
    {
        if(LoginActivity.IS_FB_LOGIN) {
            username.setText(user.getDisplayName());
            if (user.getPhotoUrl() != null) {
                // Only Facebook users get a photo; a height=500 query parameter is appended to the
                // photo URL before it is loaded.
                Uri url = Uri.parse(user.getPhotoUrl().toString() + "?height=500");
                displayProfilePic(url);
            }
        }
        else if(LoginActivity.IS_PHONE_LOGIN) {
            // Phone users get no picture load, so profile_image keeps whatever the layout gives
            // it.
            username.setText(user.getPhoneNumber());

        }


    }

    /**
     * shows the profile picture with rounded corners
     */
    private void displayProfilePic(Uri uri)
    {
        RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
        // A 30dp corner radius with oval off gives a rounded rectangle rather than a circle.
        Transformation transformation = builder.cornerRadiusDp(30).oval(false).build();
        Picasso.with(this).load(uri).transform(transformation).into(profilePic);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // get back
        onBackPressed();
        return true;
    }


}
