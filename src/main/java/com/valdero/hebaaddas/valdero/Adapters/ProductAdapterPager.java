/*
 * Supplies the photo pages for one car's ViewPager. The constructor turns the comma-separated
 * image ids into full photo URLs, or into one local placeholder drawable when there are none.
 * instantiateItem inflates a page, loads its entry with Glide and adds the page to the container,
 * and destroyItem removes it again. A flag given by the caller decides what a tap on a page does.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.FullScreenActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveCarFullDataFromCarIdObject;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ProductAdapterPager  extends PagerAdapter {

    /**
     * One URL or resource URI per page; the list's size is the page count.
     */
    public ArrayList<String> mImage_resources = new ArrayList<>();
    private Context mContext;
    private String mCarId;
    private String mCallFromFlag;
    private String mImageIds;
    public LayoutInflater layoutInflater;
    View item_view;
    ImageView iv;

    public ProductAdapterPager(String imageIds, Context context, String car_id, String callFromFlag){
        mImageIds = imageIds;
        this.mContext = context;
        mCarId=car_id;
        mCallFromFlag=callFromFlag;

        //if the product does not have any photo, use ic_sold image
        if (mImageIds.trim().equals(""))
            mImage_resources.add("android.resource://" + context.getPackageName() + "/" + R.drawable.ic_sold);
        else{
            // split drops trailing empty strings, so a comma-terminated "5,6," still gives two
            // ids.
            mImage_resources.addAll(Arrays.asList(imageIds.split(",")));
            supportImagesWithPath(mImage_resources);
        }
    }

    @Override
    public int getCount() {
        return mImage_resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so each key matches only
        // its own view.
        return view == (ConstraintLayout) object;
    }

    public int getItemPosition(Object item) {
        // POSITION_NONE makes the ViewPager drop and recreate all pages whenever the adapter
        // reports a change.
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        item_view = layoutInflater.inflate(R.layout.slide_auto_photos, container, false);
        iv = item_view.findViewById(R.id.slideView);

        // Every page gets a click listener; when the flag matches neither constant, a tap does
        // nothing.
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A result card's pager opens the car's full data; the car page's pager opens its
                // photos full screen.
                if(mCallFromFlag.equals(AppContract.flag_to_full_description)){
                    new RetrieveCarFullDataFromCarIdObject(mContext, mCarId).loadFullCarData();
                } else if (mCallFromFlag.equals(AppContract.flag_to_full_screen)) {
                    mContext.startActivity(new Intent(mContext, FullScreenActivity.class));
                }
            }
        });

        Glide.with(mContext)
                .load(mImage_resources.get(position))
                .into(iv);
        container.addView(item_view);
        return item_view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page layout's root to be a ConstraintLayout, which
        // isViewFromObject also assumes.
        container.removeView((ConstraintLayout)object);
    }

    /**
     * Rewrites each id in place into a photo URL, so "5" becomes IP_ADDRESS + PATH_TO_PHOTOS +
     * "5.jpg". It must run only once per list, since a second pass would prefix the URLs again.
     */
    void supportImagesWithPath(ArrayList<String> images){
        for(int i=0;i<images.size();i++){
            images.set(i,AppContract.IP_ADDRESS + AppContract.PATH_TO_PHOTOS+images.get(i)+".jpg");
        }
    }

}
