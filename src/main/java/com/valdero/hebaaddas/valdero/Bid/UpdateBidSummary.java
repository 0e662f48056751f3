/*
 * Posts a bid for a car to the server and, once the server answers, records that car locally and
 * subscribes the device to that car's push topic. Nothing local changes until the response
 * listener runs, so an offline check or a failed request leaves the stored list and subscriptions
 * untouched. The local record is the BIDDEN_CARS column of row 1 in the personalInfo table, read
 * through MainActivity.dbToolPersonal and written through MainActivity.dbPersonal.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.valdero.hebaaddas.valdero.MySQLDataServer.VolleySingleton;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.NetworkSecurity;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateBidSummary {
    Context mContext;
    String mCarId;
    String mNewBid;

    public UpdateBidSummary(Context context, final String carId, final String newBid){
        mContext=context;
        mCarId=carId;
        mNewBid=newBid;
    }

    public void postBidSummary() {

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

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.YouBided), Toast.LENGTH_LONG).show();

                        final ContentValues values = new ContentValues();


                        // BIDDEN_CARS is a list of car ids where each id ends with a comma, e.g.
                        // "12,40,"; an empty list holds no id.
                        String added_biddens = MainActivity.dbToolPersonal.getBiddenCars();
                        // The id is appended only when holdsCarId reports it absent, which keeps
                        // each id listed once. For example, with a stored "12,40," and car 7, the
                        // new value is "12,40,7,", and the trailing comma keeps the format ready
                        // for the next append.
                        if (SqliteTool.holdsCarId(added_biddens.trim(), mCarId)) {

                            //car already added before
                        } else {
                            //car SHOULD BE ADDED, then get the current and add this to it
                            added_biddens = (added_biddens.trim() + mCarId + ",");
                            Toast.makeText(mContext, "Bidden Cars to be written" + added_biddens, Toast.LENGTH_SHORT).show();
                            values.put("BIDDEN_CARS", added_biddens);
                            // Only the row whose _id is 1 is updated, so that row must already
                            // exist for the list to be saved.
                            MainActivity.dbPersonal.update("personalInfo", values, "_id= ?", new String[]{"1"});

                        }

                        // The topic is "BID" followed by the car id, e.g. BID7. Subscribing runs
                        // on every successful bid, even when the car was already listed, and a
                        // failed subscription is only logged.
                        final String BidTopic = "BID"+mCarId;
                        FirebaseMessaging.getInstance().subscribeToTopic(BidTopic)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (!task.isSuccessful()) {

                                            Log.d("TCM_TAG", " you are not subscribed in Bid Topic:" + BidTopic + " ! FALIED!");
                                        }
                                    }
                                });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // These fields form the POST body, and in this request the bid goes under the key Bid.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("CarID", mCarId);
                params.put("Bid", mNewBid);
                return params;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
    }
}
