/*
 * Loads the user's saved cars from the server and shows them in a RecyclerView. The constructor
 * trims the last character off the given liked-cars string, and loadLikedCars posts the rest as
 * LIKED_CARS. Each object in the returned JSON array becomes a Product. The list is wrapped in a
 * new ProductAdapter set on the view, and the saved-cars progress bar is hidden. The request goes
 * through a freshly built Volley queue rather than the shared singleton queue.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Adapters.ProductAdapter;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySavedCarsActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveLikedCarsObject {

    Context mContext;
    String mLikedCars;
    RecyclerView mRecyclerView;
    ProductAdapter mProductAdapter;

    public RetrieveLikedCarsObject(Context context, String strLikedCars,RecyclerView recyclerView) {
        mContext = context;
        mLikedCars = strLikedCars;
        // Drops the final character before the string is stored for sending. The argument must
        // hold at least one character, because substring throws on an empty string.
        mLikedCars = mLikedCars.substring(0,mLikedCars.length()-1);
        mRecyclerView = recyclerView;
    }

    public void loadLikedCars() {


        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext,mContext.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
            return;
        }


        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_LIKED_CARS,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        try {
                            // The list keeps the server's order, so an empty array produces an
                            // empty adapter.
                            List<Product> liked_list = new ArrayList<>();
                            JSONArray cars = new JSONArray(response);
                            for (int i = 0; i < cars.length(); i++) {
                                JSONObject likedCar = cars.getJSONObject(i);
                                liked_list.add(new Product(mContext, likedCar));
                            }

                            // Reached only when the whole array parses. A JSONException skips both
                            // hiding the progress bar and the adapter swap.
                            MySavedCarsActivity.prgs_myCars.setVisibility(View.INVISIBLE);
                            // Each load replaces the previous adapter with a new one rather than
                            // appending to it.
                            mProductAdapter = new ProductAdapter(mContext, liked_list);
                            mRecyclerView.setAdapter(mProductAdapter);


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
                hashMap.put("LIKED_CARS", mLikedCars);

                return hashMap;
            }
        };

        // A new request queue is created on every call, separate from the queue that
        // VolleySingleton holds.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.add(stringRequest);

    }

}
