/*
 * Posts a car id with the signed-in user's credentials to the bid-summary endpoint and binds the
 * returned JSON array through BidTableAdapterDecision to the static list that BidDialogDecision
 * exposes. The request goes on the shared Volley queue, and its answer arrives later on the main
 * thread, so the dialog's list is read only at that point. Without a network it shows the
 * check-internet toast and sends nothing.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.NetworkSecurity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.VolleySingleton;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads a car's bid summary for the owner's decision dialog (BidDialogDecision). Unlike
 * RetrieveBidSummary it leaves BidDialog alone and shows the whole array: the row indices are
 * what the decisions send back to the server.
 */
public class RetrieveBidSummaryDecision {

    /**
     * Used for the toast text, the adapter, the layout manager and to fetch the shared queue.
     */
    Context mContext;
    String mCarId;

    public RetrieveBidSummaryDecision(Context mContext, String mCarId) {
        this.mContext = mContext;
        this.mCarId = mCarId;
    }

    /**
     * BidDialogDecision should have set mSummaryListDecision by the time the answer arrives; if it
     * is null then, the answer is dropped.
     */
    public void loadBidSummaryDecision() {
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
        } else {
            StringRequest postRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_BID_SUMMARY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String a_response) {
                            try {
                                // A body that is not a JSON array throws here and is only logged,
                                // leaving the list as it was.
                                JSONArray server_response = new JSONArray(a_response);
                                // The dialog may have gone since the request was sent.
                                if (BidDialogDecision.mSummaryListDecision == null) {
                                    return;
                                }
                                BidTableAdapterDecision bidTableAdapterDecision = new BidTableAdapterDecision(mContext, server_response);
                                // Each load sets a new vertical layout manager and a new adapter,
                                // so a second load replaces the rows of the first instead of
                                // adding to them.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                BidDialogDecision.mSummaryListDecision.setLayoutManager(linearLayoutManager);
                                BidDialogDecision.mSummaryListDecision.setAdapter(bidTableAdapterDecision);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Sent as form fields of the POST body; AppContract's user fields are read
                    // when Volley builds the body, not when this object is made.
                    Map<String, String> params = new HashMap<>();
                    params.put("CarID", mCarId);
                    params.put("USERNAME", AppContract.USER_NAME);
                    params.put("PASSWORD", AppContract.USER_PASSWORD);
                    return params;
                }
            };

            VolleySingleton.getInstance(mContext).addToRequestQue(postRequest);
        }
    }
}
