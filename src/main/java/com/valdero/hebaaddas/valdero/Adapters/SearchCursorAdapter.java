/*
 * Shows each saved car search from a Cursor as one list row: a brand logo, a title with sub-brand
 * and fuel, price, kilometer, power and model ranges, a country and city line, and a delete
 * button. CursorAdapter calls newView to inflate a row only when it has no recycled view, then
 * calls bindView on every row shown, so bindView must set every widget from the current cursor
 * row. bindView turns stored English keys into localized text through translateFuelToResource,
 * translateCountryCityToResource and getBrandImage, all of which read resources from mContext. A
 * delete tap passes the row's "_id" to the onClickWidget listener set by setListener.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdero.valdero.R;

/**
 * {@link SearchCursorAdapter} is an adapter for a my search list that uses a
 * {@link Cursor} of search data as its data source. This adapter knows
 * how to create list items for each row of latest search data in the {@link Cursor}.
 */
public class SearchCursorAdapter extends CursorAdapter {
    /**
     * Saved from the constructor and used for every getResources() lookup, including in the helper
     * methods that have no Context parameter of their own.
     */
    private Context mContext;
    /**
     * Starts as the constructor's cursor and is overwritten with the cursor passed to each
     * bindView call.
     */
    private Cursor mCursor;
    /**
     * Constructs a new {@link SearchCursorAdapter}.
     *
     * @param context The context
     * @param c       The cursor from which to get the data.
     */
    public SearchCursorAdapter(Context context, Cursor c) {
        // Flags 0 set neither auto-requery nor FLAG_REGISTER_CONTENT_OBSERVER, so the adapter does
        // not watch the cursor for data changes. The caller has to hand over a new cursor, for
        // example through changeCursor or swapCursor, before edited searches appear.
        super(context, c, 0 /* flags */);
        mContext = context;
        mCursor = c;
    }
    
    /**
     * This method binds the search data (in the current row pointed to by cursor) to the given
     * list item layout.
     *
     * @param view    Existing view, returned earlier by newView() method
     * @param context app context
     * @param cursor  The cursor from which to get the data. The cursor is already
     *                moved to the correct position.
     */
    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        // Views are looked up again on every bind because rows are recycled and no view holder is
        // cached. A row view may still show an earlier search until each field below is set again.
        final TextView title = view.findViewById(R.id.textView_title);
        TextView km = view.findViewById(R.id.textView_km);
        TextView price = view.findViewById(R.id.textView_price);
        TextView power = view.findViewById(R.id.textView_power);
        TextView model = view.findViewById(R.id.textView_model);
        TextView textViewCountry = view.findViewById(R.id.textView_country);
        mCursor = cursor;
        ImageView imageView = view.findViewById(R.id.imageView_brand);
        ImageButton deleteButton = view.findViewById(R.id.imageButton_delete);
        
        // Columns are located by name, so the query behind the cursor must project these exact
        // column names.
        int idColumnIndex = cursor.getColumnIndex("_id");
        int statusColumnIndex = cursor.getColumnIndex("status");
        int brandColumnIndex = cursor.getColumnIndex("brand");
        int subBrandColumnIndex = cursor.getColumnIndex("sub_brand");
        int fuelColumnIndex = cursor.getColumnIndex("fuel");
        int priceStartColumnIndex = cursor.getColumnIndex("price_start");
        int priceEndColumnIndex = cursor.getColumnIndex("price_end");
        int kmStartColumnIndex = cursor.getColumnIndex("km_start");
        int kmEndColumnIndex = cursor.getColumnIndex("km_end");
        int powerStartColumnIndex = cursor.getColumnIndex("power_start");
        int powerEndColumnIndex = cursor.getColumnIndex("power_end");
        int modelStartColumnIndex = cursor.getColumnIndex("model_start");
        int modelEndColumnIndex = cursor.getColumnIndex("model_end");
        int countryColumnIndex = cursor.getColumnIndex("country");
        int cityColumnIndex = cursor.getColumnIndex("city");

