/*
 * Account settings screen: shows the current username, a partly masked server address with its
 * port, and this device's UUID. Each row's click opens another activity or a web page. Logout
 * signs the user out, sets the global login flag, opens LoginActivity and closes this screen.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.DeviceUuidFactory;
import com.tordanor.socket.utils.OemUtils;
import com.gl.CompanyType;

public class MyAccountActivity extends AppCompatActivity implements View.OnClickListener {

	private static final String TAG = "MyAccountActivity";

	private RelativeLayout rl_found,rlChangeheadprotrait,rlChanegPwd;
	private TextView identify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account);
		initfind();
	}

	private void initfind() {
		// The back row is shown only for this company type; both back views finish the activity in
		// onClick.
		if(OemUtils.getCompanyType() == CompanyType.GEEKLINK)
		    findViewById(R.id.rl_count_back).setVisibility(View.VISIBLE);
		identify = this.findViewById(R.id.text_identify);
		rlChangeheadprotrait= findViewById(R.id.rl_change_headimage);
		rlChanegPwd= findViewById(R.id.rl_changePwd);
		rl_found = findViewById(R.id.rl_found);

		findViewById(R.id.rl_about_us).setOnClickListener(this);
		findViewById(R.id.rl_feedback).setOnClickListener(this);
		findViewById(R.id.logout_count).setOnClickListener(this);
		findViewById(R.id.count_back).setOnClickListener(this);
		findViewById(R.id.rl_count_back).setOnClickListener(this);
		findViewById(R.id.rl_firmware_updata).setOnClickListener(this);
		findViewById(R.id.rl_msg_record).setOnClickListener(this);

		((TextView)findViewById(R.id.tv_Account)).setText(GlobalVars.mService.mApi.getCurUsername());
		rl_found.setOnClickListener(this);
		rlChangeheadprotrait.setOnClickListener(this);
		rlChanegPwd.setOnClickListener(this);

		// The dot is escaped because split takes a regex. GlobalVars.IP needs at least four
		// dot-separated parts for the indexes below.
		String[] ipAddr = GlobalVars.IP.split("\\.");
		short port = GlobalVars.serverPort;
		Log.e(TAG," UUID:" + new DeviceUuidFactory(this).getUuid());

		String identityStr = "xxx.xxx."+ipAddr[2]+"."+ipAddr[3]+" "+ port +"\n"+ new DeviceUuidFactory(this).getUuid();
		identify.setText(identityStr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_count:
			GlobalVars.mUserHandle.userLogOut(false);
			// Sets the same flag MainActivity uses to avoid opening a second login screen.
			GlobalVars.logInFlag=true;
			startActivity( new Intent(this, LoginActivity.class));
			finish();
			break;
			case R.id.rl_about_us:
				Intent intent =new Intent(this,AboutUs.class);
				startActivity(intent);
				break;
		case R.id.count_back:
		case R.id.rl_count_back:
			this.finish();
			break;
		case R.id.rl_changePwd:
			Intent intentC =new Intent(this,ForgetPWDAty.class);
			startActivity(intentC);
			break;
			case R.id.rl_msg_record:
				Intent intentHistroy =new Intent(this,HistoryActivity.class);
				startActivity(intentHistroy);
				break;
			case R.id.rl_feedback:
				// Opens the feedback page with ACTION_VIEW, so an installed browser handles it.
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				Uri fenUri = Uri.parse("https://www.brand-one.example/found/feedbak");
				i.setData(fenUri);
				startActivity(i);
				break;
			case R.id.rl_firmware_updata://固件升级
				Intent intentCC =new Intent(this,FirmwareUpdataActivity.class);
				startActivity(intentCC);
				break;
		case R.id.rl_found:
			// 公司点击事件
			Intent i2 = new Intent();
			Uri uri ;
			// The company type decides which of the two web pages opens.
			if(OemUtils.getCompanyType() == CompanyType.FUJIN){
				i2.setAction(Intent.ACTION_VIEW);
				uri = Uri.parse("http://www.brand-two.example/");
			}else{
				i2.setAction(Intent.ACTION_VIEW);
				uri = Uri.parse("http://shop.brand-one.example/");
			}
			i2.setData(uri);
			startActivity(i2);
			break;
		}
	}
}
