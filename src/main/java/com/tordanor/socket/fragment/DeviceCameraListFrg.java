/*
 * Shows the camera list held in GlobalVars.mDeviceCameraData in a pull-to-refresh list with an add
 * footer, and routes taps to the live view, add and edit screens. A broadcast receiver registered
 * in onCreateView reloads the shared lists through CameraUtils.getCameras when other components
 * announce a change, and onDestroyView unregisters it. The edit and remove dialog items in mItems
 * read the entry at GlobalVars.currenCameraPostion, so that index has to point at the chosen
 * camera when one of them is clicked. Results from the live view and edit screens come back
 * through onActivityResult, which writes channel, snapshot and database changes into the same
 * shared lists before refreshing the adapter.
 */
package com.tordanor.socket.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.BoxAndCameraAdapter;
import com.tordanor.socket.camera.AddDeviceActivity;
import com.tordanor.socket.camera.CameraUtils;
import com.tordanor.socket.camera.DatabaseManager;
import com.tordanor.socket.camera.DeviceInfo;
import com.tordanor.socket.camera.EditDeviceActivity;
import com.tordanor.socket.camera.LiveViewActivity;
import com.tordanor.socket.camera.MyCamera;
import com.tordanor.socket.custom.DialogItem;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.view.MyListView;
import com.gl.CameraInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class DeviceCameraListFrg extends Fragment {

    /**
     * Item id that onOptionsItemSelected matches to open the add-camera screen.
     */
    private static final int OPT_MENU_ITEM_ADD_CAM = 1;
    /**
     * Checked against CameraList.size() on the menu path only; with 20 cameras already listed the
     * menu item opens nothing.
     */
    public static final int CAMERA_MAX_LIMITS = 20; // 摄像头添加有最大数量限制.
    /**
     * Used both for the live view launch and for the footer add button, so results from either
     * arrive in the first branch of onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA_VIEW = 1;// 开启播放视图activity的请求码
    private static final int REQUEST_CODE_CAMERA_EDIT = 2;// 开启编辑视图activity的请求码
    private static final int REQUEST_CODE_CAMERA_ADD = 4; // 开启添加摄像头activity的请求码
    private final int RESULT_OK = Activity.RESULT_OK; // 主要用于各种activity相互传值之后判断其值是否是当前activity中能操作的值
    private View view;
    private PullToRefreshScrollView Scrollrefresh;
    private MyListView listView;
    private RelativeLayout add;
    /**
     * Built from the activity and mItems; every change to the shared camera lists in this class is
     * followed by notifyDataSetChanged on it.
     */
    private BoxAndCameraAdapter devAdapter;
    /**
     * Rebuilt from the edited DeviceInfo before each glCameraUpdate call in onActivityResult.
     */
    private CameraInfo info;

    /**
     * Created on the thread that builds the fragment, so the delayed timeout runs there too.
     */
    Handler runnableHandler = new Handler();
    /**
     * Edit, remove and cancel actions, filled in onCreateView.
     */
    private ArrayList<DialogItem> mItems = new ArrayList<>();
    /**
     * 接收摄像头变更的广播，重新加载摄像头列表并刷新界面
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // DeviceList and CameraList are read by the same index throughout this class, so both
            // are emptied together before getCameras rebuilds them.
            if (action.equals("IsChangeCamera")) {
                GlobalVars.mDeviceCameraData.DeviceList.clear();
                GlobalVars.mDeviceCameraData.CameraList.clear();
                CameraUtils.getCameras(false);
                devAdapter.notifyDataSetChanged();
            }
            // Same reload as the branch above, preceded by a toast confirming the add.
            if (action.equals("CameraAddOk")) {
                Toast.makeText(GlobalVars.context, DeviceCameraListFrg.this.getText(R.string.tips_add_camera_ok).toString(),
                        Toast.LENGTH_SHORT).show();
                GlobalVars.mDeviceCameraData.DeviceList.clear();
                GlobalVars.mDeviceCameraData.CameraList.clear();
                CameraUtils.getCameras(false);
                devAdapter.notifyDataSetChanged();
            } else if (action.equals("serviceInit")) {
                CameraUtils.getCameras(false);
                devAdapter.notifyDataSetChanged();
            }

        }
    };
    /**
     * Only ends the pull-to-refresh animation; a pull reloads no data, it just shows the spinner
     * for the 500 ms posted in onRefresh.
     */
    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            Scrollrefresh.onRefreshComplete();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.camera_list_frg, null);
        add = (RelativeLayout) LayoutInflater.from(GlobalVars.context).inflate(R.layout.common_listview_add_btn, null);
        Scrollrefresh = view.findViewById(R.id.Refresh_cameraview);
        listView = view.findViewById(R.id.camera_list);
        listView.setDivider(null);
        // The footer is the last row; its click listener below opens AddDeviceActivity.
        listView.addFooterView(add);
        devAdapter = new BoxAndCameraAdapter(getActivity(), mItems);
        listView.setAdapter(devAdapter);
        listView.setOnItemClickListener(listViewOnItemClickListener);
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("IsChangeCamera");
        filter.addAction("CameraAddOk");
        filter.addAction("serviceInit");
        // Registered on GlobalVars.context, which MainActivity sets to itself, this fragment's
        // activity; onDestroyView unregisters it there with the view.
        GlobalVars.context.registerReceiver(mBroadcastReceiver, filter);

        // Cleared first so a recreated view does not append a second set of the three items.
        mItems.clear();
        // Copies the selected DeviceInfo fields into extras; the position goes along so the edit
        // branch of onActivityResult can find the same entry again.
        mItems.add(new DialogItem(R.string.text_change_attribute, R.layout.custom_dialog_flat_top_normal_no_linear) {
            @Override
            public void onClick() {
                super.onClick();
                Bundle b = new Bundle();
                Intent i = new Intent();
                b.putLong("dev_id", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).DBID);
                b.putString("dev_uuid", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).UUID);
                b.putString("dev_uid", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).UID);
                b.putString("view_acc", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).View_Account);
                b.putString("view_pwd", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).View_Password);
                b.putString("dev_nickname", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).NickName);
                b.putInt("camera_channel", GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).ChannelIndex);
                b.putInt("position", GlobalVars.currenCameraPostion);
                i.putExtras(b);
                i.setClass(GlobalVars.context, EditDeviceActivity.class);
                startActivityForResult(i, REQUEST_CODE_CAMERA_EDIT);
            }
        });
        mItems.add(new DialogItem(R.string.text_RemoveCamera, R.layout.custom_dialog_flat_bottom_normal) {
            @Override
            public void onClick() {
                // An index past the end, for example 3 when only 3 entries remain, returns before
                // super.onClick is reached.
                if (GlobalVars.currenCameraPostion >= GlobalVars.mDeviceCameraData.DeviceList.size()) {
                    return;
                }
                // Every camera connection is dropped, not only the one being removed.
                for (MyCamera camera : GlobalVars.mDeviceCameraData.CameraList) {
                    camera.disconnect();
                }

                // The database delete uses the DBID of the entry before it is removed from the
                // lists below.
                GlobalVars.mDeviceHandle.glCameraDelete((int) GlobalVars.mDeviceCameraData.DeviceList.get(GlobalVars.currenCameraPostion).DBID);
                // Both lists drop the same index so later entries stay aligned between them.
                GlobalVars.mDeviceCameraData.DeviceList.remove(GlobalVars.currenCameraPostion);
                GlobalVars.mDeviceCameraData.CameraList.remove(GlobalVars.currenCameraPostion);
                Intent i = new Intent();
                // Announces the removal to other receivers; this fragment's own filter does not
                // include this action.
                i.setAction("CameraRemove");
                getActivity().sendBroadcast(i);
                devAdapter.notifyDataSetChanged();
                super.onClick();
            }
        });
        mItems.add(new DialogItem(R.string.text_cancel, R.layout.custom_dialog_flat_cancel) {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        Scrollrefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Schedules the timeout runnable, which calls onRefreshComplete 500 ms later.
                runnableHandler.postDelayed(timeout, 500);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), AddDeviceActivity.class);
                startActivityForResult(i, REQUEST_CODE_CAMERA_VIEW);
            }
        });
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        // position indexes DeviceList and CameraList directly, so both must hold the same cameras
        // in the same order.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle b = new Bundle();
            b.putLong("dev_id", GlobalVars.mDeviceCameraData.DeviceList.get(position).DBID);
            b.putString("dev_uid", GlobalVars.mDeviceCameraData.DeviceList.get(position).UID);
            b.putString("dev_uuid", GlobalVars.mDeviceCameraData.DeviceList.get(position).UUID);
            b.putString("nickname", GlobalVars.mDeviceCameraData.DeviceList.get(position).NickName);
            b.putString("conn_status", GlobalVars.mDeviceCameraData.DeviceList.get(position).Status);
            b.putString("view_acc", GlobalVars.mDeviceCameraData.DeviceList.get(position).View_Account);
            b.putString("view_pwd", GlobalVars.mDeviceCameraData.DeviceList.get(position).View_Password);
            b.putInt("camera_channel", GlobalVars.mDeviceCameraData.DeviceList.get(position).ChannelIndex);
            b.putInt("position", position);
            Intent i = new Intent();
            // The MyCamera object is handed over through GlobalVars.myCamera rather than the
            // extras.
            GlobalVars.myCamera = GlobalVars.mDeviceCameraData.CameraList.get(position);
            i.putExtras(b);
            i.setClass(GlobalVars.context, LiveViewActivity.class);
            startActivityForResult(i, REQUEST_CODE_CAMERA_VIEW);
        }
    };

    /**
     * LiveView播放activity及编辑activity的返回值回调在这里处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK; cancelled screens leave the lists untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA_VIEW) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                String uuid = b.getString("dev_uuid");
                String uid = b.getString("dev_uid");
                byte[] bytes = b.getByteArray("snapshot");
                Bitmap bmp = null;
                int channel = b.getInt("camera_channel");
                // A missing or empty snapshot leaves bmp null, so the stored snapshot is kept
                // below.
                if (null != bytes && bytes.length > 0) {
                    bmp = DatabaseManager.getBitmapFromByteArray(bytes);
                }

                // The entry is found by matching both UUID and UID ignoring case; the loop stops
                // at the first match, so only one entry is updated.
                for (int i = 0; i < GlobalVars.mDeviceCameraData.DeviceList.size(); i++) {
                    if (uuid.equalsIgnoreCase(GlobalVars.mDeviceCameraData.DeviceList.get(i).UUID)
                            && uid.equalsIgnoreCase(GlobalVars.mDeviceCameraData.DeviceList.get(i).UID)) {
                        GlobalVars.mDeviceCameraData.DeviceList.get(i).ChannelIndex = channel;
                        if (bmp != null) {
                            GlobalVars.mDeviceCameraData.DeviceList.get(i).Snapshot = bmp;
                        }
                        devAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_CAMERA_EDIT) {
            if (resultCode == RESULT_OK) {
                // The list is refreshed before the database update, regardless of its outcome.
                devAdapter.notifyDataSetChanged();
                Bundle b = data.getExtras();
                // The position sent out by the edit dialog item, used to read the entry
                // EditDeviceActivity changed.
                int position = b.getInt("position");
                DeviceInfo device = GlobalVars.mDeviceCameraData.DeviceList.get(position);
                // DBID is narrowed to int for CameraInfo, as in the delete call.
                info = new CameraInfo((int) device.DBID, device.NickName, device.UID, device.View_Account, device.View_Password);
                int result = GlobalVars.mDeviceHandle.glCameraUpdate(info);
                // A return of 0 shows the success toast; any other value shows the failure toast.
                if (0 == result) {
                    // 成功
                    Toast.makeText(GlobalVars.context, R.string.text_change_data_success, Toast.LENGTH_SHORT).show();
                } else {
                    // 失败
                    Toast.makeText(GlobalVars.context, R.string.text_change_data_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == DeviceCameraListFrg.OPT_MENU_ITEM_ADD_CAM) {
            // For example 19 listed cameras opens the add screen, 20 does nothing.
            if (GlobalVars.mDeviceCameraData.CameraList.size() < DeviceCameraListFrg.CAMERA_MAX_LIMITS) {

                Intent i = new Intent();
                i.setClass(GlobalVars.context, AddDeviceActivity.class);
                startActivityForResult(i, REQUEST_CODE_CAMERA_ADD);
            }
        }
        // The super result is always returned, so the selection is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

}
