package com.valdero.hebaaddas.valdero.Fragments;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valdero.hebaaddas.valdero.Adapters.textPhotoSpinnerAdapter;
import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogBrand;
import com.valdero.hebaaddas.valdero.Dialogs.SearchExtraListBrand;
import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Collects the basic car data and payment choices for a sale into the static tablesData maps.
 * Buttons, spinners and switches write their values on each change. The three text fields are
 * saved only when updateEditTextBasicData is called.
 */
public class SellBasicDataFragment extends Fragment {
  // selected values are put into tablesData maps, keyed by database column name
  private String[] currentSubBrand = null;
  /**
   * Static so updateEditTextBasicData and other classes can reach them. Each onCreateView replaces
   * them with the views of the newest layout.
   */
  public static TextView txt_currency, txt_price;
  static EditText edTxt_price, edTxt_km, edTxt_power;
  public static Spinner spnr_car_country, spnr_car_city;

  // true while at least one payment method (cash or bank) is chosen
  public static boolean paymentValidation = false;
  /**
   * Reassigned on every country change; it always holds the list the city spinner was last built
   * from.
   */
  ArrayList<String> currentCarCity = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    //init the view
    View view = inflater.inflate(R.layout.fragment_sell_basic_data_art, container, false);

    Button btn_used = view.findViewById(R.id.button_used);
    Button btn_new = view.findViewById(R.id.button_new);
    Spinner spnr_brand = view.findViewById(R.id.spinner_brand);
    Spinner spnr_sub_brand = view.findViewById(R.id.spinner_sub_brand);
    Button btn_benzin = view.findViewById(R.id.button_benzin);
    Button btn_diesel = view.findViewById(R.id.button_diesel);
    Button btn_electric = view.findViewById(R.id.button_electric);
    edTxt_price = view.findViewById(R.id.editText_price);
    txt_currency = view.findViewById(R.id.textView_currency);
    txt_price = view.findViewById(R.id.TextView_price);
    Switch bid = view.findViewById(R.id.switch_bid);
    edTxt_km = view.findViewById(R.id.editText_km);
    TextView txt_model = view.findViewById(R.id.textView_model_full);
    edTxt_power = view.findViewById(R.id.editText_power);
    spnr_car_country = view.findViewById(R.id.spinner_car_country);
    spnr_car_city = view.findViewById(R.id.spinner_car_city);
    Switch cash = view.findViewById(R.id.switch_cash);
    Switch bank = view.findViewById(R.id.switch_bank);


