/*
 * Shows the details of the user's own car as label/value rows and lets the owner edit some of
 * them. The constructor reshapes the passed list in place, depending on whether the item at index
 * 2 has tick "Y", which puts the adapter in bid mode. onBindViewHolder then attaches actions by
 * fixed position in the reshaped list. Row 3 either opens a price-edit dialog or, in bid mode, a
 * BidDialogDecision for the car id held in row 0, and row 4 opens an extra-info edit dialog.
 * Edited values are sent through ChangePriceUserObject or ChangeExtraDataUserObject.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.Bid.BidDialogDecision;
import com.valdero.hebaaddas.valdero.Datatype.textText;
import com.valdero.hebaaddas.valdero.MySQLDataServer.ChangeExtraDataUserObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.ChangePriceUserObject;
import com.valdero.valdero.R;

import java.util.ArrayList;

public class DescriptionTickAdapterUser extends  RecyclerView.Adapter<DescriptionTickAdapterUser.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list, which the constructor edits in place, so the caller also sees
     * the removals. In bid mode it needs at least six items, because index 4 is read and then
     * removed twice; otherwise it needs at least three.
     */
    private ArrayList<textText> mUserCarInfo;
    /**
     * True when index 2 arrived with tick "Y". It decides whether row 3's icon opens the price
     * editor or the bid decision dialog.
     */
    private Boolean mIS_BID = false;

    public DescriptionTickAdapterUser(ArrayList<textText> userItems, Context context) {
        mUserCarInfo = userItems;
        mContext = context;
        // Worked example with items A0 to A6 and A2 ticked "Y": A2 becomes a start-bid row
        // carrying A4's value, then A4 and A5 are removed, leaving A0, A1, start-bid, A3, A6.
        // Without "Y", only A2 is removed, leaving A0, A1, A3, A4, A5, A6.
        if (mUserCarInfo.get(2).getTick().equals("Y")){
            mIS_BID = true;
            mUserCarInfo.set(2, new textText(mContext.getResources().getString(R.string.StartBid),mUserCarInfo.get(4).getTick()));
            mUserCarInfo.remove(4);
            mUserCarInfo.remove(4);
        }
        else{
            mIS_BID = false;
            mUserCarInfo.remove(2);
        }
    }

    @Override
    public DescriptionTickAdapterUser.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_full_descr_user, parent, false);
        return new DescriptionTickAdapterUser.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mUserCarInfo.size();
    }

    @Override
    public void onBindViewHolder(final DescriptionTickAdapterUser.ViewHolder holder, final int position) {
        textText item = mUserCarInfo.get(position);
        holder.descr.setText(item.getAspect());
        holder.descrValue.setText(item.getTick());
        // A reused row starts without the edit icon, its click or the pending-bids highlight it showed before.
        holder.editIcon.setVisibility(View.INVISIBLE);
        holder.editIcon.setOnClickListener(null);
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // Positions refer to the reshaped list, so row 3 is the original fourth item in bid mode
        // and the original fifth item otherwise.
        if (position == 3){
                if(mIS_BID == false){
                    holder.editIcon.setVisibility(View.VISIBLE);
                    holder.editIcon.setOnClickListener(new View.OnClickListener(){
                        private String newPrice = "";
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(mContext.getResources().getString(R.string.EditingPriceOfYourOwnCar));

                            final EditText input = new EditText(mContext);
                            // The dialog is prefilled with row 3's value as it is when the icon is
                            // clicked, not when the row was bound.
                            input.setText(mUserCarInfo.get(3).getTick().trim());
                            // The phone input type gives a number-style keypad for entering a
                            // price.
                            input.setInputType(InputType.TYPE_CLASS_PHONE);
                            builder.setView(input);

                            // Set up the buttons
                            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // get user data from input
                                    newPrice = input.getText().toString().trim();

                                    // The car id is taken from row 0. This only sends the update;
                                    // the adapter does not change its list or the shown text
                                    // afterwards.
                                    new ChangePriceUserObject(mContext,mUserCarInfo.get(0).getTick().trim(),newPrice ).updatePrice();


                                }
                            });
                            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();

                                }
                            });
                            builder.show();
                        }
                    });
                }
                else{
                    holder.editIcon.setVisibility(View.VISIBLE);
                    // In bid mode the row is highlighted whenever its value is any string other
                    // than "0".
                    if (!mUserCarInfo.get(3).getTick().equals("0")){
                        holder.itemView.setBackgroundColor(Color.parseColor("#FFCCBC"));
                        }
                        holder.editIcon.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {

                                BidDialogDecision decisionDialog = new BidDialogDecision();
                                // The cast requires the context passed to the constructor to be an
                                // AppCompatActivity, because the dialog fragment is shown with its
                                // support FragmentManager.
                                FragmentManager fm = ((AppCompatActivity) mContext).getSupportFragmentManager();
                                Bundle bundle = new Bundle();
                                // The decision dialog receives the row-0 car id under the key
                                // CAR_ID.
                                bundle.putString("CAR_ID",mUserCarInfo.get(0).getTick());
                                decisionDialog.setArguments(bundle);
                                decisionDialog.show(fm, "Decision");
                            }
                        });

                }
            }
            // Row 4 is editable in both modes. In the reshaped list it holds the original seventh
            // item in bid mode and the original sixth item otherwise.
            if (position == 4){
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.editIcon.setOnClickListener(new View.OnClickListener(){
                    private String newExtraData = "";
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(mContext.getResources().getString(R.string.EditingExtraInfoOfYourCar));
                        final EditText input = new EditText(mContext);
                        // Prefilled with row 4's current value, trimmed.
                        input.setText(mUserCarInfo.get(4).getTick().trim());
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                        builder.setView(input);
                        // Allow longer text over several lines
                        input.setSingleLine(false);
                        // Set up the buttons
                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                input.setInputType(InputType.TYPE_CLASS_DATETIME);
                                // get user data from input
                                newExtraData = input.getText().toString().trim();

                                // As with the price, this only sends the server update, using the
                                // trimmed car id from row 0.
                                new ChangeExtraDataUserObject(mContext,mUserCarInfo.get(0).getTick().trim(),newExtraData ).updateExtraInfo();

                            }
                        });
                        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                });
            }
        }
        /**
         * Holds one row's views. The edit icon's visibility and listener and the row background
         * are reset at the start of every bind, so recycled rows start clean.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout rootView;
        private ImageButton editIcon;
        private TextView descr;
        private TextView descrValue;
    
        ViewHolder(View itemView) {
            super(itemView);
            editIcon = itemView.findViewById(R.id.editIcon);
            descr = itemView.findViewById(R.id.Description);
            descrValue = itemView.findViewById(R.id.textView_aspectValue);
            rootView = itemView.findViewById(R.id.fullDescripRow);
        }
    }
}
