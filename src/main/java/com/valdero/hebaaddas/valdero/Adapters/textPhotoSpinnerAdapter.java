/*
 * Backs a Spinner with textPhoto items, each showing a flag image and a text, using the
 * list_item_countries_art layout. getView and getDropDownView both call initView, so the closed
 * spinner and its drop-down rows look the same.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.valdero.R;

import java.util.ArrayList;

public class textPhotoSpinnerAdapter extends ArrayAdapter<textPhoto> {

    public textPhotoSpinnerAdapter(Context context, ArrayList<textPhoto> brandList) {
        // Resource id 0 is passed because this class inflates its own rows in initView and never
        // uses ArrayAdapter's default view creation.
        super(context, 0, brandList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only rebound, and a new row is inflated only when
        // none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_countries_art, parent, false);
        }

        ImageView imageViewFlag = convertView.findViewById(R.id.flagImage);
        TextView textViewName = convertView.findViewById(R.id.countryText);

        textPhoto currentItem = getItem(position);

        // If getItem returns null, the row is returned without being rebound, so a recycled view
        // keeps whatever it showed before.
        if (currentItem != null) {
            imageViewFlag.setImageResource(currentItem.getPhoto());
            textViewName.setText(currentItem.getText());
        }

        return convertView;
    }
}
