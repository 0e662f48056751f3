/*
 * Lets the user pick a car brand, and then a sub-brand, for one saved search row, and writes the
 * choice back through the content resolver. onAttach loads that row from the URI passed in the
 * arguments, and onCreateDialog shows a filterable list of logos with a localized "All" entry on
 * top. Tapping "All" stores "All" for both columns at once. Tapping another brand remembers it and
 * opens SearchExtraListBrand; its result arrives in onActivityResult, which stores brand and
 * sub_brand together. Both paths report a "brand - sub" label to the host activity with code 1 and
 * then close the dialog.
 */
package com.valdero.hebaaddas.valdero.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.hebaaddas.valdero.Adapters.textPhotoAdapter;
import com.valdero.hebaaddas.valdero.Datatype.textPhoto;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SearchDialogBrand extends DialogFragment implements OnItemClickListener {


    RecyclerView brandListView;
    EditText brandSearchView;
    View dialogView;
    List<textPhoto> brands;
    /**
     * Request code that ties the SearchExtraListBrand result back to this fragment.
     */
    public static final int REQUESTCODE = 100;
    /**
     * Host activity listener, set in onAttach(Activity), that receives the final label.
     */
    SearchDialogStatus.changeOptionDialogListener valueListener;
    String brandStr;
    textPhotoAdapter adapter;
    List<textPhoto> searchResult;
    SqliteTool dbTool;
    SqliteTool dbCursor;
    SearchDbHelper dbHelper;
    /**
     * Content URI of the search row being edited; its last path segment is the row id.
     */
    Uri currentSearchUri;
    String[] rowId;
    /**
     * Brand picked in onItemClick, kept so onActivityResult can build the label after the
     * sub-brand screen returns.
     */
    String brandToOut;



    /**
     * Shared between onItemClick and onActivityResult: "brand" is put first and "sub_brand" later,
     * so a single update writes both columns.
     */
    ContentValues updateValues = new ContentValues();


    /**
     * Fixed brand catalogue in display order; onCreateDialog copies it, so the list built there
     * can gain the "All" entry without changing this array.
     */
    public static final textPhoto[] BRANDS = {
            new textPhoto("Audi", R.drawable.audi_logo),
            new textPhoto("BMW", R.drawable.bmw_logo),
            new textPhoto("Mercedes Benz", R.drawable.mercedes_benz_logo),
            new textPhoto("Opel", R.drawable.opel_logo),
            new textPhoto("Porsche", R.drawable.porsche_logo),
            new textPhoto("Skoda", R.drawable.skoda_logo),
            new textPhoto("Smart", R.drawable.smart_logo),
            new textPhoto("Volkswagen", R.drawable.volkswagen_logo),


            new textPhoto("Buick", R.drawable.buick_logo),
            new textPhoto("Cadillac", R.drawable.cadillac_logo),
            new textPhoto("Chevrolet", R.drawable.chevrolet_logo),
            new textPhoto("Chrysler", R.drawable.chrysler_logo),
            new textPhoto("Dodge", R.drawable.dodge_logo),
            new textPhoto("Ford", R.drawable.ford_logo),
            new textPhoto("GMC", R.drawable.gmc_logo),
            new textPhoto("Hummer", R.drawable.hummer_logo),
            new textPhoto("Lincoln", R.drawable.lincoln_logo),
            new textPhoto("Mercury", R.drawable.mercury_logo),
            new textPhoto("Tesla", R.drawable.tesla_logo),


            new textPhoto("Acura", R.drawable.acura_logo),
            new textPhoto("Daihatsu", R.drawable.daihatsu_logo),
            new textPhoto("Honda", R.drawable.honda_logo),
            new textPhoto("Hyundai", R.drawable.hyundai_logo),
            new textPhoto("Infinity", R.drawable.infinity_logo),
            new textPhoto("Isuzu", R.drawable.isuzu_logo),
            new textPhoto("Kia", R.drawable.kia_logo),
            new textPhoto("Lexus", R.drawable.lexus_logo),
            new textPhoto("Mazda", R.drawable.mazda_logo),
            new textPhoto("Mitsubishi", R.drawable.mitsubishi_logo),
            new textPhoto("Nissan", R.drawable.nissan_logo),
            new textPhoto("Subaru", R.drawable.subaru_logo),
            new textPhoto("Suzuki", R.drawable.suzuki_logo),
            new textPhoto("Toyota", R.drawable.toyota_logo),


            new textPhoto("Bugatti", R.drawable.bugatti_logo),
            new textPhoto("Citeroen", R.drawable.citeroen_logo),
            new textPhoto("Peugeot", R.drawable.peugeot_logo),
            new textPhoto("Renault", R.drawable.renault_logo),

            new textPhoto("Aston Martin", R.drawable.aston_martin_logo),
            new textPhoto("Bentley", R.drawable.bentley_logo),
            new textPhoto("Jaguar", R.drawable.jaguar_logo),
            new textPhoto("Jeep", R.drawable.jeep_logo),
            new textPhoto("Land Rover", R.drawable.land_rover_logo),
            new textPhoto("Mclaren", R.drawable.mclaren_logo),
            new textPhoto("Mini", R.drawable.mini_logo),
            new textPhoto("Volvo", R.drawable.volvo_logo),


            new textPhoto("Alfa Romeo", R.drawable.alfa_romeo_logo),
            new textPhoto("Ferrari", R.drawable.ferrari_logo),
            new textPhoto("Fiat", R.drawable.fiat_logo),
            new textPhoto("Lamborghini", R.drawable.lamborghini_logo),
            new textPhoto("Maserati", R.drawable.maserati_logo),
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The fragment needs a "currentSearchUriStr" argument holding a content URI that ends in a
        // numeric id. parseId takes that id for the update selection args, and the query loads the
        // row's current values.
        dbHelper = new SearchDbHelper(getActivity());
        dbCursor = new SqliteTool(dbHelper,"searches");
        currentSearchUri = Uri.parse(getArguments().getString("currentSearchUriStr"));
        rowId = new String[] {String.valueOf(ContentUris.parseId(currentSearchUri))};
        Cursor cursor = getActivity().getContentResolver().query(currentSearchUri,dbCursor.getProjection(),null,null,null);
        // SqliteTool reads the row at the cursor position, so the cursor is moved to the first
        // result before it is wrapped.
        cursor.moveToFirst();
        dbTool = new SqliteTool(dbHelper,cursor);
        brandStr = dbTool.getBrand();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater dialogInflater = getActivity().getLayoutInflater();
        dialogView = dialogInflater.inflate(R.layout.dialog_pick_brand,null);
        brandListView = dialogView.findViewById(R.id.listViewBrand);
        brandSearchView = dialogView.findViewById(R.id.searchViewBrand);
        brands = new ArrayList<>(Arrays.asList(BRANDS));
        // Localized "All" with photo 0 goes at index 0, so it sits above every brand.
        brands.add(0,new textPhoto(getResources().getString(R.string.All),0));
        adapter = new textPhotoAdapter(getActivity(),brands,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandListView.setLayoutManager(linearLayoutManager);
        brandListView.setAdapter(adapter);

        brandSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-filters on every edit after the text changes.
                search(editable.toString());

            }
        });

        // Both button handlers are empty. AlertDialog buttons close the dialog by default, so
        // neither one saves anything; saving happens only on item taps.
        builder.setView(dialogView)
                .setTitle(getResources().getString(R.string.Brand)+", "+ getResources().getString(R.string.Model))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {



                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {



                    }
                });
        return builder.create();
    }

    /**
     * Always filters the full list held by the original adapter, never the previous result, so
     * deleting characters widens the list again. Matching is a case-insensitive substring test:
     * "au" keeps "Audi" and "Renault", and an empty query keeps every item.
     */
    private void search(String text) {
        searchResult = new ArrayList<>();

        for (textPhoto item: adapter.getBrands()){

            if (item.getText().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase())){
                searchResult.add(item);
            }
        }

        // Swaps in a new adapter for the result list, with this fragment as click listener, so
        // taps on filtered rows reach onItemClick. The original adapter field stays untouched.
        textPhotoAdapter searchAdapter = new textPhotoAdapter(getActivity(),searchResult,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandListView.setLayoutManager(linearLayoutManager);
        brandListView.setAdapter(searchAdapter);
    }

    @Override
    public void onItemClick(textPhoto item) {

        Intent intent = new Intent(getContext(),SearchExtraListBrand.class);
        intent.putExtra("BRAND",item.getText());
        // The brand is staged now but only written once the sub-brand is known, except in the
        // "All" case below.
        updateValues.put("brand",item.getText());
        brandToOut = item.getText();

        // Compared with the localized label, but stored as the literal "All", so the saved value
        // does not depend on the device language.
        if (item.getText().equals(getResources().getString(R.string.All))){

            updateValues.put("brand","All");
            updateValues.put("sub_brand","All");
            // Selection "_id" with rowId as its argument restricts the update to the row named in
            // the URI.
            getContext().getContentResolver().update(currentSearchUri,updateValues,"_id",rowId);
            // Reports "All - All" in the current language; code 1 is passed as the second argument
            // of every callback from this dialog.
            valueListener.getChangeOptionDialog(getResources().getString(R.string.All)+" - "+getResources().getString(R.string.All),1);
            dismiss();

        }else{

            // Result is delivered to this fragment's onActivityResult with REQUESTCODE.
            startActivityForResult(intent,REQUESTCODE);
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A failed cast is swallowed, leaving valueListener null, and the later callbacks then
            // call it anyway.
            valueListener = (SearchDialogStatus.changeOptionDialogListener) activity;
        } catch (Exception e) {


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored, and the dialog stays open.
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK){

            String resultStr = data.getStringExtra("result");

            // Same mapping as for the brand: the localized "All" from the sub-brand screen is
            // stored as literal "All".
            if (resultStr.equals(getResources().getString(R.string.All))){
                resultStr = "All";
            }
            updateValues.put("sub_brand",resultStr);
            getContext().getContentResolver().update(currentSearchUri,updateValues,"_id",rowId);
            // Combines the remembered brand with the stored sub-brand value, for example "Audi -
            // All".
            valueListener.getChangeOptionDialog(brandToOut+" - "+resultStr,1);
            dismiss();
        }
    }
}
