/*
 * Runs once per process before any activity starts. It keeps the application instance for static
 * access, installs the crash handler and opens the shared preferences held in GlobalVars. It then
 * sets up the company type and push registration, and waits for the server address lookup to
 * finish. Activities register through addActivity so that exit can finish them all in one call.
 */
package com.tordanor.socket.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.GetServiceIpUtils;
import com.tordanor.socket.utils.OemUtils;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * 程序入口：初始化全局数据，并记录打开的Activity以便一次退出
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; it is null before that.
     */
    private static MyApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        // GlobalVars.settings must be assigned before initServerIp runs, because that method
        // writes to it.
        GlobalVars.settings = getSharedPreferences("SocketXML", Context.MODE_PRIVATE);
        OemUtils.initCompanyType();
        OemUtils.registerXGPush(this);
        initServerIp();
    }

    /**
     * 查询服务器IP。MainActivity一启动就绑定UserService，而UserService把IP和端口交给Api.createApi，
     * 所以要在第一个Activity之前等到结果。应答: {"ip":"a.b.c.d","serverPort":n,"localPort":n}
     */
    private void initServerIp() {
        try {
            // execute().get() waits on the calling thread until the task returns its result.
            String result = new GetServiceIpUtils(this, null).execute().get();
            JSONObject json = new JSONObject(result);
            GlobalVars.IP = json.getString("ip");
            GlobalVars.serverPort = (short) json.getInt("serverPort");
            GlobalVars.localPort = (short) json.getInt("localPort");
            // GetPushMsgUtil reads the message server host from this key
            GlobalVars.settings.edit().putString("", GlobalVars.IP).commit();
        } catch (Exception e) {
            // On any failure here, such as no answer, bad JSON or a missing key, the GlobalVars
            // address fields keep their earlier values and start-up goes on.
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void exit() {
        // Only activities passed to addActivity are finished; the list is then emptied, so a
        // second exit call does nothing.
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }
}
