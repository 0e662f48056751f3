/*
 * Shows a list of label/value pairs (textText items) as RecyclerView rows, one row per list
 * element, in list order. onCreateViewHolder inflates the row layout and stores the parent's
 * Context, which onBindViewHolder then needs for string resource lookups. onBindViewHolder turns
 * each item's tick into either a coloured dot or value text, and picks the formatting by comparing
 * the aspect label with localized strings. The ViewHolder looks up the row's views once, so
 * binding does no view searches.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.Datatype.textText;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;

public class DescriptionTickAdapter extends  RecyclerView.Adapter<DescriptionTickAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. This adapter only reads and counts it and never changes it.
     */
    private ArrayList<textText> mTableDescip;

    /**
     * Set only in onCreateViewHolder, so it is null until the first row has been created.
     * onBindViewHolder relies on RecyclerView always creating a holder before it binds one.
     */
    private Context mContex;

    public DescriptionTickAdapter(ArrayList<textText> tickItems) {
        mTableDescip = tickItems;
    }

    @Override
    public DescriptionTickAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_full_descr, parent, false);
        mContex = parent.getContext();
        return new DescriptionTickAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mTableDescip.size();
    }

    @Override
    public void onBindViewHolder(DescriptionTickAdapter.ViewHolder holder, int position) {
        textText item = mTableDescip.get(position);
        holder.descr.setText(item.getAspect());

        // A tick of "N" shows the red dot and "Y" shows the green dot. Any other tick is treated
        // as a value string for the value column.
        switch (item.getTick()) {
            case "N":
                holder.tickImage.setImageResource(R.drawable.dot_red);
                break;
            case "Y":
                holder.tickImage.setImageResource(R.drawable.dot_green);
                break;
            default:
                // Labels are compared with localized resource strings, so matching follows the
                // device language. The price row is set bold here. The next if is separate, so the
                // else-if chain below still runs afterwards and its final else sets the same text
                // again.
                if (item.getAspect().equals(mContex.getResources().getString(R.string.ActualPrice))) {
                    holder.descrValue.setText(item.getTick());
                    holder.descrValue.setTypeface(null, Typeface.BOLD);
                }
                // OR-ing the strike-through flag into the current paint flags keeps any flags
                // already set on the view.
                if (item.getAspect().equals(mContex.getResources().getString(R.string.PriceOld))) {
                    holder.descrValue.setPaintFlags(holder.descrValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.descrValue.setText(item.getTick());
                }
                else if (item.getAspect().equals(mContex.getResources().getString(R.string.Transmission))) {
                    // Transmission and seat-type ticks are keys into MainActivity's static maps,
                    // and the mapped text is what gets shown.
                    holder.descrValue.setText(MainActivity.dictionary_Transmission.get(item.getTick()));
                }
                else if (item.getAspect().equals(mContex.getResources().getString(R.string.SeatsType))) {
                    holder.descrValue.setText(MainActivity.dictionary_SeatsType.get(item.getTick()));
                }
                else if (item.getAspect().equals(mContex.getResources().getString(R.string.CarId))) {
                    holder.descrValue.setText(item.getTick());
                }
                else
                    holder.descrValue.setText(item.getTick());
        }
    }
    /**
     * Caches the views of one row. rootView is looked up but never read in this adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout rootView;
        private ImageView tickImage;
        private TextView descr;
        private TextView descrValue;

        ViewHolder(View itemView) {
            super(itemView);
            tickImage = itemView.findViewById(R.id.editIcon);
            descr = itemView.findViewById(R.id.Description);
            descrValue = itemView.findViewById(R.id.textView_aspectValue);
            rootView = itemView.findViewById(R.id.fullDescripRow);
        }
    }
}
