/*
 * Shows the bid dialog for one car. It reads a header and a car id from its arguments, shows the
 * header, and starts RetrieveBidSummary, which later fills the bid list, the hint and minBidPrice
 * through the static fields here. The bid button checks login and the typed amount against
 * minBidPrice. It then builds a JSON bid record, hands it to UpdateBidSummary and closes. The
 * static view fields are how the asynchronous summary load reaches this dialog's views, so they
 * must be bound before that load starts.
 */
package com.valdero.hebaaddas.valdero.Bid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.AppContract;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.valdero.R;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BidDialog extends DialogFragment {

    View dialogView;

    /**
     * Static so RetrieveBidSummary can hide this field and set its hint when its server reply
     * arrives.
     */
    public static EditText edt_setBid;
    public static Button btn_bid;
    TextView txt_carInfo;
    public static RecyclerView mSummaryList;
    /**
     * Lowest bid accepted, set by RetrieveBidSummary to the latest price plus ten percent. Until a
     * new reply lands it keeps the value from the last loaded summary, or 0 before any.
     */
    public static int minBidPrice = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both keys are read from the arguments, so the caller must set them; a dialog created
        // without arguments gets a null bundle here.
        Bundle mBundle = getArguments();
        final String header = mBundle.getString("HEADER");
        final String mCarId = mBundle.getString("CAR_ID");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bid, null);

        mSummaryList = dialogView.findViewById(R.id.listBidCar);
        txt_carInfo = dialogView.findViewById(R.id.TextView_bidCarInfo);
        edt_setBid = dialogView.findViewById(R.id.editText_setBid);
        btn_bid = dialogView.findViewById(R.id.btn_bidCar);

        builder.setView(dialogView);

        txt_carInfo.setText(header);

        // Started only after the four views above are bound, since the reply writes into them
        // through the static fields.
        RetrieveBidSummary retrieveBidSummary = new RetrieveBidSummary(getContext(), mCarId);
        retrieveBidSummary.loadBidSummary();

        btn_bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read at tap time, not when the dialog opens.
                if (MainActivity.IS_LOGGED) {
                    int enteredBid;
                    // An empty field means accepting the suggested minimum, so a blank bid counts
                    // as exactly minBidPrice.
                    if (edt_setBid.getText().toString().trim().equals(""))
                        enteredBid = minBidPrice;
                    else {
                        try {
                            // Decimal input such as 10.5, and any other non-digit text, fails here
                            // too, not only values past the int range.
                            enteredBid = Integer.valueOf(edt_setBid.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            // past the int range: no bid
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.PleaseCheckInsertedData), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Example: with a latest price of 1000 the minimum is 1100. Typing 1050 shows
                    // the toast and puts 1100 back in the field, leaving the dialog open for
                    // another try.
                    if (enteredBid < minBidPrice) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.SuggestHigherPrice), Toast.LENGTH_SHORT).show();
                        edt_setBid.setText(String.valueOf(minBidPrice));
                    } else {

                        JSONObject bidTable = new JSONObject();
                        DateFormat dateFormat = DateFormat.getDateTimeInstance();
                        Date date = new Date();
                        String jsonString = "";
                        try {
                            bidTable.put("USERNAME", AppContract.USER_NAME);
                            bidTable.put("PASSWORD", AppContract.USER_PASSWORD);
                            bidTable.put("PRICE", String.valueOf(enteredBid));
                            // Every new bid is posted with decision code D, which the adapters
                            // draw as a pending decision the owner can still answer.
                            bidTable.put("DECISION", "D");
                            bidTable.put("TOKEN", tablesData.mCAR_BID_DATA.get("TOKEN"));
                            bidTable.put("DATE", dateFormat.format(date));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The string is built even if a put above threw, so it would then carry
                        // only the fields added before the failure.
                        jsonString = bidTable.toString();

                        UpdateBidSummary updateBidSummary = new UpdateBidSummary(getContext(), mCarId, jsonString);
                        updateBidSummary.postBidSummary();
                        // Closes without waiting for the post to finish; its outcome is left to
                        // UpdateBidSummary.
                        dismiss();
                    }
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.YouMustLoggedInBeforeBid), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return builder.create();
    }
}
