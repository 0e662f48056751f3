/*
 * Binds the owner's copy of a car's bid rows to a list and lets the owner answer bids that are
 * still pending. Rows render as in BidTableAdapter, but a row with decision code D also gets a
 * black price and a clickable icon. A click opens DecisionYesOrNoDialog and leaves the clicked
 * holder and its position in the two static fields. That dialog reads them to redraw the icon and
 * record the answer.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.valdero.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidTableAdapterDecision extends RecyclerView.Adapter<BidTableAdapterDecision.ViewHolder> {

    /**
     * Set on each click of a pending icon and read by DecisionYesOrNoDialog. It keeps pointing at
     * the last clicked holder until another click replaces it.
     */
    public static ViewHolder mCurrentVH;
    /**
     * Kept as text because it becomes the key in BidDialogDecision.BidAndDecision; a click on the
     * third row, for example, stores "2".
     */
    public static String positionOfCurrentVH;
    private JSONArray mBidTableToDecision;
    private Context mContext;


    public BidTableAdapterDecision(Context mContext, JSONArray mBidTableToDecision) {
        this.mContext = mContext;
        this.mBidTableToDecision = mBidTableToDecision;
    }

    @NonNull
    @Override
    public BidTableAdapterDecision.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bid, viewGroup, false);
        // The click handler casts this context to AppCompatActivity to reach its fragment manager,
        // so the list must be hosted in such an activity.
        mContext = viewGroup.getContext();
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mBidTableToDecision.length();
    }

    @Override
    public void onBindViewHolder(@NonNull final BidTableAdapterDecision.ViewHolder viewHolder, final int i) {
        try {
            JSONObject itemTable = mBidTableToDecision.getJSONObject(i);
            // A reused holder starts plain, without the bold start price or decision mark it showed before.
            viewHolder.txtBidPrice.setTypeface(null, Typeface.NORMAL);
            viewHolder.decisionImage.setImageDrawable(null);
            // A reused holder may still carry the decision click of the pending row it showed before.
            viewHolder.decisionImage.setOnClickListener(null);
            if (i == 0) {
                if (itemTable.getString("OWNER").equals("Y")) {
                    viewHolder.txtBidPrice.setTypeface(null, Typeface.BOLD);
                    viewHolder.txtBidPrice.setText(mContext.getResources().getString(R.string.StartBid) + ": " + itemTable.getString("PRICE"));
                }
            } else {
                viewHolder.txtBidPrice.setText(itemTable.getString("PRICE"));
                // Only rows past the start row pass their position on, since only they can hold a
                // decision.
                plotDecision(viewHolder, itemTable.getString("DECISION"), i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void plotDecision(final ViewHolder hldr, String decisionCode, final int pos) {
        switch (decisionCode) {

            case "Y":
                hldr.decisionImage.setImageResource(R.mipmap.ic_check);
                break;

            case "N":
                hldr.decisionImage.setImageResource(R.mipmap.ic_x);
                break;

            // Only a pending row becomes clickable. Rows already answered Y or N show their icon
            // and take no taps, because binding cleared the listener.
            case "D":
                hldr.txtBidPrice.setTextColor(Color.parseColor("#ff000000"));
                hldr.decisionImage.setImageResource(R.mipmap.ic_decision);

                hldr.decisionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final FragmentManager manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                        DecisionYesOrNoDialog makeDecision = new DecisionYesOrNoDialog();
                        makeDecision.show(manager, "Make a decision");

                        // The dialog reads these only when one of its images is tapped, which
                        // happens after this handler returns, so setting them after show() still
                        // reaches it.
                        mCurrentVH = hldr;
                        positionOfCurrentVH = String.valueOf(pos);
                    }
                });

                break;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView decisionImage;
        private TextView txtBidPrice;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            decisionImage =  itemView.findViewById(R.id.ImageView_decisionImage);
            txtBidPrice = itemView.findViewById(R.id.TextView_bidPrice);

        }
    }
}
