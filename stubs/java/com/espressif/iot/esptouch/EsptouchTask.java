// Stand-in for ESP-Touch's EsptouchTask: a stand-in plug takes the SSID and password, joins that Wi-Fi if
// it is the one the phone is on, and answers from the loopback address 127.0.0.1 (where the native
// core's stand-in finds it). Any other SSID fails.
package com.espressif.iot.esptouch;

import android.content.Context;
import android.util.Log;

import com.espressif.iot.esptouch.activity.EspWifiAdminSimple;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private static final String PLUG_BSSID = "18fe34000001";
    private static final InetAddress PLUG_ADDRESS = plugAddress();
    private final String mApSsid;
    private final Context mContext;

    private static InetAddress plugAddress() {
        try {
            return InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
    }

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
        mApSsid = apSsid;
        mContext = context;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        boolean suc = mApSsid != null && !mApSsid.isEmpty() && mApSsid.equals(new EspWifiAdminSimple(mContext).getWifiConnectedSsid());
        Log.i("EsptouchTask", suc ? "plug " + PLUG_BSSID + " joined " + mApSsid : "no Wi-Fi " + mApSsid + " here: no plug joined");
        return Collections.singletonList(new Result(suc));
    }

    private static class Result implements IEsptouchResult {
        private final boolean mSuc;

        Result(boolean suc) {
            mSuc = suc;
        }

        public boolean isSuc() {
            return mSuc;
        }

        public String getBssid() {
            return mSuc ? PLUG_BSSID : null;
        }

        public boolean isCancelled() {
            return false;
        }

        public InetAddress getInetAddress() {
            return mSuc ? PLUG_ADDRESS : null;
        }
    }
}
