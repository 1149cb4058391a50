/*
 * Shows the app version, taken from the text_app_version string resource, on a screen with no
 * title bar.
 */
package com.tordanor.socket.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;

public class CheckUpdates extends AppCompatActivity {
    private TextView tvVersioncode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_for_updates);
        super.onCreate(savedInstanceState);
        initfind();
    }

    private void initfind() {
        tvVersioncode = findViewById(R.id.tv_versioncode);
        // The version is a fixed resource string and is not read from the installed package.
        tvVersioncode.setText(R.string.text_app_version);
    }
}
