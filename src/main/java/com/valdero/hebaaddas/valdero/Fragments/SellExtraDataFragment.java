/*
 * Collects the optional and extra details of a car being listed for sale and then starts the
 * upload. onCreateView inflates the form and wires every switch, spinner and button so that each
 * change is written straight into the maps held by MainActivity.sharedTablesData. The free-text
 * fields are not read until posting. Pressing the post button copies those text fields, the stored
 * login details and the photo id list into the same shared maps, checks four required values, and
 * only if all pass shows the progress bar and calls UploadInfoObject.uploadData. The fragment
 * keeps no data beyond view references; the shared maps and SellPhotosFragment.imagesIds carry
 * state across fragments.
 */
package com.valdero.hebaaddas.valdero.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdero.hebaaddas.valdero.MainActivity;
import com.valdero.hebaaddas.valdero.MySQLDataServer.UploadInfoObject;
import com.valdero.hebaaddas.valdero.MySQLDataServer.tablesData;
import com.valdero.valdero.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SellExtraDataFragment extends Fragment {
    /**
     * Text fields read only when posting, by updateEditTextExtracData; their content is not copied
     * into the shared maps while the user types.
     */
    EditText edtTxt_outer_color, edtTxt_spray, edtTxt_capacity;
    Spinner spnr_seats_type;
    Switch stch_sunroof;
    /**
     * Static, so code outside this fragment can reach the bar; onCreateView reassigns it, so it
     * points at the bar of the most recently created view, and this fragment only ever makes it
     * visible.
     */
    public static ProgressBar mProgressBar;
    EditText edTxt_extra_info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_sell_extra_data_art, container, false);
        mProgressBar = v.findViewById(R.id.progressBar);
        edtTxt_outer_color = v.findViewById(R.id.editText_outer_color);
        spnr_seats_type = v.findViewById(R.id.spinner_seats_type);
        stch_sunroof = v.findViewById(R.id.switch_schiebedach);
        edtTxt_spray = v.findViewById(R.id.editText_spray);
        // Declared final because the click listeners below capture these buttons to clear each
        // other's selected state.
        final Button btn_automatic = v.findViewById(R.id.button_automatic);
        final Button btn_automatic_tiptronic = v.findViewById(R.id.button_automatic_tiptronic);
        final Button btn_gear = v.findViewById(R.id.button_gear);
        Button btnPostMyCar = v.findViewById(R.id.button_post_my_car);
        edtTxt_capacity = v.findViewById(R.id.editText_capacity);
        final Button btn_4_cylinder = v.findViewById(R.id.button_4_cylinder);
        final Button btn_6_cylinder = v.findViewById(R.id.button_6_cylinder);
        final Button btn_8_cylinder = v.findViewById(R.id.button_8_cylinder);
        Switch stch_driver_airbag = v.findViewById(R.id.switch_driver_airbag);
        Switch stch_co_driver_airbag = v.findViewById(R.id.switch_co_driver_airbag);
        Switch stch_side_airbag = v.findViewById(R.id.switch_side_airbag);
        Switch stch_xenon = v.findViewById(R.id.switch_xenon);
        Switch stch_servo_steering = v.findViewById(R.id.switch_servo_steering);
        Switch stch_fixing_speed = v.findViewById(R.id.switch_fixing_speed);
        Switch stch_abs = v.findViewById(R.id.switch_abs);
        Switch stch_mp3 = v.findViewById(R.id.switch_mp3);
        Switch stch_board_computer = v.findViewById(R.id.switch_board_computer);
        Switch stch_fingerprint = v.findViewById(R.id.switch_fingerprint);
        Switch stch_bluetooth = v.findViewById(R.id.switch_bluetooth);
        Switch stch_cd_rom = v.findViewById(R.id.switch_cd_rom);
        Switch stch_electrical_windows = v.findViewById(R.id.switch_electrical_windows);
        Switch stch_electrical_mirrors = v.findViewById(R.id.switch_electrical_mirrors);
        Switch stch_electrical_seats = v.findViewById(R.id.switch_electrical_seats);
        Switch stch_air_condition = v.findViewById(R.id.switch_air_condition);
        Switch stch_seats_heating = v.findViewById(R.id.switch_seats_heating);
        Switch stch_multi_function_wheel = v.findViewById(R.id.switch_multi_function_wheel);
        Switch stch_navigation = v.findViewById(R.id.switch_navigation);
        Switch stch_rain_sensor = v.findViewById(R.id.switch_rain_sensor);
        Switch stch_front_parking_sensor = v.findViewById(R.id.switch_front_parking_sensor);
        Switch stch_back_parking_sensor = v.findViewById(R.id.switch_back_parking_sensor);
        edTxt_extra_info = v.findViewById(R.id.editText_add_extra_information);

        //APIs calling
        final UploadInfoObject mUploadInfoObject = new UploadInfoObject(getContext());

        // Shows the current photo id string kept by SellPhotosFragment as a short toast each time
        // the view is built.
        Toast.makeText(getContext(), SellPhotosFragment.imagesIds, Toast.LENGTH_SHORT).show();

        //Fill seats array to fill Spinner
        ArrayList<String> lSeatTypeArray = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.PleaseSelect), getResources().getString(R.string.Textile),
                getResources().getString(R.string.Leather), getResources().getString(R.string.Sportif), getResources().getString(R.string.TextileAndLeather)));
        // The order of this list must match the switch in onItemSelected: position 0 is the
        // "please select" prompt and positions 1 to 4 are the seat types. Those types are stored
        // as fixed English words, whatever localized labels are shown.
        ArrayAdapter<String> dataAdapterSeat = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item_art, lSeatTypeArray);
        spnr_seats_type.setAdapter(dataAdapterSeat);
        // A Spinner reports its initial selection once it is laid out, so position 0 normally
        // writes an empty SEATS_TYPE even if the user never opens the list.
        spnr_seats_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the third entry (Leather) gives position 2 and stores
                // "Leather". Going back to the prompt stores an empty string, which
                // checkInsertedTexts later rejects, so posting stays blocked until a real type is
                // chosen.
                switch (position) {
                    case 0:
                        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SEATS_TYPE", "");
                        break;
                    case 1:
                        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SEATS_TYPE", "Textile");
                        break;
                    case 2:
                        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SEATS_TYPE", "Leather");
                        break;
                    case 3:
                        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SEATS_TYPE", "Sportif");
                        break;
                    case 4:
                        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SEATS_TYPE", "Textile and Leather");
                        break;

                }
            }

            // Nothing is written here, so the last stored SEATS_TYPE is kept.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Like every switch below, this writes "Y" or "N" only when the checked state changes, so
        // a switch the user never touches leaves its key as it was in the shared map.
        stch_sunroof.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SUN_ROOF", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SUN_ROOF", "N");
            }
        });

        //GEARS
        btn_automatic.setOnClickListener(new View.OnClickListener() {
            // The three gearbox buttons act as a single choice. Each click clears the other two,
            // stores its value under TRANSMISSION and marks itself selected, so exactly one of
            // them shows as selected after any click.
            @Override
            public void onClick(View view) {
                btn_automatic_tiptronic.setSelected(false);
                btn_gear.setSelected(false);
                MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("TRANSMISSION", "Automatic");
                btn_automatic.setSelected(true);
            }
        });

        btn_automatic_tiptronic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_automatic.setSelected(false);
                btn_gear.setSelected(false);
                MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("TRANSMISSION", "Tiptronic");
                btn_automatic_tiptronic.setSelected(true);
            }
        });

        btn_gear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_automatic.setSelected(false);
                btn_automatic_tiptronic.setSelected(false);
                MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("TRANSMISSION", "Gear");
                btn_gear.setSelected(true);
            }
        });


        // Same single-choice pattern for cylinders; the stored value is the count as a string, for
        // example "6" after tapping the six-cylinder button.
        btn_4_cylinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_6_cylinder.setSelected(false);
                btn_8_cylinder.setSelected(false);
                MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("CYLINDERS", "4");
                btn_4_cylinder.setSelected(true);
            }
        });

        btn_6_cylinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_4_cylinder.setSelected(false);
                btn_8_cylinder.setSelected(false);
                MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("CYLINDERS", "6");
                btn_6_cylinder.setSelected(true);
            }
        });

        btn_8_cylinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_4_cylinder.setSelected(false);
                btn_6_cylinder.setSelected(false);
                MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("CYLINDERS", "8");
                btn_8_cylinder.setSelected(true);
            }
        });


        //FOR CAR_SECURITY
        stch_driver_airbag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Safety options go into mCAR_SECURITY_DATA, one key per switch, with "Y" for on and
            // "N" for off.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("DRIVER_AIRBAG", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("DRIVER_AIRBAG", "N");
            }
        });

        stch_co_driver_airbag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("CO_DRIVER_AIRBAG", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("CO_DRIVER_AIRBAG", "N");
            }
        });

        stch_side_airbag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("SIDE_AIRBAG", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("SIDE_AIRBAG", "N");
            }
        });

        stch_xenon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("XENON", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("XENON", "N");
            }
        });

        stch_servo_steering.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("SERVO_STEERING", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("SERVO_STEERING", "N");
            }
        });

        stch_fixing_speed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("FIXING_SPEED", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("FIXING_SPEED", "N");

            }
        });

        stch_abs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("ABS", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_SECURITY_DATA.put("ABS", "N");
            }
        });


        //FOR CAR_MEDIA
        stch_mp3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Media options go into mCAR_MEDIA_DATA with the same Y/N scheme.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("MP3", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("MP3", "N");
            }
        });

        stch_board_computer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("BOARD_COMPUTER", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("BOARD_COMPUTER", "N");

            }
        });

        stch_fingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("FINGER_PRINT", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("FINGER_PRINT", "N");
            }
        });

        stch_bluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("BLUETOOTH", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("BLUETOOTH", "N");

            }
        });

        stch_cd_rom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("CD_ROM", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_MEDIA_DATA.put("CD_ROM", "N");
            }
        });


        //FOR CAR_EXTRA_DATA
        stch_electrical_windows.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Comfort options go into mCAR_EXTRA_DATA with the same Y/N scheme.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("ELECTRICAL_WINDOWS", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("ELECTRICAL_WINDOWS", "N");
            }
        });

        stch_electrical_mirrors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("ELECTRICAL_MIRRORS", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("ELECTRICAL_MIRRORS", "N");

            }
        });

        stch_electrical_seats.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("ELECTRICAL_SEATS", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("ELECTRICAL_SEATS", "N");
            }
        });

        stch_air_condition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("AIR_CONDITION", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("AIR_CONDITION", "N");
            }
        });

        stch_seats_heating.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("SEAT_HEATING", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("SEAT_HEATING", "N");
            }
        });

        stch_multi_function_wheel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("MULTIFUNCTION_WHEEL", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("MULTIFUNCTION_WHEEL", "N");
            }
        });

        stch_navigation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("NAVIGATION", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("NAVIGATION", "N");
            }
        });

        stch_rain_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("RAIN_SENSOR", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("RAIN_SENSOR", "N");
            }
        });

        stch_front_parking_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("FRONT_SENSOR", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("FRONT_SENSOR", "N");
            }
        });

        stch_back_parking_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("BACK_SENSOR", "Y");
                else
                    MainActivity.sharedTablesData.mCAR_EXTRA_DATA.put("BACK_SENSOR", "N");

            }
        });

        btnPostMyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These three copies must run before the checks, because OUTER_COLOR is read back
                // from the shared map on the next lines. The upload also relies on the maps
                // holding the latest text, credentials and image list.
                updateEditTextExtracData();
                updateUserNameAndPassword();
                updateImageIds();
                // Every check runs before the combined test, so several empty fields each raise
                // their own toast in one press rather than stopping at the first.
                boolean[] lPostMyCarFlagsCheck = new boolean[5];
                // The localized field names are used only in the toast text. Each map lookup must
                // return a non-null value, since checkInsertedTexts trims its argument.
                lPostMyCarFlagsCheck[0] = checkInsertedTexts(MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.get("OUTER_COLOR"), SellExtraDataFragment.this.getContext().getResources().getString(R.string.OuterColor));
                lPostMyCarFlagsCheck[1] = checkInsertedTexts(MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.get("SEATS_TYPE"), SellExtraDataFragment.this.getContext().getResources().getString(R.string.SeatsType));
                lPostMyCarFlagsCheck[2] = checkInsertedTexts(MainActivity.sharedTablesData.mCAR_MOTOR_DATA.get("TRANSMISSION"), SellExtraDataFragment.this.getContext().getResources().getString(R.string.GearBox));
                // Slot 3 is fixed to true, so it never blocks posting; only the four other values
                // are checked.
                lPostMyCarFlagsCheck[3] = true;
                lPostMyCarFlagsCheck[4] = checkInsertedTexts(MainActivity.sharedTablesData.mCAR_MOTOR_DATA.get("CYLINDERS"), SellExtraDataFragment.this.getContext().getResources().getString(R.string.Cylinders));
                // The upload starts only when every flag is true; otherwise the toasts from the
                // failed checks are the only feedback.
                if (checkAllFlagsBeforePosting(lPostMyCarFlagsCheck)) {
                    // Shown and made clickable right before uploadData is called.
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setClickable(true);
                    mUploadInfoObject.uploadData();
                }
            }
        });
        return v;

    }

    /**
     * Trims each field before storing it, so input made only of spaces becomes an empty string.
     * The extra info goes into the basic data map and the rest into the overview and motor data
     * maps.
     */
    public void updateEditTextExtracData() {
        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("OUTER_COLOR", edtTxt_outer_color.getText().toString().trim());
        MainActivity.sharedTablesData.mCAR_BASIC_DATA.put("EXTRA_INFO", edTxt_extra_info.getText().toString().trim());
        MainActivity.sharedTablesData.mCAR_OVERVIEW_DATA.put("SPRAY", edtTxt_spray.getText().toString().trim());
        MainActivity.sharedTablesData.mCAR_MOTOR_DATA.put("MOTOR_CAPACITY", edtTxt_capacity.getText().toString().trim());
    }

    /**
     * Takes the login details held by MainActivity.dbToolPersonal and puts them in the personal
     * data map, so the upload sends them along with the car data.
     */
    public void updateUserNameAndPassword() {
        MainActivity.sharedTablesData.mPERSONAL_DATA.put("USERNAME", MainActivity.dbToolPersonal.getUsername());
        MainActivity.sharedTablesData.mPERSONAL_DATA.put("PASSWORD", MainActivity.dbToolPersonal.getPassword());
        MainActivity.sharedTablesData.mPERSONAL_DATA.put("LOGIN_METHOD", MainActivity.dbToolPersonal.getLogin());
    }

    /**
     * Removes one trailing comma from the shared id list and writes the shorter string back, for
     * example "a,b," becomes "a,b". A string with no trailing comma is stored unchanged, so later
     * presses trim nothing further.
     */
    public void updateImageIds() {
        if (SellPhotosFragment.imagesIds.endsWith(","))
            SellPhotosFragment.imagesIds = SellPhotosFragment.imagesIds.substring(0, SellPhotosFragment.imagesIds.length() - 1);
        // Stored under IMAGES in the basic data map as a single comma-separated string.
        MainActivity.sharedTablesData.mCAR_BASIC_DATA.put("IMAGES", SellPhotosFragment.imagesIds);
    }

    /**
     * Returns false and shows a toast when text is empty or only whitespace. The toast reads as
     * the localized "please enter a valid" text, a space, the field's localized name, then " !".
     * text must not be null.
     */
    public boolean checkInsertedTexts(String text, String field) {
        // Example: "  " trims to length 0 and fails, while " red " passes; the field name is used
        // only to build the message.
        if (text.trim().length() == 0) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.PleaseEnterAValid) + " " + field + " !", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns false at the first false flag and true otherwise, including for an empty array.
     */
    boolean checkAllFlagsBeforePosting(boolean[] flags) {
        for (int i = 0; i< flags.length; i++ ) {
            if (flags[i] == false)
                return false;
        }
        return true;
    }


}
