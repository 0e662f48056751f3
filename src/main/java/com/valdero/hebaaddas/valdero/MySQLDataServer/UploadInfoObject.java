/*
 * Posts the seller's whole listing as one form-encoded Volley request and acts on the server's
 * reply. uploadData first checks connectivity, then queues a StringRequest whose body is read from
 * the combined tables when the request is sent. The reply is parsed as a three-element JSON array
 * holding availability, result status and message. On a "DONE" result the code may subscribe to a
 * Firebase bid topic for the new id, then hides the sell progress bar, finishes the hosting
 * activity and resets the shared static tables and sell-flow flags so the next listing starts from
 * defaults. mContext must be an Activity, because the success path casts it.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Fragments.SellExtraDataFragment;
import com.valdero.hebaaddas.valdero.Fragments.SellPhotosFragment;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadInfoObject {
    public Context mContext;
    public static  tablesData mAllTablesToUpload;
    private String mTableName;
    /**
     * Kept as a field so the asynchronous subscribe listener can read it; the listener reads it
     * when the task completes, so it sees whatever value was last assigned by then.
     */
    String BidTopic="";
    /**
     * The context is used for toasts, resources and the request queue, and on success it is cast
     * to Activity and finished.
     */
    public UploadInfoObject(Context context){
        mContext=context;
    }
    public void uploadData(){
//check for internet connection
        if(!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext, "Check your Internet Connection", Toast.LENGTH_SHORT).show(); 
            // Without a network the method returns before anything is queued, so neither listener
            // runs.
            return;
        }
        StringRequest strReq = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_UPDATE_INFO,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            // The expected shape is index 0 with "availability", index 1 with
                            // "debug" and index 2 with "debug_message". A shorter array or a
                            // missing key throws JSONException, which is only printed, so no
                            // result toast appears.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject available_room = jsonArray.getJSONObject(0);
                            JSONObject debug = jsonArray.getJSONObject(1);
                            JSONObject debug_message = jsonArray.getJSONObject(2);
//check if user can add a new car
                            if(available_room.getString("availability").equals("YES")){
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.YouCanAddANewCar), Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.YouCanNotAddANewCar), Toast.LENGTH_LONG).show();
                            }
//check if the upload is done successfully
                            if(debug.getString("debug").equals("DONE")){
//get the new car id
                                String newRowId=debug_message.getString("debug_message");
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.UploadedMessage), Toast.LENGTH_LONG).show();
                                //SUBSCRIBE IN BID topic fire base
                                if(tablesData.mCAR_BASIC_DATA.get("BID").equals("Y")){
                                    BidTopic="BID"+newRowId;
                                    FirebaseMessaging.getInstance().subscribeToTopic(BidTopic)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(Task<Void> task) {
                                                    if (!task.isSuccessful()) {
                                                        Log.d("TCM_TAG", " you are not subscribed in Bid Topic:"+BidTopic+" ! FALIED!" );
                                                        Toast.makeText(mContext, " you are not subscribed in Bid Topic:"+BidTopic, Toast.LENGTH_SHORT).show();

                                                    }
                                                    else {
                                                        Log.d("TCM_TAG", " you are subscribed successfully in Bid Topic:"+BidTopic+" !" );
                                                        Toast.makeText(mContext, " you are subscribed successfully in Bid Topic:"+BidTopic, Toast.LENGTH_SHORT).show();

                                                    }
                                                }
                                            });

                                }

// to make the bar gone
                                SellExtraDataFragment.mProgressBar.setVisibility(View.GONE);
                                SellExtraDataFragment.mProgressBar.setClickable(false);
                                ((Activity) mContext).finish();
                                // the constructor resets the shared static tables to their defaults
                                new tablesData();
                                SellPhotosFragment.imagesIds="";
                                // The counter and the posted flag change only on a DONE result, so
                                // "NO" or unparsable replies leave them as they were.
                                CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER++;
                                SellPhotosFragment.IS_POSTED=true;

                            }else if(debug.getString("debug").equals("NO")){
                                // A "NO" result appends the server's message to the localized
                                // prefix; any other debug value is ignored.
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.Upps)+debug_message.getString("debug_message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged: the user sees no toast and the progress
                // bar is not touched here.
                Log.d("jsone=>", error.toString());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added, so Volley sends only its defaults.
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body, so the fields reflect the tables at
                // send time, not at the moment uploadData was called.
                return  MainActivity.sharedTablesData.getAllInfo();
            }
        };
        // Queuing is asynchronous, so uploadData returns before any response arrives.
        VolleySingleton.getInstance(mContext).addToRequestQue(strReq);

    }

}
