/*
 * Holds app-wide shared values as static fields: session data for the user, a SharedPreferences
 * handle, notification topic names, and the server endpoint URLs. Each CONNECT_TO_SERVER constant
 * is built once, when the class is initialized, by joining the server base, the script path and
 * one script file name, so changing the base or the path moves all of those endpoints together. It
 * also keeps one SQL query string.
 */
package com.valdero.hebaaddas.valdero;

import android.content.SharedPreferences;

public class AppContract {

    /**
     * Not final and given no value here, so it stays null until some other code assigns it.
     */
    public static SharedPreferences LIKED_CARS;
    /**
     * These three start as empty strings rather than null, so String methods can be called on them
     * before real user values are stored.
     */
    public static String USER_NAME = "";
    public static String USER_PASSWORD = "";
    public static String USER_LOGIN = "";
    /**
     * Defaults to 0 until code elsewhere assigns it.
     */
    public static int USER_APP_VERSION;
    /**
     * Both flags are plain static strings, not final, so any class can reassign them at run time.
     */
    public static String flag_to_full_screen = "S";
    public static String flag_to_full_description = "D";

    // Tages of notifications
    public static final String Update_App_Version = "UpdateVersion";
    public static final String Topic_General_Topic = "General";
    public static final String Topic_Bid = "Bid";
    public static final String Topic_Country = "Country";
    public static final String Topic_Golden_Topic = "GoldenProfile";

    /**
     * Not final, and empty until something assigns it, unlike the fixed topic names above.
     */
    public static String TAG_GOLDEN_PROFILE = "";


    /**
     * The endpoint strings below are built by plain concatenation with no separator added. This
     * base must therefore end with "/", and any non-empty PATH_TO_SCRIPTS must also end with "/".
     * The system property "valdero.server" points the app at another server (this machine's, say).
     */
    public static final String IP_ADDRESS = System.getProperty("valdero.server", "https://app-server.example/");

    /**
     * Ends with "/", so a file name can be appended directly; none of the endpoint constants below
     * uses it.
     */
    public static final String PATH_TO_PHOTOS = "uploads/";


    public static final String PATH_TO_SCRIPTS = "";

    // Scripts to server operations
    public static final String SC_QUERY_NUM = "Fetch_car_basic_data_query_num.php";
    public static final String SC_PAGING_QUERY = "Fetch_car_basic_data_query_pagination.php";
    public static final String SC_LOAD_CARS_COMPACT_INFO = "Fetch_cars_compact_info_allgemein.php";
    public static final String SC_LOAD_FULL_CAR_DATA = "Fetch_car_full_desc_carid.php";
    public static final String SC_LOAD_USER_CARS = "Fetch_user_own_car_username_password.php";
    public static final String SC_LIKED_CARS = "Fetch_user_liked_cars.php";
    public static final String SC_FETCH_BID_SUMARY = "Fetch_bid_summary.php";
    public static final String SC_UPDATE_BID_SUMARY = "Update_bid_summary.php";
    public static final String SC_UPDATE_BID_DECISIONS = "Update_Bid_Decisions.php";

    public static final String SC_CHANGE_CAR_EXTRA_INFO = "Edit_car_basic_data_change_extra_info.php";
    public static final String SC_DELETE_CAR_USER = "Edit_car_basic_data_delete_car.php";
    public static final String SC_INFORMATION = "Fetch_information.php";
    public static final String SC_UPLOAD_PHOTO = "updatePhoto.php";
    public static final String SC_UPLOAD_INFO = "Write_strings_into_all_tables.php";
    public static final String SC_CHANGE_CAR_RPICE = "Edit_car_basic_data_change_price.php";
    public static final String SC_NOTIFICATION = "Write_notification_info.php";
    public static final String SC_REGIST_ON_DEMAND = "Regist_user_by_demand.php";
    public static final String SC_REGIST_AFTER_SIGNIN = "Regist_after_signIn_Automatically.php";
    public static final String SC_CHECK_POST = "CheckPostingAvailabitiy.php";

    public static final String SC_CLEAN_IMAGES = "Clean_images.php";


