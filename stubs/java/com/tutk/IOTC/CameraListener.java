// Stand-in for the TUTK IOTC SDK's CameraListener (snapshot callback).
package com.tutk.IOTC;

public interface CameraListener {
    void OnSnapshotComplete();
}
