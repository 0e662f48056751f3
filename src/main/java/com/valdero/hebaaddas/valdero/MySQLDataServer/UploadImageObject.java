/*
 * Uploads one photo for the car listing being sold and, on success, shows it in the given
 * ImageView and updates static state in SellPhotosFragment. uploadImage posts the photo as a
 * Base64 JPEG along with its name and the listing's country. imageToString does the encoding when
 * Volley asks for the form fields. Success is recognized only by one exact reply message, which
 * increments numOfUploadedPhotos and hides the progress and cancel views. Any other reply, or a
 * request error, shows an error toast.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Fragments.SellPhotosFragment;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageObject {

    private Context mContext;
    private String mCountry;

    public UploadImageObject(Context context) {
        // Read once, from the shared car data, when the object is created.
        mCountry = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY");
        mContext = context;
    }

    public void uploadImage(final Bitmap bm, final String bitmapName, final ImageView iv) {

        if (!MainActivity.internetConnection.isNetworkAvailable()){
            Toast.makeText(NetworkSecurity.mContext,mContext.getResources().getString(R.string.CheckInternetMessage),Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppContract.CONNECT_TO_SERVER_UPLOAD_PHOTO,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only this exact message counts as success. Any other text leaves the
                            // image view unchanged, and a reply without a response key throws into
                            // the catch below.
                            if (jsonObject.getString("response").equals("Image uploaded successfully")) {
                                iv.setImageBitmap(bm);
                                // Incremented only after the server confirms the upload, so the
                                // count tracks accepted photos.
                                SellPhotosFragment.numOfUploadedPhotos++;
                                SellPhotosFragment.pgrs_image.setVisibility(View.INVISIBLE);
                                SellPhotosFragment.img_cancel.setVisibility(View.INVISIBLE);
                                Toast.makeText(mContext,mContext.getResources().getString(R.string.ImageUploadSuccessfully), Toast.LENGTH_LONG).show();
                            }
                            else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.ImageUploadError), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON hides the progress bar before showing
                            // the error toast.
                            SellPhotosFragment.pgrs_image.setVisibility(View.INVISIBLE);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.ImageUploadError), Toast.LENGTH_LONG).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("jsone=>", error.toString());
                        // The cancel button stays, to take the failed photo out of the listing.
                        SellPhotosFragment.pgrs_image.setVisibility(View.INVISIBLE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ImageUploadError), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("NAME", bitmapName);
                // Encoding runs inside getParams, so the bitmap is compressed when Volley builds
                // the request body rather than when uploadImage is called.
                hashMap.put("IMAGE", imageToString(bm));
                // The country is read from the shared car data at the moment the fields are built.
                hashMap.put("CAR_COUNTRY",MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY"));

                return hashMap;
            }
        };
        // Tags the request so it can be cancelled by tag through the queue's cancelAll.
        stringRequest.setTag("IMAGE");

        VolleySingleton.getInstance(mContext).addToRequestQue(stringRequest);
    }


    private String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG at full quality. The bytes are then Base64-encoded with the
        // DEFAULT flags, which wrap the output into lines of 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

}
