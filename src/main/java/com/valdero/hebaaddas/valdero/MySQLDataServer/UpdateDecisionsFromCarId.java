/*
 * Sends a car's bid decisions to the server. The car id and the decisions, which the caller has
 * already joined into one string, are posted as CarID and ArrayDecisions through the shared Volley
 * queue. Any reply shows a thank-you toast, whatever its body, while a failed request is only
 * logged. Nothing is sent when the network check reports no connection.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateDecisionsFromCarId {

    Context mContext;
    /**
     * Both fields start empty and are overwritten by the constructor.
     */
    String mCar_id ="";
    String mArrayOfDecisionsAsString = "";

    public UpdateDecisionsFromCarId(Context context,String car_id,String arrayOfDecisionsAsString) {

        mContext = context;
        mCar_id = car_id;
        mArrayOfDecisionsAsString = arrayOfDecisionsAsString;
    }


    public void UpdateDecisions() {

        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext,mContext.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
            return;
        }


        // The request is sent once per call, and the fields are read when Volley builds the form
        // body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_UPDATE_BID_DECISIONS,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                            // The body is not inspected, so any successful HTTP reply counts as
                            // accepted.
                            Toast.makeText(mContext,mContext.getResources().getString(R.string.ThankxForDecision),Toast.LENGTH_LONG).show();


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure produces no message for the user, only a log entry.
                        Log.d("jsone=>", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("CarID", mCar_id);
                hashMap.put("ArrayDecisions", mArrayOfDecisionsAsString);

                return hashMap;
            }
        };
        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);

    }
}