    // connect to server
    public static final String CONNECT_TO_SERVER_CARS_QUERY_NUM = IP_ADDRESS + PATH_TO_SCRIPTS + SC_QUERY_NUM;
    public static final String CONNECT_TO_SERVER_CARS_QUERY_PAGING = IP_ADDRESS + PATH_TO_SCRIPTS + SC_PAGING_QUERY;
    public static final String CONNECT_TO_SERVER_LOAD_CARS_COMPACT_INFO = IP_ADDRESS + PATH_TO_SCRIPTS + SC_LOAD_CARS_COMPACT_INFO;
    public static final String CONNECT_TO_SERVER_FETCH_CAR_FULL_DATA = IP_ADDRESS + PATH_TO_SCRIPTS + SC_LOAD_FULL_CAR_DATA;
    public static final String CONNECT_TO_SERVER_LOAD_USER_CARS = IP_ADDRESS + PATH_TO_SCRIPTS + SC_LOAD_USER_CARS;
    public static final String CONNECT_TO_SERVER_FETCH_LIKED_CARS = IP_ADDRESS + PATH_TO_SCRIPTS + SC_LIKED_CARS;
    public static final String CONNECT_TO_SERVER_FETCH_BID_SUMMARY = IP_ADDRESS + PATH_TO_SCRIPTS + SC_FETCH_BID_SUMARY;
    public static final String CONNECT_TO_SERVER_UPDATE_BID_SUMMARY = IP_ADDRESS + PATH_TO_SCRIPTS + SC_UPDATE_BID_SUMARY;
    public static final String CONNECT_TO_SERVER_UPDATE_BID_DECISIONS = IP_ADDRESS + PATH_TO_SCRIPTS + SC_UPDATE_BID_DECISIONS;
    public static final String CONNECT_TO_SERVER_CHANGE_EXTRA_DATA = IP_ADDRESS + PATH_TO_SCRIPTS + SC_CHANGE_CAR_EXTRA_INFO;
    public static final String CONNECT_TO_SERVER_DELET_CAR = IP_ADDRESS + PATH_TO_SCRIPTS + SC_DELETE_CAR_USER;
    public static final String CONNECT_TO_SERVER_FETCH_INFORMATION = IP_ADDRESS + PATH_TO_SCRIPTS + SC_INFORMATION;
    public static final String CONNECT_TO_SERVER_UPLOAD_PHOTO = IP_ADDRESS + PATH_TO_SCRIPTS + SC_UPLOAD_PHOTO;
    public static final String CONNECT_TO_SERVER_UPDATE_INFO = IP_ADDRESS + PATH_TO_SCRIPTS + SC_UPLOAD_INFO;
    public static final String CONNECT_TO_SERVER_CHANGE_PRICE = IP_ADDRESS + PATH_TO_SCRIPTS + SC_CHANGE_CAR_RPICE;
    public static final String CONNECT_TO_SERVER_NOTIFICATION = IP_ADDRESS + PATH_TO_SCRIPTS + SC_NOTIFICATION;
    public static final String CONNECT_TO_SERVER_REGIST_ME = IP_ADDRESS + PATH_TO_SCRIPTS + SC_REGIST_ON_DEMAND;
    public static final String CONNECT_TO_SERVER_REGIST_AFTER_SIGNIN = IP_ADDRESS + PATH_TO_SCRIPTS + SC_REGIST_AFTER_SIGNIN;

    public static final String CONNECT_TO_SERVER_CHECK_POST = IP_ADDRESS + PATH_TO_SCRIPTS + SC_CHECK_POST;
    public static final String CONNECT_TO_SERVER_CLEAN_IMAGES = IP_ADDRESS + PATH_TO_SCRIPTS + SC_CLEAN_IMAGES;





    // Queries

    public static final String QUERY_EURO_CARS = "SELECT CAR_ID, USER_ID, DATE, STATUS, BRAND, SUB_BRAND, FUEL, PRICE_OLD, PRICE, KM, POWER, MODEL, CAR_COUNTRY, CAR_CITY, EXTRA_INFO, SEEN, BID, IMAGES FROM car_basic_data WHERE PUBLISH = 3;";


}
