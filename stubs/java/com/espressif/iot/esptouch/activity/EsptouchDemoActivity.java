// Stand-in for the ESP-Touch demo app's EsptouchDemoActivity: sends the Wi-Fi name and password to a
// plug and shows what answered. Uses the app's layout esptouch_main_activity.
package com.espressif.iot.esptouch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.tordanor.socket.R;

public class EsptouchDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esptouch_main_activity);
        final EspWifiAdminSimple wifiAdmin = new EspWifiAdminSimple(this);
        final EditText ssid = findViewById(R.id.editWifiName);
        final EditText password = findViewById(R.id.editWifiKey);
        ssid.setText(wifiAdmin.getWifiConnectedSsid());
        View.OnClickListener back = new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back_btn).setOnClickListener(back);
        findViewById(R.id.rl_back_btn).setOnClickListener(back);
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final EsptouchTask task = new EsptouchTask(ssid.getText().toString(),
                        wifiAdmin.getWifiConnectedBssid(), password.getText().toString(), false,
                        EsptouchDemoActivity.this);
                new Thread() {
                    public void run() {
                        IEsptouchResult r = task.executeForResults(1).get(0);
                        final String text = r.isSuc() ? "Esptouch success, bssid = " + r.getBssid()
                                + ", InetAddress = " + r.getInetAddress().getHostAddress() : "Esptouch fail";
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(EsptouchDemoActivity.this, text, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }.start();
            }
        });
    }
}
