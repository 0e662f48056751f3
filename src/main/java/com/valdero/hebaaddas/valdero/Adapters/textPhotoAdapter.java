/*
 * Shows a list of textPhoto items, each a text and a drawable resource, in a RecyclerView using
 * the list_item_brands_art row layout. When a row is tapped, its textPhoto is passed to the
 * OnItemClickListener given to the constructor. The adapter reads the list it was given, without
 * copying it, for both counting and binding.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.hebaaddas.valdero.Dialogs.OnItemClickListener;
import com.valdero.valdero.R;

import java.util.List;

public class textPhotoAdapter extends RecyclerView.Adapter<textPhotoAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Backs both getItemCount and onBindViewHolder, so any change to this list must be followed by
     * a RecyclerView notify call before it appears.
     */
    private List<textPhoto> brands;
    private OnItemClickListener listener;

    public textPhotoAdapter(Context context, List<textPhoto> brands, OnItemClickListener listener) {
        this.mcontext = context;
        this.brands = brands;
        this.listener = listener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_brands_art, parent, false);
        return new textPhotoAdapter.ViewHolder(view);
    }
    /**
     * Returns the adapter's own backing list, so the caller can look up or change the items shown.
     */
    public List<textPhoto> getBrands(){
        return brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is captured as a final local so the click listener reports the item bound here.
        // The listener is set again on each bind so that recycled rows report their current item.
        final textPhoto brand = brands.get(position);
        holder.brandName.setText(brand.getText());
        holder.brandImage.setImageResource(brand.getPhoto());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(brand);
            }
        });
    }



    /**
     * Looks up the row's image, text and clickable root once, so each bind only sets values on
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView brandImage;
        private TextView brandName;
        private ConstraintLayout rootView;

        ViewHolder(View itemView) {
            super(itemView);
            brandImage = itemView.findViewById(R.id.flagImage);
            brandName = itemView.findViewById(R.id.brandText);
            rootView = itemView.findViewById(R.id.brandView);
        }
    }
}
