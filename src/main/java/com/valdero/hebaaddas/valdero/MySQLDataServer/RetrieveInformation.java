/*
 * Fetches the messages of one topic from the information endpoint and binds them to
 * InformationActivity's static list through InformationAdapter. The network check comes first and
 * returns early with a toast; otherwise the request is queued on the shared Volley queue and the
 * adapter is set once the response arrives on the main thread.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.Adapters.InformationAdapter;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.InformationActivity;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the information messages of one topic and shows them in InformationActivity's list.
 */
public class RetrieveInformation {

    Context mContext;
    String mTopic;

    public RetrieveInformation(Context context, String topic) {
        mContext = context;
        mTopic = topic;
    }

    /**
     * InformationActivity.recyl_messages has to be set before the response arrives, since it is
     * read here with no null check.
     */
    public void loadInformation() {

        if (!MainActivity.internetConnection.isNetworkAvailable()) {
            // The toast is shown on the static context of the last NetworkSecurity created, while
            // the message text comes from this object's own context.
            Toast.makeText(NetworkSecurity.mContext, mContext.getResources().getString(R.string.CheckInternetMessage), Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_FETCH_INFORMATION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A JSON array of {TITLE, TOPIC} objects, one per message.
                            JSONArray information = new JSONArray(response);
                            InformationAdapter informationAdapter = new InformationAdapter(mContext, information);
                            // Each response replaces the list's adapter, so rows from an earlier
                            // load are not kept.
                            InformationActivity.recyl_messages.setAdapter(informationAdapter);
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
                Map<String, String> params = new HashMap<>();
                // The topic is the only form field; this request carries no user credentials.
                params.put("TOPIC", mTopic);
                return params;
            }
        };

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
    }
}
