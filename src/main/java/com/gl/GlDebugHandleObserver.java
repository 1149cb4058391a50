/*
 * Abstract callbacks for debug output: eight methods take one log text each, and four take network
 * device lists or counts. A subclass must implement all twelve, even those it ignores.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlDebugHandle.init registers it for.
 */
public abstract class GlDebugHandleObserver {

    public abstract void onDebugUserLogResponse(String msg);

    public abstract void onDebugSecurityLogResponse(String msg);

    public abstract void onDebugNetworkLogResponse(String msg);

    public abstract void onDebugMacroLogResponse(String msg);

    public abstract void onDebugLogOutputResponse(String msg);

    public abstract void onDebugLinkLogResponse(String msg);

    public abstract void onDebugDeviceLogResponse(String msg);

    public abstract void onDebugDatabaseLogResponse(String msg);

    public abstract void onNetworkRemoteConnectResponse(ArrayList<DebugDevInfo> deviceList);

    public abstract void onNetworkLocalDiscoverResponse(ArrayList<DevInfo> networkDeviceList);

    public abstract void onNetworkKeepAliveResponse(ArrayList<DebugDevInfo> clientList);

    /**
     * currentNum and totalNum are signed Java bytes, so a count above 127 reads negative unless it
     * is masked with 0xFF; for example, (byte)-56 & 0xFF is 200.
     */
    public abstract void onNetworkDeviceListResponse(byte currentNum, byte totalNum, int networkDeviceId);
}
