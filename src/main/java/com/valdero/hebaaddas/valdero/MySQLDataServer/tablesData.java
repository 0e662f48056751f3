/*
 * Holds the sell form's fields as static string maps, one per section, shared by every instance
 * and by all code that reads them. Constructing an instance writes the default value of each known
 * key, and this is how the form is reset: "N" for yes/no flags, "0" for POWER and empty text
 * otherwise. getAllInfo merges all sections into one flat map, which the upload request sends as
 * its POST parameters.
 */
package com.valdero.hebaaddas.valdero.MySQLDataServer;

import java.util.HashMap;
import java.util.Map;

public class tablesData {
    /**
     * Static, so every instance shares these maps, and each constructor call overwrites their
     * current contents instead of creating fresh copies.
     */
    public static Map<String,String> mPERSONAL_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_BASIC_DATA=new HashMap<String, String>();
    public static Map<String,String> mCONTACT_DATA=new HashMap<String, String>();
    public static Map<String,String> mPAYMENT_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_OVERVIEW_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_MOTOR_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_SECURITY_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_MEDIA_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_EXTRA_DATA=new HashMap<String, String>();
    public static Map<String,String> mCAR_BID_DATA=new HashMap<String, String>();
/**
 * This map belongs to each instance and is never cleared, so keys merged by earlier getAllInfo
 * calls on the same instance stay in it.
 */
public Map<String,String>ALL_INFO_DATA=new HashMap<>();

