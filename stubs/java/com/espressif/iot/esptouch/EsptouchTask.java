// Stand-in for ESP-Touch's EsptouchTask: a stand-in plug takes the SSID and password and answers from
// the loopback address 127.0.0.1 (where the native core's stand-in finds it). An empty SSID fails.
package com.espressif.iot.esptouch;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private static final String PLUG_BSSID = "18fe34000001";
    private static final InetAddress PLUG_ADDRESS = plugAddress();
    private final String mApSsid;

    private static InetAddress plugAddress() {
        try {
            return InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
    }

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
        mApSsid = apSsid;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        boolean suc = mApSsid != null && !mApSsid.isEmpty();
        Log.i("EsptouchTask", suc ? "plug " + PLUG_BSSID + " joined " + mApSsid : "no SSID: no plug joined");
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
