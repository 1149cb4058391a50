// Stand-in for ESP-Touch's IEsptouchTask (Wi-Fi set-up of a device).
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    /** Blocks until the devices answered; the list always holds at least one result. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);
}
