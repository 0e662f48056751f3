/*
 * Loads one car's bid history from the server and pushes it into the open BidDialog. The request
 * posts the car id with the stored user name and password. The reply is a JSON array whose first
 * element is the start row and whose last holds the latest price. The reply handler hides the bid
 * controls for the car's owner, sets BidDialog.minBidPrice and the field hint from the latest
 * price, and attaches a BidTableAdapter to the dialog's list. BidDialog's static views must
 * already be bound when the reply arrives.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveBidSummary {

    Context mContext;
    String mCarId;
    /**
     * Latest price from the reply, kept static. It keeps the last loaded car's value until the
     * next reply is parsed.
     */
    public static int lastBidPrice;

    Boolean is_owner = false;

    public RetrieveBidSummary(Context mContext, String mCarId) {
        this.mContext = mContext;
        this.mCarId = mCarId;
    }

    public void loadBidSummary() {
        // With no network the request is not queued, so the dialog keeps its empty list and
        // minBidPrice keeps its old value.
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
        } else {
            StringRequest postRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_BID_SUMMARY,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String a_response) {
                            JSONArray server_response = null;
                            int lastIndex = 0;
                            try {
                                server_response = new JSONArray(a_response);
                                // An empty array gives -1 here; getJSONObject(0) below then
                                // throws, the catch takes it, and nothing is shown.
                                lastIndex = server_response.length() - 1;//to get last bid price
                                JSONObject firstElement = server_response.getJSONObject(0);
                                // The server marks its start row OWNER "Y" when the posted user is the car's owner.
                                if (firstElement.getString("OWNER").equals("Y")) {
                                    is_owner = true;
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.YouAreOwnerOfBid), Toast.LENGTH_SHORT).show();
                                    BidDialog.btn_bid.setVisibility(View.INVISIBLE);
                                    BidDialog.edt_setBid.setVisibility(View.INVISIBLE);
                                }
                                lastBidPrice = Integer.valueOf(server_response.getJSONObject(lastIndex).getString("PRICE"));
                                // Ten percent above the latest price, truncated by the int cast: a
                                // latest price of 1000 gives 1100, and 1005 gives 1105.
                                BidDialog.minBidPrice = (int) (lastBidPrice + (lastBidPrice * 0.1d));
                                BidDialog.edt_setBid.setHint(String.valueOf(BidDialog.minBidPrice));
                                // The adapter gets the whole array, start row included, and treats
                                // row 0 as the start row itself.
                                BidTableAdapter bidTableAdapter = new BidTableAdapter(mContext, server_response);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                BidDialog.mSummaryList.setLayoutManager(linearLayoutManager);
                                BidDialog.mSummaryList.setAdapter(bidTableAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    },

                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any network or server error only shows a toast; the dialog stays as
                            // it was.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                        }

                    }

            ) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Volley sends these as the form fields of the POST body, and the server
                    // answers with the bid rows for CarID.
                    Map<String, String> params = new HashMap<>();
                    params.put("CarID", mCarId);
                    params.put("USERNAME", AppContract.USER_NAME);
                    params.put("PASSWORD", AppContract.USER_PASSWORD);

                    return params;
                }
            };

            // Add the request to the RequestQueue.
            VolleySingleton.getInstance(mContext).addToRequestQue(postRequest);
        }
    }
}
