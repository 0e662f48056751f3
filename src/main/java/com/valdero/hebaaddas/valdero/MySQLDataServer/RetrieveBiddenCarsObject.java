/*
 * Loads the cars whose ids are listed in a delimited string and shows them in a given
 * RecyclerView. The constructor trims the trailing separator from the list. loadBiddenCars posts
 * the list, turns each object in the JSON array response into a Product, and installs a new
 * ProductAdapter. On success or on a network error it also hides the progress bar held by
 * MyBiddenCarsActivity.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Adapters.ProductAdapter;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MyBiddenCarsActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveBiddenCarsObject {

    Context mContext;
    String mBiddenCars;
    /**
     * A new adapter replaces this one on each successful response.
     */
    ProductAdapter mProductAdapter;
    RecyclerView mRecyclerView ;

    public RetrieveBiddenCarsObject(Context c , String BiddenCars , RecyclerView recyclerView){
        mContext = c ;
        // Drops the last character, so "12,15," becomes "12,15". The input must have at least one
        // character, because an empty string makes substring(0, -1) throw.
        mBiddenCars = BiddenCars.substring(0,BiddenCars.length() -1);
        mRecyclerView = recyclerView ;
    }

    public void loadBiddenCars (){

        // With no network a message is shown and nothing is requested; the progress bar is left as
        // it was.
        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest req = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_LIKED_CARS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            List<Product> productList = new ArrayList<>();
                            // The response must be a JSON array of objects. On a JSONException the
                            // error is only printed, the progress bar stays visible and the
                            // adapter is left unchanged.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Product product = new Product(mContext,jsonObject);
                                productList.add(product);
                            }
                            // This static progress bar belongs to MyBiddenCarsActivity, so it must
                            // be set before the response arrives.
                            MyBiddenCarsActivity.prgs_myBiddenCars.setVisibility(View.INVISIBLE);
                            mProductAdapter = new ProductAdapter(mContext, productList);
                            mRecyclerView.setAdapter(mProductAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The progress bar is hidden on failure as well, so the screen never waits
                        // forever after a network error.
                        MyBiddenCarsActivity.prgs_myBiddenCars.setVisibility(View.INVISIBLE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }

        ){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();

                // The trimmed id list is posted under the key "LIKED_CARS".
                params.put("LIKED_CARS",mBiddenCars);

                return params;
            }

        };

        VolleySingleton.getInstance(mContext).addToRequestQue(req);
    }
}
