/*
 * Asks the server for the signed-in user's posting allowance and profile, sending the username and
 * password read from the local personal database. On success the first JSON object of the returned
 * array is kept in the static InfoJsonUser. Its ALLOWED_CARS and CARS_NUMBER values go into the
 * static counters, and its contact fields are passed to SellContactDataFragment.initializeFromDB.
 * Because the statics are filled asynchronously, code reading them right after
 * checkServerForPosting returns still sees the earlier values until the response is handled.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Fragments.SellContactDataFragment;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckAvailablePostingCar {
    private Context mContext;
    /**
     * Last user record taken from the server; it starts as an empty object and is replaced as soon
     * as element 0 of a response array is read.
     */
    public static JSONObject InfoJsonUser=new JSONObject();
    /**
     * Number of cars the server allows this user to post; set to 0 whenever parsing or the request
     * fails.
     */
    public static int USER_CURRENT_ALLOWED_CARS;
    /**
     * Number of cars the server reports the user already has; zeroed under the same failures as
     * the allowance.
     */
    public static int USER_CURRENT_CAR_NUMBER;
    public CheckAvailablePostingCar(Context context){
        mContext = context;
    }
    public void checkServerForPosting(){
        //get user number of posted cars;
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            // Offline, no request is made and both counters keep whatever values they held before.
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_CHECK_POST,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The body must be a JSON array whose element 0 is an object; a
                                // body of "[]" or a non-array text throws JSONException and lands
                                // in the catch.
                                JSONArray jsonArray=new JSONArray(response);
                                InfoJsonUser=jsonArray.getJSONObject(0);
                                USER_CURRENT_ALLOWED_CARS=InfoJsonUser.getInt("ALLOWED_CARS");
                                USER_CURRENT_CAR_NUMBER=InfoJsonUser.getInt("CARS_NUMBER");
                                // Runs only after both counts parsed; if any of NAME, COUNTRY,
                                // CITY, ADDRESS, BIRTHDAY or PHONE is missing, the exception skips
                                // this call and the catch zeroes the counts just set.
                                SellContactDataFragment.initializeFromDB(InfoJsonUser.getString("NAME"),
                                        InfoJsonUser.getString("COUNTRY"),InfoJsonUser.getString("CITY"),
                                        InfoJsonUser.getString("ADDRESS"),InfoJsonUser.getString("BIRTHDAY"),
                                        InfoJsonUser.getString("PHONE"));
                            } catch (JSONException e) {
                                // Any parse failure leaves allowance 0 and count 0, even if the
                                // counts had been read successfully before a later key failed.
                                USER_CURRENT_ALLOWED_CARS=0;
                                USER_CURRENT_CAR_NUMBER=0;
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors zero the counters silently, without showing the
                    // user a message.
                    USER_CURRENT_ALLOWED_CARS=0;
                    USER_CURRENT_CAR_NUMBER=0;
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Returns an empty map, so only Volley's default headers are sent.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // Credentials are fetched when the body is built and also written into
                    // AppContract's statics, so other code reading AppContract.USER_NAME sees the
                    // values from the latest check.
                    AppContract.USER_NAME=MainActivity.dbToolPersonal.getUsername();
                    AppContract.USER_PASSWORD=MainActivity.dbToolPersonal.getPassword();
                    params.put("USERNAME", AppContract.USER_NAME);
                    params.put("PASSWORD", AppContract.USER_PASSWORD);
                    return params;
                }

            };

            // Add the request to the RequestQueue.
            VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
        }
    }
}
