/*
 * Runs the app's start screen, where one working search row from a content provider is shown as an
 * eight-entry list that the user edits through dialogs. onCreate first fills the static lookup
 * data: per-country region lists and maps between localized labels and fixed keys. On first launch
 * it also creates a default search row and an empty personal-info row, then wires up the list,
 * drawer, toolbar and result button. Edits come back through getChangeNumberPicker and
 * getChangeOptionDialog, which rewrite the visible row text, re-show the save menu item and
 * rebuild the query statement in updateQueryStatment. Many fields are public static, so the state
 * set here is shared beyond this instance. A launching intent with a Topic extra or a data Uri is
 * first routed to the matching screen or car lookup.
 */
package com.valdero.hebaaddas.valdero;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valdero.hebaaddas.valdero.Adapters.SearchArrayAdapter;
import com.valdero.hebaaddas.valdero.Bid.BadgeDrawerArrowDrawable;
import com.valdero.hebaaddas.valdero.Contact.ContactInfoDialog;
import com.valdero.hebaaddas.valdero.Datatype.SearchDatatype;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogBrand;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogCountry;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogFuel;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogKm;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogModel;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogPower;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogPrice;
import com.valdero.hebaaddas.valdero.Dialogs.SearchDialogStatus;
import com.valdero.hebaaddas.valdero.Login.LoginActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.CheckAvailablePostingCar;
import com.valdero.hebaaddas.valdero.MySQLDataServer.NetworkSecurity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveCarFullDataFromCarIdObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.RetrieveResultNumberFromBuildQueryObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.WriteTCMuserObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchContract;
import com.valdero.hebaaddas.valdero.SQLiteData.SearchDbHelper;
import com.valdero.hebaaddas.valdero.SQLiteData.SqliteTool;
import com.valdero.valdero.R;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,SearchDialogPrice.changeNumberPickerListener,SearchDialogStatus.changeOptionDialogListener {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Badge views taken from the action views of the drawer's bidden-cars and sell items in
     * initializeCountDrawer; being static, they point at the views of the most recently created
     * instance.
     */
    public static TextView biddenCarsBadge,sellBadge;
    public static BadgeDrawerArrowDrawable badgeDrawable;
    /**
     * dictionary_cities maps a localized region label to a fixed key, while the fuel, status,
     * transmission and seat maps go the other way, from fixed key to localized label. All are
     * static and filled with put in onCreate, so recreating the activity overwrites entries
     * instead of adding duplicates. Because dictionary_cities is keyed by localized text, labels
     * from an earlier locale stay in it next to the new ones for the life of the process.
     */
    public static Map<String, String> dictionary_cities=new HashMap<String,String>(),dictionary_Fuel=new HashMap<String,String>(),
            dictionary_Status=new HashMap<String,String>(),dictionary_Transmission=new HashMap<String,String>(),
            dictionary_SeatsType=new HashMap<String,String>(),dictionary_CarID=new HashMap<String,String>();
    /**
     * Preferences file that holds the bid notification counter under the key bid_counter; a getInt
     * result of -1 means the key has never been written.
     */
    public static SharedPreferences bidNotifCounter;
    public static tablesData sharedTablesData= new tablesData();
    /**
     * Derived once in onCreate from the stored login field: true when that field is non-empty,
     * false when it is empty.
     */
    public static Boolean IS_LOGGED=false;

    private FirebaseAnalytics mFirebaseAnalyticsMainActivity;

    /**
     * personalDbHelper only supplies dbPersonal, which is used for the first-launch insert into
     * personalInfo; reads through dbToolPersonal go through searchDbHelper instead.
     */
    SearchDbHelper personalDbHelper;
    public static SqliteTool dbToolPersonal;
    public static SQLiteDatabase dbPersonal;

    public static NavigationView naviView;
    Menu naviMenu;
    MenuItem signInMenuItem;
    /**
     * Region lists per country, rebuilt from string resources on every onCreate; each list built
     * there starts with the localized All label at index 0, followed by that country's regions.
     */
    public static ArrayList<String> subSaudia,subEmirates,subOman,subKuwait,subQatar,subBahrin,
            subIraq,subSyria,subLebanon,subJordan,subEgypt,subGermany;
    WriteTCMuserObject user_tcm;
    public static NetworkSecurity internetConnection;
    /**
     * Backs the search list: once filled it holds exactly eight entries, in the order status,
     * brand and model, fuel, price, kilometer, power, year, and country and city. An entry's index
     * is the list position passed to the dialogs and returned in the change callbacks.
     */
    ArrayList<SearchDatatype> searchDetails=new ArrayList<SearchDatatype>();
    public static Button btn_results;
    public static ActionBarDrawerToggle toggle;
    /**
     * Holds the statement last built by updateQueryStatment. It starts empty and is read by the
     * result button at the moment of the click, so it reflects the latest edit.
     */
    String mainQueryStatement="";
    SearchDbHelper searchDbHelper;
    SqliteTool dbToolSearch;
    ListView list;
    /**
     * Rebuilt for each dialog opened from the list and carries the working row's Uri as a string
     * under currentSearchUriStr.
     */
    Bundle currentSearchUriBndl;
    /**
     * Holds the save-search menu item after its first use. It stays null until then, which is why
     * both change callbacks test it before making it visible again.
     */
    MenuItem currentItem;
    /**
     * Content Uri of the working search row, which every dialog edits and every query is built
     * from. On first launch it is the Uri returned by the insert; on later launches it is row id
     * 1.
     */
    Uri defaultUri;
    String defaultUriStr;
    SearchArrayAdapter searchAdapter;
    public static CheckAvailablePostingCar checkingObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The -1 default marks a counter that has never been set, and on first launch it is
        // replaced by 0 with a synchronous commit. bid_counter_number still holds the -1 it read,
        // and initializeCountDrawer shows only values above 0, so no badge appears in that case.
        // For example, a stored 3 is shown as 3, while 0 or -1 leaves the badge empty.
        bidNotifCounter = getApplicationContext().getSharedPreferences("bidden_cars_notifications",MODE_PRIVATE);
            SharedPreferences.Editor editor = bidNotifCounter.edit();
            int bid_counter_number = bidNotifCounter.getInt("bid_counter",-1);
            if (bid_counter_number == -1) {
                editor.putInt("bid_counter", 0).commit();
            }

        super.onCreate(savedInstanceState);

        // A Topic extra decides where to go before the search screen is built. Each branch fills
        // params, so the single logEvent after the switch records which topic opened the app.
        if(getIntent().hasExtra("Topic")){
            String topic = getIntent().getStringExtra("Topic");
            Bundle params = new Bundle();
            mFirebaseAnalyticsMainActivity = FirebaseAnalytics.getInstance(this);
            switch(topic){
                // Sets the shared golden-profile flag to Y, then starts resultActivity with the
                // car id and country copied from the launching intent.
                case "GoldenProfile":
                    AppContract.TAG_GOLDEN_PROFILE="Y";
                    Intent goldenResultsIntent = new Intent(MainActivity.this,resultActivity.class);
                    goldenResultsIntent.putExtra("car_id",getIntent().getStringExtra("car_id"));
                    goldenResultsIntent.putExtra("country",getIntent().getStringExtra("country"));
                    // The logged value joins topic, car id and country with no separator; for
                    // example, topic GoldenProfile, car id 42 and country X give GoldenProfile42X.
                    // A missing extra is concatenated as the text null.
                    params.putString("Topic",topic+getIntent().getStringExtra("car_id")+getIntent().getStringExtra("country"));
                    startActivity(goldenResultsIntent);
                    break;
                // Same route as GoldenProfile except that the flag is set to N, so resultActivity
                // receives the same extras with the other flag value.
                case "Country":
                    AppContract.TAG_GOLDEN_PROFILE="N";
                    Intent resultsIntent = new Intent(MainActivity.this,resultActivity.class);
                    resultsIntent.putExtra("car_id",getIntent().getStringExtra("car_id"));
                    resultsIntent.putExtra("country",getIntent().getStringExtra("country"));
                    params.putString("Topic",topic+getIntent().getStringExtra("car_id")+getIntent().getStringExtra("country"));
                    startActivity(resultsIntent);
                    break;
                // Opens the bidden-cars screen directly; only the topic name is logged.
                case "Bid":
                    Intent bidIntent = new Intent(MainActivity.this, MyBiddenCarsActivity.class);
                    params.putString("Topic",topic);
                    startActivity(bidIntent);
                    break;
                // Opens nothing extra: the event is logged and the user stays on the search screen
                // being built below.
                case "General":
                    params.putString("Topic",topic);
                    break;
                // Tries the store app first through its market scheme. If no installed app handles
                // that Uri, startActivity throws ActivityNotFoundException and the same details
                // page is opened as a web page instead.
                case "UpdateVersion":
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    params.putString("Topic",topic);
                    break;
                // Unknown topics are only logged under their own name, so new topic names need no
                // code change to be recorded.
                default:
                    params.putString("Topic",topic);
                    break;
            }
            // The analytics instance is created only inside this branch, so
            // mFirebaseAnalyticsMainActivity stays null for launches without a Topic extra.
            mFirebaseAnalyticsMainActivity.logEvent("Notification_open", params);
        }

      // Each list is built from localized strings, so its contents follow the device language;
      // index 0 is always the All label for these lists.
      subSaudia=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.AlRyad),getResources().getString(R.string.Jeddah),getResources().getString(R.string.Mecca),
                getResources().getString(R.string.AlMedina),getResources().getString(R.string.AlAhsa),getResources().getString(R.string.AlTaif),getResources().getString(R.string.AlDammam),
                getResources().getString(R.string.Buraidah),getResources().getString(R.string.AlKhobar),getResources().getString(R.string.Tabuk),
                getResources().getString(R.string.AlQatif),getResources().getString(R.string.KhamisMushait),getResources().getString(R.string.Hail),getResources().getString(R.string.HafarAlBatin),getResources().getString(R.string.AlJubail),
                getResources().getString(R.string.AlKharj),getResources().getString(R.string.Abha),getResources().getString(R.string.Yanbu),getResources().getString(R.string.AlQunfudah),getResources().getString(R.string.Jizan)));
      subEmirates=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Dubai),getResources().getString(R.string.AbuDhabi),getResources().getString(R.string.AlSharijah),
              getResources().getString(R.string.Ajman),getResources().getString(R.string.UmAlQuwain),getResources().getString(R.string.RasAlKhaimah),getResources().getString(R.string.AlFujairah)));
      subOman=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Musandam),getResources().getString(R.string.AlBuraimi),getResources().getString(R.string.AlBatinah),
              getResources().getString(R.string.Muscat),getResources().getString(R.string.AlDhahira),getResources().getString(R.string.AlDakhiliyah),
              getResources().getString(R.string.AlSharqiyah),getResources().getString(R.string.AlWusta),getResources().getString(R.string.Dhofar)));
      subKuwait=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.AlJahra),getResources().getString(R.string.KuwaitAlAsima),getResources().getString(R.string.AlFarwaniya),
              getResources().getString(R.string.Hawalli),getResources().getString(R.string.MubarakAlKabir),getResources().getString(R.string.AlAhmadi)));
      subQatar=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Doha),getResources().getString(R.string.AlRyyan),getResources().getString(R.string.UmSalal),
              getResources().getString(R.string.AlKhor),getResources().getString(R.string.AlWakrah),
              getResources().getString(R.string.AlJumayliah),getResources().getString(R.string.UmSaid),getResources().getString(R.string.AlShahaniya),getResources().getString(R.string.AlDaayen)));
      subBahrin=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.AlManama),getResources().getString(R.string.AlMuharraq),getResources().getString(R.string.AlShamalieh),getResources().getString(R.string.AlJanoubieh)));
      subIraq=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Baghdad),getResources().getString(R.string.Ninawa),getResources().getString(R.string.Basra),getResources().getString(R.string.Sulaymaniah),
              getResources().getString(R.string.DiQar),getResources().getString(R.string.Babel),getResources().getString(R.string.Erbil),getResources().getString(R.string.AlAnbar),getResources().getString(R.string.Diyala),
              getResources().getString(R.string.SalahAddin),getResources().getString(R.string.Karkuk),getResources().getString(R.string.Najaf),getResources().getString(R.string.Wasit),getResources().getString(R.string.AlQadisia),getResources().getString(R.string.Dohuk),
              getResources().getString(R.string.Karbala),getResources().getString(R.string.Maysan),getResources().getString(R.string.Muthanna),getResources().getString(R.string.Halabja)));
      subSyria=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Halab),getResources().getString(R.string.RifDimashq),getResources().getString(R.string.Dimashq),
              getResources().getString(R.string.Homs),getResources().getString(R.string.Hama),getResources().getString(R.string.Idlib),
              getResources().getString(R.string.Latakia),getResources().getString(R.string.Hasaka),getResources().getString(R.string.DeerAlZoor),getResources().getString(R.string.Daraa),getResources().getString(R.string.Raqqa),getResources().getString(R.string.Tartus),getResources().getString(R.string.AlSuwaida)));
      subLebanon =new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.JabalLibnan),getResources().getString(R.string.Shamal),getResources().getString(R.string.Janob),getResources().getString(R.string.Beqaa),
              getResources().getString(R.string.Beirut),getResources().getString(R.string.BaalbekHermel),getResources().getString(R.string.Akkar),getResources().getString(R.string.Nabatieh)));
      subJordan  =new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Amman),getResources().getString(R.string.Erbid),getResources().getString(R.string.AlZarka),getResources().getString(R.string.AlBalka),
              getResources().getString(R.string.AlMafraq),getResources().getString(R.string.AlKark)
              ,getResources().getString(R.string.Jarash),getResources().getString(R.string.Madba),getResources().getString(R.string.Ajloon),getResources().getString(R.string.Alaqaba),getResources().getString(R.string.Maan),getResources().getString(R.string.AlTufaileh)));
      subEgypt=new ArrayList<String>(Arrays.asList(getResources().getString(R.string.All),getResources().getString(R.string.Cairo),getResources().getString(R.string.Giza),getResources().getString(R.string.AlSharqieh),getResources().getString(R.string.AlDakahalieh),
              getResources().getString(R.string.AlBuhaira),getResources().getString(R.string.AlMnia),getResources().getString(R.string.AlKalubieh),getResources().getString(R.string.AlExandria),
              getResources().getString(R.string.AlGharbieh),getResources().getString(R.string.Suhaj),getResources().getString(R.string.Asyout),getResources().getString(R.string.AlMenoufieh),getResources().getString(R.string.KafarAlshekh),getResources().getString(R.string.AlFaioum),getResources().getString(R.string.Qana),
              getResources().getString(R.string.BniYousef),getResources().getString(R.string.Aswan),getResources().getString(R.string.Dumiat),getResources().getString(R.string.AlEsmailieh),getResources().getString(R.string.AlUqsour),getResources().getString(R.string.BorSaid),getResources().getString(R.string.AlSwais),getResources().getString(R.string.Matrouh),getResources().getString(R.string.ShamalSina),getResources().getString(R.string.AlBahrAlAhmar),getResources().getString(R.string.AlWadiAlJadid),getResources().getString(R.string.JanoubSina)));
        // Keys are the same localized labels used in the sub lists, and values are fixed
        // identifiers. The values keep their own spelling, which does not always follow the
        // resource name; for example, R.string.Amman maps to AMMAN and R.string.AlMnia to AlMina.
        // If two resources produce the same text, the later put replaces the earlier value.
        dictionary_cities.put(getResources().getString(R.string.All),"All");
        dictionary_cities.put(getResources().getString(R.string.AlRyad),"AlRyad");
        dictionary_cities.put(getResources().getString(R.string.Jeddah),"Jeddah");
        dictionary_cities.put(getResources().getString(R.string.Mecca),"Mecca");
        dictionary_cities.put(getResources().getString(R.string.AlMedina),"AlMedina");
        dictionary_cities.put(getResources().getString(R.string.AlAhsa),"AlAhsa");
        dictionary_cities.put(getResources().getString(R.string.AlTaif),"AlTaif");
        dictionary_cities.put(getResources().getString(R.string.AlDammam),"AlDammam");
        dictionary_cities.put(getResources().getString(R.string.Buraidah),"Buraidah");
        dictionary_cities.put(getResources().getString(R.string.AlKhobar),"ALKhobar");
        dictionary_cities.put(getResources().getString(R.string.Tabuk),"Tabuk");
        dictionary_cities.put(getResources().getString(R.string.AlQatif),"AlQatif");
        dictionary_cities.put(getResources().getString(R.string.KhamisMushait),"KhamisMushait");
        dictionary_cities.put(getResources().getString(R.string.Hail),"Hail");
        dictionary_cities.put(getResources().getString(R.string.HafarAlBatin),"HafarAlBatin");
        dictionary_cities.put(getResources().getString(R.string.AlJubail),"AlJubail");
        dictionary_cities.put(getResources().getString(R.string.AlKharj),"AlKharj");
        dictionary_cities.put(getResources().getString(R.string.Abha),"Abha");
        dictionary_cities.put(getResources().getString(R.string.Nagran),"Nagran");
        dictionary_cities.put(getResources().getString(R.string.Yanbu),"Yanbu");
        dictionary_cities.put(getResources().getString(R.string.AlQunfudah),"AlQunfudah");
        dictionary_cities.put(getResources().getString(R.string.Jizan),"Jizan");
        dictionary_cities.put(getResources().getString(R.string.Musandam),"Musandam");
        dictionary_cities.put(getResources().getString(R.string.AlBuraimi),"AlBuraimi");
        dictionary_cities.put(getResources().getString(R.string.AlBatinah),"AlBatinah");
        dictionary_cities.put(getResources().getString(R.string.Muscat),"Muscat");
        dictionary_cities.put(getResources().getString(R.string.AlDhahira),"AlDhahira");
        dictionary_cities.put(getResources().getString(R.string.AlDakhiliyah),"AlDakhiliyah");
        dictionary_cities.put(getResources().getString(R.string.AlSharqiyah),"AlSharquiah");
        dictionary_cities.put(getResources().getString(R.string.AlWusta),"AlWusta");
        dictionary_cities.put(getResources().getString(R.string.Dhofar),"Dhofar");
        dictionary_cities.put(getResources().getString(R.string.AbuDhabi),"AbuDhabi");
        dictionary_cities.put(getResources().getString(R.string.Dubai),"Dubai");
        dictionary_cities.put(getResources().getString(R.string.AlSharijah),"AlSharijah");
        dictionary_cities.put(getResources().getString(R.string.Ajman),"Ajman");
        dictionary_cities.put(getResources().getString(R.string.UmAlQuwain),"UmAlQuwain");
        dictionary_cities.put(getResources().getString(R.string.RasAlKhaimah),"RasAlKhaimah");
        dictionary_cities.put(getResources().getString(R.string.AlFujairah),"AlFujairah");
        dictionary_cities.put(getResources().getString(R.string.AlJahra),"AlJahra");
        dictionary_cities.put(getResources().getString(R.string.KuwaitAlAsima),"KuwaitAlAsima");
        dictionary_cities.put(getResources().getString(R.string.AlFarwaniya),"AlFarwaniya");
        dictionary_cities.put(getResources().getString(R.string.Hawalli),"Hawalli");
        dictionary_cities.put(getResources().getString(R.string.MubarakAlKabir),"MubarakAlKabir");
        dictionary_cities.put(getResources().getString(R.string.AlAhmadi),"AlAhmadi");
        dictionary_cities.put(getResources().getString(R.string.Doha),"Doha");
        dictionary_cities.put(getResources().getString(R.string.AlRyyan),"AlRyyan");
        dictionary_cities.put(getResources().getString(R.string.UmSalal),"UmSalal");
        dictionary_cities.put(getResources().getString(R.string.AlKhor),"AlKhor");
        dictionary_cities.put(getResources().getString(R.string.AlWakrah),"AlWakrah");
        dictionary_cities.put(getResources().getString(R.string.AlJumayliah),"AlJumayliah");
        dictionary_cities.put(getResources().getString(R.string.UmSaid),"UmSaid");
        dictionary_cities.put(getResources().getString(R.string.AlShahaniya),"AlShahaniya");
        dictionary_cities.put(getResources().getString(R.string.AlDaayen),"AlDaayen");
        dictionary_cities.put(getResources().getString(R.string.AlManama),"AlManama");
        dictionary_cities.put(getResources().getString(R.string.AlMuharraq),"AlMuharraq");
        dictionary_cities.put(getResources().getString(R.string.AlShamalieh),"AlShamalieh");
        dictionary_cities.put(getResources().getString(R.string.AlJanoubieh),"AlJanoubieh");
        dictionary_cities.put(getResources().getString(R.string.Baghdad),"Baghdad");
        dictionary_cities.put(getResources().getString(R.string.Ninawa),"Ninawa");
        dictionary_cities.put(getResources().getString(R.string.Basra),"Basra");
        dictionary_cities.put(getResources().getString(R.string.Sulaymaniah),"Sulaymaniah");
        dictionary_cities.put(getResources().getString(R.string.DiQar),"DiQar");
        dictionary_cities.put(getResources().getString(R.string.Babel),"Babel");
        dictionary_cities.put(getResources().getString(R.string.Erbil),"Erbil");
        dictionary_cities.put(getResources().getString(R.string.AlAnbar),"AlAnbar");
        dictionary_cities.put(getResources().getString(R.string.Diyala),"Diyala");
        dictionary_cities.put(getResources().getString(R.string.SalahAddin),"SalahAddin");
        dictionary_cities.put(getResources().getString(R.string.Karkuk),"Karkuk");
        dictionary_cities.put(getResources().getString(R.string.Najaf),"Najaf");
        dictionary_cities.put(getResources().getString(R.string.Wasit),"Wasit");
        dictionary_cities.put(getResources().getString(R.string.AlQadisia),"AlQadisia");
        dictionary_cities.put(getResources().getString(R.string.Dohuk),"Dohuk");
        dictionary_cities.put(getResources().getString(R.string.Karbala),"Karbala");
        dictionary_cities.put(getResources().getString(R.string.Maysan),"Maysan");
        dictionary_cities.put(getResources().getString(R.string.Muthanna),"Muthanna");
        dictionary_cities.put(getResources().getString(R.string.Halabja),"Halabja");
        dictionary_cities.put(getResources().getString(R.string.Halab),"Halab");
        dictionary_cities.put(getResources().getString(R.string.RifDimashq),"RifDimashq");
        dictionary_cities.put(getResources().getString(R.string.Dimashq),"Dimashq");
        dictionary_cities.put(getResources().getString(R.string.Homs),"Homs");
        dictionary_cities.put(getResources().getString(R.string.Hama),"Hama");
        dictionary_cities.put(getResources().getString(R.string.Idlib),"Idlib");
        dictionary_cities.put(getResources().getString(R.string.Latakia),"Latakia");
        dictionary_cities.put(getResources().getString(R.string.Muthanna),"Muthanna");
        dictionary_cities.put(getResources().getString(R.string.Hasaka),"Hasaka");
        dictionary_cities.put(getResources().getString(R.string.DeerAlZoor),"DeerAlZoor");
        dictionary_cities.put(getResources().getString(R.string.Daraa),"Daraa");
        dictionary_cities.put(getResources().getString(R.string.Raqqa),"Raqqa");
        dictionary_cities.put(getResources().getString(R.string.Tartus),"Tartus");
        dictionary_cities.put(getResources().getString(R.string.AlSuwaida),"AlSuwaida");
        dictionary_cities.put(getResources().getString(R.string.JabalLibnan),"JabalLibnan");
        dictionary_cities.put(getResources().getString(R.string.Shamal),"Shamal");
        dictionary_cities.put(getResources().getString(R.string.Janob),"Janoob");
        dictionary_cities.put(getResources().getString(R.string.Beqaa),"Beqaa");
        dictionary_cities.put(getResources().getString(R.string.Beirut),"Beirut");
        dictionary_cities.put(getResources().getString(R.string.BaalbekHermel),"BaalabekHermel");
        dictionary_cities.put(getResources().getString(R.string.Akkar),"Akkar");
        dictionary_cities.put(getResources().getString(R.string.Nabatieh),"Nabatieh");
        dictionary_cities.put(getResources().getString(R.string.Amman),"AMMAN");
        dictionary_cities.put(getResources().getString(R.string.Erbid),"Erbid");
        dictionary_cities.put(getResources().getString(R.string.AlZarka),"AlZarka");
        dictionary_cities.put(getResources().getString(R.string.AlBalka),"AlBalka");
        dictionary_cities.put(getResources().getString(R.string.AlMafraq),"AlMafraq");
        dictionary_cities.put(getResources().getString(R.string.AlKark),"AlKark");
        dictionary_cities.put(getResources().getString(R.string.Jarash),"Jarash");
        dictionary_cities.put(getResources().getString(R.string.Madba),"Madba");
        dictionary_cities.put(getResources().getString(R.string.Ajloon),"Ajloon");
        dictionary_cities.put(getResources().getString(R.string.Alaqaba),"AlAqaba");
        dictionary_cities.put(getResources().getString(R.string.Maan),"Maan");
        dictionary_cities.put(getResources().getString(R.string.AlTufaileh),"AlTufaileh");
        dictionary_cities.put(getResources().getString(R.string.Cairo),"Cairo");
        dictionary_cities.put(getResources().getString(R.string.Giza),"Giza");
        dictionary_cities.put(getResources().getString(R.string.AlSharqieh),"AlSharqieh");
        dictionary_cities.put(getResources().getString(R.string.AlDakahalieh),"AlDakahlieh");
        dictionary_cities.put(getResources().getString(R.string.AlBuhaira),"AlBuhaira");
        dictionary_cities.put(getResources().getString(R.string.AlMnia),"AlMina");
        dictionary_cities.put(getResources().getString(R.string.AlKalubieh),"AlKalubieh");
        dictionary_cities.put(getResources().getString(R.string.AlExandria),"AlExandria");
        dictionary_cities.put(getResources().getString(R.string.AlGharbieh),"AlGharbieh");
        dictionary_cities.put(getResources().getString(R.string.Suhaj),"Suhaj");
        dictionary_cities.put(getResources().getString(R.string.Asyout),"Asyout");
        dictionary_cities.put(getResources().getString(R.string.AlMenoufieh),"AlMenoufieh");
        dictionary_cities.put(getResources().getString(R.string.KafarAlshekh),"KafarAlShekh");
        dictionary_cities.put(getResources().getString(R.string.AlFaioum),"AlFaioum");
        dictionary_cities.put(getResources().getString(R.string.Qana),"Qana");
        dictionary_cities.put(getResources().getString(R.string.BniYousef),"BinYousef");
        dictionary_cities.put(getResources().getString(R.string.Aswan),"Aswan");
        dictionary_cities.put(getResources().getString(R.string.Dumiat),"Dumiat");
        dictionary_cities.put(getResources().getString(R.string.AlEsmailieh),"Esmailieh");
        dictionary_cities.put(getResources().getString(R.string.AlUqsour),"AlUqsour");
        dictionary_cities.put(getResources().getString(R.string.BorSaid),"BorSaid");
        dictionary_cities.put(getResources().getString(R.string.AlSwais),"AlSwais");
        dictionary_cities.put(getResources().getString(R.string.Matrouh),"Matrouh");
        dictionary_cities.put(getResources().getString(R.string.ShamalSina),"ShamalSina");
        dictionary_cities.put(getResources().getString(R.string.AlBahrAlAhmar),"AlBahrAlAhmar");
        dictionary_cities.put(getResources().getString(R.string.AlWadiAlJadid),"AlWadiAlJadid");
        dictionary_cities.put(getResources().getString(R.string.JanoubSina),"JanoubSina");
        dictionary_cities.put(getResources().getString(R.string.Germany),"Germany");
        // These maps turn a stored fixed key into display text; for example, a stored fuel value
        // Diesel is shown as the localized R.string.Diesel text.
        dictionary_Fuel.put("Benzin",getResources().getString(R.string.Benzin));
        dictionary_Fuel.put("Diesel",getResources().getString(R.string.Diesel));
        dictionary_Fuel.put("Electric",getResources().getString(R.string.Electric));
        dictionary_Status.put("New",getResources().getString(R.string.New));
        dictionary_Status.put("Used",getResources().getString(R.string.Used));
        dictionary_Transmission.put("Gear",getResources().getString(R.string.Gear));
        dictionary_Transmission.put("Automatic",getResources().getString(R.string.Automatic));
        dictionary_Transmission.put("Tiptronic",getResources().getString(R.string.Tiptronic));
        dictionary_Transmission.put("Tiptronic",getResources().getString(R.string.Tiptronic));
        dictionary_SeatsType.put("Textile",getResources().getString(R.string.Textile));
        dictionary_SeatsType.put("Leather",getResources().getString(R.string.Leather));
        dictionary_SeatsType.put("Sportif",getResources().getString(R.string.Sportif));
        dictionary_SeatsType.put("Textile and Leather",getResources().getString(R.string.TextileAndLeather));

        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_main);
        naviView=findViewById(R.id.nav_view);
        internetConnection=new NetworkSecurity(getApplicationContext());
        btn_results=findViewById(R.id.button_result);
        // Both helpers open the same SearchDbHelper database; the two SqliteTool instances differ
        // only in the table they read, searches or personalInfo.
        searchDbHelper= new SearchDbHelper(getApplicationContext());
        personalDbHelper= new SearchDbHelper(getApplicationContext());
        dbPersonal=personalDbHelper.getReadableDatabase();
        dbToolSearch=new SqliteTool(searchDbHelper, "searches");
        dbToolPersonal=new SqliteTool(searchDbHelper, "personalInfo");

        // An empty searches table means first launch, so a default search is inserted through the
        // content provider and the returned Uri becomes defaultUri. Otherwise row id 1 is taken as
        // the working search, so the first inserted row must keep id 1. Rows added later by the
        // save action are never loaded here.
        long counter=dbToolSearch.getNumberOfRows();
        if(counter==0){
            ContentValues defaultSearchValues=new ContentValues();
            defaultSearchValues.put("status","All");
            defaultSearchValues.put("brand","All");
            defaultSearchValues.put("sub_brand","All");
            defaultSearchValues.put("fuel","Benzin");
            // Lower bounds for price, kilometer and year come from static minimums on the dialog
            // classes, power starts at 0, and every upper bound is the literal Max.
            defaultSearchValues.put("price_start", SearchDialogPrice.minValuePrice);
            defaultSearchValues.put("price_end", "Max");
            defaultSearchValues.put("km_start",SearchDialogKm.minValueKm);
            defaultSearchValues.put("km_end", "Max");
            defaultSearchValues.put("power_start","0");
            defaultSearchValues.put("power_end", "Max");
            defaultSearchValues.put("model_start",SearchDialogModel.minValueModell);
            defaultSearchValues.put("model_end", "Max");
            defaultSearchValues.put("country","Emirates");
            defaultSearchValues.put("city","All");
            defaultUri=getContentResolver().insert(SearchContract.SearchEntry.CONTENT_URI,defaultSearchValues);
            // Called before searchAdapter exists, while searchDetails is still empty, so it takes
            // the append branch, which does not touch the adapter.
            extractRowToMainActivity(defaultUri,dbToolSearch);
        }else{
            defaultUri=ContentUris.withAppendedId(SearchContract.SearchEntry.CONTENT_URI,1);
            extractRowToMainActivity(defaultUri,dbToolSearch);
        }
        // Makes sure a personalInfo row exists, with every field empty, so the getters below have
        // a row to read. With an empty LOGIN field the user counts as logged out.
        if(dbToolPersonal.getNumberOfRows()==0){
            ContentValues personalInfoValues=new ContentValues();
            personalInfoValues.put("USERNAME","");
            personalInfoValues.put("PASSWORD","");
            personalInfoValues.put("LOGIN","");
            personalInfoValues.put("LIKED_CARS","");
            personalInfoValues.put("BIDDEN_CARS","");
            personalInfoValues.put("LANGUAGE","");
            dbPersonal.insert("personalInfo", null, personalInfoValues);
        }

        // Copies the stored credentials into AppContract's shared fields, where the login field
        // alone decides IS_LOGGED below.
        AppContract.USER_NAME=dbToolPersonal.getUsername();
        AppContract.USER_PASSWORD=dbToolPersonal.getPassword();
        AppContract.USER_LOGIN=dbToolPersonal.getLogin();
        if(AppContract.USER_LOGIN.equals("")){
            IS_LOGGED=false;
        }else{
            IS_LOGGED=true;
        }
        // The adapter is created after extractRowToMainActivity has filled searchDetails, so the
        // list shows all eight entries on first layout without a notify call.
        searchAdapter=new SearchArrayAdapter(MainActivity.this,0,searchDetails);
        ListView listViewSearch=findViewById(R.id.search_list);
        listViewSearch.setAdapter(searchAdapter);
        // The clicked position picks the dialog, so positions must match the entry order in
        // searchDetails: 0 status, 1 brand, 2 fuel, 3 price, 4 kilometer, 5 power, 6 year, 7
        // country. Each dialog receives the working row's Uri string, and changes reach this
        // activity through the listener interfaces it implements.
        listViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch(i){
                    case 0:
                        FragmentManager manager0=getSupportFragmentManager();
                        SearchDialogStatus dialogStatus=new SearchDialogStatus();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogStatus.setArguments(currentSearchUriBndl);
                        dialogStatus.show(manager0,"Car Status");
                        break;
                    case 1:
                        FragmentManager manager1=getSupportFragmentManager();
                        SearchDialogBrand dialogBrand=new SearchDialogBrand();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogBrand.setArguments(currentSearchUriBndl);
                        dialogBrand.show(manager1,"Marke");
                       break;
                    case 2:
                        FragmentManager manager2=getSupportFragmentManager();
                        SearchDialogFuel dialogFuel=new SearchDialogFuel();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogFuel.setArguments(currentSearchUriBndl);
                        dialogFuel.show(manager2,"Car Fuel");
                        break;
                    case 3:
                        FragmentManager manager3=getSupportFragmentManager();
                        final FragmentTransaction fragT = manager3.beginTransaction();
                        fragT.commit();
                        // Price, kilometer, power and year open range dialogs whose results go
                        // through getChangeNumberPicker; the other positions go through
                        // getChangeOptionDialog.
                        SearchDialogPrice dialogPrice=new SearchDialogPrice();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogPrice.setArguments(currentSearchUriBndl);
                        dialogPrice.show(manager3,"Price");
                        break;
                    case 4:
                        FragmentManager manager4=getSupportFragmentManager();
                        SearchDialogKm dialogKm=new SearchDialogKm();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogKm.setArguments(currentSearchUriBndl);
                        dialogKm.show(manager4,"Kilometer");
                        break;
                    case 5:
                        FragmentManager manager5=getSupportFragmentManager();
                        SearchDialogPower dialogPower=new SearchDialogPower();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogPower.setArguments(currentSearchUriBndl);
                        dialogPower.show(manager5,"Power");
                        break;
                    case 6:
                        FragmentManager manager6=getSupportFragmentManager();
                        SearchDialogModel dialogModel=new SearchDialogModel();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogModel.setArguments(currentSearchUriBndl);
                        dialogModel.show(manager6,"Model");
                        break;
                    case 7:
                        FragmentManager manager7=getSupportFragmentManager();
                        SearchDialogCountry dialogCountry=new SearchDialogCountry();
                        currentSearchUriBndl=new Bundle();
                        currentSearchUriBndl.putString("currentSearchUriStr",defaultUri.toString());
                        dialogCountry.setArguments(currentSearchUriBndl);
                        dialogCountry.show(manager7,"Country");
                        break;
                }
            }
        });

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Must come before getSupportActionBar is used below, which would otherwise return null.
        setSupportActionBar(toolbar);

       final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon; syncState then matches the icon to
        // the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);

        // Built from the action bar's themed context, so it can only be created after
        // setSupportActionBar.
        badgeDrawable = new BadgeDrawerArrowDrawable(getSupportActionBar().getThemedContext());
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        naviMenu = navigationView.getMenu();

        // Needs naviMenu, which is assigned just above, because the badges are the action views of
        // two of its items.
        initializeCountDrawer(bid_counter_number);

        signInMenuItem = naviMenu.findItem(R.id.sign_in);
        // Only the title changes: a logged-in user still reaches LoginActivity through this item,
        // as handled in onNavigationItemSelected.
        if(IS_LOGGED){
            signInMenuItem.setTitle(getResources().getString(R.string.Profile));
        }
        navigationView.setNavigationItemSelectedListener(this);

        // Runs last among the setup steps because it needs both defaultUri and btn_results to be
        // set.
        updateQueryStatment();

        // Kept in a static field, so the check started here can be reached from elsewhere after
        // onCreate returns.
        checkingObject=new CheckAvailablePostingCar(this);
        checkingObject.checkServerForPosting();

             // Get token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the reason is only logged, and no TOKEN entry is written for
                        // this launch.
                        if (!task.isSuccessful()) {
                            Log.w("TOKEN", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        // Stores the messaging token under TOKEN in the shared bid-data map. The
                        // listener runs only after the task completes, so code reading that map
                        // early in the session may not find the entry yet.
                        tablesData.mCAR_BID_DATA.put("TOKEN",token);
                    }
                });
    AppContract.USER_APP_VERSION=16;

    // Subscribes every launch to the General topic; a failure is only logged, and nothing here
    // retries it.
    FirebaseMessaging.getInstance().subscribeToTopic("General")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            String msg = " you are not subscribed in General Topic yet! FALIED!";
                            Log.d("TCM_TAG", msg);
                        }
                    }
                });
        TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
        // getSimCountryIso returns a lowercase two-letter ISO country code, such as ae, which is
        // used as the topic name as is.
        String countryCodeValue = telephonyManager.getSimCountryIso();


        // Without a SIM the code is empty, which is no topic name.
        if (!countryCodeValue.isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic(countryCodeValue)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                String msg = " you are not subscribed in country Topic yet! FALIED!";
                                Log.d("COUNTRY", msg);
                            }
                        }
                    });
        }

        // Each click reads mainQueryStatement at that moment, so the results screen gets the
        // statement built after the latest edit; the golden-profile flag is reset to N for this
        // route.
        btn_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentResults = new Intent(getApplicationContext(), resultActivity.class);
                intentResults.putExtra("Query", mainQueryStatement);
                AppContract.TAG_GOLDEN_PROFILE="N";
                startActivity(intentResults);
            }
        });
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // When the activity is opened with a data Uri, its last path segment is taken as a car id,
        // so a path ending in /57 gives 57, and the car's full data is loaded for it.
        if(data != null) {
            String car_id = data.getLastPathSegment();
            RetrieveCarFullDataFromCarIdObject retrieveCarFullData = new RetrieveCarFullDataFromCarIdObject(this,car_id);
            retrieveCarFullData.loadFullCarData();
        }

        // The rating prompt becomes eligible one day after install and after three launches, and
        // asks again two days after a remind-later. monitor records this launch before the check
        // below.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Returning true makes the inflated menu, including the save-search item, appear in the action
     * bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The save action copies the working search into a new row, so later edits to the working row
     * do not change saved searches.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if(id==R.id.menu_save_search){
            // Assumes the working row exists, since moveToFirst is not checked; the cursor is
            // closed before the insert.
            Cursor cursor=getContentResolver().query(defaultUri,dbToolSearch.getProjection(),null,null,null);
            cursor.moveToFirst();
            SqliteTool dbHelper=new SqliteTool(searchDbHelper,cursor);
            ContentValues contentValues=dbHelper.getContentValues(cursor);
            cursor.close();
            // Inserting the copied values adds a new row through the provider, while the working
            // row at defaultUri stays unchanged.
            getContentResolver().insert(SearchContract.SearchEntry.CONTENT_URI,contentValues);
            // Hidden so the same unchanged search cannot be saved twice, and kept in currentItem
            // so the next edit can show it again.
            item.setVisible(false);
            currentItem=item;
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id ==R.id.sign_in ) {
            Intent intent=new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else if (id ==R.id.liked_cars ) {
            Intent intent=new Intent(this, MySavedCarsActivity.class);
            startActivity(intent);
        }else if (id ==R.id.bidden_cars ) {
            Intent intent=new Intent(this, MyBiddenCarsActivity.class);
            startActivity(intent);
        }else if (id ==R.id.my_search ) {
            Intent intent=new Intent(this, MySearchActivity.class);
            startActivity(intent);
        }else if (id == R.id.sell) {
            Intent intent=new Intent(this, SellActivity.class);
            startActivity(intent);
        }else if (id ==R.id.nav_info ) {
            Intent intent=new Intent(this, InformationActivity.class);
            startActivity(intent);
        }else if (id ==R.id.nav_share ) {
            // Shares a fixed text through the system chooser with an empty title, so the user
            // picks the target app each time.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ValderoAndroidApp));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.valdero.valdero");
            startActivity(Intent.createChooser(sharingIntent, ""));
        }else if (id ==R.id.nav_contact_us ) {
            FragmentManager manager1=getSupportFragmentManager();
            ContactInfoDialog contactInfoDialog=new ContactInfoDialog();
            contactInfoDialog.show(manager1,"Contact us");
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //for changes on price and km and year
    @Override
    public void getChangeNumberPicker(String firstNumber, String secondNumber,int position) {
        ListView listViewSearch=findViewById(R.id.search_list);
        int relative_position=position-listViewSearch.getFirstVisiblePosition();

        String variableStr=getResources().getString(R.string.From)+" "+firstNumber+" "+getResources().getString(R.string.To)+" "+secondNumber;

        // The model entry is updated as well as the view, so the text survives when the row is
        // recycled and bound again.
        searchDetails.get(position).setVariable(variableStr);
        View current_cell=listViewSearch.getChildAt(relative_position);
        TextView textViewVar=current_cell.findViewById(R.id.variable);
        textViewVar.setText(searchDetails.get(position).getVariable());
        // An edit makes the search differ from any saved copy, so the save item hidden after a
        // save becomes visible again.
        if(currentItem!=null){
            currentItem.setVisible(true);
        }
        // Rebuilds the statement after every edit, so the result button always carries the current
        // search.
        updateQueryStatment();
    }

    //for changes on allOptionDialog
    @Override
    public void getChangeOptionDialog(String optionStr,int position) {
        ListView listViewSearch=findViewById(R.id.search_list);
        int relative_position=position-listViewSearch.getFirstVisiblePosition();
        searchDetails.get(position).setVariable(optionStr);

        View current_cell=listViewSearch.getChildAt(relative_position);
        TextView textViewVar=current_cell.findViewById(R.id.variable);
        textViewVar.setText(searchDetails.get(position).getVariable());
        if(currentItem!=null){
            currentItem.setVisible(true);
        }
        updateQueryStatment();
    }
    /**
     * Reads the row at the given Uri and turns it into the eight list entries. A row whose range
     * columns are 0 and Max shows, for example, the localized From, then 0, then the localized To,
     * then Max.
     */
    public void extractRowToMainActivity(Uri defaultUri,SqliteTool tool){
        Cursor cursor=getContentResolver().query(defaultUri,tool.getProjection(),null,null,null);
        cursor.moveToFirst();
        SqliteTool dbHelper=new SqliteTool(searchDbHelper,cursor);
        // Once the list holds eight entries, they are replaced in place and the adapter is
        // notified. This branch needs searchAdapter to exist already, which is only true after
        // onCreate has created it.
        if(searchDetails.size()==8){
            searchDetails.set(0,new SearchDatatype(getResources().getString(R.string.Status),dbHelper.getStatus()));
            searchDetails.set(1,new SearchDatatype(getResources().getString(R.string.Brand)+", "+getResources().getString(R.string.Model),dbHelper.getBrand()+" - "+dbHelper.getSubBrand()));
            searchDetails.set(2,new SearchDatatype(getResources().getString(R.string.Fuel),dbHelper.getFuel()));
            searchDetails.set(3,new SearchDatatype(getResources().getString(R.string.Price),getResources().getString(R.string.From)+" "+dbHelper.getPriceRange()[0]+" "+getResources().getString(R.string.To)+" "+dbHelper.getPriceRange()[1]));
            searchDetails.set(4,new SearchDatatype(getResources().getString(R.string.Kilometer),getResources().getString(R.string.From)+" "+dbHelper.getKmRange()[0]+" "+getResources().getString(R.string.To)+" "+dbHelper.getKmRange()[1]));
            searchDetails.set(5,new SearchDatatype(getResources().getString(R.string.Power),getResources().getString(R.string.From)+" "+dbHelper.getPowerRange()[0]+" "+getResources().getString(R.string.To)+" "+dbHelper.getPowerRange()[1]));
            searchDetails.set(6,new SearchDatatype(getResources().getString(R.string.Year),getResources().getString(R.string.From)+" "+dbHelper.getModelRange()[0]+" "+getResources().getString(R.string.To)+" "+dbHelper.getModelRange()[1]));
            searchDetails.set(7,new SearchDatatype(getResources().getString(R.string.Country)+", "+getResources().getString(R.string.City),dbHelper.getCountry()+" - "+dbHelper.getCity()));
            searchAdapter.notifyDataSetChanged();
        }else {
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Status), dbHelper.getStatus()));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Brand) + ", " + getResources().getString(R.string.Model), dbHelper.getBrand() + " - " + dbHelper.getSubBrand()));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Fuel), dbHelper.getFuel()));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Price), getResources().getString(R.string.From) + " " + dbHelper.getPriceRange()[0] + " " + getResources().getString(R.string.To) + " " + dbHelper.getPriceRange()[1]));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Kilometer), getResources().getString(R.string.From) + " " + dbHelper.getKmRange()[0] + " " + getResources().getString(R.string.To) + " " + dbHelper.getKmRange()[1]));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Power), getResources().getString(R.string.From) + " " + dbHelper.getPowerRange()[0] + " " + getResources().getString(R.string.To) + " " + dbHelper.getPowerRange()[1]));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Year), getResources().getString(R.string.From) + " " + dbHelper.getModelRange()[0] + " " + getResources().getString(R.string.To) + " " + dbHelper.getModelRange()[1]));
            searchDetails.add(new SearchDatatype(getResources().getString(R.string.Country) + ", " + getResources().getString(R.string.City), dbHelper.getCountry() + " - " + dbHelper.getCity()));
        }
        cursor.close();
    }
    /**
     * Shows the searching label and reads the working row fresh from the provider. It then builds
     * a statement from the row's values and hands it to updateStatementForNumber. The label is not
     * reset here, so it stays until something else changes the button text.
     */
    void updateQueryStatment(){
        btn_results.setText(getResources().getString(R.string.Searching));
        Cursor cursor=getContentResolver().query(defaultUri,dbToolSearch.getProjection(),null,null,null);
        cursor.moveToFirst();
        SqliteTool dbHelper=new SqliteTool(searchDbHelper,cursor);
        RetrieveResultNumberFromBuildQueryObject builtQuery=new RetrieveResultNumberFromBuildQueryObject(dbHelper,MainActivity.this);
        mainQueryStatement=builtQuery.buildQuery();
        builtQuery.updateStatementForNumber(mainQueryStatement);
    }
    /**
     * Reverse lookup from a fixed city key to its localized label by a linear scan over all
     * entries. It returns the first match in HashMap iteration order, or null when no label maps
     * to the value; a null value stored in the map would throw here.
     */
    public static String getKeyFromValue_dictionar_cities(String value){
        Set<String> keys = dictionary_cities.keySet();
        for(String key: keys){
            if(dictionary_cities.get(key).equals(value)) {
                return key;
            }
        }return null;
    }

    /**
     * Both items' action views must be TextViews in the menu layout, or the casts fail. Both
     * badges get the same bold, vertically centred accent style, but only the bidden-cars badge
     * gets a number.
     */
    private void initializeCountDrawer(int notificationBadge){
        biddenCarsBadge = (TextView) naviMenu.findItem(R.id.bidden_cars).getActionView();
        sellBadge = (TextView) naviMenu.findItem(R.id.sell).getActionView();
        biddenCarsBadge.setGravity(Gravity.CENTER_VERTICAL);
        biddenCarsBadge.setTypeface(null, Typeface.BOLD);
        biddenCarsBadge.setTextColor(getResources().getColor(com.firebase.ui.auth.R.color.colorAccent));
        // Zero or the -1 never-set marker leaves the badge text as the layout defined it, so a
        // count appears only when there is at least one notification.
        if(notificationBadge>0){
            biddenCarsBadge.setText(String.valueOf(notificationBadge));
        }
        sellBadge.setGravity(Gravity.CENTER_VERTICAL);
        sellBadge.setTypeface(null, Typeface.BOLD);
        sellBadge.setTextColor(getResources().getColor(com.firebase.ui.auth.R.color.colorAccent));

    }
}
