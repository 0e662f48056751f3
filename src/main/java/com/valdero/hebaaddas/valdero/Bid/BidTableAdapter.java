/*
 * Binds a JSON array of bid rows to a list for the bidder's view of a car. The first row is the
 * start row; it shows a bold start price only when marked OWNER Y. Each later row shows its price
 * and an icon for its decision code. Nothing here can change a decision; the owner's answering
 * list uses BidTableAdapterDecision instead.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.valdero.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidTableAdapter extends RecyclerView.Adapter<BidTableAdapter.ViewHolder> {

    /**
     * Held as given, not copied, so getItemCount follows the array's current length.
     */
    private JSONArray mBidTable;
    private Context mContext;
    private Boolean is_owner = false;


    public BidTableAdapter(Context mContext, JSONArray mBidTable) {
        this.mContext = mContext;
        this.mBidTable = mBidTable;
    }

    @NonNull
    @Override
    public BidTableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bid, viewGroup, false);
        // Replaced with the parent's context so the start-bid label comes from the resources of
        // the view's own context.
        mContext = viewGroup.getContext();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mBidTable.length();
    }

    @Override
    public void onBindViewHolder(@NonNull BidTableAdapter.ViewHolder viewHolder, int i) {
        try {
            JSONObject itemTable = mBidTable.getJSONObject(i);
            // A reused holder starts plain, without the bold start price or decision mark it showed before.
            viewHolder.txtBidPrice.setTypeface(null, Typeface.NORMAL);
            viewHolder.decisionImage.setImageDrawable(null);
            // Row 0 never gets a decision icon, and its price label is set only when OWNER is Y.
            if (i == 0) {
                if (itemTable.getString("OWNER").equals("Y")) {
                    is_owner = true;
                    viewHolder.txtBidPrice.setTypeface(null, Typeface.BOLD);
                    viewHolder.txtBidPrice.setText(mContext.getResources().getString(R.string.StartBid) + ": " + itemTable.getString("PRICE"));
                }
            } else {
                viewHolder.txtBidPrice.setText(itemTable.getString("PRICE"));
                plotDecision(viewHolder, itemTable.getString("DECISION"), is_owner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes Y, N and D pick the accept, reject and pending icons. Any other code leaves the image
     * empty, as cleared in onBindViewHolder.
     */
    void plotDecision(ViewHolder hldr, String decisionCode, Boolean is_owner) {
        switch (decisionCode) {
            case "Y":
                hldr.decisionImage.setImageResource(R.mipmap.ic_check);
                break;
            case "N":
                hldr.decisionImage.setImageResource(R.mipmap.ic_x);
                break;
            case "D":
                hldr.decisionImage.setImageResource(R.mipmap.ic_decision);
                break;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView decisionImage;
        private TextView txtBidPrice;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            decisionImage = itemView.findViewById(R.id.ImageView_decisionImage);
            txtBidPrice = itemView.findViewById(R.id.TextView_bidPrice);

        }
    }
}
