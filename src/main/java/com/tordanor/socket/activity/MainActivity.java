/*
 * Hosts the app's three-tab main screen and starts its background session. onCreate registers a
 * receiver for a session-expired broadcast, binds UserService, picks the global language from the
 * device locale, then wires the views and fragments. When the service connects, it announces
 * readiness, sends a logged-out user to LoginActivity (otherwise checks for updates), and rebuilds
 * the global plug list and per-device state map. Tab clicks hide every fragment container through
 * restNormal and then show the chosen one. Shared state lives in GlobalVars and the static
 * mainIsOpen flag, which MoreRegisterAty reads.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tordanor.picpopupwindow.SelectPicPopupWindow;
import com.tordanor.socket.R;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.fragment.DeviceCameraListFrg;
import com.tordanor.socket.fragment.MainPageFragment;
import com.tordanor.socket.fragment.MyAccountFrg;
import com.tordanor.socket.service.UserService;
import com.tordanor.socket.update.UpdateManager;
import com.tordanor.socket.utils.OemUtils;
import com.gl.CompanyType;
import com.gl.LanguageType;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugDeviceInfo;
import com.tutk.IOTC.Camera;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView bottomBarSocketTv, bottomBarStoreTv, bottomBarPersonalTv;
    private ImageView bottomBarSocketImg, bottomBarStoreImg, bottomBarPersonalImg;
    private RelativeLayout socket, store, personal;
    private RelativeLayout slidingMenu;
    private LinearLayout showRight;
    private RelativeLayout header;
    private TextView title;
    /**
     * Reused for each fragment transaction; a transaction can be committed only once, so initFrg
     * and initPersonalFrg each begin a fresh one before replacing a container.
     */
    private FragmentTransaction t;
    private MainPageFragment mainPageFragment;
    private MyAccountFrg accountFrg;
    private DeviceCameraListFrg cameraListFrg;
    private SelectPicPopupWindow popWindow;
    /**
     * Kept as a field so onDestroy stops and unbinds the same UserService intent that onCreate
     * bound.
     */
    public Intent intent;//公共的intent对象
    /**
     * Counts back presses made within the last second. Each press adds one and a helper thread
     * removes it 1000 ms later, so a second press inside that window reaches 2. It is atomic
     * because the UI thread and those helper threads both change it.
     */
    AtomicInteger clickCount = new AtomicInteger();
    /**
     * Lets onClick run the all-device update check on the first handled click only, not on every
     * tab change.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        setContentView(R.layout.mainactivity);
        Camera.init();
        // The broadcast receiver starts LoginActivity through this global context.
        GlobalVars.context = this;
        clickCount.set(0);
        MyApplication.getInstance().addActivity(this);
        // MoreRegisterAty checks this flag, together with GlobalVars.mService, before building its
        // pages.
        mainIsOpen = true;

        if (true) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("userNeedGoLoginPage");
            // Registered here and unregistered in onDestroy; the two calls must stay paired.
            registerReceiver(broadcastReceiver, filter);

            intent = new Intent();
            intent.setClass(this, UserService.class);
            // BIND_AUTO_CREATE creates the service if it is not running, and the result arrives in
            // connection.onServiceConnected.
            bindService(intent, connection, Context.BIND_AUTO_CREATE);

            Locale locale = Locale.getDefault();
            String language = locale.getLanguage().toLowerCase();
            String country = locale.getCountry().toLowerCase();
            //台湾、香港设置为繁体中文，其余中文设置为简体中文，其他语言设置为英文
            if(language.equals("zh")){
                // Only the country decides the Chinese variant. For example, zh-HK gives
                // traditional, zh-CN gives simplified, and fr-FR falls to English through the
                // outer else.
                switch (country){
                    case "tw":
                    case "hk":
                        GlobalVars.languageType = LanguageType.TRADITIONAL_CHINESE;
                        break;
                    default:
                        GlobalVars.languageType = LanguageType.SIMPLIFIED_CHINESE;
                }
            }else {
                GlobalVars.languageType = LanguageType.ENGLISH;
            }

            initView();
            initFrg();

        } else {
            Intent restart = this.getPackageManager()
                    .getLaunchIntentForPackage(this.getPackageName());
            restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(restart);
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    /**
     * Reacts only to a successful bind; a disconnect changes nothing.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                Intent intent = new Intent();
                intent.setAction("serviceInit");
                // Announces through a broadcast with action serviceInit that the bound service is
                // ready.
                sendBroadcast(intent);

                if (!GlobalVars.mApi.hasLogin()) {
                    // Sets the same flag the receiver checks, so a later session-expired broadcast
                    // does not open a second login screen.
                    GlobalVars.logInFlag = true;
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    UpdateManager manager = new UpdateManager(MainActivity.this, false, false, true);
                    manager.checkUpdate();
                }
                // Rebuilds the device cache from the plug handle. The list is replaced by the
                // handle's current list, and the state map is refilled by device id. For example,
                // devices 5 and 9 give the map {5: state of 5, 9: state of 9}.
                GlobalVars.plugOneStatelist.clear();
                GlobalVars.mPlugDevList.clear();
                ArrayList<PlugDeviceInfo> mplugdevinfo = GlobalVars.mPlugHandle.getPlugDevList();
                GlobalVars.mPlugDevList = mplugdevinfo;
                for (int i = 0; i < mplugdevinfo.size(); i++) {
                    int devId = mplugdevinfo.get(i).getGlDevInfo().getDevId();
                    PlugCtrlBackInfo back = GlobalVars.mPlugHandle.getPlugState(devId);
                    GlobalVars.plugOneStatelist.put(devId, back);
                }
            }
        }
    };

    /**
     * Handles only the action registered in onCreate.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("userNeedGoLoginPage")) {
                // While logInFlag is true, repeated broadcasts do nothing, so the logout, login
                // screen and message happen once.
                if (!GlobalVars.logInFlag) {
                    GlobalVars.logInFlag = true;
                    GlobalVars.mUserHandle.userLogOut(false);
                    GlobalVars.context.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    SimpleHUD.showInfoMessage(MainActivity.this, getString(R.string.text_session_error), false);
                }
            }
        }
    };

    /**
     * The socket fragment is always placed. The camera and account fragments are added only for
     * company types other than the one whose bottom tab table initView hides.
     */
    private void initFrg() {
        t = getSupportFragmentManager().beginTransaction();
        mainPageFragment = new MainPageFragment();
        t.replace(R.id.socket_frg, mainPageFragment);
        t.commit();
        if (OemUtils.getCompanyType() != CompanyType.GEEKLINK) {
            initPersonalFrg();
        }
    }

    /**
     * 该方法实现控件的初始化
     */
    private void initView() {
        slidingMenu = this
                .findViewById(R.id.slidingMenu);
        header = this.findViewById(R.id.main_head_layout);
        title = this.findViewById(R.id.text_title);
        showRight = findViewById(R.id.main_showRight);
        socket = this.findViewById(R.id.socket);
        store = this.findViewById(R.id.shop);
        personal = this.findViewById(R.id.personal);

        socket.setOnClickListener(this);
        store.setOnClickListener(this);

        personal.setOnClickListener(this);
        showRight.setOnClickListener(this);
        findViewById(R.id.btn_main_showRight).setOnClickListener(this);

        bottomBarSocketImg = findViewById(R.id.bottombar_socket_img);
        bottomBarSocketTv = findViewById(R.id.bottombar_socket_tv);

        bottomBarStoreImg = findViewById(R.id.bottombar_shop_img);
        bottomBarStoreTv = findViewById(R.id.bottombar_shop_tv);

        bottomBarPersonalImg = findViewById(R.id.bottombar_personal_img);
        bottomBarPersonalTv = findViewById(R.id.bottombar_personal_tv);

        // For this company type the tab table and its divider are hidden, and last_page and
        // navigation become clickable and open MyAccountActivity. The add button also gets a
        // different background.
        if (OemUtils.getCompanyType() == CompanyType.GEEKLINK) {
            findViewById(R.id.table).setVisibility(View.GONE);
            findViewById(R.id.table_line).setVisibility(View.GONE);
            findViewById(R.id.last_page).setOnClickListener(this);
            findViewById(R.id.navigation).setOnClickListener(this);
            ((Button)findViewById(R.id.btn_main_showRight)).setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage22));
            findViewById(R.id.navigation).setVisibility(View.VISIBLE);
        }
    }

    /**
     * ---设置底部导航栏设置选择模式----
     */
    private void restNormal() {
        // Resets all three tab labels and icons to the unselected look and hides all three
        // containers. onClick calls this first and then highlights one tab, so one container is
        // left visible after a tab click.
        bottomBarSocketTv
                .setTextColor(this.getResources().getColor(
                        R.color.selectionbar_name_silver));
        bottomBarStoreTv.setTextColor(this.getResources().getColor(
                R.color.selectionbar_name_silver));
        bottomBarPersonalTv.setTextColor(this.getResources().getColor(
                R.color.selectionbar_name_silver));

        bottomBarSocketImg.setBackgroundResource(R.drawable.socket_icon_del);
        bottomBarStoreImg.setBackgroundResource(R.drawable.camera_unbind);
        bottomBarPersonalImg.setBackgroundResource(R.drawable.personal_icon_def);
        findViewById(R.id.socket_frg).setVisibility(View.GONE);
        findViewById(R.id.shop_frg).setVisibility(View.GONE);
        findViewById(R.id.personal_frg).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registration, service start and binding before telling MyApplication
        // to exit.
        unregisterReceiver(broadcastReceiver);
        stopService(intent);
        unbindService(connection);
        MyApplication.getInstance().exit();
    }

    /**
     * Uses two separate transactions. commitAllowingStateLoss does not throw if the activity state
     * has already been saved.
     */
    private void initPersonalFrg() {
        cameraListFrg = new DeviceCameraListFrg();
        t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.shop_frg, cameraListFrg);
        t.commitAllowingStateLoss();

        accountFrg = new MyAccountFrg();
        t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.personal_frg, accountFrg);
        t.commitAllowingStateLoss();
    }

    /**
     * 捕获返回事件按钮，一秒内连按两次返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickCount.incrementAndGet();
            // One short-lived thread per press undoes that press's increment after one second.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        clickCount.decrementAndGet();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // Read right after the increment, so it counts this press plus any earlier press still
            // inside its one-second window.
            if (clickCount.get() >= 2) {
                this.finish();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.text_click_once_more), Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        return false;
    }

    /**
     * 监听底部tab绑定的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击socket tab，展示socket 模块的内容
            case R.id.socket:
                restNormal();
                // The socket tab shows both the header and the add-device button. The camera tab
                // hides the button, and the personal tab hides the whole header.
                showRight.setVisibility(View.VISIBLE);
                header.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.manage_socket_text));
                findViewById(R.id.socket_frg).setVisibility(View.VISIBLE);
                bottomBarSocketTv.setTextColor(this.getResources().getColor(
                        R.color.selectionbar_green));
                bottomBarSocketImg
                        .setBackgroundResource(R.drawable.socket_icon_sel);
                break;
            // 点击摄像头 tab, 展示摄像头模块的内容
            case R.id.shop:
                restNormal();
                showRight.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);

                title.setText(R.string.text_main_camera);
                findViewById(R.id.shop_frg).setVisibility(View.VISIBLE);
                bottomBarStoreTv.setTextColor(this.getResources().getColor(
                        R.color.selectionbar_green));
                bottomBarStoreImg.setBackgroundResource(R.drawable.camera_bind);
                break;
            case R.id.personal: // 点击个人 tab, 展示个人设置模块的内容
                restNormal();
                showRight.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
                title.setText(getResources().getString(R.string.text_personal));
                findViewById(R.id.personal_frg).setVisibility(View.VISIBLE);
                bottomBarPersonalTv.setTextColor(this.getResources().getColor(
                        R.color.selectionbar_green));
                bottomBarPersonalImg
                        .setBackgroundResource(R.drawable.personal_icon_sel);
                break;
            // These two views get listeners only in initView's company-specific branch.
            case R.id.last_page:
            case R.id.navigation:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            // 添加更多设备按钮
            case R.id.btn_main_showRight:
            case R.id.main_showRight:
                // Kept in a field so both click callbacks can dismiss the popup before opening
                // their activity. The first opens FuJinDeviceAdd and the second opens
                // SocketConfiguredActivity.
                if (OemUtils.getCompanyType() != CompanyType.GEEKLINK) {
                    popWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                            Intent intent = new Intent(MainActivity.this,
                                    FuJinDeviceAdd.class);
                            startActivity(intent);
                        }
                    }, new View.OnClickListener() {
                        //WIFI插座
                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                            Intent intent = new Intent(MainActivity.this,
                                    SocketConfiguredActivity.class);
                            startActivity(intent);
                        }
                    });
                    // 显示窗口
                    popWindow.showAtLocation(slidingMenu,
                            Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
                } else {
                    startActivity(new Intent(this, AddDeviceActivity.class));
                }
                break;
        }
        // Runs after any click handled here, including the add-device buttons.
        if (isFirst) {
            isFirst = false;
            GlobalVars.mDeviceHandle.checkAllDevHaveUpdate();
        }
    }

    public static boolean mainIsOpen;
}
