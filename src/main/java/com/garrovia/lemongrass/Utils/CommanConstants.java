/*
 * Holds the four tab addresses, each built by appending a path to the base address, and a check of
 * whether the device has an active, connected network.
 */
package com.garrovia.lemongrass.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressWarnings("deprecation")
public class CommanConstants {

    // The shop's site: this one line points the app at it.
    public static final String base_url = "https://www.example.com/";
    public static final String tab1_home_url = base_url;
    public static final String tab2_new_order_url = base_url + "new-order";
    public static final String tab3_become_member_url = base_url + "become-member";
    public static final String tab4_about = base_url + "about";

    public static boolean checkInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        return info != null && info.isConnected();
    }
}
