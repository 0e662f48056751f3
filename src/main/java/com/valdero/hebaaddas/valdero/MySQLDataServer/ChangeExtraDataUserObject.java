/*
 * Sends a car's new extra-info text to the server as a POST and reports the outcome as a toast.
 * The constructor only stores the context, car id and text, and nothing is sent until
 * updateExtraInfo runs. That method checks connectivity first, then queues a Volley StringRequest
 * on the shared VolleySingleton queue. The form body is built from the stored fields when Volley
 * encodes the request, and the reply arrives later through one of the two listeners.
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

public class ChangeExtraDataUserObject {
    private Context mContext;
    private String mCarId;
    private String mNewExtraData;
    public ChangeExtraDataUserObject(Context context, String carId, String extraData){
        mContext = context;
        mCarId = carId;
        mNewExtraData = extraData;
    }
    /**
     * With no network it shows the check-internet message and queues nothing, so neither listener
     * ever fires for that call.
     */
    public void updateExtraInfo(){
        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
        } else {
            StringRequest stringRequest = new StringRequest(Request.Method.POST,AppContract.CONNECT_TO_SERVER_CHANGE_EXTRA_DATA,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The server's reply body is shown verbatim as a long toast, so
                            // whatever text the endpoint returns is exactly what the user reads.
                            Toast.makeText(mContext,response,Toast.LENGTH_LONG).show();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any Volley failure, such as a timeout, no connection or an error
                            // status, is logged and collapsed into the same generic
                            // something-went-wrong message.
                            Log.d("jsone=>",error.toString());
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this while encoding the POST body, producing the form fields
                    // CarID and ExtraInfo from the values given to the constructor.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("CarID",mCarId);
                    params.put("ExtraInfo",mNewExtraData);
                    return params;
                }

            };

            // Queuing returns at once; the request runs off the calling thread and its result
            // comes back through the listeners above.
            VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
        }
    }
}
