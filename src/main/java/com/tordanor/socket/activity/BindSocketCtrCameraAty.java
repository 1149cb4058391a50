/*
 * Lists cameras found by a background network search and lets the user pick one to link to the
 * current plug. CameraSearchThread delivers results to the handler, which swaps the results list
 * and refreshes SearchResultListAdapter. Tapping a row converts that camera's IP to an int and
 * sends it through GlobalVars.mPlugHandle. The reply arrives as an "onPlugCameraIpAddress"
 * broadcast, and a reply whose action byte is nonzero closes the screen. The receiver and the
 * handler subscription are set up in onCreate and torn down in onDestroy.
 */
package com.tordanor.socket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.been.CameraSearchResult;
import com.tordanor.socket.camera.MyCamera;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.CameraSearchThread;
import com.tordanor.socket.utils.IpUtils;
import com.tordanor.socket.utils.MD5Generator;

import java.util.ArrayList;
import java.util.List;

public class BindSocketCtrCameraAty extends AppCompatActivity {
    private SharedPreferences settings;
    /**
     * UID of the camera already bound to this plug, read from preferences. It stays empty when no
     * plug info is loaded, which makes every row render as unbound.
     */
    private String bindDevUid = "";
    private CameraSearchThread searchThread;
    /**
     * Each search update replaces this list rather than changing it. The adapter reads this field
     * on every call, so it always sees the newest list.
     */
    private List<CameraSearchResult> results = new ArrayList<>();
    private SearchResultListAdapter adapter;
    /**
     * Created while the activity is constructed, so the no-argument Handler uses the main thread's
     * looper and may touch views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            Bundle data = msg.getData();

            if (data != null) {
                // Each message carries the whole list found so far under "cameraList", not just
                // the new entries, so replacing the list keeps the count below exact.
                results = data
                        .getParcelableArrayList("cameraList");

                // The tip is prefix + count + suffix; for example, 3 results gives "<has
                // find>3<found camera>".
                searchTip.setText(getResources().getString(R.string.text_has_find)
                        + results.size()
                        + getResources().getString(R.string.text_found_camera));
                adapter.notifyDataSetChanged();
            }

        }
    };
    private ListView cameraList;
    private TextView searchTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.bind_socket_ctr_camera_layout);
        cameraList = findViewById(R.id.camera_list);
        searchTip = findViewById(R.id.text_search_tip);
        adapter = new SearchResultListAdapter(this);
        cameraList.setAdapter(adapter);

        cameraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Rows map one-to-one to results, so position picks the tapped camera; its IP text
                // is converted to an int before sending.
                int ipAddress = IpUtils.ipToLong(results.get(position).IP);
                // Sends the request for GlobalVars.current_id with action byte 1. The outcome
                // comes back later through broadcastReceiver, not from this call.
                GlobalVars.mPlugHandle.plugCameraIpAddress(GlobalVars.current_id, (byte) 1, ipAddress);
            }
        });

        IntentFilter back = new IntentFilter();
        back.addAction("onPlugCameraIpAddress");
        // Unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(broadcastReceiver, back);

        if (GlobalVars.plugDeviceInfo != null) {
            settings = getSharedPreferences("GeekLink", Context.MODE_PRIVATE);
            // The preference key is the plug's MD5 rendered as a string plus "dev_uid", so each
            // plug keeps its own bound camera UID.
            String key = MD5Generator.bytes2String(GlobalVars.plugDeviceInfo.getGlDevInfo().getDevMd5()) + "dev_uid";
            bindDevUid = settings.getString(key, "");
        }
        searchTip.setText(R.string.text_searching);
        searchThread = new CameraSearchThread();
        searchThread.subHandler(handler);
        // The search runs off the main thread and reports back only through the subscribed
        // handler.
        searchThread.startSearch();
    }

    /**
     * Scans the known camera list for an exact UID match. It returns an empty string for an
     * unknown camera, so that row shows only the bracketed UID.
     */
    private String getCameraName(String UID) {
        for (MyCamera camera :
                GlobalVars.mDeviceCameraData.CameraList) {
            if (camera.getUID().equals(UID)) {
                return camera.getName();
            }
        }
        return "";
    }

    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing and purging queued messages keeps handleMessage from touching views after
        // the activity is gone.
        if (searchThread != null) {
            searchThread.unSubHandler();
            handler.removeCallbacksAndMessages(null);

        }

        this.unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("onPlugCameraIpAddress")) {
                // The action byte defaults to 0 when the extra is absent, which takes the
                // stay-open branch; any nonzero value finishes the screen.
                int type = intent.getByteExtra("action", (byte) 0x00);

                if (type == 0x00) {//应答
                    int cameraIpAddress = intent.getIntExtra("ipAddress", 0);


                } else {
                    BindSocketCtrCameraAty.this.finish();
                }


            }

        }
    };

    /**
     * Works over the outer results field and keeps no copy, so calling notifyDataSetChanged after
     * the field is swapped is enough to redraw.
     */
    private class SearchResultListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public SearchResultListAdapter(Context c) {
            mInflater = LayoutInflater.from(c);
        }

        public int getCount() {
            return results.size();
        }

        public Object getItem(int position) {
            return results.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final CameraSearchResult camera = (CameraSearchResult) getItem(position);

            // Rows are inflated once and then recycled. The ViewHolder stored in the tag avoids
            // repeated findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.search_device_result,
                        null);
                holder = new ViewHolder();
                holder.uid = convertView.findViewById(R.id.uid);
                holder.ip = convertView.findViewById(R.id.ip);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.ip.setText(camera.IP);
            StringBuilder sb = new StringBuilder();
            sb.append(getCameraName(camera.UID));
            // Label rules, using name "Door" and UID "A1": the bound camera gives "Door(<current
            // bind>) A1" in black. Any other camera, or any camera when no UID is stored, gives
            // "Door(A1)" in silver.
            if (!TextUtils.isEmpty(bindDevUid)) {

                if (bindDevUid.equals(camera.UID)) {
                    sb.append("(");
                    sb.append(getResources().getString(R.string.text_current_bind));
                    sb.append(")");
                    sb.append(" ");
                    sb.append(camera.UID);
                    // The color is set in every branch because a recycled row keeps the previous
                    // row's color.
                    holder.uid.setTextColor(getResources().getColor(R.color.black));
                } else {
                    sb.append("(");
                    sb.append(camera.UID);
                    sb.append(")");
                    holder.uid
                            .setTextColor(getResources().getColor(
                                    R.color.selectionbar_name_silver));
                }
            } else {
                sb.append("(");
                sb.append(camera.UID);
                sb.append(")");
                holder.uid.setTextColor(getResources().getColor(
                        R.color.selectionbar_name_silver));

            }
            holder.uid.setText(sb.toString());

            return convertView;
        }

        public final class ViewHolder {
            public TextView uid;
            public TextView ip;
        }

    }
}
