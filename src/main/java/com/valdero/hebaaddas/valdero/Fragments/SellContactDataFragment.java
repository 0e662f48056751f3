/*
 * Builds the seller's contact form and writes what the user picks into the shared maps in
 * tablesData as they edit. The form has name and address fields, country and city spinners, two
 * phone fields, a birthday picker, three contact-method toggles and a privacy-policy checkbox.
 * Choosing a country does several things: it sets the country keys, swaps the city list, sets the
 * currency label and car spinners in SellBasicDataFragment, and rewrites the phone prefix.
 * Choosing a city is mirrored the same way. Static fields carry state across calls:
 * initializeFromDB fills the Db* values that onCreateView loads into the views. The static update
 * and validation methods read views that onCreateView assigned, so they need it to have run first.
 */
package com.valdero.hebaaddas.valdero.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.valdero.hebaaddas.valdero.Adapters.textPhotoSpinnerAdapter;
import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.hebaaddas.valdero.PrivacyPolicyActivity;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Most view references and form state are static, so the static methods below and other classes
 * can reach them without an instance; each onCreateView call overwrites them with the newest
 * view's widgets.
 */
public class SellContactDataFragment extends Fragment{
    TextView txtView_birthday;
    Spinner spnr_city, spnr_country ;
    /**
     * Static so that updateEditTextContactData can read their text; they stay null until the first
     * onCreateView assigns them.
     */
    static EditText edTxt_name, edTxt_address, edTxt_phone, edTxt_car_phone;
    DatePickerDialog.OnDateSetListener mdatePickerListener;
    public static CheckBox chk_policy;
    TextView txt_policy;
    ArrayList<String> currentCity = new ArrayList<>();
    /**
     * Holds the localized country names in the same order as countries and as the cases in the
     * country listener, so indexOf on a stored name gives the spinner position; index 0 is the
     * please-select entry.
     */
    ArrayList<String> CountryOrderInSpinner =  new ArrayList<String>();
    /**
     * Rebuilt on every onCreateView; a country's position in this list is the position the country
     * listener switches on.
     */
    public static ArrayList<textPhoto> countries;
    /**
     * Set through initializeFromDB and applied to the views in onCreateView; the empty defaults
     * leave the form blank.
     */
    public static String  DbName="";
    public static String DbAddress="";
    public static String DbCountry="";
    public static String DbCity="";
    public static String DbBirthday="";
    public static String DbPhone="";
    /**
     * Dialing prefix of the selected country, empty while nothing is chosen; both phone watchers
     * force their field to start with it.
     */
    String countryCode = "";


