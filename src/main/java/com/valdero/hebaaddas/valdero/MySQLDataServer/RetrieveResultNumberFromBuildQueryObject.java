/*
 * Counts how many published cars match the user's saved search filters and shows that count on the
 * main results button. buildQuery reads each filter from the SqliteTool object and appends it as a
 * condition to a fixed SELECT over car_basic_data. updateStatementForNumber posts the finished SQL
 * text as QUERY to the count endpoint. It reads the reply as a JSON array whose first object
 * carries NUMER_OF_ROWS. The two steps are separate calls, so the caller builds the query first
 * and passes it in.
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
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveResultNumberFromBuildQueryObject {


    Context mContext;
    /**
     * Ends with PUBLISH = 1 and a trailing space, so the first appended condition can begin
     * directly with AND.
     */
    static final String QUERY_PROJECTION = "SELECT CAR_ID, USER_ID, DATE, STATUS, BRAND, SUB_BRAND, " +
            "FUEL, PRICE_OLD, PRICE, KM, POWER, MODEL, CAR_COUNTRY, CAR_CITY, EXTRA_INFO, SEEN, BID, IMAGES " +
            "FROM car_basic_data WHERE PUBLISH = 1 ";

    SqliteTool mSqLiteObject;

    public RetrieveResultNumberFromBuildQueryObject(SqliteTool sqLiteObject, Context context) {
        mSqLiteObject = sqLiteObject;
        mContext = context;
    }


    // build query by sqlite data between filter data
    public String buildQuery() {

        String city = "";
        String fuel = "";
        String brand = "";
        String subBrand = "";
        String status = "";

        // Country is always filtered. City is added only when its value is not All.
        String query = QUERY_PROJECTION;

        //country & city
        query += "AND CAR_COUNTRY = '" + mSqLiteObject.getCountry() + "'";
        city = mSqLiteObject.getCity();
        if (!city.equals("All"))
            query += " AND CAR_CITY = '" + city + "'";

        //fuel
        fuel = mSqLiteObject.getFuel();
        // Fuel has no All case, so its stored value is always appended as an equality condition.
        query += " AND FUEL = '" + fuel + "'";

        //brand
        brand = mSqLiteObject.getBrand();
        // Sub-brand is read only when a specific brand is chosen. With brand set to All, the
        // sub-brand setting has no effect on the query.
        if (!brand.equals("All")) {
            query += " AND BRAND = '" + brand + "'";
            subBrand = mSqLiteObject.getSubBrand();
            if (!subBrand.equals("All"))
                query += " AND SUB_BRAND = '" + subBrand + "'";
        }

        //status
        status = mSqLiteObject.getStatus();
        if (!status.equals("All"))
            query += " AND STATUS = '" + status + "'";


        //price
        if(!mSqLiteObject.getPriceRange()[1].equals("Max")) {
            query += " AND PRICE BETWEEN " + mSqLiteObject.getPriceRange()[0] + " AND " + mSqLiteObject.getPriceRange()[1];
        }
        else{
            query += " AND PRICE >= " + mSqLiteObject.getPriceRange()[0];
        }

        //km
        if(!mSqLiteObject.getKmRange()[1].equals("Max")) {
            query += " AND KM BETWEEN " + mSqLiteObject.getKmRange()[0] + " AND " + mSqLiteObject.getKmRange()[1];

        }
        else{
            query += " AND KM >= " + mSqLiteObject.getKmRange()[0];
        }


        //power
        if(!mSqLiteObject.getPowerRange()[1].equals("Max")){
            query += " AND POWER BETWEEN " + mSqLiteObject.getPowerRange()[0] + " AND " + mSqLiteObject.getPowerRange()[1];
        }
        else{
            query += " AND POWER >= " + mSqLiteObject.getPowerRange()[0];
        }


        //model
        if (!mSqLiteObject.getModelRange()[1].equals("Max")) {
            query += " AND MODEL BETWEEN " + mSqLiteObject.getModelRange()[0] + " AND " + mSqLiteObject.getModelRange()[1];
        }
        else{
            query += " AND MODEL >= " + mSqLiteObject.getModelRange()[0];
        }

        // The finished statement is closed with a semicolon and returned as plain text for the
        // count request.
        query += ";" ;

        return query;
    }

    //from query run and calculate its return then update it in button-result
    public void updateStatementForNumber(final String query) {

        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext,mContext.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
            return;
        }


    StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_CARS_QUERY_NUM,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        //parshing and show result num

                        try {
                            String numberResult;
                            JSONArray resultArray = new JSONArray(response);
                            JSONObject resultObject = resultArray.getJSONObject(0);

                            // The key must match the server's field name exactly as spelled here.
                            // Otherwise getString throws and the button keeps its old text.
                            numberResult = resultObject.getString("NUMER_OF_ROWS");

                            // Writes the count followed by the localized available-car label, for
                            // example 12 and then that label, on the static button held by
                            // MainActivity.
                            MainActivity.btn_results.setText(numberResult + " " + mContext.getResources().getString(R.string.AvailableCar));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request is only logged, so the button keeps showing the
                        // previous count.
                        Log.d("jsone=>", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> hashmap = new HashMap<String, String>();
                hashmap.put("QUERY", query);
                return hashmap;
            }
        };
        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);

    }

}
