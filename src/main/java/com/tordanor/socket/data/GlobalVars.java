/*
 * Process-wide static state shared by activities, fragments and the service: API and handle
 * objects, connection settings, the current user, device and camera selections, and cached plug
 * data. Nothing here is synchronized or reset, so whoever writes a field last wins for every
 * reader. Most reference fields stay null until some caller assigns them; only the user data, plug
 * response cache, plug list, state map and camera data are created up front.
 */
package com.tordanor.socket.data;

import android.content.SharedPreferences;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.camera.MyCamera;
import com.tordanor.socket.service.UserService;
import com.gl.Api;
import com.gl.CompanyType;
import com.gl.DevInfo;
import com.gl.GlDebugHandle;
import com.gl.GlDeviceHandle;
import com.gl.GlPlugHandle;
import com.gl.GlThinkerHandle;
import com.gl.GlUserHandle;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalVars {
    public static Api mApi;
    public static MainActivity context;
    public static GLUserData mUserData = new GLUserData();
    public static UserService mService;
    public static GlUserHandle mUserHandle;
    public static GlDeviceHandle mDeviceHandle;
    public static GlPlugHandle mPlugHandle;
    public static GlThinkerHandle mThinkerHandle;
    public static GlDebugHandle mDebugHandle;
    /**
     * Boxed Boolean that starts as true, so reading it through an unboxing comparison never meets
     * null unless someone assigns null.
     */
    public static Boolean logInFlag = true;
    public static int SockNum;
    public static CompanyType companyType;
    public static DevInfo bindDev;
    public static final byte REQUEST_QR = 0x0b;
    public static final byte SET_TIMER = 0x02;
    public static String IP;
    public static short serverPort;
    public static short localPort;
    public static com.gl.LanguageType languageType;
    /**
     * One shared response cache, so each new callback result overwrites the previous one for all
     * readers.
     */
    public static PlugCtrResponseData mPlugCtrResponsedata = new PlugCtrResponseData();
    public static PlugDeviceInfo plugDeviceInfo;
    public static MyCamera myCamera;
    public static  SharedPreferences settings;

    //插座列表数据
    public static ArrayList<PlugDeviceInfo> mPlugDevList = new ArrayList<>();
    /**
     * Plug state results keyed by an Integer; putting a duplicate key replaces the earlier state.
     */
    public static HashMap<Integer, PlugCtrlBackInfo> plugOneStatelist = new HashMap<>();
    public static int current_id;
    public static int current_list_id;

    /**
     * The reference is final but the lists inside it can still be changed by any caller.
     */
    public static final DeviceCameraData mDeviceCameraData = new DeviceCameraData();
    /**
     * Starts at 0, the first camera position.
     */
    public static int currenCameraPostion = 0;
    public static final int ACTIVITY_KILL_ONE = 10;
    public static final int ACTIVITY_KILL_SECOND = 11;
    public static final int Edit_TIMER = 3;
    public static final int Edit_CYC = 4;
    public static final int BIND_USER_REQ = 5;
    public static final int HOSTTIME = 6;
    public static final int UNBING_OK = 30;

    public static final int PTZ_SPEED = 8;
    public static final int GEEKLINK_ITEM_REQ = 82;
    /**
     * Indexed by plug type, from 0 to 12 across 13 entries as the trailing comments mark. An index
     * outside that range throws ArrayIndexOutOfBoundsException, so a new type needs a new drawable
     * appended here.
     */
    public static int[] shocketTypeImg = {
            R.drawable.fujin_smart_socket,
            R.drawable.icon_fujin_socket_three,
            R.drawable.icon_irrigate_one,
            R.drawable.icon_irrigate_two,
            R.drawable.icon_fujin_fourline_ctrl,
            R.drawable.icon_funjin_fourctrl,
            R.drawable.green_wall,  //6
            R.drawable.green_home_img, //7
            R.drawable.fuin_one_road_socket,  //8
            R.drawable.fujin_four_road_socket,//9
            R.drawable.electric_valve,//10
            R.drawable.tem_hum_control,//11
            R.drawable.two_gang_socket};  //12
}
