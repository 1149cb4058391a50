/*
 * Asks a connected camera for its event list with one IO control request and shows the answer as a
 * two-line list of type and time. onCreate looks the camera up, registers this activity as its
 * listener, shows a loading HUD, arms a 10-second timeout and sends the request. receiveIOCtrlData
 * parses each answer packet on the camera's thread and posts its rows to the main thread, which
 * appends them. The list is closed by showList, either when a packet carries end flag 1 or when
 * the timeout fires, and onDestroy cancels the timeout and unregisters.
 */
package com.tordanor.socket.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.custom.ViewBar;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the events the camera recorded in the last 7 days, asked through its IO control. Extras
 * from LiveViewActivity: "dev_uid", "dev_nickname", "camera_channel" (also "conn_status",
 * "view_acc", "view_pwd", unused: the live view keeps the camera connected).
 */
public class EventListActivity extends AppCompatActivity implements IRegisterIOTCListener {
	/**
	 * Seven days in milliseconds: 7*24*3600 is 604800, and multiplying by the long 1000L gives
	 * 604,800,000.
	 */
	private static final long SEARCH_SPAN = 7 * 24 * 3600 * 1000L;
	private MyCamera mCamera = null;
	private ListView lvEvents;
	private SimpleAdapter adapter;
	/**
	 * Backing list of the adapter, one map per event with keys "type" and "time"; it is only
	 * changed on the main thread.
	 */
	private final List<Map<String, String>> mEvents = new ArrayList<Map<String, String>>();
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final Handler handler = new Handler();
	/**
	 * Fires if no packet with the end flag arrives within 10 s; the rows that did arrive are still
	 * shown.
	 */
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			showList();
			Toast.makeText(EventListActivity.this, R.string.text_request_time_out, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before the content view is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_list);

		Bundle bundle = getIntent().getExtras();
		String uid = bundle.getString("dev_uid");
		int channel = bundle.getInt("camera_channel");
		ViewBar topbar = findViewById(R.id.viewbar);
		topbar.settilteText(bundle.getString("dev_nickname"));
		lvEvents = findViewById(R.id.lv_events);
		adapter = new SimpleAdapter(this, mEvents, android.R.layout.simple_list_item_2,
				new String[]{"type", "time"}, new int[]{android.R.id.text1, android.R.id.text2});
		lvEvents.setAdapter(adapter);

		mCamera = CameraUtils.getCamera(uid);
		// The connection is checked on AV channel 0, the channel the request is sent on; the
		// camera channel itself travels inside the request payload.
		if (mCamera == null || !mCamera.isChannelConnected(0)) {
			Toast.makeText(this, R.string.text_camera_offline_adv, Toast.LENGTH_SHORT).show();
			showList();
			return;
		}
		mCamera.registerIOTCListener(this);
		SimpleHUD.showLoadingMessage(this, getString(R.string.text_requesting), true);
		// Armed before sending, so an answer that never comes still dismisses the HUD.
		handler.postDelayed(timeout, 10000);
		long now = System.currentTimeMillis();
		mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ,
				AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseContent(channel, now - SEARCH_SPAN, now, (byte) 0, (byte) 0));
	}

	/**
	 * Closes the loading state: the HUD goes away and only now is the empty view attached, so "no
	 * event" is not shown while the request is still running.
	 */
	private void showList() {
		SimpleHUD.dismiss();
		lvEvents.setEmptyView(findViewById(R.id.tv_no_event));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Without this, a pending timeout could call showList and toast after the activity is
		// gone.
		handler.removeCallbacks(timeout);
		SimpleHUD.dismiss();
		if (mCamera != null) {
			mCamera.unregisterIOTCListener(this);
		}
		super.onDestroy();
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		// Every registered listener gets every IO control answer, so answers from other cameras
		// and other message types are dropped here.
		if (camera != mCamera || avIOCtrlMsgType != AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_RESP) {
			return;
		}
		// Answer: int channel, int total, byte index, byte endflag, byte count, 1 reserved, then
		// count events of 12 bytes (long utc time in ms, byte event, byte status, 2 reserved).
		ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		// Offset 9 is the end flag in the layout above; only the last packet of a multi-packet
		// answer has it set.
		final boolean end = data[9] == 1;
		// The mask reads the count as unsigned, so a byte of 0xC8 means 200 rather than -56.
		int count = data[10] & 0xff;
		final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The length check keeps a short packet from being overread: with count 3 and 40 bytes,
		// events 0 and 1 end at 24 and 36, but event 2 would end at 48, so only 2 rows are made.
		for (int i = 0; i < count && 12 + i * 12 + 12 <= data.length; i++) {
			int off = 12 + i * 12;
			Map<String, String> row = new HashMap<String, String>();
			// Offset 8 inside an event is its event byte, turned into display text.
			row.put("type", CameraUtils.getEventType(this, data[off + 8], false));
			// The absolute getLong reads the little-endian UTC milliseconds at the event's start
			// without moving the buffer position.
			row.put("time", format.format(new Date(buf.getLong(off))));
			rows.add(row);
		}
		// Called on the camera's thread: the list is changed on the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				mEvents.addAll(rows);
				// The last packet finishes the list; earlier packets only refresh it while the HUD
				// stays up.
				if (end) {
					handler.removeCallbacks(timeout);
					showList();
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmNo,
											  byte[] pFrmInfoBuf, boolean isKeyFrame, int codecId) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
								 int frameCount, int incompleteFrameCount) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
	}
}
