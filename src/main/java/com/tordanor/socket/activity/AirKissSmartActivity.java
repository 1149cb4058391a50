/*
 * Sends Wi-Fi credentials to a new device over ESP-Touch, then registers and binds the device. The
 * network name is prefilled from the current connection and read again after returning from the
 * permission guide or after location permission is granted. Confirm starts EsptouchAsyncTask3,
 * shows a loading HUD and starts a 120-second timer. A successful result sends a discovery to the
 * device's IP. The "onThinkerAirKissConfigDone" broadcast sets the icon, adds the device and binds
 * it. The "onBindDevActionResponse" broadcast closes the screen for every state except an error. A
 * timeout or dismissing the HUD cancels the AirKiss run.
 */
package com.tordanor.socket.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.activity.EspWifiAdminSimple;
import com.tordanor.socket.R;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.GlobalVars;
import com.gl.BindDevAction;
import com.gl.BindDevInfo;
import com.gl.BindDevState;
import com.gl.IconIdAct;

import java.util.List;

public class AirKissSmartActivity extends AppCompatActivity
{
  /**
   * Provides the BSSID of the connected network, which is passed to the ESP-Touch task.
   */
  private EspWifiAdminSimple mWifiAdmin;
  private TextView canNotGetWiFiBtn;
  /**
   * Set when the permission guide opens, so onResume reads the SSID again once, on the first
   * return only.
   */
  private boolean isGoToSetWifi = false;
  private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
  /**
   * Icon id taken from the "icon" extra (0 if absent). It is cast to a byte when sent to the
   * device.
   */
  private int icon = 0;

  protected void onCreate(Bundle savedInstanceState)
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    this.icon = getIntent().getIntExtra("icon", 0);
    setContentView(R.layout.esptouch_main_activity);
    this.wifiname = findViewById(R.id.editWifiName);
    this.wifipass = findViewById(R.id.editWifiKey);
    this.canNotGetWiFiBtn = findViewById(R.id.can_not_get_wifi);
    // Underlined, so the text looks like a link.
    this.canNotGetWiFiBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    this.canNotGetWiFiBtn.getPaint().setAntiAlias(true);
    this.canNotGetWiFiBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        Intent intent = new Intent(AirKissSmartActivity.this, PermissionGuideActivity.class);