        // The id is read as text, kept final so the click listener below can capture it, and
        // parsed to a long only when delete is tapped.
        final String searchId = cursor.getString(idColumnIndex);
        String brand = cursor.getString(brandColumnIndex);
        String subBrand = cursor.getString(subBrandColumnIndex);
        cursor.getString(statusColumnIndex);
        String fuelType = cursor.getString(fuelColumnIndex);
        String priceFrom = cursor.getString(priceStartColumnIndex);
        String priceTo = cursor.getString(priceEndColumnIndex);
        String kmFrom = cursor.getString(kmStartColumnIndex);
        String kmTo = cursor.getString(kmEndColumnIndex);
        String powerFrom = cursor.getString(powerStartColumnIndex);
        String powerTo = cursor.getString(powerEndColumnIndex);
        String modelFrom = cursor.getString(modelStartColumnIndex);
        String modelTo = cursor.getString(modelEndColumnIndex);
        String country = cursor.getString(countryColumnIndex);
        String city = cursor.getString(cityColumnIndex);

        // getBrandImage returns 0 for a brand it does not list, so that case passes 0 as the
        // resource id.
        imageView.setImageResource(getBrandImage(brand));
        // Every literal "All" inside the sub-brand is swapped for the localized R.string.All, and
        // the fuel key is localized. For example, sub-brand "All" with fuel "Diesel" gives the
        // localized text for "All - Diesel".
        title.setText(subBrand.replace("All", mContext.getResources().getString(R.string.All))
                + " - " + translateFuelToResource(fuelType));

        // Each range line follows the pattern "<label>: <From> <start> <To> <end>". Only the end
        // value has "Max" replaced, because "Max" stands for an open upper bound. For example,
        // priceFrom "5000" and priceTo "Max" give "Price: From 5000 To Max" in the current
        // language.
        price.setText(mContext.getResources().getString(R.string.Price) + ": " +
                mContext.getResources().getString(R.string.From) + " " + priceFrom + " " +
                mContext.getResources().getString(R.string.To) + " "
                + priceTo.replace("Max", mContext.getResources().getString(R.string.Max)));
        // Same range pattern as the price line, built from the km_start and km_end columns.
        km.setText(mContext.getResources().getString(R.string.Kilometer) + ": " +
                mContext.getResources().getString(R.string.From)+ " " + kmFrom + " " +
                mContext.getResources().getString(R.string.To) + " " +
                kmTo.replace("Max", mContext.getResources().getString(R.string.Max)));
        // Same range pattern, built from power_start and power_end.
        power.setText(mContext.getResources().getString(R.string.Power) + ": " +
                mContext.getResources().getString(R.string.From)+ " " + powerFrom + " " +
                mContext.getResources().getString(R.string.To) + " " +
                powerTo.replace("Max", mContext.getResources().getString(R.string.Max)));
        // Same range pattern, built from model_start and model_end.
        model.setText(mContext.getResources().getString(R.string.Model) + ": " +
                mContext.getResources().getString(R.string.From)+ " " + modelFrom + " " +
                mContext.getResources().getString(R.string.To) + " " +
                modelTo.replace("Max", mContext.getResources().getString(R.string.Max)));
        // Country and city are joined with " - " first, because translateCountryCityToResource
        // splits on non-word characters to get the two keys back.
        textViewCountry.setText(translateCountryCityToResource(country + " - " + city));
        
