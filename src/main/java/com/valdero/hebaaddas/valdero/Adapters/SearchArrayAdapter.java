/*
 * Shows a fixed list of search-filter rows as two-line list items, after rewriting each row's
 * stored value into the device language through string resources. The constructor changes the
 * caller's items by position: slot 0 goes through the status mapping, slots 1 and 3 to 6 get
 * English keywords swapped by substring, slot 2 goes through the fuel mapping and slot 7 through
 * the country-city mapping. Translation therefore happens once, at construction, and getView only
 * copies the title and the already-translated value into recycled views. Each lookup method
 * returns its input unchanged when no key matches.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdero.hebaaddas.valdero.Datatype.SearchDatatype;
import com.valdero.valdero.R;

import java.util.ArrayList;

/**
 * Items are SearchDatatype rows. The title is shown as-is and the variable is rewritten once in
 * the constructor, so the backing list must keep the slot order the constructor assumes.
 */
public class SearchArrayAdapter extends ArrayAdapter<SearchDatatype> {

    private OnListItemClick onClickListener;
    /**
     * Callback contract that hands over the position of a tapped row as an int index into this
     * adapter.
     */
    public interface OnListItemClick
    {
        public void onListItemClick(int clickedItemIndex);
    }
    /**
     * Precondition: objects holds at least eight items, or get(7) throws
     * IndexOutOfBoundsException. The items are changed in place, so the caller's list also sees
     * the translated values. The resource argument is not passed on: super gets 0, and getView
     * inflates list_item_main_search itself.
     */
    public SearchArrayAdapter(Context context, int resource, ArrayList<SearchDatatype> objects) {
        // super must run first because every translation below reads strings through getContext(),
        // which returns the context ArrayAdapter stores here.
        super(context, 0, objects);
        // Slot 0 is matched as a whole value: exactly "All", "New" or "Used" becomes its resource
        // text, and any other string stays as it is.
        objects.get(0).setVariable(translateStatusToResource(objects.get(0).getVariable()));
        // Slot 1 uses substring replace rather than a lookup, so every occurrence of "All" inside
        // the value is swapped for the All resource text, and a value without "All" is left alone.
        objects.get(1).setVariable(objects.get(1).getVariable().replace("All",getContext().getResources().getString(R.string.All)));
        objects.get(2).setVariable(translateFuelToResource(objects.get(2).getVariable()));
        // Slots 3 to 6 share one rule: each "Max" substring is replaced by the Max resource text
        // and the rest is kept, so "500 - Max" would become "500 - " followed by that text.
        objects.get(3).setVariable(objects.get(3).getVariable().replace("Max",
                getContext().getResources().getString(R.string.Max)));
        objects.get(4).setVariable(objects.get(4).getVariable().replace("Max",
                getContext().getResources().getString(R.string.Max)));
        objects.get(5).setVariable(objects.get(5).getVariable().replace("Max",
                getContext().getResources().getString(R.string.Max)));
        objects.get(6).setVariable(objects.get(6).getVariable().replace("Max",
                getContext().getResources().getString(R.string.Max)));

        // Slot 7 holds the combined location value, which becomes a localized "country - city"
        // pair.
        objects.get(7).setVariable(translateCountryCityToResource(objects.get(7).getVariable()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when convertView is null reuses recycled rows; passing false for
        // attachToRoot leaves attaching the view to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_main_search, parent, false);
        }

        // getItem returns the object the constructor already translated, so no resource lookup
        // happens while scrolling.
        SearchDatatype searchDatatype = getItem(position);

        // Both TextViews are looked up on every bind because no holder is cached on the view; a
        // reused row just has its texts overwritten.
        TextView title = convertView.findViewById(R.id.title);
        title.setText(searchDatatype.getTitle());

        TextView variable = convertView.findViewById(R.id.variable);
        variable.setText(searchDatatype.getVariable());
        return convertView;
    }

    /**
     * A String switch compares with equals, so matching is case-sensitive and "all" or "New "
     * stays unchanged. A null s throws NullPointerException at the switch.
     */
    String translateStatusToResource(String s){
        String str = s;

        switch (s){
            case "All":
                str = getContext().getResources().getString(R.string.All);
                break;
            case "New":
                str = getContext().getResources().getString(R.string.New);
                break;
            case "Used":
                str = getContext().getResources().getString(R.string.Used);
                break;

        }

        return str;
    }

    /**
     * Uses the same exact-match scheme as the status mapping, for the three fuel keys; any
     * unlisted value passes through unchanged.
     */
    String translateFuelToResource(String s){
        String str = s;

        switch (s){
            case "Diesel":
                str = getContext().getResources().getString(R.string.Diesel);
                break;
            case "Benzin":
                str = getContext().getResources().getString(R.string.Benzin);
                break;
            case "Electric":
                str = getContext().getResources().getString(R.string.Electric);
                break;

        }

        return str;
    }

    // Expects "Country<separator>City"; unknown values are returned unchanged
    public String translateCountryCityToResource(String s){
        // str keeps the original input and is the result whenever the country or the city is
        // unknown, because each inner switch returns only on a match and otherwise breaks out.
        String str = s;
        // Splitting on runs of non-word characters turns "Saudia-Jeddah", "Saudia - Jeddah" and
        // "Saudia / Jeddah" into ["Saudia", "Jeddah"]. Java's \W matches anything outside
        // [a-zA-Z_0-9] by default, so a leading separator yields an empty first element that
        // matches no country.
        String[] splitStr = s.split("\\W+");
        // res is the same Resources object that getContext().getResources() gives; the country
        // names below fetch it again, while the city names use res.
        Resources res = getContext().getResources();

        // Only the first two tokens are read, so "Saudia-Jeddah-x" maps like "Saudia-Jeddah". A
        // matching country with no city token makes splitStr[1] throw
        // ArrayIndexOutOfBoundsException.
        switch (splitStr[0]){
            case "Saudia":
                // Each country branch resolves its own name first and puts it before the city text
                // with " - ". For example, "Saudia-Jeddah" becomes the Saudia resource text, then
                // " - ", then the Jeddah resource text.
                String saudiaStr = getContext().getResources().getString(R.string.Saudia);
                // A city key of "All" maps to the shared All resource, giving "country - All" in
                // the device language as a whole-country choice.
                switch (splitStr[1]){
                    case "All":
                        return saudiaStr + " - " + res.getString(R.string.All);
                    case "AlRyad":
                        return saudiaStr + " - " + res.getString(R.string.AlRyad);
                    case "Jeddah":
                        return saudiaStr + " - "+ res.getString(R.string.Jeddah);
                    case "Mecca":
                        return saudiaStr + " - " +res.getString(R.string.Mecca);
                    case "AlMedina":
                        return saudiaStr + " - " +res.getString(R.string.AlMedina);
                    case "AlAhsa":
                        return saudiaStr + " - " +res.getString(R.string.AlAhsa);
                    case "AlTaif":
                        return saudiaStr + " - " +res.getString(R.string.AlTaif);
                    case "AlDammam":
                        return saudiaStr + " - " +res.getString(R.string.AlDammam);
                    case "Buraidah":
                        return saudiaStr + " - " +res.getString(R.string.Buraidah);
                    // Keys are matched exactly as written, so this case needs "ALKhobar" with a
                    // capital L; "AlKhobar" falls through, and the whole input comes back
                    // unchanged.
                    case "ALKhobar":
                        return saudiaStr + " - " +res.getString(R.string.AlKhobar);
                    case "Tabuk":
                        return saudiaStr + " - " +res.getString(R.string.Tabuk);
                    case "AlQatif":
                        return saudiaStr + " - " +res.getString(R.string.AlQatif);
                    case "KhamisMushait":
                        return saudiaStr + " - " +res.getString(R.string.KhamisMushait);
                    case "Hail":
                        return saudiaStr + " - " +res.getString(R.string.Hail);
                    case "HafarAlBatin":
                        return saudiaStr + " - " +res.getString(R.string.HafarAlBatin);
                    case "AlJubail":
                        return saudiaStr + " - " +res.getString(R.string.AlJubail);
                    case "AlKharj":
                        return saudiaStr + " - " +res.getString(R.string.AlKharj);
                    case "Abha":
                        return saudiaStr + " - " +res.getString(R.string.Abha);
                    case "Nagran":
                        return saudiaStr + " - " +res.getString(R.string.Nagran);
                    case "Yanbu":
                        return saudiaStr + " - " +res.getString(R.string.Yanbu);
                    case "AlQunfudah":
                        return saudiaStr + " - " +res.getString(R.string.AlQunfudah);
                    case "Jizan":
                        return saudiaStr + " - " +res.getString(R.string.Jizan);
                }
                // Reached only for an unlisted city under this country; the break leaves the outer
                // switch, and the original string is returned.
                break;
            case"Bahrin":
                String bahrinStr = getContext().getResources().getString(R.string.Bahrin);
                switch (splitStr[1]){
                    case "All":
                        return bahrinStr + " - " + res.getString(R.string.All);
                    case "AlManama":
                        return bahrinStr + " - " + res.getString(R.string.AlManama);
                    case "AlMuharraq":
                        return bahrinStr + " - " + res.getString(R.string.AlMuharraq);
                    case "AlShamalieh":
                        return bahrinStr + " - " + res.getString(R.string.AlShamalieh);
                    case "AlJanoubieh":
                        return bahrinStr + " - " + res.getString(R.string.AlJanoubieh);
                }
                break;
            // "KuwaitAlAsima" below is a separate city key, independent of the country key
            // "Kuwait" tested here in the outer switch.
            case "Kuwait":
                String kuwaitStr = getContext().getResources().getString(R.string.Kuwait);
                switch (splitStr[1]){
                    case "All":
                        return kuwaitStr + " - " + res.getString(R.string.All);
                    case "AlJahra":
                        return kuwaitStr + " - " + res.getString(R.string.AlJahra);
                    case "KuwaitAlAsima":
                        return kuwaitStr + " - " + res.getString(R.string.KuwaitAlAsima);
                    case "AlFarwaniya":
                        return kuwaitStr + " - " + res.getString(R.string.AlFarwaniya);
                    case "Hawalli":
                        return kuwaitStr + " - " + res.getString(R.string.Hawalli);
                    case "MubarakAlKabir":
                        return kuwaitStr + " - " + res.getString(R.string.MubarakAlKabir);
                    case "AlAhmadi":
                        return kuwaitStr + " - " + res.getString(R.string.AlAhmadi);
                }
                break;
            case "Qatar":
                String qatarStr = getContext().getResources().getString(R.string.Qatar);
                switch (splitStr[1]){
                    case "All":
                        return qatarStr + " - " + res.getString(R.string.All);
                    case "Doha":
                        return qatarStr + " - " + res.getString(R.string.Doha);
                    case "AlRyyan":
                        return qatarStr + " - " + res.getString(R.string.AlRyyan);
                    case "UmSalal":
                        return qatarStr + " - " + res.getString(R.string.UmSalal);
                    case "AlKhor":
                        return qatarStr + " - " + res.getString(R.string.AlKhor);
                    case "AlWakrah":
                        return qatarStr + " - " + res.getString(R.string.AlWakrah);
                    case "AlJumayliah":
                        return qatarStr + " - " + res.getString(R.string.AlJumayliah);
                    case "UmSaid":
                        return qatarStr + " - " + res.getString(R.string.UmSaid);
                    case "AlShahaniya":
                        return qatarStr + " - " + res.getString(R.string.AlShahaniya);
                    case "AlDaayen":
                        return qatarStr + " - " + res.getString(R.string.AlDaayen);
                }
                break;
            case "Emirates":
                String emiratesStr = getContext().getResources().getString(R.string.Emirates);
                switch (splitStr[1]){
                    case "All":
                        return emiratesStr + " - " + res.getString(R.string.All);
                    case "AbuDhabi":
                        return emiratesStr + " - " + res.getString(R.string.AbuDhabi);
                    case "Dubai":
                        return emiratesStr + " - " + res.getString(R.string.Dubai);
                    case "AlSharijah":
                        return emiratesStr + " - " + res.getString(R.string.AlSharijah);
                    case "Ajman":
                        return emiratesStr + " - " + res.getString(R.string.Ajman);
                    case "UmAlQuwain":
                        return emiratesStr + " - " + res.getString(R.string.UmAlQuwain);
                    case "RasAlKhaimah":
                        return emiratesStr + " - " + res.getString(R.string.RasAlKhaimah);
                    case "AlFujairah":
                        return emiratesStr + " - " + res.getString(R.string.AlFujairah);
                }
                break;
            case"Oman":
                String omanStr = getContext().getResources().getString(R.string.Oman);
                switch (splitStr[1]){
                    case "All":
                        return omanStr + " - " + res.getString(R.string.All);
                    case "Musandam":
                        return omanStr + " - " + res.getString(R.string.Musandam);
                    case "AlBuraimi":
                        return omanStr + " - " + res.getString(R.string.AlBuraimi);
                    case "AlBatinah":
                        return omanStr + " - " + res.getString(R.string.AlBatinah);
                    case "Muscat":
                        return omanStr + " - " + res.getString(R.string.Muscat);
                    case "AlDhahira":
                        return omanStr + " - " + res.getString(R.string.AlDhahira);
                    case "AlDakhiliyah":
                        return omanStr + " - " + res.getString(R.string.AlDakhiliyah);
                    case "AlSharquiah":
                        // The input key "AlSharquiah" and the resource name AlSharqiyah are
                        // spelled differently; callers must send the key exactly as this case
                        // writes it.
                        return omanStr + " - " + res.getString(R.string.AlSharqiyah);
                    case "AlWusta":
                        return omanStr + " - " + res.getString(R.string.AlWusta);
                    case "Dhofar":
                        return omanStr + " - " + res.getString(R.string.Dhofar);
                }
                break;
            case "Syria":
                String syriaStr = getContext().getResources().getString(R.string.Syria);
                switch (splitStr[1]){
                    case "All":
                        return syriaStr + " - " + res.getString(R.string.All);
                    case "Dimashq":
                        return syriaStr + " - " + res.getString(R.string.Dimashq);
                    case "RifDimashq":
                        return syriaStr + " - " + res.getString(R.string.RifDimashq);
                    case "Tartus":
                        return syriaStr + " - " + res.getString(R.string.Tartus);
                    case "Halab":
                        return syriaStr + " - " + res.getString(R.string.Halab);
                    case "Latakia":
                        return syriaStr + " - " + res.getString(R.string.Latakia);
                    case "Homs":
                        return syriaStr + " - " + res.getString(R.string.Homs);
                    case "Hama":
                        return syriaStr + " - " + res.getString(R.string.Hama);
                    case "Idlib":
                        return syriaStr + " - " + res.getString(R.string.Idlib);
                    case "Hasaka":
                        return syriaStr + " - " + res.getString(R.string.Hasaka);
                    case "DeerAlZoor":
                        return syriaStr + " - " + res.getString(R.string.DeerAlZoor);
                    case "Daraa":
                        return syriaStr + " - " + res.getString(R.string.Daraa);
                    case "Raqqa":
                        return syriaStr + " - " + res.getString(R.string.Raqqa);
                    case "AlSuwaida":
                        return syriaStr + " - " + res.getString(R.string.AlSuwaida);
                }
                break;
            case "Iraq":
                String iraqStr = getContext().getResources().getString(R.string.Iraq);
                switch (splitStr[1]){
                    case "All":
                        return iraqStr + " - " + res.getString(R.string.All);
                    case "Baghdad":
                        return iraqStr + " - " + res.getString(R.string.Baghdad);
                    case "Ninawa":
                        return iraqStr + " - " + res.getString(R.string.Ninawa);
                    case "Basra":
                        return iraqStr + " - " + res.getString(R.string.Basra);
                    case "Sulaymaniah":
                        return iraqStr + " - " + res.getString(R.string.Sulaymaniah);
                    case "DiQar":
                        return iraqStr + " - " + res.getString(R.string.DiQar);
                    case "Babel":
                        return iraqStr + " - " + res.getString(R.string.Babel);
                    case "Erbil":
                        return iraqStr + " - " + res.getString(R.string.Erbil);
                    case "AlAnbar":
                        return iraqStr + " - " + res.getString(R.string.AlAnbar);
                    case "AlQadisia":
                        return iraqStr + " - " + res.getString(R.string.AlQadisia);
                    case "Dohuk":
                        return iraqStr + " - " + res.getString(R.string.Dohuk);
                    case "Karbala":
                        return iraqStr + " - " + res.getString(R.string.Karbala);
                    case "Maysan":
                        return iraqStr + " - " + res.getString(R.string.Maysan);
                    case "Muthanna":
                        return iraqStr + " - " + res.getString(R.string.Muthanna);
                    case "Halabja":
                        return iraqStr + " - " + res.getString(R.string.Halabja);
                }
                break;
            case "Lebanon":
                String lebanonStr = getContext().getResources().getString(R.string.Lebanon);
                switch (splitStr[1]){
                    case "All":
                        return lebanonStr + " - " + res.getString(R.string.All);
                    case "JabalLibnan":
                        return lebanonStr + " - " + res.getString(R.string.JabalLibnan);
                    case "Shamal":
                        return lebanonStr + " - " + res.getString(R.string.Shamal);
                    // The key and the resource name differ here as well: the input must be
                    // "Janoob", while the resource read is Janob.
                    case "Janoob":
                        return lebanonStr + " - " + res.getString(R.string.Janob);
                    case "Beqaa":
                        return lebanonStr + " - " + res.getString(R.string.Beqaa);
                    case "BaalabekHermel":
                        return lebanonStr + " - " + res.getString(R.string.BaalbekHermel);
                    case "Beirut":
                        return lebanonStr + " - " + res.getString(R.string.Beirut);
                    case "Akkar":
                        return lebanonStr + " - " + res.getString(R.string.Akkar);
                    case "Nabatieh":
                        return lebanonStr + " - " + res.getString(R.string.Nabatieh);
                }
                break;
            case "Jordan":
                String jordanStr = getContext().getResources().getString(R.string.Jordan);
                switch (splitStr[1]){
                    case "All":
                        return jordanStr + " - " + res.getString(R.string.All);
                    // This key is all upper case, so "Amman" in mixed case does not match and the
                    // input is returned unchanged.
                    case "AMMAN":
                        return jordanStr + " - " + res.getString(R.string.Amman);
                    case "Erbid":
                        return jordanStr + " - " + res.getString(R.string.Erbid);
                    case "AlZarka":
                        return jordanStr + " - " + res.getString(R.string.AlZarka);
                    case "AlBalka":
                        return jordanStr + " - " + res.getString(R.string.AlBalka);
                    case "AlMafraq":
                        return jordanStr + " - " + res.getString(R.string.AlMafraq);
                    case "AlKark":
                        return jordanStr + " - " + res.getString(R.string.AlKark);
                    case "Jarash":
                        return jordanStr + " - " + res.getString(R.string.Jarash);
                    case "Madba":
                        return jordanStr + " - " + res.getString(R.string.Madba);
                    case "Ajloon":
                        return jordanStr + " - " + res.getString(R.string.Ajloon);
                    case "AlAqaba":
                        return jordanStr + " - " + res.getString(R.string.Alaqaba);
                    case "Maan":
                        return jordanStr + " - " + res.getString(R.string.Maan);
                    case "AlTufaileh":
                        return jordanStr + " - " + res.getString(R.string.AlTufaileh);
                }
                break;
            case "Egypt":
                String egyptSrt = getContext().getResources().getString(R.string.Egypt);
                switch (splitStr[1]){
                    case "All":
                        return egyptSrt + " - " + res.getString(R.string.All);
                    case "Cairo":
                        return egyptSrt + " - " + res.getString(R.string.Cairo);
                    case "Giza":
                        return egyptSrt + " - " + res.getString(R.string.Giza);
                    case "AlSharqieh":
                        return egyptSrt + " - " + res.getString(R.string.AlSharqieh);
                    case "AlDakahlieh":
                        return egyptSrt + " - " + res.getString(R.string.AlDakahalieh);
                    case "AlBuhaira":
                        return egyptSrt + " - " + res.getString(R.string.AlBuhaira);
                    case "AlMina":
                        // The key "AlMina" selects the AlMnia resource; only the key spelling
                        // takes part in matching.
                        return egyptSrt + " - " + res.getString(R.string.AlMnia);
                    case "AlKalubieh":
                        return egyptSrt + " - " + res.getString(R.string.AlKalubieh);
                    case "AlExandria":
                        return egyptSrt + " - " + res.getString(R.string.AlExandria);
                    case "AlGharbieh":
                        return egyptSrt + " - " + res.getString(R.string.AlGharbieh);
                    case "Suhaj":
                        return egyptSrt + " - " + res.getString(R.string.Suhaj);
                    case "Asyout":
                        return egyptSrt + " - " + res.getString(R.string.Asyout);
                    case "AlMenoufieh":
                        return egyptSrt + " - " + res.getString(R.string.AlMenoufieh);
                    case "KafarAlShekh":
                        return egyptSrt + " - " + res.getString(R.string.KafarAlshekh);
                    case "AlFaioum":
                        return egyptSrt + " - " + res.getString(R.string.AlFaioum);
                    case "Qana":
                        return egyptSrt + " - " + res.getString(R.string.Qana);
                    // The key "BinYousef" selects the BniYousef resource, so renaming the resource
                    // does not change which input matches.
                    case "BinYousef":
                        return egyptSrt + " - " + res.getString(R.string.BniYousef);
                    case "Aswan":
                        return egyptSrt + " - " + res.getString(R.string.Aswan);
                    case "Dumiat":
                        return egyptSrt + " - " + res.getString(R.string.Dumiat);
                    case "Esmailieh":
                        // Unlike most keys in this branch, this one has no "Al" prefix, while the
                        // resource it reads, AlEsmailieh, does.
                        return egyptSrt + " - " + res.getString(R.string.AlEsmailieh);
                    case "AlUqsour":
                        return egyptSrt + " - " + res.getString(R.string.AlUqsour);
                    case "BorSaid":
                        return egyptSrt + " - " + res.getString(R.string.BorSaid);
                    case "AlSwais":
                        return egyptSrt + " - " + res.getString(R.string.AlSwais);
                    case "Matrouh":
                        return egyptSrt + " - " + res.getString(R.string.Matrouh);
                    case "ShamalSina":
                        return egyptSrt + " - " + res.getString(R.string.ShamalSina);
                    case "AlBahrAlAhmar":
                        return egyptSrt + " - " + res.getString(R.string.AlBahrAlAhmar);
                    case "AlWadiAlJadid":
                        return egyptSrt + " - " + res.getString(R.string.AlWadiAlJadid);
                    case "JanoubSina":
                        return egyptSrt + " - " + res.getString(R.string.JanoubSina);
                }
                break;

        }
        // Unknown countries reach this line straight from the outer switch, and unknown cities
        // reach it through the break in their branch. Both return the original s with its
        // separator, never a partly translated form.
        return str;
    }
}
