/*
 * Lets the user fill nine photo slots from the device gallery, scaling each picked image so its
 * longer side is 800 px and uploading it while a progress bar and a cancel button are shown. A tap
 * on a slot opens the picker with the slot as "01" to "09" in the intent kept in galleryIntent;
 * that field, saved across recreation, tells onActivityResult which slot the returned image
 * belongs to. Each upload gets an id made from the fragment's creation time, the user's current
 * car number and the slot, and its "country/id," entry is added to the static imagesIds. The
 * latest pick's view and entry are remembered so cancelPhoto can stop uploads, delete that image
 * and drop its entry.
 */
package com.valdero.hebaaddas.valdero.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CheckAvailablePostingCar;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CleanImages;
import com.valdero.hebaaddas.valdero.MySQLDataServer.UploadImageObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.VolleySingleton;
import com.valdero.valdero.R;

import java.io.IOException;

/**
 * Implements View.OnClickListener so a single onClick serves all nine slot views.
 */
public class SellPhotosFragment extends Fragment implements View.OnClickListener {

    ImageView photo_01, photo_02, photo_03, photo_04, photo_05, photo_06, photo_07, photo_08, photo_09;
    /**
     * Static, so it is shared by every instance and outlives the fragment; each onCreateView
     * replaces it with the newly inflated view.
     */
    public static ProgressBar pgrs_image;
    Drawable drawable;
    public static ImageView img_cancel;

    /**
     * Static like the fields below it, so its value is shared by every instance of this fragment.
     */
    public static int  numOfUploadedPhotos = 0;

    Intent galleryIntent;
    /**
     * Request code checked in onActivityResult to recognise the gallery pick.
     */
    int REQUEST_IMAGE_FROM_GALLERY = 100;

    private Bitmap bitmap;
    /**
     * Comma-terminated list of "country/id," entries, one for each image picked for upload. It is
     * static, so it keeps growing across fragment instances until other code resets it.
     */
    public static String imagesIds = "";

    public static boolean IS_POSTED = false;
    /**
     * Both of these hold only the most recent pick, which is what cancelPhoto acts on.
     */
    public ImageView currentImageView;
    public String currentImageName = "";

    /**
     * Captured once when the fragment is created, so every image picked in this instance shares
     * the same time prefix in its id.
     */
    long time = System.currentTimeMillis();

    String mCarCountry;

