/*
 * Loads the logged-in user's account summary and car list in one POST, then pushes the results
 * into static state. The request sends username, password, login method, a stored token and the
 * app version. In the JSON array response, element 0 is the account summary and elements 1 onward
 * are the user's cars. From the summary the handler fills AccountActivity's static views and sets
 * the UpdateVersion and GoldenProfile topic subscriptions. It also stores the golden flag here and
 * the car limits in CheckAvailablePostingCar, then installs a ProductAdapterUser with the cars.
 * AccountActivity's static fields must therefore be set before the response arrives.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valdero.hebaaddas.valdero.Adapters.ProductAdapterUser;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.Login.AccountActivity;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveCarBasicDataFromUserObject {

    Context mContext;
    RecyclerView mRecyclerView;
    ProductAdapterUser productAdapterUser ;
    /**
     * Static and null until the first successful response; afterwards it holds the server's
     * "GOLDEN_PROFILE" value from the most recent load.
     */
    public static String USER_GOLDEN_PROFILE ;

    public RetrieveCarBasicDataFromUserObject(Context c , RecyclerView recyclerView){

        mContext = c;
        mRecyclerView = recyclerView ;
    }

    public void load (){

        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
            return;
        }

        // A new list is made for each load call and filled only in onResponse, so there is no
        // leftover data from an earlier call.
        final List<Product> productList = new ArrayList<> ();

        StringRequest req = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_LOAD_USER_CARS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONArray jsonArray = new JSONArray(response);

                            // A one-element array means the summary with no cars. The sign and
                            // notice texts are shown, but parsing continues, so the summary is
                            // still read and an empty adapter is installed.
                            if (jsonArray.length() == 1){

                                AccountActivity.txtSign.setVisibility(View.VISIBLE);
                                AccountActivity.txtNotif.setVisibility(View.VISIBLE);
                                AccountActivity.prg_account.setVisibility(View.INVISIBLE);

                            }

                            // An empty array makes this throw a JSONException. It is caught below,
                            // and the progress bar then stays visible.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            String AllowedCars = jsonObject.getString(MySQLAppContract.DB_COLUMN_ALLOWED_CARS);
                            AccountActivity.txt_allowed_cars.setText(AllowedCars);

                            String CarsNumber = jsonObject.getString(MySQLAppContract.DB_COLUMN_CARS_NUMBER);
                            AccountActivity.txt_cars_number.setText(CarsNumber);

                            String Name = jsonObject.getString("NAME");
                            AccountActivity.username.setText(Name);

                            String App_Version = jsonObject.getString("APP_VERSION");
                            // APP_VERSION must be decimal text, because Integer.valueOf throws
                            // NumberFormatException rather than JSONException.
                            int App_Version_Int = Integer.valueOf(App_Version);

                            // If the returned version is lower than the app's constant, a toast is
                            // shown and the device subscribes to "UpdateVersion"; otherwise it
                            // unsubscribes. For example, "3" against 4 subscribes.
                            if  (App_Version_Int < AppContract.USER_APP_VERSION){
                                Toast.makeText(mContext,mContext.getResources().getString(R.string.UpdateYourVersion),Toast.LENGTH_LONG).show();
                                FirebaseMessaging.getInstance().subscribeToTopic("UpdateVersion").addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (!task.isSuccessful()) {
                                            String msg = " you are not subscribed in Version Topic yet! FALIED!";
                                            Log.d("TCM_TAG", msg);
                                        }
                                    }
                                });

                            }else
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("UpdateVersion").addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (!task.isSuccessful()) {
                                            String msg = " you are not Unsubscribed in Version Topic yet! FALIED!";
                                            Log.d("TCM_TAG", msg);
                                        }
                                    }
                                });



                            // This compares strings, not numbers: "5" and "5" show the limit
                            // message, while "05" and "5" do not.
                            if (AllowedCars.equals(CarsNumber))
                                AccountActivity.txtNotif.setText(mContext.getResources().getString(R.string.YouCanNoMoreAdd));

                            USER_GOLDEN_PROFILE = jsonObject.getString("GOLDEN_PROFILE");

                            // Any value other than exactly "Y" unsubscribes from "GoldenProfile"
                            // and hides the order button; "Y" subscribes and shows it.
                            if (!USER_GOLDEN_PROFILE.equals(MySQLAppContract.DB_ENTRY_YES)){

                                FirebaseMessaging.getInstance().unsubscribeFromTopic("GoldenProfile").addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        String msg = "";
                                        if (!task.isSuccessful()) {
                                            msg = " you are not unsubscribed in tcm yet! FALIED!";
                                        } else {
                                            msg = " you are  unsubscribed in tcm Golden Profile ! SUCCSSED!";
                                        }
                                        Log.d("TCM_TAG", msg);
                                    }
                                });

                                AccountActivity.btn_orderFromEu.setVisibility(View.GONE);

                            }else {

                                FirebaseMessaging.getInstance().subscribeToTopic("GoldenProfile").addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        String msg = "";
                                        if (!task.isSuccessful()) {
                                            msg = " you are not subscribed in tcm yet! FALIED!";
                                        } else {
                                            msg = " you are subscribed in tcm yet! SUCCESSED!";
                                        }
                                        Log.d("TCM_TAG", msg);
                                    }
                                });

                                AccountActivity.btn_orderFromEu.setVisibility(View.VISIBLE);

                            }



                            // These static limits are written only after the UI steps above
                            // succeed. If parsing fails earlier, they keep their previous values.
                            CheckAvailablePostingCar.USER_CURRENT_ALLOWED_CARS = Integer.valueOf(AllowedCars);
                            CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER = Integer.valueOf(CarsNumber);



                            // The loop starts at 1 because element 0 is the account summary, not a
                            // car.
                            for (int i = 1; i < jsonArray.length(); i++) {

                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Product product = new Product(mContext, jsonObject1);
                                productList.add(product);

                            }
                            productAdapterUser = new ProductAdapterUser(mContext,productList);
                            mRecyclerView.setAdapter(productAdapterUser);
                            // The progress bar is hidden only after the adapter is installed, so
                            // it stays visible while products are built.
                            AccountActivity.prg_account.setVisibility(View.INVISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d("jsone=>",error.toString());
                        // On a network error the progress bar is hidden and a toast is shown; the
                        // views and static fields keep their previous values.
                        AccountActivity.prg_account.setVisibility(View.INVISIBLE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();

                    }
                }

        ){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();

                // getParams runs when Volley builds the body, so it sends the credentials and
                // token stored at that moment, not when load was called.
                params.put(MySQLAppContract.DB_COLUMN_USERNAME,MainActivity.dbToolPersonal.getUsername());
                params.put(MySQLAppContract.DB_COLUMN_PASSWORD,MainActivity.dbToolPersonal.getPassword());
                params.put("LOGIN",MainActivity.dbToolPersonal.getLogin());
                params.put("TOKEN",tablesData.mCAR_BID_DATA.get("TOKEN"));
                // The app's own version is sent, and the server's returned APP_VERSION is compared
                // against this same constant.
                params.put("APP_VERSION",String.valueOf(AppContract.USER_APP_VERSION));

                return params;
            }

        };

        // The request is asynchronous: load returns at once, and all UI updates happen in the
        // listeners.
        VolleySingleton.getInstance(mContext).addToRequestQue(req);

    }

}
