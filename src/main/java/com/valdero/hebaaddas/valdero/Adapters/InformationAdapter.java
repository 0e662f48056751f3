/*
 * Shows each object of a JSONArray as a row with its TITLE and TOPIC strings, one row per element,
 * in array order. Binding reads the object at the row's position. If the object or either key is
 * missing, the JSONException is printed before any text is set, so the row keeps whatever text its
 * views already had.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.valdero.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationAdapter extends  RecyclerView.Adapter<InformationAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount reads its current length on every call.
     */
    private JSONArray mInformationTable;

    private Context mContex;

    public InformationAdapter(Context context, JSONArray jsonArray) {
        mContex =context;
        mInformationTable = jsonArray;
    }

    @Override
    public InformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_information, parent, false);
        // Replaces the constructor's context with the parent's. Neither value is read anywhere
        // else in this adapter.
        mContex = parent.getContext();
        return new InformationAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mInformationTable.length();
    }

    @Override
    public void onBindViewHolder(InformationAdapter.ViewHolder holder, int position) {
        try {
            // Both strings are read before either view is updated, so one missing key leaves both
            // fields untouched.
            JSONObject document = mInformationTable.getJSONObject(position);
            String title = document.getString("TITLE");
            String topic = document.getString("TOPIC");

            holder.txtTitle.setText(title);
            holder.txtTopic.setText(topic);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Caches the title and topic views of one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtTopic;
            ViewHolder(View itemView) {
            super(itemView);
                txtTitle = itemView.findViewById(R.id.textView_title);
                txtTopic = itemView.findViewById(R.id.textView_topic);
        }
    }
}