    public SellPhotosFragment() {
        // MainActivity.sharedTablesData and its mCAR_BASIC_DATA map are dereferenced here, so they
        // must already exist when the fragment is constructed.
        mCarCountry = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the gallery was open: the pick comes back here, for the slot it was opened for.
        if (savedInstanceState != null && savedInstanceState.containsKey("position"))
            galleryIntent = new Intent().putExtra("position", savedInstanceState.getString("position"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the slot string survives recreation. Without this, a fragment rebuilt while the
        // gallery was open would have a null galleryIntent when the result arrives.
        if (galleryIntent != null) outState.putString("position", galleryIntent.getStringExtra("position"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sell_photos_art, container, false);

        photo_01 = rootView.findViewById(R.id.image_01);
        photo_02 = rootView.findViewById(R.id.image_02);
        photo_03 = rootView.findViewById(R.id.image_03);
        photo_04 = rootView.findViewById(R.id.image_04);
        photo_05 = rootView.findViewById(R.id.image_05);
        photo_06 = rootView.findViewById(R.id.image_06);
        photo_07 = rootView.findViewById(R.id.image_07);
        photo_08 = rootView.findViewById(R.id.image_08);
        photo_09 = rootView.findViewById(R.id.image_09);
        img_cancel = rootView.findViewById(R.id.image_cancel_loading);
        // The same drawable is put back on the progress bar at the start of every upload.
        drawable = getResources().getDrawable(R.drawable.circular_progress_bar);

        pgrs_image = rootView.findViewById(R.id.progressBar_image);

        photo_01.setOnClickListener(this);
        photo_02.setOnClickListener(this);
        photo_03.setOnClickListener(this);
        photo_04.setOnClickListener(this);
        photo_05.setOnClickListener(this);
        photo_06.setOnClickListener(this);
        photo_07.setOnClickListener(this);
        photo_08.setOnClickListener(this);
        photo_09.setOnClickListener(this);

        return rootView;
    }

    public void openGallery( String position ) {
        galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The picker does not hand this extra back, so it is read from the galleryIntent field
        // rather than from the result's data.
        galleryIntent.putExtra("position", position);
        startActivityForResult(galleryIntent, REQUEST_IMAGE_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as the user leaving the picker, skips the upload but still reaches
        // the cancel listener setup below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_FROM_GALLERY && data != null) {
                Uri path = data.getData();
                // The slot number is read back from the intent this fragment built in openGallery
                // (or restored in onCreate), not from the returned data.
                Bundle extras = galleryIntent.getExtras();

                // A new uploader is built for each result, using the fragment's current context.
                UploadImageObject uploadImageObj = new UploadImageObject(getContext());

                String currentImageId = "";

                // -1 leaves an unknown position without any upload
                int photoNum = -1;
                // Maps the two-digit slot string from onClick to an index from 0 to 8.
                switch (extras.getString("position")) {
                    case "01": { photoNum = 0; break; }
                    case "02": { photoNum = 1; break; }
                    case "03": { photoNum = 2; break; }
                    case "04": { photoNum = 3; break; }
                    case "05": { photoNum = 4; break; }
                    case "06": { photoNum = 5; break; }
                    case "07": { photoNum = 6; break; }
                    case "08": { photoNum = 7; break; }
                    case "09": { photoNum = 8; break; }
                }

                // The nine cases differ only in the slot view and the two-digit suffix of the id.
                switch (photoNum) {
                    case 0: {
                        try {
                            // Decodes the full picked image. If it throws IOException, the catch
                            // skips the progress display, the upload and the imagesIds update.
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            // For example, a 4000x3000 photo comes back as 800x600.
                            bitmap = getResizedBitmap(bitmap,800);

                            // With time T and car number 5, slot 1 gives "T_5_01". Because T is
                            // fixed for the fragment, picking slot 1 again produces the same id.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_01";
                            // The progress bar and cancel button are shown before the upload
                            // starts, so the user can stop it through cancelPhoto.
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);
                            img_cancel.setVisibility(View.VISIBLE);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_01);
                            img_cancel.setVisibility(View.VISIBLE);

                            // Stored for cancelPhoto, which deletes the image from this view and
                            // removes this exact entry string from imagesIds.
                            currentImageView = photo_01;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            // Re-picking a slot in the same fragment yields the same id, so this
                            // check stops a second copy of its entry from being added. The check
                            // matches the bare id, while the appended entry carries the country
                            // prefix.
                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 1: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_02" and the second view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_02";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_02);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_02;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 2: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_03" and the third view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_03";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_03);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_03;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 3: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_04" and the fourth view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_04";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_04);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_04;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 4: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_05" and the fifth view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_05";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_05);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_05;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 5: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_06" and the sixth view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_06";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_06);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_06;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 6: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_07" and the seventh view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_07";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_07);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_07;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 7: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_08" and the eighth view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_08";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_08);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_08;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 8: {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                            bitmap = getResizedBitmap(bitmap,800);

                            // Same steps as slot 1, with suffix "_09" and the ninth view.
                            currentImageId = String.valueOf(time) + "_" + CheckAvailablePostingCar.USER_CURRENT_CAR_NUMBER + "_09";
                            pgrs_image.setVisibility(View.VISIBLE);
                            pgrs_image.setProgressDrawable(drawable);

                            uploadImageObj.uploadImage(bitmap,currentImageId, photo_09);
                            img_cancel.setVisibility(View.VISIBLE);

                            currentImageView = photo_09;

                            currentImageName = MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                            if ( imagesIds.indexOf( currentImageId ) < 0 )
                                imagesIds += MainActivity.sharedTablesData.mCAR_BASIC_DATA.get("CAR_COUNTRY") + "/" + currentImageId + ",";

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

        // The listener is set again each time a result arrives, including non-OK ones. Before the
        // first result, this code has given the cancel button no listener.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Operation has been stopped!", Toast.LENGTH_SHORT).show();
                cancelPhoto();
            }
        });
    }

    /**
     * This cancels every request in the shared queue tagged "IMAGE", not only the upload of
     * currentImageView. It then asks CleanImages to remove the latest picked image and takes its
     * entry out of imagesIds, so the posted car does not list it.
     */
    void cancelPhoto () {
        // Stops queued and running requests tagged "IMAGE" before the views are hidden and the
        // image is cleaned up.
        VolleySingleton.getInstance(getContext()).getRequestQueue().cancelAll("IMAGE");
        pgrs_image.setVisibility(View.INVISIBLE);
        img_cancel.setVisibility(View.INVISIBLE);
        new CleanImages(getContext(), currentImageName).deleteImage(currentImageView);
        // Removes every occurrence of the latest entry. Since the duplicate check keeps each id to
        // one entry, this normally removes one.
        imagesIds = imagesIds.replace(currentImageName, "");
    }

    @Override
    public void onClick(View v) {
        // Turns the tapped view's id into the two-digit slot string that onActivityResult maps
        // back to an index. Views without a matching case do nothing.
        switch (v.getId()) {
            case R.id.image_01: {
                openGallery( "01" );
                break;
            }
            case R.id.image_02: {
                openGallery( "02" );
                break;
            }
            case R.id.image_03: {
                openGallery( "03" );
                break;
            }
            case R.id.image_04: {
                openGallery( "04" );
                break;
            }
            case R.id.image_05: {
                openGallery( "05" );
                break;
            }
            case R.id.image_06: {
                openGallery( "06" );
                break;
            }
            case R.id.image_07: {
                openGallery( "07" );
                break;
            }
            case R.id.image_08: {
                openGallery( "08" );
                break;
            }
            case R.id.image_09: {
                openGallery( "09" );
                break;
            }
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. With maxSize 800,
     * 4000x3000 has ratio 1.33 and becomes 800x600, while 3000x4000 has ratio 0.75 and becomes
     * 600x800. A square image has ratio 1, takes the else branch and becomes 800x800. Smaller
     * images are enlarged the same way, so 400x300 becomes 800x600.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // Only a strictly wider-than-tall image fixes the width. Every other image, square
        // included, fixes the height.
        if (bitmapRatio > 1) {
            width = maxSize;
            // The int cast truncates, so a 1000x333 image with ratio 3.003 gets a height of 266,
            // not 267.
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        // The final true argument asks for filtering, which smooths the result when the image is
        // scaled.
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

}
