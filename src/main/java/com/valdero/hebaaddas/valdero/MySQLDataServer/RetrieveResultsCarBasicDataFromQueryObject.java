/*
 * Loads paged car search results for one SQL query into a RecyclerView, using static paging state
 * kept on resultActivity. loadCarBasicDataFirstPage builds a new ProductAdapter from the first
 * page and resets CURRENT_PAGE, isLastPage and previous_total. loadCarBasicDataNextPage either
 * appends a later page to that same adapter or marks the last page when the server reports no more
 * data. Both methods post QUERY, PAGE and ITEMS_IN_PAGE to the paging endpoint through the shared
 * Volley queue and hide the results progress bar on a reply or an error. A first-page load must
 * complete before any next-page load, because only the first-page load creates mProductAdapter.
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
import com.valdero.hebaaddas.valdero.resultActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveResultsCarBasicDataFromQueryObject {


    Context mContext;
    /**
     * Created only by the first-page load; later pages are appended to it.
     */
    ProductAdapter mProductAdapter;
    /**
     * Sent with every page request. setQuery changes it for later loads without touching the
     * adapter that is already shown.
     */
    String mQuery;
    RecyclerView mRecyclerView;


    public RetrieveResultsCarBasicDataFromQueryObject(Context context, String query, RecyclerView recyclerView) {
        mContext = context;
        mQuery = query;
        mRecyclerView = recyclerView;
    }

    public void loadCarBasicDataFirstPage(final int page, final int itemsPerPage) {


        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext,"Check your Internet Connection",Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_CARS_QUERY_PAGING,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        try {
                            List<Product> basicData = new ArrayList<>();
                            JSONArray responseJsonArray = new JSONArray(response);
                            // Cars start at index 1, so index 0 is skipped. In next-page replies
                            // that slot carries the FETCH flag. A reply holding only that first
                            // entry produces an empty list.
                            for (int i = 1; i < responseJsonArray.length(); i++) {
                                JSONObject car = responseJsonArray.getJSONObject(i);
                                basicData.add(new Product(mContext, car));
                            }

                            resultActivity.prgs_results.setVisibility(View.INVISIBLE);
                            mProductAdapter = new ProductAdapter(mContext, basicData);
                            mRecyclerView.setAdapter(mProductAdapter);
                            // Resets the paging state kept on resultActivity, so a new search
                            // counts pages again from 1 with no last page reached.
                            resultActivity.CURRENT_PAGE = 1;
                            resultActivity.isLastPage = false;
                            resultActivity.previous_total = 0;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the progress bar is hidden, but the current adapter and
                        // paging state stay as they were.
                        resultActivity.prgs_results.setVisibility(View.INVISIBLE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("QUERY", mQuery);
                hashMap.put("PAGE", String.valueOf(page));
                hashMap.put("ITEMS_IN_PAGE", String.valueOf(itemsPerPage));

                return hashMap;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);

    }


    /**
     * Requires the adapter created by a completed first-page load, because a successful reply is
     * appended to mProductAdapter.
     */
    public void loadCarBasicDataNextPage(final int page, final int itemsPerPage) {

        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_CARS_QUERY_PAGING,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        try {
                            List<Product> basicData = new ArrayList<>();
                            JSONArray responseJsonArray = new JSONArray(response);
                            // Element 0 is a status object. A FETCH value of GO means cars follow
                            // from index 1 onward.
                            JSONObject car_result = responseJsonArray.getJSONObject(0);
                            String hasData = car_result.getString("FETCH");

                            // Hidden before the branch, so both the data case and the last-page
                            // case clear the progress bar.
                            resultActivity.prgs_results.setVisibility(View.INVISIBLE);

                            if (hasData.equals("GO")) {

                                // isLastPage is cleared again on every page that brings data.
                                resultActivity.isLastPage = false;
                                for (int i = 1; i < responseJsonArray.length(); i++) {
                                    JSONObject car = responseJsonArray.getJSONObject(i);
                                    basicData.add(new Product(mContext, car));
                                }

                                mProductAdapter.addToAdapter(basicData);
                            }
                            else{
                                // Any FETCH value other than GO sets isLastPage and adds nothing
                                // to the adapter.
                                resultActivity.isLastPage = true;
                            }


                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        resultActivity.prgs_results.setVisibility(View.INVISIBLE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                        // This page did not come: the next scroll ends the load and asks for it again.
                        resultActivity.CURRENT_PAGE--;
                        resultActivity.previous_total = 0;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("QUERY", mQuery);
                hashMap.put("PAGE", String.valueOf(page));
                hashMap.put("ITEMS_IN_PAGE", String.valueOf(itemsPerPage));

                return hashMap;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);

    }

    /**
     * Only replaces the query used by later page loads; it does not start a reload.
     */
    public void setQuery(String query){
        mQuery = query;
    }



}
