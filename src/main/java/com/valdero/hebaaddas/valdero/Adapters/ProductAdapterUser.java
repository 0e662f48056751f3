/*
 * Shows a user's own car listings in a RecyclerView, one row per Product, with a title, a nested
 * list of car details, a photo pager with dot indicators, and delete and share buttons. Each bind
 * also writes the allowed and presented car counts into static text views on AccountActivity. The
 * adapter keeps the list it is given by reference, so adding, replacing and deleting all act on
 * that shared list. Deleting asks for confirmation, calls DeleteCarUserObject, then removes the
 * row locally.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.Datatype.Product;
import com.valdero.hebaaddas.valdero.Login.AccountActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.DeleteCarUserObject;
import com.valdero.valdero.R;

import java.util.List;

import org.json.JSONException;

public class ProductAdapterUser extends RecyclerView.Adapter<ProductAdapterUser.ProductViewHolder> {
    private Context mContext;
    private List<Product> mProductList;

    /**
     * Holds the row most recently inflated by onCreateViewHolder; each new row overwrites it.
     */
    private View resultView;
    public ProductAdapterUser(Context context, List<Product> productList) {
        mContext = context;
        mProductList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        resultView = LayoutInflater.from(mContext).inflate(R.layout.list_result_user, parent, false);
        return new ProductViewHolder(resultView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        final Product product = mProductList.get(position);
        try {
            // These are static views shared by every row, so after scrolling they show the counts
            // of whichever product was bound last.
            AccountActivity.txt_allowed_cars.setText(product.getAllowed_CARS());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            AccountActivity.txt_cars_number.setText(product.getPresented_CARS());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // For example, brand "Ford", sub-brand "Focus" and extra info "2015" give "Ford -
            // Focus" on one line and "2015" on the next.
            holder.txt_title.setText(product.getBrand() + " - " + product.getSub_brand() + "\n" + product.getExtraInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A fresh detail adapter and layout manager are built on every bind, so a recycled
            // holder never shows the previous car's details.
            holder.userCarInfoAdapter = new DescriptionTickAdapterUser(product.getUserCarInfo(), mContext);
            holder.rcyl_userCar.setAdapter(holder.userCarInfoAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            holder.rcyl_userCar.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(holder.rcyl_userCar.getContext(), layoutManager.getOrientation());
            // The divider is added once per row list; a rebind keeps the one it has.
            if (holder.rcyl_userCar.getItemDecorationCount() == 0) holder.rcyl_userCar.addItemDecoration(dividerItemDecoration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If reading the images throws, no photo adapter is attached below, rather than the one
            // a recycled holder held for another car.
            holder.adapterPager = new ProductAdapterPager(product.getImages(), mContext, product.getCar_id(), AppContract.flag_to_full_description);
        } catch (JSONException e) {
            holder.adapterPager = null;
            e.printStackTrace();
        }

        // for delete button
        holder.img_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getResources().getString(R.string.Delete))
                        .setMessage(mContext.getResources().getString(R.string.DeleteItemMessage))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Remove current Item from list and refresh it
                                DeleteCarUserObject deleteCar = null;

                                try {
                                    // If the car id or images cannot be read, a toast is shown and
                                    // the method returns before anything is deleted, so the row
                                    // stays in the list.
                                    deleteCar = new DeleteCarUserObject(mContext, product.getCar_id(), product.getImages());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.SomethingWentWrong), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                deleteCar.deleteCar();
                                // The position is read when the button is clicked, not taken from
                                // the bound position, because earlier deletions shift rows. For
                                // example, after row 0 is removed, the row bound at 2 now sits at
                                // 1.
                                int currentPosition = holder.getAdapterPosition();
                                mProductList.remove(currentPosition);
                                // Only the removed row is animated out and later rows shift up,
                                // with no full rebind.
                                notifyItemRemoved(currentPosition);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });


        // for Share Image Button
        holder.img_btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share a link to this car with a friend
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.ShareToFriendMessage));
                try {
                    // The link ends with the car id. If the id cannot be read, the intent carries
                    // only the subject.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.cars-market.example/cars/" + product.getCar_id());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The chooser offers every app that handles text/plain. If none does, a toast
                    // is shown instead.
                    mContext.startActivity(Intent.createChooser(shareIntent, "share this car via ..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "WhatsApp have not been installed.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The pager gets the adapter built above, or null if the images could not be read, which
        // leaves the pager empty.
        holder.imagePager.setAdapter(holder.adapterPager);
        // Passing true for autoRefresh keeps the dots in step when the pager's adapter or page
        // count changes.
        holder.dotsLayout.setupWithViewPager(holder.imagePager, true);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    public void addToAdapter(List<Product> productList) {
        // This appends to the same list object the adapter was given, so the caller's list grows
        // too. Every row is then rebound.
        mProductList.addAll(productList);
        notifyDataSetChanged();
    }

    public void setProductList(List<Product> productList) {
        // The reference is swapped and not copied, so later deletions remove items from this new
        // list.
        mProductList = productList;
        notifyDataSetChanged();
    }

    /**
     * Finds the row's child views once per inflated row. The two adapter fields are replaced on
     * each bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title;
        ViewPager imagePager;
        TabLayout dotsLayout;
        RecyclerView rcyl_userCar;
        public DescriptionTickAdapterUser userCarInfoAdapter =null;
        public ProductAdapterPager adapterPager = null;

        ImageButton img_btn_delete;
        ImageButton img_btn_share;

        ConstraintLayout lyt_product_user;

        public ProductViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.textView_title);
            rcyl_userCar = itemView.findViewById(R.id.recyclerView_usercar);

            imagePager = itemView.findViewById(R.id.imagePagerFull);
            img_btn_delete = itemView.findViewById(R.id.imageButton_delete);
            img_btn_share = itemView.findViewById(R.id.imageButton_share);
            lyt_product_user = itemView.findViewById(R.id.layout_product_user);

            dotsLayout = itemView.findViewById(R.id.pagerBulletIndicator);
        }
    }
}
