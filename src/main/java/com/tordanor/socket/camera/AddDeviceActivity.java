/*
 * Screen for adding a camera from a UID, nickname and security code. The UID is typed, scanned
 * from a QR code via CaptureActivity under request code 11 once the camera permission is held, or
 * picked from a LAN search dialog filled from Camera.SearchLAN. The top bar's right button runs
 * rightOnclik, which validates the input, rejects UIDs already in the shared CameraList, registers
 * the camera through GlobalVars.mDeviceHandle.glCameraAdd, broadcasts "CameraAddOk" and closes.
 * The left button closes with RESULT_CANCELED. If MainActivity is not open or GlobalVars.mService
 * is null, the app is relaunched and this process is killed instead.
 */
package com.tordanor.socket.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.custom.ViewBar;
import com.tordanor.socket.data.GlobalVars;
import com.gl.CameraInfo;
import com.google.zxing.client.android.CaptureActivity;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends AppCompatActivity {
    private EditText edtUID;
    private EditText edtName;
    private EditText edtSecurityCode;
    private ViewBar topbar;

    private RelativeLayout btnSearch;
    private RelativeLayout btnScan;

    /**
     * Shared by the search dialog's adapter and its refresh button; each search clears it and then
     * refills it.
     */
    private List<SearchResult> list = new ArrayList<SearchResult>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.setTitle(getText(R.string.dialog_AddCamera));

        this.setContentView(R.layout.add_device);
        /**
         * 如果服务已经被结束或者一些类引用为空，就直接重新开启程序
         */
        if (!MainActivity.mainIsOpen
                || GlobalVars.mService == null) {
            // Relaunches the app's launch activity in a new task and then kills this process; the
            // return keeps the rest of onCreate from touching views that are no longer needed.
            Intent intent = getPackageManager().getLaunchIntentForPackage(
                    getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }
        edtUID = this.findViewById(R.id.edtUID);
        edtSecurityCode = this.findViewById(R.id.edtSecurityCode);
        edtName = this.findViewById(R.id.edtNickName);
        // The nickname is prefilled with "admin"; rightOnclik also passes "admin" as the view
        // account.
        edtName.setText("admin");
        btnScan = findViewById(R.id.btnScan);
        btnScan.setOnClickListener(btnScanClickListener);

        btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(btnSearchOnClickListener);

        this.topbar = this.findViewById(R.id.viewbar);
        topbar.setRightClick(new ViewBar.RightListener() {
            @Override
            public void rightClick() {
                rightOnclik();
            }
        });
        topbar.setLeftClick(new ViewBar.LeftListener() {
            @Override
            public void leftClick() {
                Log.i("test", "RESULT_CANCELED");
                Intent intent = new Intent();
                AddDeviceActivity.this.setResult(Activity.RESULT_CANCELED, intent);
                AddDeviceActivity.this.finish();
            }
        });
		/*打开页面时隐藏键盘*/
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		/*点击空白处隐藏键盘*/
        findViewById(R.id.popup_main).setOnTouchListener(new View.OnTouchListener() {

            private InputMethodManager manager;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The manager is fetched again on every touch; only ACTION_DOWN hides the
                // keyboard, and only when a focused view has a window token.
                manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (AddDeviceActivity.this.getCurrentFocus() != null
                            && AddDeviceActivity.this.getCurrentFocus().getWindowToken() != null) {
                        manager.hideSoftInputFromWindow(
                                AddDeviceActivity.this.getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning true consumes every touch on the background view, so its own click
                // handling does not run.
                return true;
            }
        });
    }

    /**
     * Reads the outer list directly, so after the list is refilled, notifyDataSetChanged is enough
     * to show the new results.
     */
    private class SearchResultListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public SearchResultListAdapter(LayoutInflater inflater) {
            this.mInflater = inflater;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            SearchResult item = (SearchResult) this.getItem(position);
            if (convertView == null) {
                // Inflated with a null parent, so the row's root layout params from XML are not
                // applied.
                convertView = mInflater.inflate(
                        R.layout.search_device_result, null);
                holder = new ViewHolder();

                holder.uid = convertView.findViewById(R.id.uid);
                holder.ip = convertView.findViewById(R.id.ip);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.uid.setText(item.UID);
            holder.ip.setText(item.IP);
            return convertView;
        }

        public final class ViewHolder {
            public TextView uid;
            public TextView ip;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity resumes, including on return from the QR scanner, whenever
        // the launching intent has "issmart" set to true.
        if (this.getIntent().getBooleanExtra("issmart", false))
            this.serachCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 is the request code used by both scanner launches; the scanned text arrives in the
        // "QR_STR" extra.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                String qrStr = data.getStringExtra("QR_STR");
                edtUID.setText(qrStr);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = null;
        // an interrupted permission request delivers an empty result array
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent();
            intent.setClass(this, CaptureActivity.class);
            startActivityForResult(intent, 11);
        }
    }


    private View.OnClickListener btnScanClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = null;
            // Runtime permission checks exist only from API 23. On older versions the scanner
            // opens directly; otherwise, without the permission, the request is made and
            // onRequestPermissionsResult opens the scanner once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断版本是否为android6.0
                if (AddDeviceActivity.this.checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //若没有授予权限
                    AddDeviceActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
            }
            intent = new Intent();
            intent.setClass(AddDeviceActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 11);
        }
    };

    private View.OnClickListener btnSearchOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AddDeviceActivity.this.serachCamera();
        }
    };

    /**
     * Builds a new dialog on each call and runs Camera.SearchLAN on the calling thread before the
     * dialog is shown.
     */
    private void serachCamera() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dlg = builder.create();

        dlg.setTitle(getText(R.string.dialog_LanSearch));
        dlg.setIcon(android.R.drawable.ic_menu_more);
        View view = dlg.getLayoutInflater().inflate(R.layout.search_device,
                null);

        dlg.setView(view);

        final ListView listView = view
                .findViewById(R.id.lstSearchResult);

        final Button button = view.findViewById(R.id.btnRefresh);

        list.clear();

        st_LanSearchInfo[] array = Camera.SearchLAN();

        if (array != null && array.length > 0) {
            for (st_LanSearchInfo info : array) {
                // The byte arrays are decoded with the platform default charset; trim removes
                // leading and trailing characters up to U+0020, which includes NUL bytes.
                list.add(new SearchResult(new String(info.UID).trim(),
                        new String(info.IP).trim()));
            }
        }
        final SearchResultListAdapter adapter = new SearchResultListAdapter(
                dlg.getLayoutInflater());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // The click position indexes list directly, which matches because getItemId
                // returns the position.
                SearchResult sr = list.get(position);

                edtUID.setText(sr.UID);
                dlg.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refresh repeats the same search into the same list and reuses the adapter rather
                // than building a new dialog.
                list.clear();

                st_LanSearchInfo[] array = Camera.SearchLAN();

                if (array != null && array.length > 0) {
                    for (st_LanSearchInfo info : array) {
                        list.add(new SearchResult(new String(info.UID).trim(),
                                new String(info.IP).trim()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        dlg.show();
    }

    private class SearchResult {
        public SearchResult(String uid, String ip) {
            this.UID = uid;
            this.IP = ip;
        }

        public String UID;
        public String IP;
    }

    /**
     * Checks run in order and the first failure shows an alert and stops: the trimmed UID must be
     * exactly 20 characters, the untrimmed name must be non-empty (so a name of only spaces
     * passes), and the trimmed security code must be non-empty. For example, a 19-character UID
     * shows text_uid_error even if the other fields are empty.
     */
    public void rightOnclik() {
        String name = edtName.getText().toString();
        String uid = edtUID.getText().toString().trim();
        String pass = edtSecurityCode.getText().toString().trim();
        if (uid.length() != 20) {
            CameraUtils.showAlert(
                    this,
                    getText(R.string.tips_warning),
                    getText(R.string.text_uid_error),
                    getText(R.string.ok));
            return;
        }
        if (name.length() == 0) {
            CameraUtils.showAlert(
                    this,
                    getText(R.string.tips_warning),
                    getText(R.string.text_please_input_name),
                    getText(R.string.ok));
            return;
        }
        if (pass.length() == 0) {
            CameraUtils.showAlert(
                    this,
                    getText(R.string.tips_warning),
                    getText(R.string.text_pass_not_empty),
                    getText(R.string.ok));
            return;
        }
        boolean bFind = false;
        // The duplicate check ignores case, so a UID differing from a stored one only in letter
        // case is rejected.
        for (MyCamera cam : GlobalVars.mDeviceCameraData.CameraList) {
            if (uid.equalsIgnoreCase(cam.getUID())) {
                bFind = true;
                break;
            }
        }
        if (bFind) {
            CameraUtils.showAlert(
                    this,
                    getText(R.string.tips_warning),
                    getText(R.string.tips_add_camera_duplicated),
                    getText(R.string.ok));
            return;
        }
        int iCameraId = 0;
        // The camera id is always 0 here, and the view account is always "admin" regardless of the
        // nickname field.
        CameraInfo info = new CameraInfo(iCameraId, name, uid, "admin",
                pass);
        GlobalVars.mDeviceHandle.glCameraAdd(info);
        Intent intent = new Intent();
        // Broadcasts the "CameraAddOk" action so registered receivers learn a camera was added;
        // the activity then closes without setting a result.
        intent.setAction("CameraAddOk");
        this.sendBroadcast(intent);
        finish();
        return;
    }
}
