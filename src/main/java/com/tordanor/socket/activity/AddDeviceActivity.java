/*
 * Entry screen for adding a device. It offers a search for already configured devices
 * (SocketConfiguredActivity) or setup of a new one (DeviceAddFirstPage, opened with extra page=0).
 * Both forward choices finish this screen after starting the next one, so going back from there
 * skips it.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;

public class AddDeviceActivity extends AppCompatActivity implements View.OnClickListener
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The request must come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_adddivice);
    findViewById(R.id.add_back).setOnClickListener(this);
    findViewById(R.id.search_dev).setOnClickListener(this);
    findViewById(R.id.add_new_dev).setOnClickListener(this);
    findViewById(R.id.rl_add_back).setOnClickListener(this);
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.add_back:
    case R.id.rl_add_back:
      finish();
      break;
    case R.id.search_dev:
      startActivity(new Intent(this, SocketConfiguredActivity.class));
      // Finishing here removes this screen from the back stack, so Back returns past it.
      finish();
      break;
    case R.id.add_new_dev:
      Intent intent = new Intent(this, DeviceAddFirstPage.class);
      intent.putExtra("page", 0);
      startActivity(intent);
      finish();
      break;
    default:
      break;
    }
  }
}
