/*
 * Reports whether any mobile or Wi-Fi network is in the CONNECTED state, checking every entry from
 * ConnectivityManager.getAllNetworkInfo.
 */
package com.tordanor.socket.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWortUtil {

    public static boolean checkNetworkIsOK(Context context) {
        boolean isMobileNet = false;
        boolean isWifiNet = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = connMgr.getAllNetworkInfo();
        // Other network types, such as Ethernet, are ignored even when connected, so the result is
        // false if only such a network is up.
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                if (infos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                    isMobileNet = true;
                } else if (infos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                    isWifiNet = true;
                }
            }
        }
        if (isWifiNet || isMobileNet)
            return true;
        else
            return false;
    }
}