        AirKissSmartActivity.this.startActivity(intent);
        AirKissSmartActivity.this.isGoToSetWifi = true;
      }
    });
    this.mWifiAdmin = new EspWifiAdminSimple(this);

    // The receiver is registered for the activity's whole life and unregistered in onDestroy.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("onThinkerAirKissConfigDone");

    intentFilter.addAction("onBindDevActionResponse");

    registerReceiver(this.mBroadcastReceiver, intentFilter);

    findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        String apSsid = AirKissSmartActivity.this.wifiname.getText().toString();
        // An empty network name returns here before the task, HUD or timer start.
        if ((apSsid == null) || (TextUtils.isEmpty(apSsid))) {
          return;
        }
        String apPassword = AirKissSmartActivity.this.wifipass.getText().toString();
        String apBssid = AirKissSmartActivity.this.mWifiAdmin.getWifiConnectedBssid();
        EsptouchAsyncTask3 task = new EsptouchAsyncTask3();
        // doInBackground reads these by position: SSID, BSSID, password, hidden flag "NO" and
        // result count "1".
        task.execute(new String[] { apSsid, apBssid, apPassword, "NO", "1" });
        SimpleHUD.showLoadingMessage(AirKissSmartActivity.this, AirKissSmartActivity.this.getResources().getString(R.string.text_requesting), false);
        AirKissSmartActivity.this.timer.start();
      }
    });
    getWifi();
    // dialogDismissListener is a static field, so this assignment replaces any listener set
    // earlier. Closing the HUD stops both the AirKiss run and the timer.
    SimpleHUD.dialogDismissListener = new SimpleHUD.DialogDismissListener()
    {
      public void dialogDismissListener()
      {
        GlobalVars.mThinkerHandle.thinkerAirKissCancel();
        AirKissSmartActivity.this.timer.cancel();
      }
    }
    ;
    findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AirKissSmartActivity.this.finish();
      }
    });
    findViewById(R.id.rl_back_btn).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        AirKissSmartActivity.this.finish();
      }
    });
    // From API 23 both location permissions are requested, since reading the connected SSID
    // depends on them. Any result other than granted triggers the request.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)))
    {
      // Request code 1 is checked again in onRequestPermissionsResult.
      requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION_REQUEST_COARSE_LOCATION);
    }
  }

  /**
   * Android returns a UTF-8 SSID wrapped in double quotes. For example, "\"Home\"" becomes Home. A
   * name not quoted at both ends is used as returned.
   */
  public void getWifi()
  {
    WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    String ssid = wifiInfo.getSSID();
    // strip the surrounding quotes from the SSID
    if ((ssid.substring(0, 1).equals("\"")) && (ssid.substring(ssid.length() - 1, ssid.length()).equals("\""))) {
      ssid = ssid.substring(1, ssid.length() - 1);
    }
    this.wifiname.setText(ssid);
  }

  public void onResume() {
    super.onResume();
    // The flag is cleared before reading the SSID, so later resumes leave the user's edits alone.
    if (this.isGoToSetWifi) {
      this.isGoToSetWifi = false;
      getWifi();
    }
  }

  /**
   * Handles both actions registered in onCreate. The two checks are independent if statements, so
   * the action string decides which one runs.
   */
  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      if (action.equals("onThinkerAirKissConfigDone")) {
        AirKissSmartActivity.this.timer.cancel();
        int devid = intent.getIntExtra("id", 0);
        // The icon is set before the device is added and bound, using the same devid taken from
        // the "id" extra.
        GlobalVars.mPlugHandle.plugIconIdAct(devid, IconIdAct.ICON_ID_SET, (byte)AirKissSmartActivity.this.icon);
        GlobalVars.mDeviceHandle.addDev(intent.getIntExtra("id", 0));
        // A BIND request is sent immediately and then again inside the delayed runnable.
        BindDevInfo bindDevInfo = new BindDevInfo((byte)devid, BindDevAction.BIND);
        GlobalVars.mDeviceHandle.bindDevAction(bindDevInfo);
        // After 3000 ms the HUD is dismissed, a success toast is shown and the screen closes.
        AirKissSmartActivity.this.handler.postDelayed(new Runnable()
        {
          public void run() {
            SimpleHUD.dismiss();
            BindDevInfo tempInfo = new BindDevInfo((byte)devid, BindDevAction.BIND);
            GlobalVars.mDeviceHandle.bindDevAction(tempInfo);
            Toast.makeText(AirKissSmartActivity.this, R.string.text_config_succ, Toast.LENGTH_LONG).show();
            AirKissSmartActivity.this.finish();
          }
        }
        , 3000L);
      }

      if (action.equals("onBindDevActionResponse")) {
        SimpleHUD.dismiss();
        // The result is read from the shared GlobalVars.mPlugCtrResponsedata rather than from the
        // intent.
        BindDevState bindDevState = GlobalVars.mPlugCtrResponsedata.mBindDevState;

        // Only the BIND action is handled. Every state except BIND_DEV_STATE_ERR closes the
        // screen. On an error the HUD is gone but the screen stays open.
        switch (GlobalVars.mPlugCtrResponsedata.mBindDevAction) {
        case BIND:
          Log.i("test", "ACTION_BIND");
          switch (bindDevState) {
          case BIND_DEV_STATE_OK:
            AirKissSmartActivity.this.finish();
            break;
          case BIND_DEV_STATE_ERR:
            break;
          case BIND_DEV_STATE_SESSION_ERR:
            AirKissSmartActivity.this.finish();
            break;
          case BIND_DEV_STATE_EXIST:
            AirKissSmartActivity.this.finish(); break;
          default:
            AirKissSmartActivity.this.finish();
          }
        }
      }
    }
  };
  /**
   * Created along with the activity on the main thread, so the delayed runnable above runs on the
   * UI thread.
   */
  private Handler handler = new Handler();
  private EditText wifiname;
  private EditText wifipass;
  /**
   * Runs 120000 ms with ticks every 1000 ms. The ticks do nothing, and only onFinish acts.
   */
  private CountDownTimer timer = new CountDownTimer(120000L, 1000L) {
    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
      // Shows a timeout error, stops the AirKiss run and closes the screen.
      SimpleHUD.showErrorMessage(AirKissSmartActivity.this, AirKissSmartActivity.this.getResources().getString(R.string.text_net_out_time), true);
      GlobalVars.mThinkerHandle.thinkerAirKissCancel();
      AirKissSmartActivity.this.finish();
    }
  };

  protected void onDestroy()
  {
    // Unregistering here matches the registration in onCreate. Cancelling the timer stops onFinish
    // from running after the activity is gone.
    unregisterReceiver(this.mBroadcastReceiver);
    this.timer.cancel();
    super.onDestroy();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only grantResults[0] is checked, which is coarse location, the first permission requested. A
    // denial shows a notice and a grant reads the SSID again.
    if ((requestCode == PERMISSION_REQUEST_COARSE_LOCATION) && (grantResults.length > 0))
      if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_tip)).setMessage(getResources().getString(R.string.text_need_location_perssiom), true);
        builder.setPositiveButton(getResources().getString(R.string.text_confirm), new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
        builder.create().show();
      } else {
        getWifi();
      }
  }

  /**
   * Runs the ESP-Touch broadcast off the UI thread and handles its results on the UI thread.
   */
  private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>>
  {
    /**
     * The lock guards only the creation of mEsptouchTask. The blocking run happens outside it,
     * through a local copy.
     */
    private final Object mLock = new Object();
    private IEsptouchTask mEsptouchTask;
    private int intIp = 0;

    private EsptouchAsyncTask3()
    {
    }

    protected void onPreExecute()
    {
    }

    protected List<IEsptouchResult> doInBackground(String[] params)
    {
      int taskResultCount;
      IEsptouchTask esptouchTask;
      synchronized (this.mLock)
      {
        String apSsid = params[0];
        String apBssid = params[1];
        String apPassword = params[2];
        String isSsidHiddenStr = params[3];
        String taskResultCountStr = params[4];
        // The network counts as hidden only for the exact string "YES", so the "NO" passed in
        // gives false.
        boolean isSsidHidden = isSsidHiddenStr.equals("YES");
        taskResultCount = Integer.parseInt(taskResultCountStr);
        this.mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, isSsidHidden, AirKissSmartActivity.this);

        esptouchTask = this.mEsptouchTask;
      }
      // This blocks until ESP-Touch finishes and then returns its result list.
      return esptouchTask.executeForResults(taskResultCount);
    }

    protected void onPostExecute(List<IEsptouchResult> result)
    {
      // Only the first result's cancelled and success flags decide which branch runs.
      IEsptouchResult firstResult = result.get(0);

      if (!firstResult.isCancelled()) {
        int count = 0;
        // maxDisplayCount caps the loop at five results.
        int maxDisplayCount = 5;

        if (firstResult.isSuc()) {
          StringBuilder sb = new StringBuilder();
          for (IEsptouchResult resultInList : result) {
            Log.e("djjsld", resultInList.getInetAddress().getHostAddress());
            byte[] ips = resultInList.getInetAddress().getAddress();
            // little-endian int form of the device IPv4 address
            this.intIp = ((ips[0] & 0xFF) | (ips[1] & 0xFF) << 8 | (ips[2] & 0xFF) << 16 | (ips[3] & 0xFF) << 24);
            // Each pass overwrites intIp, so the discovery is sent to the last address read.
            count++;
            if (count >= maxDisplayCount) {
              break;
            }
          }
          GlobalVars.mDeviceHandle.glSentDiscoverToIp(this.intIp);
        } else {
          // A failed broadcast stops the timer and shows a message. A cancelled result does
          // nothing further.
          AirKissSmartActivity.this.timer.cancel();
          SimpleHUD.showInfoMessage(AirKissSmartActivity.this, AirKissSmartActivity.this.getResources().getString(R.string.text_config), true);
        }
      }
    }
  }
}