    // choose Used Car button click listener *************************************************************
    btn_used.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //Exclusive: deselect the other button, then select the clicked one
        btn_new.setSelected(false);
        // STATUS holds "Used" or "New"; clicking a button again just rewrites the same value.
        tablesData.mCAR_BASIC_DATA.put("STATUS", "Used");
        // update state
        btn_used.setSelected(true);

      }
    });


    // choose New Car button click listener ***************************************************************
    btn_new.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // deselect the other button
        btn_used.setSelected(false);
        //in case selected new Car  put New in database
        tablesData.mCAR_BASIC_DATA.put("STATUS", "New");
        //update state
        btn_new.setSelected(true);
      }
    });

    //select car Brand Spinner Item  ******************* ******************* ******************* ******************* ******************
    ArrayList<textPhoto> brands = new ArrayList<>(Arrays.asList(SearchDialogBrand.BRANDS));
    // Index 0 becomes a "please select" entry with a plain white colour instead of a logo, so
    // every real brand moves up by one position.
    brands.add(0, new textPhoto(getContext().getResources().getString(R.string.PleaseSelect), R.color.colorWhite));
    textPhotoSpinnerAdapter adapter = new textPhotoSpinnerAdapter(getContext(), brands);
    spnr_brand.setAdapter(adapter);

    spnr_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //Car Brand is text data type
        String selected = brands.get(position).getText().trim();
        // The selected text is trimmed before comparing with the translated placeholder; choosing
        // the placeholder stores an empty BRAND.
        if (selected.equals(getContext().getResources().getString(R.string.PleaseSelect)))
          tablesData.mCAR_BASIC_DATA.put("BRAND", "");
        else tablesData.mCAR_BASIC_DATA.put("BRAND", selected);

        //car Sub brands variable contains strings array,  array first String is alaways "please select"
        // here choose sub brand based on brand
        switch (selected) {
          // Cases match the English brand text, so brands must carry these exact strings. The
          // chosen array is the shared one from SearchExtraListBrand, not a copy.
          case "Audi":
            currentSubBrand = SearchExtraListBrand.subAudi;
            break;
          case "BMW":
            currentSubBrand = SearchExtraListBrand.subBMW;
            break;
          case "Mercedes Benz":
            currentSubBrand = SearchExtraListBrand.subMercedes;
            break;
          case "Opel":
            currentSubBrand = SearchExtraListBrand.subOpel;
            break;
          case "Smart":
            currentSubBrand = SearchExtraListBrand.subSmart;
            break;
          case "Volkswagen":
            currentSubBrand = SearchExtraListBrand.subVolkswagen;
            break;

          case "Buick":
            currentSubBrand = SearchExtraListBrand.subBuick;
            break;
          case "Cadillac":
            currentSubBrand = SearchExtraListBrand.subCadillac;
            break;
          case "Chevrolet":
            currentSubBrand = SearchExtraListBrand.subChevrolet;
            break;
          case "Chrysler":
            currentSubBrand = SearchExtraListBrand.subChrysler;
            break;
          case "Dodge":
            currentSubBrand = SearchExtraListBrand.subDodge;
            break;
          case "Ford":
            currentSubBrand = SearchExtraListBrand.subFord;
            break;
          case "Hummer":
            currentSubBrand = SearchExtraListBrand.subHummer;
            break;
          case "Lincoln":
            currentSubBrand = SearchExtraListBrand.subLincoln;
            break;
          case "Porsche":
            currentSubBrand = SearchExtraListBrand.subPorsche;
            break;
          case "Skoda":
            currentSubBrand = SearchExtraListBrand.subSkoda;
            break;
          case "GMC":
            currentSubBrand = SearchExtraListBrand.subGMC;
            break;

          case "Mercury":
            currentSubBrand = SearchExtraListBrand.subMercury;

            break;
          case "Tesla":
            currentSubBrand = SearchExtraListBrand.subTesla;

            break;
          case "Acura":
            currentSubBrand = SearchExtraListBrand.subAcura;
            break;
          case "Daihatsu":
            currentSubBrand = SearchExtraListBrand.subDaihatsu;
            break;
          case "Honda":
            currentSubBrand = SearchExtraListBrand.subHonda;
            break;
          case "Hyundai":
            currentSubBrand = SearchExtraListBrand.subHyundai;
            break;
          case "Infinity":
            currentSubBrand = SearchExtraListBrand.subInfinity;
            break;
          case "Isuzu":
            currentSubBrand = SearchExtraListBrand.subIsuzu;
            break;
          case "Kia":
            currentSubBrand = SearchExtraListBrand.subKia;
            break;
          case "Lexus":
            currentSubBrand = SearchExtraListBrand.subLexus;
            break;
          case "Mazda":
            currentSubBrand = SearchExtraListBrand.subMazda;
            break;
          case "Mitsubishi":
            currentSubBrand = SearchExtraListBrand.subMitsubishi;
            break;
          case "Nissan":
            currentSubBrand = SearchExtraListBrand.subNissan;
            break;
          case "Subaru":
            currentSubBrand = SearchExtraListBrand.subSubaru;
            break;
          case "Suzuki":
            currentSubBrand = SearchExtraListBrand.subSuzuki;
            break;
          case "Toyota":
            currentSubBrand = SearchExtraListBrand.subToyota;
            break;
          case "Bugatti":
            currentSubBrand = SearchExtraListBrand.subBugatti;
            break;
          case "Citeroen":
            currentSubBrand = SearchExtraListBrand.subCiteroen;
            break;
          case "Peugeot":
            currentSubBrand = SearchExtraListBrand.subPeugeot;
            break;
          case "Renault":
            currentSubBrand = SearchExtraListBrand.subRenault;
            break;
          case "Aston Martin":
            currentSubBrand = SearchExtraListBrand.subAstonMartin;
            break;
          case "Bentley":
            currentSubBrand = SearchExtraListBrand.subBentley;
            break;
          case "Jaguar":
            currentSubBrand = SearchExtraListBrand.subJaguar;
            break;
          case "Jeep":
            currentSubBrand = SearchExtraListBrand.subJeep;
            break;
          case "Land Rover":
            currentSubBrand = SearchExtraListBrand.subLandRover;
            break;
          case "Mclaren":
            currentSubBrand = SearchExtraListBrand.subMclaren;
            break;
          case "Mini":
            currentSubBrand = SearchExtraListBrand.subMini;
            break;
          case "Volvo":
            currentSubBrand = SearchExtraListBrand.subVolvo;
            break;
          case "Alfa Romeo":
            currentSubBrand = SearchExtraListBrand.subAlfaRomeo;
            break;

          case "Ferrari":
            currentSubBrand = SearchExtraListBrand.subFerrari;
            break;
          case "Fiat":
            currentSubBrand = SearchExtraListBrand.subFiat;
            break;
          case "Lamborghini":
            currentSubBrand = SearchExtraListBrand.subLamborghini;
            break;
          case "Maserati":
            currentSubBrand = SearchExtraListBrand.subMaserati;
            break;
          default:
            // The placeholder and any brand without a case get one empty entry. With length 1 the
            // "please select" replacement is skipped, and index 0 stores an empty SUB_BRAND.
            currentSubBrand = new String[]{""};

        }
        // to apply translation replace the first item in array with the translated "please select"
        if (currentSubBrand.length > 2) currentSubBrand[0] = getContext().getResources().getString(R.string.PleaseSelect);

        // selected sub brand according to brand selected
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_art, currentSubBrand);
        // A new adapter on every brand change replaces the previous brand's sub brand list.
        spnr_sub_brand.setAdapter(adapter);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    // choose sub Brand Spinner Item
    spnr_sub_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Index 0 is the placeholder, so SUB_BRAND is cleared instead of storing its text.
        if (i == 0) tablesData.mCAR_BASIC_DATA.put("SUB_BRAND", "");
        else {
          // i indexes currentSubBrand, so it must be the same array the sub brand adapter was
          // built from. Only arrays longer than two entries get the translated placeholder at
          // index 0; shorter ones keep their own first item.
          tablesData.mCAR_BASIC_DATA.put("SUB_BRAND", currentSubBrand[i].trim());

        }

      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    // choose benzin button click listener
    btn_benzin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //Exclusive: deselect the other buttons, then select the clicked one
        btn_diesel.setSelected(false);
        btn_electric.setSelected(false);
        // FUEL holds exactly one of "Benzin", "Diesel" or "Electric", matching the one selected
        // button.
        tablesData.mCAR_BASIC_DATA.put("FUEL", "Benzin");
        // update state
        btn_benzin.setSelected(true);
      }
    });


    // choose diesel button click listener
    btn_diesel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //Exclusive: deselect the other buttons, then select the clicked one
        btn_benzin.setSelected(false);
        btn_electric.setSelected(false);
        tablesData.mCAR_BASIC_DATA.put("FUEL", "Diesel");
        // update state
        btn_diesel.setSelected(true);
      }
    });


    // choose electric button click listener
    btn_electric.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //Exclusive: deselect the other buttons, then select the clicked one
        btn_benzin.setSelected(false);
        btn_diesel.setSelected(false);
        tablesData.mCAR_BASIC_DATA.put("FUEL", "Electric");
        // update state
        btn_electric.setSelected(true);
      }
    });


    //entered text data is stored by updateEditTextBasicData

    // Chose price during bid click listener
    bid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          // BID is stored as "Y" or "N"; the label above the price changes to match.
          tablesData.mCAR_BASIC_DATA.put("BID", "Y");
          // bid --> start price
          txt_price.setText(getContext().getResources().getString(R.string.StartBid));
        } else {
          tablesData.mCAR_BASIC_DATA.put("BID", "N");
          // no bid --> price
          txt_price.setText(getContext().getResources().getString(R.string.Price));
        }

      }
    });


    // select model
    txt_model.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //init year month day
        Calendar c = Calendar.getInstance();
        // Opens the picker at today's month and year, which is also the latest date allowed.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // create date picker dialoge we miss day
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            //show model as month.year, store only the year
            txt_model.setText((month + 1) + "." + year);
            // Calendar months start at 0, hence month + 1. March 2019 shows "3.2019" while MODEL
            // gets only "2019".
            tablesData.mCAR_BASIC_DATA.put("MODEL", String.valueOf(year));
          }
        }, year, month, day);
        //remove days from date picker to have month year
        datePickerDialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        //date cannot be later than current date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        //show dialog
        datePickerDialog.show();

      }
    });

    //select car country Spinner Item  *************************************************************************************************************************************
    spnr_car_country.setAdapter(new textPhotoSpinnerAdapter(getContext(), SellContactDataFragment.countries));
    spnr_car_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of SellContactDataFragment.countries, with 0 as the
        // placeholder. Any position above 11 leaves CAR_COUNTRY, the currency and currentCarCity
        // as they were.
        switch (position) {

          case 0:
            // remove old cities fill them with empty please select
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "");
            //current city empty list
            currentCarCity = new ArrayList<String>(Arrays.asList(""));
            txt_currency.setText("");
            break;
          case 1:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Egypt");
            // currentCarCity now points at the shared list in MainActivity, not a copy. The set(0)
            // below overwrites that list's first item with the translated "please select". Each
            // list needs at least one entry, and its first slot is reserved for the placeholder.
            currentCarCity = MainActivity.subEgypt;
            txt_currency.setText("EGP");
            break;
          case 2:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Bahrin");
            currentCarCity = MainActivity.subBahrin;
            txt_currency.setText("BHD");
            break;
          case 3:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Kuwait");
            currentCarCity = MainActivity.subKuwait;
            txt_currency.setText("KWD");
            break;
          case 4:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Oman");
            currentCarCity = MainActivity.subOman;
            txt_currency.setText("OMR");
            break;
          case 5:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Qatar");
            currentCarCity = MainActivity.subQatar;
            txt_currency.setText("QAR");
            break;
          case 6:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Saudia");
            currentCarCity = MainActivity.subSaudia;
            txt_currency.setText("SAR");
            break;
          case 7:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Emirates");
            currentCarCity = MainActivity.subEmirates;
            txt_currency.setText("AED");
            break;
          case 8:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Iraq");
            currentCarCity = MainActivity.subIraq;
            txt_currency.setText("IQD");
            break;
          case 9:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Syria");
            currentCarCity = MainActivity.subSyria;
            txt_currency.setText("SYP");
            break;
          case 10:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Lebanon");
            currentCarCity = MainActivity.subLebanon;
            // Lebanon is the only country here shown in USD rather than its local currency code.
            txt_currency.setText("USD");
            break;
          case 11:
            tablesData.mCAR_BASIC_DATA.put("CAR_COUNTRY", "Jordan");
            currentCarCity = MainActivity.subJordan;
            txt_currency.setText("JOD");
            break;
        }
        //set please select to city spinner
        currentCarCity.set(0, getContext().getResources().getString(R.string.PleaseSelect));
        // populate spinner with new cities
        spnr_car_city.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_art, currentCarCity));

      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    //select car city Spinner Item  ****************************************************************************************************
    spnr_car_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // CAR_CITY stores the dictionary_cities value for the city name, not the name itself.
      // Position 0 holds the translated placeholder, which is looked up the same way.
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //currentCarCity --> current list of cities corresponding to country selected
        //dictionary_cities  --> keyed by city name
        tablesData.mCAR_BASIC_DATA.put("CAR_CITY", MainActivity.dictionary_cities.get(currentCarCity.get(position).trim()));
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });


    // payment cash switch ********************************************************
    cash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          // Switching either method on is enough to make payment valid, whatever the other switch
          // holds.
          tablesData.mPAYMENT_DATA.put("CASH", "Y");
          // one payment method is enough
          paymentValidation = true;
        } else {
          // Assumes a BANK entry already exists in mPAYMENT_DATA when cash is switched off;
          // paymentValidation stays true while bank is "Y".
          tablesData.mPAYMENT_DATA.put("CASH", "N");
          // or bank switch must be Y to have valid data
          if (tablesData.mPAYMENT_DATA.get("BANK").equals("N")) paymentValidation = false;
        }

      }
    });


    // payment bank switch ********************************************************
    bank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          tablesData.mPAYMENT_DATA.put("BANK", "Y");
          // one payment method is enough
          paymentValidation = true;
        } else {
          // Assumes a CASH entry already exists in mPAYMENT_DATA when bank is switched off;
          // paymentValidation stays true while cash is "Y".
          tablesData.mPAYMENT_DATA.put("BANK", "N");
          // or cash switch must be Y to have valid data
          if (tablesData.mPAYMENT_DATA.get("CASH").equals("N")) paymentValidation = false;
        }

      }
    });

    return view;
  }

  /**
   * Static so other screens can call it; it reads the static edit fields, so it must run only
   * after onCreateView has set them. The rewritten text is also shown in the fields.
   */
  public static void updateEditTextBasicData() {
    // update Price; short entries are taken as thousands
    String currentText = edTxt_price.getText().toString().trim();

    // Price of one or two characters is read as thousands: "5" becomes "5000", "50" becomes
    // "50000", "500" stays as typed. An empty field stays empty, so SellActivity refuses it. A
    // second call leaves "5000" unchanged because it is now four characters long.
    if (!currentText.isEmpty() && currentText.length() <= 2) edTxt_price.setText(currentText + "000");


    // Read back from the field after setText, so the stored PRICE includes any added "000".
    tablesData.mCAR_BASIC_DATA.put("PRICE", edTxt_price.getText().toString().trim());

    // update KM; short entries are taken as thousands
    currentText = edTxt_km.getText().toString().trim();

    // KM of up to three characters is read as thousands: "120" becomes "120000", "1200" stays as
    // typed. An empty field stays empty, so SellActivity refuses it.
    if (!currentText.isEmpty() && currentText.length() <= 3) edTxt_km.setText(currentText + "000");

    tablesData.mCAR_BASIC_DATA.put("KM", edTxt_km.getText().toString().trim());
    // empty power is stored as 0
    if (edTxt_power.getText().toString().trim().equals(""))
      tablesData.mCAR_BASIC_DATA.put("POWER", "0");
    else
      tablesData.mCAR_BASIC_DATA.put("POWER", edTxt_power.getText().toString().trim());

  }
}
