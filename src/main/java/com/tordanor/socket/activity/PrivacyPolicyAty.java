/*
 * Displays a static policy page whose two back views share one listener that simply closes the
 * screen.
 */
package com.tordanor.socket.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;

/**
 * Shows the privacy policy (opened from LoginActivity and AboutUs, no extras). Back closes it.
 */
public class PrivacyPolicyAty extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, because window features must be set before content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_aty);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.rl_back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two back views carry this listener, so any click here means leave.
        finish();
    }
}
