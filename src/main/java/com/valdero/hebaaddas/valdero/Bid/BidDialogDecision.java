/*
 * Shows one car's bid list to its owner and gathers the owner's answers to pending bids before
 * sending them together. RetrieveBidSummaryDecision fills the list through the static
 * mSummaryListDecision. DecisionYesOrNoDialog writes each answer into the static BidAndDecision
 * map, keyed by row position with Y or N. The send button posts that map as one JSON string
 * through UpdateDecisionsFromCarId.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.MySQLDataServer.UpdateDecisionsFromCarId;
import com.valdero.valdero.R;

import org.json.JSONObject;

public class BidDialogDecision extends DialogFragment {

    View dialogView;
    Button btn_SendDecisions;
    public static RecyclerView mSummaryListDecision;
    /**
     * Shared between this dialog and DecisionYesOrNoDialog. It is replaced with an empty object
     * when this dialog's view or fragment is destroyed and after a send, so answers do not carry
     * over to another car's list.
     */
    public static JSONObject BidAndDecision = new JSONObject();

    @Override
    public void onDestroy() {
        super.onDestroy();
        BidAndDecision = new JSONObject();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BidAndDecision = new JSONObject();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        final String mCarId = mBundle.getString("CAR_ID");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bid_decision, null);

        mSummaryListDecision = dialogView.findViewById(R.id.listBidCarDecision);
        btn_SendDecisions = dialogView.findViewById(R.id.btn_send_decision);


        builder.setView(dialogView)
                .setTitle(getResources().getString(R.string.BidSummary));

        RetrieveBidSummaryDecision retrieveBidSummaryDecision = new RetrieveBidSummaryDecision(getContext(), mCarId);
        retrieveBidSummaryDecision.loadBidSummaryDecision();

        btn_SendDecisions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until at least one row has an answer.
                if(BidAndDecision.length() == 0){
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.PleaseMakeDecisionsBeforeSend), Toast.LENGTH_SHORT).show();
                    }else{
                    UpdateDecisionsFromCarId updateDecisionsFromCarId = new UpdateDecisionsFromCarId(getContext(), mCarId, BidAndDecision.toString());
                    updateDecisionsFromCarId.UpdateDecisions();
                    BidAndDecision = new JSONObject();
                    // Closing also destroys the view, which resets the map once more through
                    // onDestroyView.
                    dismiss();
                }
            }
        });

        return builder.create();
    }
}
