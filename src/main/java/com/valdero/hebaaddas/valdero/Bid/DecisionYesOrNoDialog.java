/*
 * Asks the owner to accept or reject the bid row last clicked in BidTableAdapterDecision. Each of
 * the two images redraws that row's icon through the static holder and records Y or N under the
 * row's position in BidDialogDecision.BidAndDecision, then closes. Nothing is sent until the send
 * button in the decision dialog is pressed.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.valdero.valdero.R;

import org.json.JSONException;

public class DecisionYesOrNoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bid_decision_yes_or_no, null);

        ImageView checkImage = dialogView.findViewById(R.id.imageView_check);
        ImageView xImage = dialogView.findViewById(R.id.imageView_x);

        builder.setView(dialogView)
                .setTitle(getResources().getString(R.string.BidDecision));

        //Owner answer YES
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the adapter having set mCurrentVH and positionOfCurrentVH before this
                // dialog opened. The icon changes on screen at once, ahead of any send.
                BidTableAdapterDecision.mCurrentVH.decisionImage.setImageResource(R.mipmap.ic_check);
                try {
                    // A second answer for the same row replaces the first, so the map keeps one
                    // code per row: choosing yes, then no, on row 2 leaves {"2":"N"}.
                    if(BidDialogDecision.BidAndDecision.has(BidTableAdapterDecision.positionOfCurrentVH)){
                        BidDialogDecision.BidAndDecision.remove(BidTableAdapterDecision.positionOfCurrentVH);
                    }
                    BidDialogDecision.BidAndDecision.put(BidTableAdapterDecision.positionOfCurrentVH, "Y");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        //Owner answer NO
        xImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the yes handler, with the reject icon and code N.
                BidTableAdapterDecision.mCurrentVH.decisionImage.setImageResource(R.mipmap.ic_x);
                try {
                    if(BidDialogDecision.BidAndDecision.has(BidTableAdapterDecision.positionOfCurrentVH)){
                        BidDialogDecision.BidAndDecision.remove(BidTableAdapterDecision.positionOfCurrentVH);
                    }
                    BidDialogDecision.BidAndDecision.put(BidTableAdapterDecision.positionOfCurrentVH, "N");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        return builder.create();
    }
}
