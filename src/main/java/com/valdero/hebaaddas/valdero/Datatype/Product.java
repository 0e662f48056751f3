/*
 * Wraps one JSON record of a car listing and its owner and reads it back in two ways: single
 * getters that each return the string under one fixed key, and list builders that copy groups of
 * keys into lists of textText label/value pairs. Every reader calls getString on the shared
 * mJsonArray, so a missing key surfaces as a JSONException from whichever method touched it. The
 * Context is used only to turn string resources into labels for the two localized lists,
 * getFullDescListForAdapter and getUserCarInfo. The currency is derived from CAR_COUNTRY rather
 * than read from the record.
 */
package com.valdero.hebaaddas.valdero.Datatype;

import android.content.Context;

import com.valdero.valdero.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Product {

    /**
     * Needed only by getFullDescListForAdapter and getUserCarInfo, which resolve R.string labels
     * through it; the getters and the other list builders work without it.
     */
    private Context mContext;
    /**
     * Holds a JSONObject, not an array, despite its name. The empty object set here is replaced by
     * the constructor's argument, so every reader works on the record passed in.
     */
    private JSONObject mJsonArray = new JSONObject();

    /**
     * These lists are public and, but for mUserCarInfo, only ever appended to. Each builder below
     * adds to its own field, so the returned list is the same object a caller may already hold;
     * getUserCarInfo starts its field from a new list on each call.
     */
    public ArrayList<textText> mListFullDesc = new ArrayList<>();
    public ArrayList<textText> mListBasic = new ArrayList<>();
    public ArrayList<textText> mListOuterView = new ArrayList<>();
    public ArrayList<textText> mListMotor = new ArrayList<>();
    public ArrayList<textText> mListSecurity = new ArrayList<>();
    public ArrayList<textText> mListMedia = new ArrayList<>();
    public ArrayList<textText> mListExtra = new ArrayList<>();

    public ArrayList<textText> mUserCarInfo = new ArrayList<>();

    /**
     * Stores the record as given without reading any key, so an incomplete record does not fail
     * here but later, in the first getter or builder that asks for a missing key.
     */
    public Product(Context context, JSONObject json){
        mJsonArray = json;
        mContext = context;
    }

    /**
     * Returns the stored object itself, so changes a caller makes to it are seen by every later
     * getter and list builder.
     */
    public JSONObject getmJsonArray() {
        return mJsonArray;
    }

    /**
     * Every getter below follows one pattern: getString on a single fixed key, throwing
     * JSONException when the record has no such key. None caches or converts the value, so fields
     * such as PRICE or KM come back as strings.
     */
    public String getCountry() throws JSONException {
        return mJsonArray.getString("COUNTRY");}

    public String getCity() throws JSONException {
        return mJsonArray.getString("CITY");
    }

    public String getPhone() throws JSONException {
        return mJsonArray.getString("PHONE");
    }

    public String getE_mail() throws JSONException {
        return mJsonArray.getString("E_MAIL");
    }
    public String getBirthday() throws JSONException {
        return mJsonArray.getString("BIRTHDAY");
    }
    public String getAddress() throws JSONException {
        return mJsonArray.getString("ADDRESS");
    }
    public String getCompany() throws JSONException {
        return mJsonArray.getString("COMPANY");
    }

    public String getAllowed_CARS() throws JSONException {
        return mJsonArray.getString("ALLOWED_CARS");
    }
    /**
     * Reads the CARS_NUMBER key, not a key matching the method name.
     */
    public String getPresented_CARS() throws JSONException {
        return mJsonArray.getString("CARS_NUMBER");
    }

    public String getPublish() throws JSONException {
        return mJsonArray.getString("PUBLISH");
    }
    public String getCar_id() throws JSONException {
        return mJsonArray.getString("CAR_ID");
    }
    public String getDate() throws JSONException {
        return mJsonArray.getString("DATE");
    }
    public String getStatus() throws JSONException {
        return mJsonArray.getString("STATUS");
    }
    public String getBrand() throws JSONException {
        return mJsonArray.getString("BRAND");
    }

    public String getSub_brand() throws JSONException {
        return mJsonArray.getString("SUB_BRAND");
    }
    public String getFuel() throws JSONException {
        return mJsonArray.getString("FUEL");
    }
    public String getPrice_old() throws JSONException {
        return mJsonArray.getString("PRICE_OLD");
    }

    public String getPrice() throws JSONException {
        return mJsonArray.getString("PRICE");
    }

    public String getKm() throws JSONException {
        return mJsonArray.getString("KM");
    }
    public String getPower() throws JSONException {
        return mJsonArray.getString("POWER");
    }
    public String getSeen() throws JSONException {
        return mJsonArray.getString("SEEN");
    }
    public String getBid() throws JSONException {
        return mJsonArray.getString("BID");
    }

    public String getModel() throws JSONException {
        return mJsonArray.getString("MODEL");
    }
    public String getCar_country() throws JSONException {
        return mJsonArray.getString("CAR_COUNTRY");
    }
    public String getCar_city() throws JSONException {
        return mJsonArray.getString("CAR_CITY");
    }

    public String getCar_phone() throws JSONException {
        return mJsonArray.getString("CAR_PHONE");
    }
    public String getExtraInfo() throws JSONException {
        return mJsonArray.getString("EXTRA_INFO");
    }
    public String getImages() throws JSONException {
        return mJsonArray.getString("IMAGES");
    }

    //cols for outer view
    public String getOuterColor() throws JSONException {
        return mJsonArray.getString("OUTER_COLOR");
    }
    public String getSeatsType() throws JSONException {
        return mJsonArray.getString("SEATS_TYPE");
    }
    public String getSunRoof() throws JSONException {
        return mJsonArray.getString("SUN_ROOF");
    }
    public String getSpray() throws JSONException {
        return mJsonArray.getString("SPRAY");
    }
    public String getTransmission() throws JSONException {
        return mJsonArray.getString("TRANSMISSION");
    }




    //cols for motor
    public String getSpeeds() throws JSONException {
        return mJsonArray.getString("SPEEDS");
    }
    public String getMotorCapactiy() throws JSONException {
        return mJsonArray.getString("MOTOR_CAPACITY");
    }
    public String getCylinders() throws JSONException {
        return mJsonArray.getString("CYLINDERS");
    }


    //cols for security

    public String getDriverAirbags() throws JSONException {
        return mJsonArray.getString("DRIVER_AIRBAG");
    }
    public String getCoDriverAirbags() throws JSONException {
        return mJsonArray.getString("CO_DRIVER_AIRBAG");
    }
    public String getSideAirbags() throws JSONException {
        return mJsonArray.getString("SIDE_AIRBAG");
    }

    public String getABS() throws JSONException {
        return mJsonArray.getString("ABS");
    }
    public String getXenon() throws JSONException {
        return mJsonArray.getString("XENON");
    }

    public String getServoSteering() throws JSONException {
        return mJsonArray.getString("SERVO_STEERING");
    }
    public String getFixingSpeed() throws JSONException {
        return mJsonArray.getString("FIXING_SPEED");
    }

    //cols for media
    public String getMp3() throws JSONException {
        return mJsonArray.getString("MP3");
    }
    public String getBoardComputer() throws JSONException {
        return mJsonArray.getString("BOARD_COMPUTER");
    }
    public String getFingerPrint() throws JSONException {
        return mJsonArray.getString("FINGER_PRINT");
    }
    public String getBluetooth() throws JSONException {
        return mJsonArray.getString("BLUETOOTH");
    }
    public String getCDRom() throws JSONException {
        return mJsonArray.getString("CD_ROM");
    }

    //cols for contact
    public String getWhatsapp() throws JSONException {
        return mJsonArray.getString("WHATSAPP");
    }
    public String getCall_phone() throws JSONException {
        return mJsonArray.getString("CALL_PHONE");
    }
    public String getSms() throws JSONException {
        return mJsonArray.getString("SMS");
    }
    public String getMessenger() throws JSONException {
        return mJsonArray.getString("MESSENGER");
    }

    //cols for payment Methods
    public String getCash() throws JSONException {
        return mJsonArray.getString("CASH");
    }
    public String getBank() throws JSONException {
        return mJsonArray.getString("BANK");
    }



    /**
     * Appends eleven pairs whose labels are the raw JSON key names, in this fixed order. Because
     * the field is kept between calls, a second call appends eleven more, giving 22 entries. If a
     * key is missing, the JSONException leaves the pairs added before it in the list.
     */
    public ArrayList<textText> getBasicList() throws JSONException {
        mListBasic.add(new textText("STATUS", mJsonArray.getString("STATUS")));
        mListBasic.add(new textText("BRAND", mJsonArray.getString("BRAND")));
        mListBasic.add(new textText("SUB_BRAND", mJsonArray.getString("SUB_BRAND")));
        mListBasic.add(new textText("FUEL", mJsonArray.getString("FUEL")));
        mListBasic.add(new textText("PRICE_OLD", mJsonArray.getString("PRICE_OLD")));
        mListBasic.add(new textText("PRICE", mJsonArray.getString("PRICE")));
        mListBasic.add(new textText("KM", mJsonArray.getString("KM")));
        mListBasic.add(new textText("POWER", mJsonArray.getString("POWER")));
        mListBasic.add(new textText("MODEL", mJsonArray.getString("MODEL")));
        mListBasic.add(new textText("CAR_CITY", mJsonArray.getString("CAR_CITY")));
        mListBasic.add(new textText("EXTRA_INFO", mJsonArray.getString("EXTRA_INFO")));

        return mListBasic;

    }


    /**
     * Same pattern as getBasicList with five pairs; CHASES is read here although no getter above
     * exposes it.
     */
    public ArrayList<textText> getOuterViewList() throws JSONException {
        mListOuterView.add(new textText("CHASES", mJsonArray.getString("CHASES")));
        mListOuterView.add(new textText("OUTER_COLOR", mJsonArray.getString("OUTER_COLOR")));
        mListOuterView.add(new textText("SEATS_TYPE", mJsonArray.getString("SEATS_TYPE")));
        mListOuterView.add(new textText("SUN_ROOF", mJsonArray.getString("SUN_ROOF")));
        mListOuterView.add(new textText("SPRAY", mJsonArray.getString("SPRAY")));
        return mListOuterView;
    }

    /**
     * Four pairs; TRANSMISSION is grouped here with the motor keys.
     */
    public ArrayList<textText> getMotorList() throws JSONException {
        mListMotor.add(new textText("TRANSMISSION", mJsonArray.getString("TRANSMISSION")));
        mListMotor.add(new textText("SPEEDS", mJsonArray.getString("SPEEDS")));
        mListMotor.add(new textText("MOTOR_CAPACITY", mJsonArray.getString("MOTOR_CAPACITY")));
        mListMotor.add(new textText("CYLINDERS", mJsonArray.getString("CYLINDERS")));
        return mListMotor;
    }

    /**
     * Seven pairs, labelled by raw key names like the other group builders.
     */
    public ArrayList<textText> getSecurityList() throws JSONException {
        mListSecurity.add(new textText("DRIVER_AIRBAG", mJsonArray.getString("DRIVER_AIRBAG")));
        mListSecurity.add(new textText("CO_DRIVER_AIRBAG", mJsonArray.getString("CO_DRIVER_AIRBAG")));
        mListSecurity.add(new textText("SIDE_AIRBAG", mJsonArray.getString("SIDE_AIRBAG")));
        mListSecurity.add(new textText("ABS", mJsonArray.getString("ABS")));
        mListSecurity.add(new textText("XENON", mJsonArray.getString("XENON")));
        mListSecurity.add(new textText("SERVO_STEERING", mJsonArray.getString("SERVO_STEERING")));
        mListSecurity.add(new textText("FIXING_SPEED", mJsonArray.getString("FIXING_SPEED")));
        return mListSecurity;
    }

    /**
     * Four pairs; BLUETOOTH has a getter but is not part of this list.
     */
    public ArrayList<textText> getMediaList() throws JSONException {
        mListMedia.add(new textText("MP3", mJsonArray.getString("MP3")));
        mListMedia.add(new textText("BOARD_COMPUTER", mJsonArray.getString("BOARD_COMPUTER")));
        mListMedia.add(new textText("FINGER_PRINT", mJsonArray.getString("FINGER_PRINT")));
        mListMedia.add(new textText("CD_ROM", mJsonArray.getString("CD_ROM")));
        return mListMedia;
    }

    /**
     * Ten pairs for equipment keys that have no getter of their own; getFullDescListForAdapter
     * reads the same ten keys in the same order.
     */
    public ArrayList<textText> getExtraList() throws JSONException {
        mListExtra.add(new textText("ELECTRICAL_WINDOWS", mJsonArray.getString("ELECTRICAL_WINDOWS")));
        mListExtra.add(new textText("FRONT_SENSOR", mJsonArray.getString("FRONT_SENSOR")));
        mListExtra.add(new textText("BACK_SENSOR", mJsonArray.getString("BACK_SENSOR")));
        mListExtra.add(new textText("ELECTRICAL_MIRRORS", mJsonArray.getString("ELECTRICAL_MIRRORS")));
        mListExtra.add(new textText("ELECTRICAL_SEATS", mJsonArray.getString("ELECTRICAL_SEATS")));
        mListExtra.add(new textText("AIR_CONDITION", mJsonArray.getString("AIR_CONDITION")));
        mListExtra.add(new textText("SEAT_HEATING", mJsonArray.getString("SEAT_HEATING")));
        mListExtra.add(new textText("NAVIGATION", mJsonArray.getString("NAVIGATION")));
        mListExtra.add(new textText("MULTIFUNCTION_WHEEL", mJsonArray.getString("MULTIFUNCTION_WHEEL")));
        mListExtra.add(new textText("RAIN_SENSOR", mJsonArray.getString("RAIN_SENSOR")));
        return mListExtra;
    }

    /**
     * Builds the detail list with localized labels: each entry pairs an R.string label, resolved
     * through mContext, with the value under its key, 34 entries in the order written below. Like
     * the group builders it appends to a kept field, so repeated calls repeat all entries, and a
     * missing key stops the build partway with a JSONException.
     */
    public ArrayList<textText> getFullDescListForAdapter() throws JSONException {

        // Labels come from string resources, so they follow the device's locale while the values
        // stay exactly as stored in the record.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.CarId),
                mJsonArray.getString("CAR_ID")));


        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Cash),
                mJsonArray.getString("CASH")));
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Bank),
                mJsonArray.getString("BANK")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.PriceOld),
                mJsonArray.getString("PRICE_OLD")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.ActualPrice),
                mJsonArray.getString("PRICE")));

        // The only entry whose value is derived rather than read: getCurrency maps CAR_COUNTRY to
        // a code, so a record with CAR_COUNTRY Kuwait shows KWD here, and an unlisted country
        // shows an empty value.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Currency),
                getCurrency()));

        // The outer-view entries leave out CHASES, which getOuterViewList includes.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.OuterColor),
                mJsonArray.getString("OUTER_COLOR")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.SeatsType),
                mJsonArray.getString("SEATS_TYPE")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Sunroof),
                mJsonArray.getString("SUN_ROOF")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Paint),
                mJsonArray.getString("SPRAY")));

        // TRANSMISSION, MOTOR_CAPACITY and CYLINDERS appear here; SPEEDS, which getMotorList
        // reads, is not included.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Transmission),
                mJsonArray.getString("TRANSMISSION")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.MotorCapacity),
                mJsonArray.getString("MOTOR_CAPACITY")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Cylinders),
                mJsonArray.getString("CYLINDERS")));


        // The seven security entries follow the same order as getSecurityList.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.DriverAirbag),
                mJsonArray.getString("DRIVER_AIRBAG")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.CoDriverAirbag),
                mJsonArray.getString("CO_DRIVER_AIRBAG")));


        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.SideAirbag),
                mJsonArray.getString("SIDE_AIRBAG")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.ABS),
                mJsonArray.getString("ABS")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.XenonLights),
                mJsonArray.getString("XENON")));
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.ServoSteering),
                mJsonArray.getString("SERVO_STEERING")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.FixingSpeed),
                mJsonArray.getString("FIXING_SPEED")));
        
        // The media entries follow getMediaList's order and, like it, leave out BLUETOOTH.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Mp3),
                mJsonArray.getString("MP3")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.BoardComputer),
                mJsonArray.getString("BOARD_COMPUTER")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.FingerPrint),
                mJsonArray.getString("FINGER_PRINT")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.CdRom),
                mJsonArray.getString("CD_ROM")));


        // The ten equipment entries close the list in the same order getExtraList uses.
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.ElectricalWindows),
                mJsonArray.getString("ELECTRICAL_WINDOWS")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.FrontParkingSensor),
                mJsonArray.getString("FRONT_SENSOR")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.BackParkingSensor),
                mJsonArray.getString("BACK_SENSOR")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.ElectricalMirrors),
                mJsonArray.getString("ELECTRICAL_MIRRORS")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.ElectricalSeats),
                mJsonArray.getString("ELECTRICAL_SEATS")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.AirCondition),
                mJsonArray.getString("AIR_CONDITION")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.SeatsHeating),
                mJsonArray.getString("SEAT_HEATING")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.Navigation),
                mJsonArray.getString("NAVIGATION")));

        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.MultifunctionalWheel),
                mJsonArray.getString("MULTIFUNCTION_WHEEL")));
        
        mListFullDesc.add(new textText(mContext.getResources().getString(R.string.RainSensor),
                mJsonArray.getString("RAIN_SENSOR")));


        return mListFullDesc;

    }

    /**
     * Builds the owner's summary of one listing with localized labels. Because the field is
     * reassigned first, repeated calls return six or seven entries rather than accumulating, and a
     * list returned by an earlier call is not changed by later ones.
     */
    public ArrayList<textText> getUserCarInfo() throws JSONException {

        mUserCarInfo = new ArrayList<>();
        mUserCarInfo.add(new textText(mContext.getResources().getString(R.string.CarId),
                    mJsonArray.getString("CAR_ID")));

        // Trims the DATE text and keeps its first ten characters. A trimmed value shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException, which is not a
        // JSONException and passes straight to the caller.
        mUserCarInfo.add(new textText(mContext.getResources().getString(R.string.PostenOn),
                mJsonArray.getString("DATE").trim().substring(0,10)));

        mUserCarInfo.add(new textText(mContext.getResources().getString(R.string.Bid),
                mJsonArray.getString("BID")));

        // Exact, case-sensitive match: only a BID of Y adds a DECISION row, labelled with the raw
        // key rather than a string resource, and in that case DECISION must exist or a
        // JSONException is thrown. Any other BID value, such as y or N, skips the row and leaves
        // six entries.
        if(mJsonArray.getString("BID").equals("Y")){
            //get decision
            mUserCarInfo.add(new textText("DECISION",
                mJsonArray.getString("DECISION")));
        }

        // The prices and extra info come after the bid block, so they sit one position lower when
        // a DECISION row was added.
        mUserCarInfo.add(new textText(mContext.getResources().getString(R.string.PriceOld),
                mJsonArray.getString("PRICE_OLD")));

        mUserCarInfo.add(new textText(mContext.getResources().getString(R.string.ActualPrice),
                mJsonArray.getString("PRICE")));

        mUserCarInfo.add(new textText(mContext.getResources().getString(R.string.ExtraInfo),
                mJsonArray.getString("EXTRA_INFO")));


        return mUserCarInfo;
    }

    /**
     * Maps CAR_COUNTRY to a currency code through an exact, case-sensitive switch over twelve
     * names. A name outside the switch falls through with no default and returns the empty string
     * set first; a missing CAR_COUNTRY throws JSONException instead.
     */
    public String getCurrency() throws JSONException {
        String currency = "";

        // The record's value must match a case label exactly: Saudia matches, while saudia or any
        // other spelling returns the empty string.
        switch (mJsonArray.getString("CAR_COUNTRY")){
            case "Jordan":
                currency="JOD";
                break;
            case "Lebanon":
                currency="USD";
                break;
            case "Qatar":
                currency="QAR";
                break;
            case "Kuwait":
                currency="KWD";
                break;
            case "Bahrin":
                currency="BHD";
                break;
            case "Saudia":
                currency="SAR";
                break;
            case "Oman":
                currency="OMR";
                break;
            case "Emirates":
                currency="AED";
                break;
            case "Iraq":
                currency="IQD";
                break;
            case "Syria":
                currency="SYP";
                break;
            case "Germany":
                currency="EUR";
                break;
            case "Egypt":
                currency="EGP";
                break;

        }
        
        // Empty when no case matched; getFullDescListForAdapter then shows that empty string as
        // the currency value.
        return currency;
    }


}