    /**
     * put overwrites only the keys listed here; a key that other code adds to a section keeps its
     * value after a reset.
     */
    public tablesData(){
        //1- PERSONL DATA
        mPERSONAL_DATA.put("NAME","");
        mPERSONAL_DATA.put("COUNTRY","");
        mPERSONAL_DATA.put("CITY","");
        mPERSONAL_DATA.put("PHONE","");
        mPERSONAL_DATA.put("USERNAME","");
        mPERSONAL_DATA.put("PASSWORD","");
        mPERSONAL_DATA.put("E_MAIL","");
        mPERSONAL_DATA.put("BIRTHDAY","");
        mPERSONAL_DATA.put("ADDRESS","");
        mPERSONAL_DATA.put("COMPANY","");
        mPERSONAL_DATA.put("LOGIN_METHOD","");
        //2- CAR_BASIC_DATA
      mCAR_BASIC_DATA.put("STATUS","");
        mCAR_BASIC_DATA.put("BRAND","");
        mCAR_BASIC_DATA.put("SUB_BRAND","");
        mCAR_BASIC_DATA.put("FUEL","");
        mCAR_BASIC_DATA.put("PRICE","");
        mCAR_BASIC_DATA.put("KM","");
        // POWER is the only key here that defaults to "0" rather than empty text.
        mCAR_BASIC_DATA.put("POWER","0");
        mCAR_BASIC_DATA.put("MODEL","");
        mCAR_BASIC_DATA.put("CAR_COUNTRY","");
        mCAR_BASIC_DATA.put("CAR_CITY","");
        mCAR_BASIC_DATA.put("CAR_PHONE","");
        mCAR_BASIC_DATA.put("EXTRA_INFO","");
        // "N" means no bid; UploadInfoObject subscribes to a bid topic only when this value is
        // "Y".
        mCAR_BASIC_DATA.put("BID","N");
        mCAR_BASIC_DATA.put("IMAGES","");
        //3- CONTACT_DATA
        mCONTACT_DATA.put("WHATSAPP","N");
        mCONTACT_DATA.put("CALL_PHONE","N");
        mCONTACT_DATA.put("SMS","N");
        //4- PAYMENT_DATA
        mPAYMENT_DATA.put("CASH","N");
        mPAYMENT_DATA.put("BANK","N");
        //5- CAR_OVERVIEW_DATA
        mCAR_OVERVIEW_DATA.put("CHASES","");
        mCAR_OVERVIEW_DATA.put("OUTER_COLOR","");
        mCAR_OVERVIEW_DATA.put("SEATS_TYPE","");
        mCAR_OVERVIEW_DATA.put("SUN_ROOF","N");
        mCAR_OVERVIEW_DATA.put("SPRAY","");
        //6- CAR_MOTOR_DATA
        mCAR_MOTOR_DATA.put("TRANSMISSION","");
        mCAR_MOTOR_DATA.put("SPEEDS","");
        mCAR_MOTOR_DATA.put("MOTOR_CAPACITY","");
        mCAR_MOTOR_DATA.put("CYLINDERS","");
        //7 CAR_SECURITY_DATA
        mCAR_SECURITY_DATA.put("DRIVER_AIRBAG","N");
        mCAR_SECURITY_DATA.put("CO_DRIVER_AIRBAG","N");
        mCAR_SECURITY_DATA.put("SIDE_AIRBAG","N");
        mCAR_SECURITY_DATA.put("ABS","N");
        mCAR_SECURITY_DATA.put("XENON","N");
        mCAR_SECURITY_DATA.put("SERVO_STEERING","N");
        mCAR_SECURITY_DATA.put("FIXING_SPEED","N");
        //8 MEDIA DATA
        mCAR_MEDIA_DATA.put("MP3","N");
        mCAR_MEDIA_DATA.put("BOARD_COMPUTER","N");
        mCAR_MEDIA_DATA.put("FINGER_PRINT","N");
        mCAR_MEDIA_DATA.put("BLUETOOTH","N");
        mCAR_MEDIA_DATA.put("CD_ROM","N");
        //9  EXTRA_DATA
        mCAR_EXTRA_DATA.put("ELECTRICAL_WINDOWS","N");
        mCAR_EXTRA_DATA.put("FRONT_SENSOR","N");
        mCAR_EXTRA_DATA.put("BACK_SENSOR","N");
        mCAR_EXTRA_DATA.put("ELECTRICAL_MIRRORS","N");
        mCAR_EXTRA_DATA.put("ELECTRICAL_SEATS","N");
        mCAR_EXTRA_DATA.put("AIR_CONDITION","N");
        mCAR_EXTRA_DATA.put("SEAT_HEATING","N");
        mCAR_EXTRA_DATA.put("NAVIGATION","N");
        mCAR_EXTRA_DATA.put("MULTIFUNCTION_WHEEL","N");
        mCAR_EXTRA_DATA.put("RAIN_SENSOR","N");
        mCAR_EXTRA_DATA.put("ALU_WHEELS","N");
        //CAR BID DATA
        mCAR_BID_DATA.put("TOKEN","");

       }


    /**
     * Sections are merged in a fixed order, so when two of them share a key the later one wins;
     * for example, a key present in both mPERSONAL_DATA and mCAR_BID_DATA ends up with the bid
     * value. The method returns the instance field itself, so a caller that changes the result
     * changes ALL_INFO_DATA.
     */
    public Map<String, String> getAllInfo(){
        ALL_INFO_DATA.putAll(mPERSONAL_DATA);
        ALL_INFO_DATA.putAll(mCAR_BASIC_DATA);
        ALL_INFO_DATA.putAll(mCONTACT_DATA);
        ALL_INFO_DATA.putAll(mPAYMENT_DATA);
        ALL_INFO_DATA.putAll(mCAR_OVERVIEW_DATA);
        ALL_INFO_DATA.putAll(mCAR_MOTOR_DATA);
        ALL_INFO_DATA.putAll(mCAR_SECURITY_DATA);
        ALL_INFO_DATA.putAll(mCAR_MEDIA_DATA);
        ALL_INFO_DATA.putAll(mCAR_EXTRA_DATA);
        ALL_INFO_DATA.putAll(mCAR_BID_DATA);
        return ALL_INFO_DATA;
    }
}
