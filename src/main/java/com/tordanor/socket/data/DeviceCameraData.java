/*
 * Keeps the camera and device lists together; the device list is wrapped as a synchronized list
 * while the camera list is a plain ArrayList.
 */
package com.tordanor.socket.data;

import com.tordanor.socket.camera.DeviceInfo;
import com.tordanor.socket.camera.MyCamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceCameraData {


    public List<MyCamera> CameraList;
    public List<DeviceInfo> DeviceList;

    public DeviceCameraData() {
        CameraList = new ArrayList<MyCamera>();
        DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    }
}
