/*
 * Binds a list of car listings into result cards in a RecyclerView. onCreateViewHolder inflates
 * one card and ProductViewHolder caches its views; onBindViewHolder fills them from the Product at
 * that position, reading each field in its own try so that a JSONException in one getter leaves
 * the rest of the card filled. Each card hosts its own image pager with a dot indicator, plus
 * like, share and bid buttons. The like and bid icons are selected from comma-terminated id lists
 * in the personal SQLite store reached through MainActivity, and a tap on like rewrites that list.
 * addToAdapter and setProductList change the backing list and redraw every card.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.tabs.TabLayout;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Bid.BidDialog;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveCarFullDataFromCarIdObject;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private View resultView;
    private Context mContext;
    /**
     * The list is kept as given, not copied, so addToAdapter appends to the caller's own list
     * object.
     */
    private List<Product> mProductList;

    public ProductAdapter(Context mContext, List<Product> mProductList) {
        this.mContext = mContext;
        this.mProductList = mProductList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        resultView = inflater.inflate(R.layout.list_result_art, parent, false);

        return new ProductViewHolder(resultView);

    }


    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {

        // Holders are recycled, so the branches below set both states (visible or gone, selected
        // or not, one colour or the other), never only the one that applies; otherwise a card
        // would keep a previous car's state.
        final Product product = mProductList.get(position);

        try {
            holder.txt_title.setText(product.getBrand() + " - " + product.getSub_brand());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            String extraInfo = product.getExtraInfo().trim();
            // Extra info made only of whitespace counts as empty after the trim and hides the row,
            // so the card collapses instead of showing a blank line.
            if (extraInfo.equals(""))
                holder.txt_extraInfo.setVisibility(View.GONE);
            else {
                holder.txt_extraInfo.setVisibility(View.VISIBLE);
                holder.txt_extraInfo.setText(extraInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            holder.txt_status.setText(MainActivity.dictionary_Status.get(product.getStatus()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            holder.txt_city.setText(MainActivity.getKeyFromValue_dictionar_cities(product.getCar_city()));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // The two prices are compared with equals. With "9000" and "9000" only the current
            // price shows; with old "10000" and current "9000" the old one is shown struck through
            // beside the new one.
            if (product.getPrice().equals(product.getPrice_old())) {
                holder.txt_price_old.setText("");
                holder.txt_price_actual.setText(product.getPrice() + " " + product.getCurrency());
            } else {
                holder.txt_price_old.setText(product.getPrice_old() + " " + product.getCurrency());
                holder.txt_price_old.setPaintFlags(holder.txt_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txt_price_actual.setText(product.getPrice() + " " + product.getCurrency());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            holder.txt_model.setText(product.getModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            holder.txt_fuel.setText(MainActivity.dictionary_Fuel.get(product.getFuel()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            holder.txt_km.setText(product.getKm() + " " + mContext.getResources().getString(R.string.Km));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            holder.txt_power.setText(product.getPower() + " ps");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            holder.txt_seen.setText(product.getSeen());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Only the exact value "Y" marks a car as open for bids: the bid icon shows and the
            // price turns blue. Any other value hides the icon and keeps the price black.
            if (product.getBid().equals("Y")) {
                holder.img_bid.setVisibility(View.VISIBLE);
                holder.txt_price_actual.setTextColor(Color.parseColor("#0000ba"));
            } else {
                holder.img_bid.setVisibility(View.GONE);
                holder.txt_price_actual.setTextColor(Color.parseColor("#000000"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A new pager adapter is built on every bind, since the recycled holder may have shown
            // another car; the full-description flag makes a page tap open this car's full data
            // instead of the full-screen viewer.
            holder.adapterPager = new ProductAdapterPager(product.getImages(), mContext, product.getCar_id(), AppContract.flag_to_full_description);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.imagePager.setAdapter(holder.adapterPager);
        // the pager itself is neither clickable nor focusable; the pages handle clicks
        holder.imagePager.setClickable(false);
        holder.imagePager.setFocusable(false);
        // With autoRefresh set to true the dots are rebuilt whenever the pager's adapter changes,
        // so their count follows this car's image count.
        holder.dotsLayout.setupWithViewPager(holder.imagePager, true);


        holder.click_cardView.setClickable(true);
        holder.click_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String car_id = null;

                try {
                    car_id = product.getCar_id();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // car_id stays null if getCar_id throws, and it is passed on as null.
                new RetrieveCarFullDataFromCarIdObject(mContext, car_id).loadFullCarData();
            }
        });

        // Liked ids are stored as one comma-terminated string, e.g. "12,34,". A car counts as
        // liked when the list holds its whole id.
        String likedCars = MainActivity.dbToolPersonal.getLikedCars();
        try {
            if (SqliteTool.holdsCarId(likedCars, product.getCar_id()))
                holder.img_like.setSelected(true);
            else
                holder.img_like.setSelected(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Same id-list check as for likes, here against the cars the user has bid on; it drives
        // only the selected state of the bid icon.
        String biddenCars = MainActivity.dbToolPersonal.getBiddenCars();
        try {
            if (SqliteTool.holdsCarId(biddenCars, product.getCar_id()))
                holder.img_bid.setSelected(true);
            else
                holder.img_bid.setSelected(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The liked list is read again from the database on each tap rather than reused
                // from bind time, so changes made from other cards since the bind are kept.
                ContentValues values = new ContentValues();
                String newLikedCars = "";
                String car_id = "";

                String likedCars = MainActivity.dbToolPersonal.getLikedCars();
                try {
                    car_id = product.getCar_id();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (SqliteTool.holdsCarId(likedCars, car_id)) {
                    holder.img_like.setSelected(false);
                    // Prepending a comma lets every id, the first one included, be matched as
                    // ",id,", so only a whole id is removed and never part of a longer one. For
                    // "12,34," and id "12", ",12,34," becomes ",34," and substring(1) gives "34,";
                    // id "34" gives "12,".
                    newLikedCars = ("," + likedCars).replace("," + car_id + ",", ",").substring(1);
                } else {

                    holder.img_like.setSelected(!holder.img_like.isSelected());
                    // Appends in the same comma-terminated form: "12," plus "34" gives "12,34,",
                    // and an empty list gives "34,".
                    newLikedCars = likedCars.trim() + car_id + ",";
                }

                values.put("LIKED_CARS", newLikedCars);
                // The personal data lives in the single personalInfo row with _id 1; the whole
                // rewritten list replaces its LIKED_CARS column.
                MainActivity.dbPersonal.update("personalInfo", values, "_id= ?", new String[]{"1"});

            }
        });


        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String car_id = "", imageUrl=AppContract.IP_ADDRESS + AppContract.PATH_TO_PHOTOS, msg="";

                try {
                    msg=product.getBrand()+" - "+product.getSub_brand()+"\n"+
                            product.getKm()+" Km \n"+
                            product.getCar_city()+"\n";
                    car_id = product.getCar_id();
                    // Only the car's first image is shared. For images "5,6,7" the index is 1, so
                    // the URL ends in "5.jpg".
                    int ix=product.getImages().indexOf(",");
                    // a single image id has no trailing comma
                    if (ix < 0)
                        ix = product.getImages().length();
                    imageUrl=imageUrl+product.getImages().substring(0,ix)+".jpg";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The text and image are handed out only after the bitmap has loaded.
                loadImageSimpleTarget(msg,car_id,imageUrl);
            }
        });


        try {
            holder.img_bid.setOnClickListener(new View.OnClickListener() {
                // The title is built when the listener is created at bind time, not at click time.
                // If a getter throws here, the outer catch skips the whole listener, and tapping
                // the bid icon does nothing.
                String title = product.getBrand() + " - " + product.getSub_brand() + System.getProperty("line.separator") + mContext.getResources().getString(R.string.PostDate) + " " + product.getDate();

                @Override
                public void onClick(View v) {

                    BidDialog bidDialog = new BidDialog();
                    // The cast requires the adapter's context to be an AppCompatActivity; any
                    // other context throws ClassCastException on the tap.
                    FragmentManager manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putString("HEADER", title);
                    try {
                        bundle.putString("CAR_ID", product.getCar_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bidDialog.setArguments(bundle);
                    // The dialog receives the title as HEADER and the car id as CAR_ID in its
                    // arguments.
                    bidDialog.show(manager, "Bid");


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Glide fetches the image asynchronously and calls onResourceReady with the bitmap. Only then
     * is the bitmap written to a cache file, wrapped in a content URI and offered to other apps
     * together with the text and a link to the car.
     */
    private void loadImageSimpleTarget( final String msg, final String car_id, String urlImage) {
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                // Every share uses the same cache file name, so each share overwrites the previous
                // image.
                File imageFile = new File(mContext.getCacheDir(), "yoo.jpg");
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    // Quality 100 is the highest JPEG setting; the stream is flushed and closed
                    // before the file is handed out.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The authority must match a FileProvider declared for the app whose paths include
                // the cache directory, or getUriForFile throws IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(mContext, "com.valdero.valdero.provider", imageFile);

                imageFile.setReadable(true, false);


                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_TEXT, R.string.ShareToFriendMessage);
                // The read grant lets the receiving app open the content URI without holding a
                // storage permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, msg+"https://www.cars-market.example/cars/"+car_id);
                mContext.startActivity(Intent.createChooser(intent, "share this car via ..."));
            }
        };
        Glide.with(mContext)
                .load(urlImage)
                .asBitmap()
                .into(simpleTarget);
    }



    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Appends to the existing list and redraws every card, not only the added range.
     */
    public void addToAdapter(List<Product> productListExtended) {
        mProductList.addAll(productListExtended);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so later addToAdapter calls append to this new list.
     */
    public void setProductList(List<Product> productArrayList) {
        mProductList = productArrayList;
        notifyDataSetChanged();
    }

    /**
     * Holds one card's views, looked up once when the card is created so that binding needs no
     * lookups; adapterPager is replaced on every bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title, txt_extraInfo, txt_price_old, txt_price_actual, txt_city, txt_status, txt_km, txt_fuel, txt_model, txt_power, txt_seen;
        ConstraintLayout lyt_product, click_cardView;
        ViewPager imagePager;
        ImageView img_like,img_share, img_bid;
        TabLayout dotsLayout;

        public ProductAdapterPager adapterPager = null;

        public ProductViewHolder(View itemView) {

            super(itemView);

            click_cardView = itemView.findViewById(R.id.clickable_CardView);
            txt_title = itemView.findViewById(R.id.textView_title);
            txt_extraInfo = itemView.findViewById(R.id.textView_extraInfo);
            txt_price_old = itemView.findViewById(R.id.textView_price_old);
            txt_price_actual = itemView.findViewById(R.id.textView_price_actual);
            txt_city = itemView.findViewById(R.id.textView_city);
            txt_status = itemView.findViewById(R.id.textView_status);
            txt_km = itemView.findViewById(R.id.textView_km);
            txt_fuel = itemView.findViewById(R.id.textView_fuel);
            txt_model = itemView.findViewById(R.id.textView_model_full);
            txt_power = itemView.findViewById(R.id.textView_power);
            txt_seen = itemView.findViewById(R.id.textView_seen);
            imagePager = itemView.findViewById(R.id.imagePagerFull);
            lyt_product = itemView.findViewById(R.id.layout_product);
            dotsLayout = itemView.findViewById(R.id.pagerBulletIndicator);
            img_like = itemView.findViewById(R.id.imageView_like);
            img_share = itemView.findViewById(R.id.imageView_share);
            img_bid = itemView.findViewById(R.id.imageView_bid);

        }

    }

}