    //check on button contact method
    public static boolean whatsApp, call_phone, sms;
    public static boolean contactChecked;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell_contact_data_art,container, false);

        edTxt_name = view.findViewById(R.id.editText_name);
        spnr_country = view.findViewById(R.id.spinner_country);
        spnr_city = view.findViewById(R.id.spinner_city);
        edTxt_phone = view.findViewById(R.id.editText_phone);
        // Formats digits as they are typed; the custom watcher added further down runs alongside
        // it on the same field.
        edTxt_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        txtView_birthday = view.findViewById(R.id.TextView_birthday);
        edTxt_address = view.findViewById(R.id.editText_address) ;
        edTxt_car_phone =view.findViewById(R.id.editText_car_phone) ;
        edTxt_car_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        final ImageView img_watsapp = view.findViewById(R.id.image_watsapp);
        final ImageView img_phone = view.findViewById(R.id.image_phone);
        final ImageView img_sms = view.findViewById(R.id.image_sms);
        chk_policy = view.findViewById(R.id.checkBox_policy) ;
        txt_policy = view.findViewById(R.id.textView_policy);

        // Index 0 is a please-select row drawn with a plain colour instead of a flag; indexes 1 to
        // 11 must stay in the order the country switch expects.
        countries = new ArrayList<>();
        countries.add(new textPhoto(getContext().getResources().getString(R.string.PleaseSelect), R.color.colorWhite));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Egypt), R.drawable.flag_egypt));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Bahrin), R.drawable.flag_bahrin));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Kuwait), R.drawable.flag_kuwait));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Oman), R.drawable.flag_oman));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Qatar), R.drawable.flag_qatar));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Saudia), R.drawable.flag_saudia));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Emirates), R.drawable.flag_emirates));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Iraq), R.drawable.iraq_flag));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Syria), R.drawable.syria_flag));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Lebanon), R.drawable.lebanon_flag));
        countries.add(new textPhoto(getContext().getResources().getString(R.string.Jordan), R.drawable.jordan_flag));

        textPhotoSpinnerAdapter adapter = new textPhotoSpinnerAdapter(getContext(), countries);
        spnr_country.setAdapter(adapter);
        // Built in the same order as countries, so an index in one list names the same country in
        // the other.
        CountryOrderInSpinner.add(getResources().getString(R.string.PleaseSelect));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Egypt));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Bahrin));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Kuwait));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Oman));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Qatar));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Saudia));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Emirates));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Iraq));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Syria));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Lebanon));
        CountryOrderInSpinner.add(getContext().getResources().getString(R.string.Jordan));
        edTxt_name.setText(DbName);
        edTxt_address.setText(DbAddress);
        // Matches the stored country by its localized name, so DbCountry must be in the same
        // language as the resource strings; an unknown name gives indexOf -1.
        spnr_country.setSelection(CountryOrderInSpinner.indexOf(DbCountry));

        spnr_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Puts the car country spinner in SellBasicDataFragment on the same position,
                // which relies on that spinner listing countries in this same order.
                SellBasicDataFragment.spnr_car_country.setSelection(position);
                switch (position) {
                    // Position 0 is the please-select row: it clears both country keys, the
                    // currency label, the prefix and both phones.
                    case (0):{
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "");
                        // A one-item list holding an empty string, so the city spinner shows a
                        // single blank entry.
                        currentCity = new ArrayList<String>(Arrays.asList(""));
                        SellBasicDataFragment.txt_currency.setText("");
                        countryCode = "";
                        // Clearing the phones while countryCode is empty passes the watchers'
                        // prefix check, because every string starts with the empty string.
                        edTxt_phone.setText("");
                        edTxt_car_phone.setText("");
                        break;
                    }
                    case (1): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Egypt");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Egypt");
                        currentCity = MainActivity.subEgypt;
                        SellBasicDataFragment.txt_currency.setText("EGP");
                        // countryCode is updated before the phone text is touched, so the
                        // watcher's prefix check already compares against the new code.
                        countryCode ="+20";

                        // Longer texts get their first four characters swapped for the new prefix;
                        // for example switching from Kuwait with "+9651234" to Oman turns "+965"
                        // into "+968", giving "+9681234". Texts of four characters or fewer are
                        // replaced whole by the prefix.
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (2): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Bahrin");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Bahrin");
                        currentCity = MainActivity.subBahrin;
                        SellBasicDataFragment.txt_currency.setText("BHD");
                        countryCode ="+973";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (3): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Kuwait");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Kuwait");
                        currentCity = MainActivity.subKuwait;
                        SellBasicDataFragment.txt_currency.setText("KWD");
                        countryCode ="+965";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (4): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Oman");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Oman");
                        currentCity = MainActivity.subOman;
                        SellBasicDataFragment.txt_currency.setText("OMR");
                        countryCode ="+968";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (5): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Qatar");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Qatar");
                        currentCity = MainActivity.subQatar;
                        SellBasicDataFragment.txt_currency.setText("QAR");
                        countryCode ="+974";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (6): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Saudia");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Saudia");
                        currentCity = MainActivity.subSaudia;
                        SellBasicDataFragment.txt_currency.setText("SAR");
                        countryCode ="+966";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (7): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Emirates");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Emirates");
                        currentCity = MainActivity.subEmirates;
                        SellBasicDataFragment.txt_currency.setText("AED");
                        countryCode ="+971";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (8): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Iraq");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Iraq");
                        currentCity = MainActivity.subIraq;
                        SellBasicDataFragment.txt_currency.setText("IQD");
                        countryCode ="+964";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (9): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Syria");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Syria");
                        currentCity = MainActivity.subSyria;
                        SellBasicDataFragment.txt_currency.setText("SYP");
                        countryCode ="+963";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (10): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Lebanon");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Lebanon");
                        currentCity = MainActivity.subLebanon;
                        SellBasicDataFragment.txt_currency.setText("USD");
                        countryCode ="+961";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                    case (11): {
                        tablesData.mPERSONAL_DATA.put("COUNTRY", "Jordan");
                        tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Jordan");
                        currentCity = MainActivity.subJordan;
                        SellBasicDataFragment.txt_currency.setText("JOD");
                        countryCode ="+962";
                        if(edTxt_phone.getText().length() > 4) {
                            edTxt_phone.getText().replace(0,4,countryCode);
                        } else {
                            edTxt_phone.setText(countryCode);
                        }
                        break;
                    }
                }

                 // For a list of more than two entries, the first entry is overwritten with the
                 // please-select text. currentCity refers to the MainActivity list itself, so the
                 // change lands in that shared list. One- or two-entry lists, such as the blank
                 // list for position 0, are left as they are.
                 if (currentCity.size() > 2) {
                     currentCity.set(0, getContext().getResources().getString(R.string.PleaseSelect));
                 }

                // A new adapter on each country change, so the city spinner shows exactly
                // currentCity.
                ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_art,currentCity);
                spnr_city.setAdapter(adapter);

                // Restores the stored city when it is in the new list; indexOf gives -1 when it is
                // not.
                spnr_city.setSelection(currentCity.indexOf(DbCity));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        spnr_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the car city spinner in SellBasicDataFragment on the same position,
                // relying on it holding the same city list.
                SellBasicDataFragment.spnr_car_city.setSelection(position);
                // Position 0 is the please-select or blank entry, so an empty city is stored for
                // both maps.
                if (position == 0) {
                    tablesData.mPERSONAL_DATA.put("CITY", "");
                    tablesData.mCAR_BASIC_DATA.put("CAR_CITY", "");
                } else {
                    tablesData.mPERSONAL_DATA.put("CITY", currentCity.get(position).trim());
                    tablesData.mCAR_BASIC_DATA.put("CAR_CITY", currentCity.get(position).trim());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

         // Copies the personal phone into the car phone field on each edit and keeps the country
         // prefix in front of it.
         edTxt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Receives the text as it was before the edit; onTextChanged then overwrites the
                // car phone with the text after the edit, so both fields end up equal.
                edTxt_car_phone.setText(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edTxt_car_phone.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the user deletes into the prefix, the field is reset to just the prefix and
                // the cursor is moved to its end; with countryCode "+974", editing down to "+97"
                // resets to "+974". The setText re-enters this watcher, which then finds the
                // prefix and stops.
                if(!s.toString().startsWith(countryCode) ){
                    edTxt_phone.setText(countryCode);
                    Selection.setSelection(edTxt_phone.getText(), edTxt_phone.getText().length());
                }

            }
        });

        // The car phone only has its prefix enforced here, so after being copied it can still be
        // edited on its own.
        edTxt_car_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().startsWith(countryCode) ){
                    edTxt_car_phone.setText(countryCode);
                    Selection.setSelection(edTxt_car_phone.getText(), edTxt_car_phone.getText().length());
                }
            }
        });
        // Set after both watchers are registered, so the stored phone is also copied into the car
        // phone field and checked against whatever countryCode holds at that moment.
        edTxt_phone.setText(DbPhone);


        txtView_birthday.setText(DbBirthday);
        // Writes the stored birthday into the map up front, so the key is filled even if the
        // picker is never opened.
        tablesData.mPERSONAL_DATA.put("BIRTHDAY", DbBirthday);

        txtView_birthday.setOnClickListener(new View.OnClickListener() {
            // Captured once when the listener is created, so the 18-year limit is counted from
            // when the view was built, not from each click.
            Date today = new Date();
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // mdatePickerListener is read at click time, after the assignment below has run,
                // so the dialog gets the listener even though it is created later in this method.
                DatePickerDialog datePicker = new DatePickerDialog(getContext(),AlertDialog.THEME_HOLO_LIGHT, mdatePickerListener,cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // cal is reused after the dialog is built: it is moved to today minus 18 years and
                // set as the latest selectable date, so only birthdays at least 18 years back can
                // be picked. The dialog itself opens on the current date.
                cal.setTime(today);
                cal.add(Calendar.YEAR, -18);
                datePicker.getDatePicker().setMaxDate(cal.getTime().getTime());
                datePicker.show();
            }
        });

        mdatePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1; day 5 with monthOfYear 2 gives "5.3."
                // followed by the year, with no zero padding.
                String date = dayOfMonth+"."+ (monthOfYear+1)+"."+year;
                txtView_birthday.setText(date);
                tablesData.mPERSONAL_DATA.put("BIRTHDAY", date);
            }
        };

        //when click on WhatsApp icon
        img_watsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the static flag, writes "Y" or "N" under WHATSAPP in
                // mCONTACT_DATA and sets the icon's selected state to match, keeping all three in
                // step.
                if(!whatsApp)
                {
                    tablesData.mCONTACT_DATA.put("WHATSAPP", "Y");
                    whatsApp=true;
                    img_watsapp.setSelected(true);
                }
                else
                {
                    tablesData.mCONTACT_DATA.put("WHATSAPP", "N");
                    whatsApp=false;
                    img_watsapp.setSelected(false);
                }
            }
        });

        //when click on Phone icon
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as WhatsApp, here for the CALL_PHONE key and the call_phone flag.
                if(!call_phone)
                {
                    tablesData.mCONTACT_DATA.put("CALL_PHONE", "Y");
                    call_phone=true;
                    img_phone.setSelected(true);
                }
                else
                {
                    tablesData.mCONTACT_DATA.put("CALL_PHONE", "N");
                    call_phone=false;
                    img_phone.setSelected(false);
                }
            }
        });

        //when click on SMS icon
        img_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle again, for the SMS key and the sms flag.
                if(!sms)
                {
                    tablesData.mCONTACT_DATA.put("SMS", "Y");
                    sms=true;
                    img_sms.setSelected(true);
                }
                else
                {
                    tablesData.mCONTACT_DATA.put("SMS", "N");
                    sms=false;
                    img_sms.setSelected(false);
                }
            }
        });

        txt_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy screen; ticking the checkbox stays separate and is read
                // only by validationCheckPolicy.
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            }
        });

        return view;
    }

    /**
     * Copies the text fields into the maps, since the listeners above never write NAME, PHONE,
     * CAR_PHONE or ADDRESS. Call it before reading those keys. It needs onCreateView to have run,
     * or the static fields are null and getText throws.
     */
    public static void updateEditTextContactData() {
        tablesData.mPERSONAL_DATA.put("NAME",edTxt_name.getText().toString().trim());
        String tempPhoneValue = edTxt_phone.getText().toString().trim();
        String tempCarPhoneValue = edTxt_car_phone.getText().toString().trim();

        // A phone of nine characters or fewer after trimming is stored as empty, so a bare prefix
        // like "+965" counts as no phone. The length includes the plus sign and any spaces the
        // formatting watcher inserted.
        if (tempPhoneValue.length() > 9) {
            tablesData.mPERSONAL_DATA.put("PHONE",tempPhoneValue);
        } else {
            tablesData.mPERSONAL_DATA.put("PHONE", "");
        }
        if (tempCarPhoneValue.length() > 9) {
            tablesData.mCAR_BASIC_DATA.put("CAR_PHONE", tempCarPhoneValue);
        } else {
            tablesData.mCAR_BASIC_DATA.put("CAR_PHONE", "");
        }

        tablesData.mPERSONAL_DATA.put("ADDRESS",edTxt_address.getText().toString().trim());

    }

    public static boolean validationContactData()
    {
        // True when at least one of the three contact toggles is on; the flags are static, so they
        // keep their values across new views.
        if(call_phone || sms || whatsApp)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static boolean validationCheckPolicy()
    {
        // chk_policy is assigned in onCreateView; calling this before then throws a
        // NullPointerException.
        if(chk_policy.isChecked())
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    private String formatPhoneNumber(String phoneNumber) {
        String phone = phoneNumber;
        try {

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // The default locale's country is the region used for numbers written without a
            // leading plus; numbers with a plus are parsed by their own country code.
            String region = Locale.getDefault().getCountry();
            Phonenumber.PhoneNumber phoneNumContent = phoneUtil.parse(phone, region);
            // NATIONAL format leaves out the country code.
            phone = phoneUtil.format(phoneNumContent, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return phone;
    }

    void resetPositionOfCountryAndCitySpinner(String Country, String City)
    {

        // Looks the country up by its localized name in the same list the spinner was built from.
        int Country_index = CountryOrderInSpinner.indexOf(Country);
        int City_index = -1;
        // -1 means Country is not one of the localized names, and both spinners are then left as
        // they are.
        if (Country_index != -1) {
            spnr_country.setSelection(Country_index);
            // For indexes 1 through 6, the city is looked up in the MainActivity list named in
            // each case and its position is selected. Any other index selects the country only and
            // leaves the city spinner alone.
            switch (Country_index) {
                case (1): {
                    City_index = MainActivity.subBahrin.indexOf(City);
                    spnr_city.setSelection(City_index);
                    break;
                }
                case (2): {
                    City_index = MainActivity.subKuwait.indexOf(City);
                    spnr_city.setSelection(City_index);
                    break;
                }
                case (3): {
                    City_index = MainActivity.subOman.indexOf(City);
                    spnr_city.setSelection(City_index);
                    break;
                }
                case (4): {
                    City_index = MainActivity.subQatar.indexOf(City);
                    spnr_city.setSelection(City_index);
                    break;
                }
                case (5): {
                    City_index = MainActivity.subSaudia.indexOf(City);
                    spnr_city.setSelection(City_index);
                    break;
                }
                case (6): {
                    City_index = MainActivity.subEmirates.indexOf(City);
                    spnr_city.setSelection(City_index);
                    break;
                }
            }
        }

    }

    /**
     * Only stores the values; they reach the views the next time onCreateView runs, so call this
     * before the fragment's view is created. There, Country and City are matched by exact string
     * against the localized lists.
     */
    public static void initializeFromDB(String Name , String Country, String City, String Address, String Birthday, String Phone)
    {

        DbName = Name;
        DbCountry = Country;
        DbCity=City;
        DbAddress=Address;
        DbBirthday=Birthday;
        DbPhone=Phone;
    }

}
