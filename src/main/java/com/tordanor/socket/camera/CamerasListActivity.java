/*
 * Copies the account's camera list into mDevices and shows each camera as a two-line row with its
 * nickname over its UID. A tap returns that camera's UID under result 50 and closes the screen. An
 * empty list shows the no-camera view instead.
 */
package com.tordanor.socket.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.data.GlobalVars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick one of the account's cameras (GlobalVars.mDeviceCameraData.DeviceList) to
 * bind to a plug. A pick returns result 50 with the camera's UID in extra "dev_uid".
 */
public class CamerasListActivity extends AppCompatActivity {
	/**
	 * Custom result code; a Back press instead leaves RESULT_CANCELED with no data.
	 */
	private static final int RESULT_CAMERA_CHOSEN = 50;
	private final List<DeviceInfo> mDevices = new ArrayList<DeviceInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cameras_list);

		// A copy of the global list is taken, so later changes to that list cannot shift positions
		// under the shown rows.
		mDevices.addAll(GlobalVars.mDeviceCameraData.DeviceList);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (DeviceInfo dev : mDevices) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", dev.NickName);
			row.put("uid", dev.UID);
			rows.add(row);
		}
		ListView listView = findViewById(R.id.lv_cameras);
		// Keys name and uid go to text1 and text2 of the platform's two-line row layout.
		listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[]{"name", "uid"}, new int[]{android.R.id.text1, android.R.id.text2}));
		listView.setEmptyView(findViewById(R.id.tv_no_camera));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// position indexes mDevices in the same order the rows were built.
				data.putExtra("dev_uid", mDevices.get(position).UID);
				setResult(RESULT_CAMERA_CHOSEN, data);
				finish();
			}
		});
	}
}
