/*
 * Posts a car id and a new bid amount to the server's bid-summary endpoint through the shared
 * Volley queue, after checking that a network is available. The caller builds one instance per bid
 * and calls sendBid. The server's reply is ignored, and only a failure is reported, as a short
 * toast.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.valdero.hebaaddas.valdero.MySQLDataServer.VolleySingleton;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.NetworkSecurity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

public class SendBid {
    Context mContext;
    String mCarId;
    String mNewBid;

    public SendBid(Context context, final String carId, final String newBid){
        mContext=context;
        mCarId=carId;
        mNewBid=newBid;
    }

    public void sendBid() {

        // When offline, no request is built or queued. The toast uses the context held by
        // NetworkSecurity, while the message text comes from this instance's context.
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                AppContract.CONNECT_TO_SERVER_UPDATE_BID_SUMMARY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls this when it encodes the POST body, so the fields carry the values
            // given to the constructor, under the keys CarID and BID.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("CarID", mCarId);
                params.put("BID", mNewBid);
                return params;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
    }
}
