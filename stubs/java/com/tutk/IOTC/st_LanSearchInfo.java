// Stand-in for the TUTK IOTC SDK's st_LanSearchInfo (one camera found by a LAN search).
package com.tutk.IOTC;

public class st_LanSearchInfo {
    public byte[] UID = new byte[20];
    public byte[] IP = new byte[16];

    st_LanSearchInfo(String uid, String ip) {
        byte[] u = uid.getBytes(), i = ip.getBytes();
        System.arraycopy(u, 0, UID, 0, Math.min(u.length, UID.length));
        System.arraycopy(i, 0, IP, 0, Math.min(i.length, IP.length));
    }
}
