/*
 * Shows the installed app version and links to an update check, the user protocol and the privacy
 * policy. initFind reads versionName from the package manager and sets this activity as the click
 * listener for five views. It shows the user-protocol row only when the device's first locale has
 * country code CN. onClick routes by view id: both back views finish the screen, the update button
 * runs an UpdateManager check, and the two document entries open their own activities.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.update.UpdateManager;

import java.util.Locale;

public class AboutUs extends AppCompatActivity implements View.OnClickListener
{

  private TextView verson;

  protected void onCreate(Bundle savedInstanceState)
  {
    // Has to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about_us);
    initFind();
  }

  private void initFind()
  {
    this.verson = findViewById(R.id.text_version);
    PackageManager manager = getPackageManager();
    try {
      // This looks up this app's own package, so the lookup is not expected to fail. If it does,
      // the error is only printed and the version text stays as the layout defines it.
      String version = manager.getPackageInfo(getPackageName(), 0).versionName;
      this.verson.setText("Version " + version);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    findViewById(R.id.back_btn).setOnClickListener(this);
    findViewById(R.id.rl_back_btn).setOnClickListener(this);
    findViewById(R.id.bnt_check_update).setOnClickListener(this);
    findViewById(R.id.user_protocol).setOnClickListener(this);
    findViewById(R.id.privacy_policy).setOnClickListener(this);
    // From API 24 the first locale in the user's preference list is used, and older versions use
    // the default locale.
    Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault();
    String country = locale.getCountry();
    // This is an exact match on "CN". A locale with no region returns an empty country string, so
    // the row is hidden.
    if (country.equals("CN")) {
      findViewById(R.id.layout_user_protocol).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.layout_user_protocol).setVisibility(View.GONE);
    }
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.back_btn:case R.id.rl_back_btn:
      finish();
      break;
    case R.id.bnt_check_update:
      // Each tap creates a new UpdateManager and starts its check right away.
      UpdateManager mUpdateManager = new UpdateManager(this, true, true, false);
      mUpdateManager.checkUpdate();
      break;
    case R.id.user_protocol:
      startActivity(new Intent(this, UserProtocolAty.class));
      break;
    case R.id.privacy_policy:
      startActivity(new Intent(this, PrivacyPolicyAty.class));
    }
  }
}
