package com.valdero.hebaaddas.valdero.MySQLDataServer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a usable network connection. MainActivity creates one with the
 * application context and keeps it in MainActivity.internetConnection.
 */
public class NetworkSecurity {

    /**
     * Static so the server objects can show their "check internet" toast with it. It is the
     * context of the most recently created instance.
     */
    public static Context mContext;

    public NetworkSecurity(Context context) {
        mContext = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