        // A new listener is set on every bind so that a recycled row's button deletes the search
        // now shown in that row, not the one it showed before.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is clicked, not when the row is bound, so
                // setListener may be called after rows are bound. Long.valueOf parses the "_id"
                // text, and the result is unboxed to the long parameter.
                if (mListener != null)
                    mListener.onClickWidgetDelete(Long.valueOf(searchId));
            }
        });


    }
    /**
     * Callback that receives the database id of the search whose delete button was tapped. The
     * adapter only reports the tap and does not remove the row or change the cursor itself.
     */
    public interface onClickWidget {
        void onClickWidgetDelete(long searchId);
    }
    /**
     * Stays null until setListener is called, and delete taps are ignored while it is null.
     */
    private onClickWidget mListener;
    /**
     * Replaces any earlier listener, and passing null turns delete callbacks off.
     */
    public void setListener(onClickWidget listener){
        this.mListener = listener;
    }
    /**
     * Turns a stored "Country - City" string into localized text. It does this in two passes: it
     * maps the country key to a local code, and inside that country's branch it maps the city key
     * to a local code and then to a string resource. If the country key is not recognized, the
     * input is returned unchanged. If the country is recognized but the city key is not, the input
     * is also returned unchanged, not a half-translated string.
     */
    public String translateCountryCityToResource(String countryAndOrCity) {
        // The input is the fallback result for every unmatched path.
        String res = countryAndOrCity;
        // Splitting on runs of non-word characters turns "Saudia - Jeddah" into ["Saudia",
        // "Jeddah"]. City keys therefore have to be single words without spaces or hyphens, which
        // is why keys such as "KhamisMushait" are written in CamelCase.
        final String[] countryCity = countryAndOrCity.split("\\W+");
        // Filled with exactly one localized country name by the matching branch below, then used
        // as the prefix of the result.
        String countryName = "";
        int country, city;
        // Country keys are matched exactly and case-sensitively against the stored spelling.
        // These numeric codes are local to this method. They only link the name match to the
        // branch below and mean nothing elsewhere.
        switch (countryCity[0]) {
            case "Saudia":
                country = 0;
                break;
            case "Oman":
                country = 1;
                break;
            case "Emirates":
                country = 2;
                break;
            case "Kuwait":
                country = 3;
                break;
            case "Qatar":
                country = 4;
                break;
            case "Bahrin":
                country = 5;
                break;
            // An unknown country gets -1, which no case of the next switch handles, so control
            // reaches the final return of the unchanged input.
            default:
                country = -1;
        }

        switch (country) {
            case 0:
                countryName += mContext.getResources().getString(R.string.Saudia);
                // City keys are matched exactly and case-sensitively, so the key "ALKhobar" must
                // keep its stored capitals even though it maps to R.string.AlKhobar.
                switch (countryCity[1]) {
                    case "All":
                        city = 0;
                        break;
                    case "AlRyad":
                        city = 1;
                        break;
                    case "Jeddah":
                        city = 2;
                        break;
                    case "Mecca":
                        city = 3;
                        break;
                    case "AlMedina":
                        city = 4;
                        break;
                    case "AlAhsa":
                        city = 5;
                        break;
                    case "AlTaif":
                        city = 6;
                        break;
                    case "AlDammam":
                        city = 7;
                        break;
                    case "Buraidah":
                        city = 8;
                        break;
                    case "ALKhobar":
                        city = 9;
                        break;
                    case "Tabuk":
                        city = 10;
                        break;
                    case "AlQatif":
                        city = 11;
                        break;
                    case "KhamisMushait":
                        city = 12;
                        break;
                    case "Hail":
                        city = 13;
                        break;
                    case "HafarAlBatin":
                        city = 14;
                        break;
                    case "AlJubail":
                        city = 15;
                        break;
                    case "AlKharj":
                        city = 16;
                        break;
                    case "Abha":
                        city = 17;
                        break;
                    case "Nagran":
                        city = 18;
                        break;
                    case "Yanbu":
                        city = 19;
                        break;
                    case "AlQunfudah":
                        city = 20;
                        break;
                    case "Jizan":
                        city = 21;
                        break;
                    default:
                        city = -1;
                }
                // Each city code picks its resource, and "All" uses the shared R.string.All. For
                // example, "Saudia - Jeddah" goes to country 0, then city 2, and gives the
                // localized Saudia name + " - " + the localized Jeddah name.
                switch (city) {
                    case 0:
                        res = countryName + " - " + mContext.getResources().getString(R.string.All);
                        break;
                    case 1:
                        res = countryName + " - " + mContext.getResources().getString(R.string.AlRyad);
                        break;
                    case 2:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Jeddah);
                        break;
                    case 3:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Mecca);
                        break;
                    case 4:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlMedina);
                        break;
                    case 5:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlAhsa);
                        break;
                    case 6:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlTaif);
                        break;
                    case 7:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlDammam);
                        break;
                    case 8:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Buraidah);
                        break;
                    case 9:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlKhobar);
                        break;
                    case 10:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Tabuk);
                        break;
                    case 11:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlQatif);
                        break;
                    case 12:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.KhamisMushait);
                        break;
                    case 13:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Hail);
                        break;
                    case 14:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.HafarAlBatin);
                        break;
                    case 15:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlJubail);
                        break;
                    case 16:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlKharj);
                        break;
                    case 17:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Abha);
                        break;
                    case 18:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Nagran);
                        break;
                    case 19:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Yanbu);
                        break;
                    case 20:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlQunfudah);
                        break;
                    case 21:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Jizan);
                        break;
                }
                // Each country branch returns on its own, so no case falls through into the next
                // country.
                return res;
            case 1:
                countryName += mContext.getResources().getString(R.string.Oman);
                // The stored key "AlSharquiah" maps to code 7, and code 7 reads
                // R.string.AlSharqiyah. The key and the resource name are spelled differently, so
                // either one can be changed only together with the stored data or the resources.
                switch (countryCity[1]) {
                    case "All":
                        city = 0;
                        break;
                    case "Musandam":
                        city = 1;
                        break;
                    case "AlBuraimi":
                        city = 2;
                        break;
                    case "AlBatinah":
                        city = 3;
                        break;
                    case "Muscat":
                        city = 4;
                        break;
                    case "AlDhahira":
                        city = 5;
                        break;
                    case "AlDakhiliyah":
                        city = 6;
                        break;
                    case "AlSharquiah":
                        city = 7;
                        break;
                    case "AlWusta":
                        city = 8;
                        break;
                    case "Dhofar":
                        city = 9;
                        break;
                    default:
                        city = -1;
                }
                switch (city) {
                    case 0:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.All);
                        break;
                    case 1:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Musandam);
                        break;
                    case 2:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlBuraimi);
                        break;
                    case 3:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlBatinah);
                        break;
                    case 4:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Muscat);
                        break;
                    case 5:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlDhahira);
                        break;
                    case 6:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlDakhiliyah);
                        break;
                    case 7:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlSharqiyah);
                        break;
                    case 8:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlWusta);
                        break;
                    case 9:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Dhofar);
                        break;
                }
                return res;
            case 2:
                countryName += mContext.getResources().getString(R.string.Emirates);
                switch (countryCity[1]) {
                    case "All":
                        city = 0;
                        break;
                    case "AbuDhabi":
                        city = 1;
                        break;
                    case "Dubai":
                        city = 2;
                        break;
                    case "AlSharijah":
                        city = 3;
                        break;
                    case "Ajman":
                        city = 4;
                        break;
                    case "UmAlQuwain":
                        city = 5;
                        break;
                    case "RasAlKhaimah":
                        city = 6;
                        break;
                    case "AlFujairah":
                        city = 7;
                        break;
                    default:
                        city = -1;
                }
                switch (city) {
                    case 0:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.All);
                        break;
                    case 1:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AbuDhabi);
                        break;
                    case 2:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Dubai);
                        break;
                    case 3:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlSharijah);
                        break;
                    case 4:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Ajman);
                        break;
                    case 5:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.UmAlQuwain);
                        break;
                    case 6:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.RasAlKhaimah);
                        break;
                    case 7:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlFujairah);
                        break;
                }
                return res;
            case 3:
                countryName += mContext.getResources().getString(R.string.Kuwait);
                // The Kuwait codes do not follow the order of the cases. What matters is that each
                // key and its code give the matching resource in the next switch, for example
                // "AlAhmadi" gives 6, which gives R.string.AlAhmadi.
                switch (countryCity[1]) {
                    case "All":
                        city = 0;
                        break;
                    case "KuwaitAlAsima":
                        city = 2;
                        break;
                    case "AlJahra":
                        city = 1;
                        break;
                    case "AlAhmadi":
                        city = 6;
                        break;
                    case "AlFarwaniya":
                        city = 3;
                        break;
                    case "Hawalli":
                        city = 4;
                        break;
                    case "MubarakAlKabir":
                        city = 5;
                        break;
                    default:
                        city = -1;
                }
                switch (city) {
                    case 0:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.All);
                        break;
                    case 1:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.AlJahra);
                        break;
                    case 2:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.KuwaitAlAsima);
                        break;
                    case 3:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.AlFarwaniya);
                        break;
                    case 4:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.Hawalli);
                        break;
                    case 5:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.MubarakAlKabir);
                        break;
                    case 6:
                        res =  countryName + " - " +  mContext.getResources().getString(R.string.AlAhmadi);
                        break;
                }
                return res;
            case 4:
                countryName += mContext.getResources().getString(R.string.Qatar);
                switch (countryCity[1]) {
                    case "All":
                        city = 0;
                        break;
                    case "Doha":
                        city = 1;
                        break;
                    case "AlRyyan":
                        city = 2;
                        break;
                    case "UmSalal":
                        city = 3;
                        break;
                    case "AlKhor":
                        city = 4;
                        break;
                    case "AlWakrah":
                        city = 5;
                        break;
                    case "AlJumayliah":
                        city = 6;
                        break;
                    case "UmSaid":
                        city = 7;
                        break;
                    case "AlShahaniya":
                        city = 8;
                        break;
                    case "AlDaayen":
                        city = 9;
                        break;
                    default:
                        city = -1;
                }
                switch (city) {
                    case 0:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.All);
                        break;
                    case 1:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.Doha);
                        break;
                    case 2:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlRyyan);
                        break;
                    case 3:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.UmSalal);
                        break;
                    case 4:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlKhor);
                        break;
                    case 5:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlWakrah);
                        break;
                    case 6:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlJumayliah);
                        break;
                    case 7:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.UmSaid);
                        break;
                    case 8:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlShahaniya);
                        break;
                    case 9:
                        res =  countryName + " - " + mContext.getResources().getString(R.string.AlDaayen);
                        break;
                }
                return res;
            case 5:
                countryName += mContext.getResources().getString(R.string.Bahrin);
                // This branch uses a separate variable that starts at -1 instead of a default
                // case, and an if-else chain instead of a switch. Any city key not listed keeps -1
                // and leaves res unchanged.
                int city5 = -1;
                switch (countryCity[1]) {
                    case "All":
                        city5 = 0;
                        break;
                    case "AlManama":
                        city5 = 1;
                        break;
                    case "AlMuharraq":
                        city5 = 2;
                        break;
                    case "AlShamalieh":
                        city5 = 3;
                        break;
                    case "AlJanoubieh":
                        city5 = 4;
                        break;
                }
                if (city5 == 0)
                    res =  countryName + " - " + mContext.getResources().getString(R.string.All);
                else if (city5 == 1)
                    res =  countryName + " - " + mContext.getResources().getString(R.string.AlManama);
                else if (city5 == 2)
                    res =  countryName + " - " + mContext.getResources().getString(R.string.AlMuharraq);
                else if (city5 == 3)
                    res =  countryName + " - " + mContext.getResources().getString(R.string.AlShamalieh);
                else if (city5 == 4)
                    res =  countryName + " - " + mContext.getResources().getString(R.string.AlJanoubieh);
                return res;
        }
        // Reached only when the country code is -1, because every known country returns inside its
        // own branch.
        return res;
    }
    /**
     * Maps the stored fuel key to its localized name. The keys "Benzin", "Diesel" and "Electric"
     * are matched exactly, and any other value is shown as stored.
     */
    String translateFuelToResource(String fuelType) {
        String type;
        switch (fuelType) {
            case "Benzin":
                type = mContext.getResources().getString(R.string.Benzin);
                break;
            case "Diesel":
                type = mContext.getResources().getString(R.string.Diesel);
                break;
            case "Electric":
                type = mContext.getResources().getString(R.string.Electric);
                break;
            default:
                type = fuelType;
        }
        return type;
    }


    /**
     * Maps a brand name to its logo drawable id. Names are matched exactly, including spaces and
     * case, so "Mercedes Benz" or "Land Rover" must be stored with their space, and the stored
     * spelling "Citeroen" is the key that matches.
     */
    int getBrandImage(String brand) {
        // Stays 0 when no case matches, so an unlisted brand gets resource id 0.
        int b = 0;
        switch (brand) {
            case "Audi":
                b = R.drawable.audi_logo;
                break;
            case "Mercedes Benz":
                b = R.drawable.mercedes_benz_logo;
                break;
            case "Opel":
                b = R.drawable.opel_logo;
                break;
            case "BMW":
                b = R.drawable.bmw_logo;
                break;
            case "Smart":
                b = R.drawable.smart_logo;
                break;
            case "Volkswagen":
                b = R.drawable.volkswagen_logo;
                break;
            case "Buick":
                b = R.drawable.buick_logo;
                break;
            case "Cadillac":
                b = R.drawable.cadillac_logo;
                break;
            case "Chevrolet":
                b = R.drawable.chevrolet_logo;
                break;
            case "Chrysler":
                b = R.drawable.chrysler_logo;
                break;
            case "Ford":
                b = R.drawable.ford_logo;
                break;
            case "Hummer":
                b = R.drawable.hummer_logo;
                break;
            case "Porsche":
                b = R.drawable.porsche_logo;
                break;
            case "Skoda":
                b = R.drawable.skoda_logo;
                break;
            case "GMC":
                b = R.drawable.gmc_logo;
                break;
            case "Mercury":
                b = R.drawable.mercury_logo;
                break;
            case "Tesla":
                b = R.drawable.tesla_logo;
                break;
            case "Acura":
                b = R.drawable.acura_logo;
                break;
            case "Daihatsu":
                b = R.drawable.daihatsu_logo;
                break;
            case "Honda":
                b = R.drawable.honda_logo;
                break;
            case "Hyundai":
                b = R.drawable.hyundai_logo;
                break;
            case "Infinity":
                b = R.drawable.infinity_logo;
                break;
            case "Isuzu":
                b = R.drawable.isuzu_logo;
                break;
            case "Kia":
                b = R.drawable.kia_logo;
                break;
            case "Lexus":
                b = R.drawable.lexus_logo;
                break;
            case "Mazda":
                b = R.drawable.mazda_logo;
                break;
            case "Mitsubishi":
                b = R.drawable.mitsubishi_logo;
                break;
            case "Nissan":
                b = R.drawable.nissan_logo;
                break;
            case "Subaru":
                b = R.drawable.subaru_logo;
                break;
            case "Suzuki":
                b = R.drawable.suzuki_logo;
                break;
            case "Toyota":
                b = R.drawable.toyota_logo;
                break;
            case "Bugatti":
                b = R.drawable.bugatti_logo;
                break;
            case "Citeroen":
                b = R.drawable.citeroen_logo;
                break;
            case "Peugeot":
                b = R.drawable.peugeot_logo;
                break;
            case "Renault":
                b = R.drawable.renault_logo;
                break;
            case "Aston Martin":
                b = R.drawable.aston_martin_logo;
                break;
            case "Bentley":
                b = R.drawable.bentley_logo;
                break;
            case "Jaguar":
                b = R.drawable.jaguar_logo;
                break;
            case "Jeep":
                b = R.drawable.jeep_logo;
                break;
            case "Land Rover":
                b = R.drawable.land_rover_logo;
                break;
            case "Mclaren":
                b = R.drawable.mclaren_logo;
                break;
            case "Mini":
                b = R.drawable.mini_logo;
                break;
            case "Volvo":
                b = R.drawable.volvo_logo;
                break;
            case "Alfa Romeo":
                b =  R.drawable.alfa_romeo_logo;
                break;
            case "Ferrari":
                b =  R.drawable.ferrari_logo;
                break;
            case "Fiat":
                b =  R.drawable.fiat_logo;
                break;
            case "Lamborghini":
                b =  R.drawable.lamborghini_logo;
                break;
            case "Maserati":
                b =  R.drawable.maserati_logo;
                break;
        }
        return b;
    }


    /**
     * Makes a new blank list item view. No data is set (or bound) to the views yet.
     *
     * @param context app context
     * @param cursor  The cursor from which to get the data. The cursor is already moved to the
     *                correct position.
     * @param parent  The parent to which the new view is attached to
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view adds the returned row itself. Passing parent
        // still lets the layout's root use its layout parameters.
        return LayoutInflater.from(context).inflate(
                R.layout.list_item_my_search, parent, false);
    }
}
