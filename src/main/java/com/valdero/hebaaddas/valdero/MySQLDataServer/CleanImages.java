/*
 * Asks the server to delete images identified by an id string, using the clean-images endpoint.
 * Both methods post the same IMAGES_IDS form field taken from the constructor. On success,
 * cleanImagesWithNoData also resets SellPhotosFragment's IS_POSTED flag to false and empties its
 * static imagesIds string, while deleteImage ignores the reply. Server errors are never reported
 * to the user; only the offline case shows a toast.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Fragments.SellPhotosFragment;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

public class CleanImages {
    /**
     * Used for the network request and for reading string resources in the offline toast.
     */
    Context mContext;
    /**
     * Sent unchanged as IMAGES_IDS; its format is whatever the caller assembled.
     */
    String imagesIds;
    public CleanImages(Context context,String imagesIds){
        mContext = context;
        this.imagesIds = imagesIds;
    }
    /**
     * Offline, nothing is sent and SellPhotosFragment's flag and id string stay as they were.
     */
    public void cleanImagesWithNoData(){
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
        } else {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_CLEAN_IMAGES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reset happens on any successful HTTP reply, whatever the body says,
                        // so the fragment treats the images as cleared from then on.
                        SellPhotosFragment.IS_POSTED = false;
                        SellPhotosFragment.imagesIds = "";
                    }
                },
                new Response.ErrorListener() {
                    // Failures are ignored, which also leaves IS_POSTED and imagesIds in
                    // SellPhotosFragment untouched.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("IMAGES_IDS", imagesIds);
                return params;
            }
        };
        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
        }
    }
    /**
     * Posts the same IMAGES_IDS field to the same endpoint as cleanImagesWithNoData but changes no
     * fragment state whatever the outcome.
     */
    public void deleteImage(final ImageView imageView){
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
        } else {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_CLEAN_IMAGES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("IMAGES_IDS", imagesIds);
                return params;
            }
        };
        // Fire and forget: once queued, neither the response nor an error produces any visible
        // effect.
        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
        }
    }
}
