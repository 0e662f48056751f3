/*
 * Fetches one car's full record from the server by posting its id as the CarID form field to the
 * full-data endpoint through the shared Volley queue. loadFullCarData passes the raw reply string,
 * unparsed, to CarFullDescriptionActivity under the extra CAR_FULL_DATA. If the device is offline
 * or the request fails, it shows a toast instead. getJsonArrayOfCarFullData sends the same request
 * but only stores the parsed array in a field once the reply arrives. Both methods use the context
 * and car id given to the constructor.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Car.CarFullDescriptionActivity;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RetrieveCarFullDataFromCarIdObject {

    /**
     * Starts the description activity and looks up the localized strings for the toasts.
     */
    Context mContext;
    String mCarId;
    /**
     * Written only by the listener in getJsonArrayOfCarFullData. It stays null until a reply
     * parses as a JSON array, and it keeps its previous value when a later reply fails to parse.
     */
    JSONArray responseAsJson;

    public RetrieveCarFullDataFromCarIdObject(Context context,String carId)
    {
        mContext = context;
        mCarId = carId;
    }

    // without any parsing
    public void loadFullCarData() {

        // When offline, no request is sent. The toast is shown on NetworkSecurity's context, while
        // its text is looked up through mContext.
        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext,mContext.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_CAR_FULL_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply goes on as the raw string, so the receiving activity does any
                        // parsing.
                        Intent intent = new Intent(mContext, CarFullDescriptionActivity.class);
                        intent.putExtra("CAR_FULL_DATA",response);
                        mContext.startActivity(intent);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                // The request body holds a single form field, CarID, carrying the id from the
                // constructor.
                hashMap.put("CarID", mCarId);

                return hashMap;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
    }



    //this function requests car full data and parses the response into responseAsJson;
    //the request is asynchronous, so the returned array is the one stored before this call

    public JSONArray getJsonArrayOfCarFullData() {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_CAR_FULL_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // A reply that is not a JSON array throws here. The exception is only
                            // printed, and responseAsJson keeps whatever it held before.
                            responseAsJson = new JSONArray(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("CarID", mCarId);

                return hashMap;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);

        return responseAsJson;
    }

    void doParse(Product product){

    }




}
