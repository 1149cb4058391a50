// Stand-in for ESP-Touch's IEsptouchResult: one device that took (or did not take) the Wi-Fi.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
