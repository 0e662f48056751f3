/*
 * Supplies full-screen photo pages for one car and builds the photo URLs from the comma-separated
 * ids as the card pager does. Each page loads its image with Glide, and a tap on any page loads
 * the full data for mCarId.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveCarFullDataFromCarIdObject;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ProductAdapterPagerFullScreen extends PagerAdapter {
    public ArrayList<String> mImage_resources = new ArrayList<>();
    private Context mContext;
    private String mCarId;
    private String mImageIds;
    public LayoutInflater layoutInflater;

    public ProductAdapterPagerFullScreen(String imageIds, Context context, String car_id){
        mImageIds = imageIds;
        this.mContext = context;
        mCarId=car_id;
        // There is no placeholder case here. An empty id string splits into one empty element,
        // which yields a single URL ending in ".jpg" with no id.
        mImage_resources.addAll(Arrays.asList(imageIds.split(",")));
        supportImagesWithPath(mImage_resources);

    }

    @Override
    public int getCount() {
        return mImage_resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (ConstraintLayout) object;
    }

    public int getItemPosition(Object item) {
        // Returning POSITION_NONE makes every page be rebuilt when the adapter reports a change.
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page view is returned as its own key, and destroyItem and isViewFromObject cast it
        // to ConstraintLayout, so this layout's root must be one.
        View view = layoutInflater.inflate(R.layout.slid_auto_photos_full_screen, container, false);

        final ImageView iv = view.findViewById(R.id.slideViewFullScreen);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new RetrieveCarFullDataFromCarIdObject(mContext, mCarId).loadFullCarData();
            }
        });
        Glide.with(mContext)
                .load(mImage_resources.get(position))
                .into(iv);
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout)object);
    }

    /**
     * Converts the ids in place, so an entry "7" becomes IP_ADDRESS + PATH_TO_PHOTOS + "7.jpg".
     */
    void supportImagesWithPath(ArrayList<String> images){
        for(int i=0;i<images.size();i++){
            images.set(i,AppContract.IP_ADDRESS + AppContract.PATH_TO_PHOTOS+images.get(i)+".jpg");
        }
    }

}
