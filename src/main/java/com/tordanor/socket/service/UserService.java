/*
 * Runs as an Android Service that builds the native-backed Api once, when the service is created.
 * It passes the Api an event loop, three separate thread launchers, the app's files directory and
 * the server address settings read from GlobalVars. It then takes each observer handle from the
 * Api, initializes it with its callback object, and publishes several of them, plus the Api and
 * the service itself, in GlobalVars for other code to use. Binding returns an empty Binder, and
 * destroying the service stops the Api's networking.
 */
package com.tordanor.socket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tordanor.socket.data.GlobalVars;
import com.gl.AndroidEventLoop;
import com.gl.AndroidThreadLauncher;
import com.gl.Api;
import com.gl.GlDeviceHandle;
import com.soundcloud.android.crop.util.Log;

public class UserService extends Service{
    public Api mApi;
    public GlDeviceHandle deviceService;
    /**
     * When true, onCreate replaces GlobalVars.IP before the Api is created, so the Api connects to
     * that address instead of the configured one.
     */
    private boolean isTest = false;
    @Override
    public void onCreate() {
        super.onCreate();
        AndroidEventLoop eventLoop = new AndroidEventLoop();
        AndroidThreadLauncher threadLauncher = new AndroidThreadLauncher();
        // The general launcher and the request and response packet launchers are distinct
        // instances, passed to createApi in that order.
        AndroidThreadLauncher packetRequestThreadLauncher = new AndroidThreadLauncher();
        AndroidThreadLauncher packetResponseThreadLauncher = new AndroidThreadLauncher();
        if(isTest) {
            GlobalVars.IP = "203.0.113.10";
        }
        Log.e("GlobalVars.IP:"+GlobalVars.IP+" GlobalVars.serverPort:"+GlobalVars.serverPort);
        // Every handle below comes from this instance, so it must be created before any of them;
        // GlobalVars.IP and the ports must already hold their values here.
        mApi = Api.createApi(getFilesDir().getAbsolutePath(), eventLoop, threadLauncher, packetRequestThreadLauncher, packetResponseThreadLauncher, GlobalVars.IP, GlobalVars.serverPort, GlobalVars.localPort, true, false, GlobalVars.companyType);
        GlobalVars.mApi = mApi;
        GlobalVars.mPlugHandle = mApi.observerPlugHandle();
        // Each handle gets its callback object through init before the next one is set up; only
        // some handles are kept in GlobalVars, the others stay reachable only through mApi.
        GlobalVars.mPlugHandle.init(new GlPlugHandleInit());
        deviceService = mApi.observerDeviceHandle();
        GlobalVars.mDeviceHandle = deviceService;
        deviceService.init(new GlDeviceHandleInit());
        mApi.observerMacroHandle().macroInit(new GlMacroHandleInit());
        mApi.observerRoomsHandle().init(new RoomsHandleInit());
        GlobalVars.mUserHandle = mApi.observerUserHandle();
        GlobalVars.mUserHandle.init(new UserHandleInit());
        mApi.observerSecurityHandle().securityInit(new SecurityHandleInit());
        GlobalVars.mThinkerHandle = mApi.observerThinkerHandle();
        GlobalVars.mThinkerHandle.thinkerInit(new GlThinkerHandleInit());
        mApi.observerSingleHandle().init(new SingleHandleInit());

        GlobalVars.mDebugHandle = mApi.observerDebugHandle();
        GlobalVars.mDebugHandle.init(new DebugHandle().glDebugHandleObserver);
        // Published last, after every handle is initialized, so code that reaches the service
        // through GlobalVars finds a fully wired Api.
        GlobalVars.mService = this;
    }
    @Override
    public IBinder onBind(Intent intent) {
        // A new Binder with no methods is returned on each bind, so clients can bind but cannot
        // call into the service through it.
        return new ServiceBind();
    }
    public class ServiceBind extends Binder {

    }
    @Override
    public void onDestroy() {
        // Network shutdown runs before the framework's own teardown; mApi was set in onCreate.
        mApi.networkStop();
        super.onDestroy();
    }

    static {
        // Runs when the class loads, before onCreate, so the native code behind Api is available
        // by the time createApi is called.
        System.loadLibrary("mx3_android");
    }
}
