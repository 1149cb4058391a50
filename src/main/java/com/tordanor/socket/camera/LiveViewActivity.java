/*
 * Shows the live video of one camera channel in a portrait screen, with a pan-tilt joystick, a
 * press-and-hold talk button, a listen toggle, snapshots, a gallery and a settings dialog. Camera
 * callbacks arrive on the camera library's side and are turned into Messages for the UI handler,
 * which updates the connection status text and shows toasts. Starting and stopping the stream is
 * queued on a single-thread executor from onResume and onPause. The chosen audio mode lives in the
 * mIsListening and mIsSpeaking flags, which are replayed whenever the stream restarts. onCreate
 * needs the main screen open and the shared service present, or it relaunches the app. onDestroy
 * calls quit, which records the audio mode on the shared camera and returns the device UID and
 * channel as the activity result.
 */
package com.tordanor.socket.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.custom.DialogItem;
import com.tordanor.socket.custom.Tools;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.OemUtils;
import com.tordanor.socket.utils.ToastUtils;
import com.cyrovik.view.onscreenjoystick.ClickEventListener;
import com.cyrovik.view.onscreenjoystick.OnScreenJoystick;
import com.cyrovik.view.onscreenjoystick.OnScreenJoystickListener;
import com.cyrovik.view.onscreenjoystick.VoiceButton;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 对讲界面
 */
public class LiveViewActivity extends AppCompatActivity implements OnScreenJoystickListener, View.OnClickListener, ViewSwitcher.ViewFactory, IRegisterIOTCListener, ClickEventListener, CameraListener {

    /**
     * Menu item ids are offsets from Menu.FIRST so that onOptionsItemSelected can switch on them;
     * each id must stay distinct.
     */
    private static final int OPT_MENU_ITEM_ALBUM = (Menu.FIRST);
    private static final int OPT_MENU_ITEM_SNAPSHOT = (Menu.FIRST + 1);
    private static final int OPT_MENU_ITEM_SUBSTREAM = (Menu.FIRST + 2);
    private static final int OPT_MENU_ITEM_AUDIOCTRL = (Menu.FIRST + 3);
    private static final int OPT_MENU_ITEM_AUDIO_IN = (Menu.FIRST + 4);
    private static final int OPT_MENU_ITEM_AUDIO_OUT = (Menu.FIRST + 5);
    /**
     * These codes share the handler's msg.what space with the connection-state codes sent by the
     * camera callbacks, so they must not equal any of those constants or the switch would treat
     * them as that state.
     */
    private static final int STS_SNAPSHOT_SCANED = 98;
    private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;
    /**
     * Checked in onActivityResult to rebind the monitor after returning from the album screen.
     */
    private static final int REQUEST_CODE_ALBUM = 99;
    private Context mContext;
    private Monitor monitor = null;
    private String mDevUID;
    /**
     * Taken from the app-wide GlobalVars.myCamera rather than created here, so this screen only
     * registers listeners and starts or stops its stream; it never replaces the object.
     */
    private MyCamera mCamera = null;
    /**
     * Readable status text set by the handler; initDialog copies its value at the moment the
     * dialog items are built.
     */
    private String mConnStatus = "";
    /**
     * Defaults to channel 0; only the substream dialog changes it, and every start, stop and audio
     * call uses it.
     */
    private int mSelectedChannel;
    /**
     * Audio mode flags that playmoniter and the stream switch replay after a restart, and that
     * quit folds into LastAudioMode; each audio control below updates them together with the
     * matching start or stop call.
     */
    private boolean mIsListening = false;
    private boolean mIsSpeaking = false;
    /**
     * Size of the last frame received for the selected channel, refreshed in receiveFrameData only
     * when it changes.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private String nickName;
    /**
     * True from the moment a connect is started until a handler state ends it; quit disconnects
     * only while this is still true.
     */
    private boolean isConnecting;
    /**
     * Entries of the settings dialog, cleared and rebuilt by initDialog each time the portrait
     * controls are set up.
     */
    private ArrayList<DialogItem> mItems = new ArrayList<>();
    /** Starts and stops of the stream run one at a time, in the order the screen resumes and pauses. */
    private final ExecutorService monitorExecutor = Executors.newSingleThreadExecutor();
    /**
     * Built with the no-argument Handler constructor on the activity's thread, so all UI changes
     * triggered by camera callbacks run on the main thread. The status view is hidden for every
     * message and shown again only for a CONNECTING state that arrives before the link is up.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bd;
            int avChannel;
            bd = msg.getData();
            // Messages without an avChannel entry, such as those from receiveSessionInfo, read 0
            // here, because Bundle.getInt returns 0 for a missing key.
            avChannel = bd.getInt("avChannel");
            findViewById(R.id.status).setVisibility(View.GONE);
            // msg.what is either a local STS code, a connection-state result from the channel or
            // session callbacks, or an IOCtrl type; a value that matches no case only hides the
            // status view.
            switch (msg.what) {
                case STS_SNAPSHOT_SCANED:
                    Toast.makeText(LiveViewActivity.this, getText(R.string.tips_snapshot_ok), Toast.LENGTH_SHORT).show();
                    break;
                case Camera.CONNECTION_STATE_CONNECT_FAILED:
                    Log.e("liveViewAty", "CONNECT_FAILED");
                    mConnStatus = getText(R.string.connstus_connection_failed).toString();
                    isConnecting = false;
                    Toast.makeText(LiveViewActivity.this, R.string.connstus_connection_failed, Toast.LENGTH_SHORT).show();
                    break;
                case Camera.CONNECTION_STATE_DISCONNECTED:
                    mConnStatus = getText(R.string.connstus_disconnect).toString();
                    isConnecting = false;
                    Toast.makeText(LiveViewActivity.this, R.string.connstus_disconnect, Toast.LENGTH_SHORT).show();
                    break;
                case Camera.CONNECTION_STATE_CONNECTING:

                    // A CONNECTING event that arrives after both the session and the selected
                    // channel are up is ignored, so the spinner and toast do not reappear over a
                    // working stream.
                    if (!mCamera.isSessionConnected()
                            || !mCamera.isChannelConnected(mSelectedChannel)) {
                        isConnecting = true;
                        mConnStatus = getText(R.string.connstus_connecting).toString();
                        findViewById(R.id.status).setVisibility(View.VISIBLE);
                        Toast.makeText(LiveViewActivity.this, R.string.text_connecting, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Camera.CONNECTION_STATE_CONNECTED:
                    // The connected toast needs the event to concern the selected channel and both
                    // links to be up; a session-level event counts as channel 0, so it only passes
                    // here when channel 0 is selected.
                    if (mCamera.isSessionConnected()
                            && avChannel == mSelectedChannel
                            && mCamera.isChannelConnected(mSelectedChannel)) {
                        isConnecting = false;
                        mConnStatus = getText(R.string.connstus_connected).toString();
                        Toast.makeText(LiveViewActivity.this, R.string.text_connect_success, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Camera.CONNECTION_STATE_TIMEOUT:
                    isConnecting = false;
                    Log.e("liveViewAty", "STATE_TIMEOUT");
                    Toast.makeText(LiveViewActivity.this, R.string.text_connect_time_out, Toast.LENGTH_SHORT).show();
                    break;
                case Camera.CONNECTION_STATE_UNKNOWN_DEVICE:
                    isConnecting = false;
                    mConnStatus = getText(R.string.connstus_unknown_device).toString();
                    break;
                case Camera.CONNECTION_STATE_WRONG_PASSWORD:
                    mConnStatus = getText(R.string.connstus_wrong_password).toString();
                    Toast.makeText(LiveViewActivity.this, R.string.connstus_wrong_password, Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * True after the sound button has started listening; onClickEvent reads it to decide whether
     * the next click stops or starts audio.
     */
    public boolean isNoSound;
    private OnScreenJoystick joyStick;
    private VoiceButton voiceButton;
    private VoiceButton soundButton;
    private String viewAcc;
    private String viewPwd;
    /**
     * Last pan-tilt direction sent to the camera; onTouch sends a command only when the new
     * direction differs from it, so a held joystick does not flood the camera.
     */
    public int lastDirection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.live_view_portrait);

        mContext = this;
        // Without the main screen and the shared service this screen has no camera to use, so it
        // starts the launcher intent, finishes, and ends the process; the return keeps the code
        // below from running in that state.
        if (!MainActivity.mainIsOpen || GlobalVars.mService == null) {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }
        lastDirection = OnScreenJoystick.AVIOCTRL_PTZ_NONE;
        // The starting intent must carry extras with dev_uid, nickname, view_acc and view_pwd;
        // getExtras returns null when an intent has none.
        Bundle bundle = this.getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        nickName = bundle.getString("nickname");
        viewAcc = bundle.getString("view_acc");
        viewPwd = bundle.getString("view_pwd");
        mCamera = GlobalVars.myCamera;
        isNoSound = false;
        Display display = ((WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The controls are built only for rotations 0 and 180; rotations 90 and 270 keep the plain
        // portrait layout set above.
        switch (display.getOrientation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                setupViewInPortraitLayout();
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                break;
        }
        // The listeners are registered before any connect so that early status callbacks reach the
        // handler. A camera without a live session is disconnected first and then reconnected with
        // the view account and password.
        if (mCamera != null) {
            mCamera.registerIOTCListener(this);
            mCamera.SetCameraListener(this);
            if (!mCamera.isSessionConnected()) {
                mCamera.disconnect();
                isConnecting = true;
                CameraUtils.connectedCermare(mCamera, mDevUID, viewAcc, viewPwd);
            }
        }

        // Picking the speaker radio switches to listening and picking the microphone switches to
        // speaking, but only while the selected channel is connected; otherwise the flags stay as
        // they are.
        View view = LayoutInflater.from(this).inflate(R.layout.two_way_audio, null);
        RadioGroup radioGroup = view.findViewById(R.id.radioAudio);
        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        if (checkId == view.findViewById(R.id.radioSpeaker).getId()) {
                            if (mCamera.isChannelConnected(mSelectedChannel)) {
                                mCamera.stopSpeaking(mSelectedChannel);
                                mCamera.startListening(mSelectedChannel, true);
                                mIsListening = true;
                                mIsSpeaking = false;
                            }
                        } else if (checkId == view.findViewById(R.id.radioMicrophone)
                                .getId()) {
                            if (mCamera.isChannelConnected(mSelectedChannel)) {
                                mCamera.stopListening(mSelectedChannel);
                                mCamera.startSpeaking(mSelectedChannel);
                                mIsListening = false;
                                mIsSpeaking = true;
                            }
                        }
                    }
                });


    }

    /**
     * Queued on the executor so it runs after any earlier stop. It starts the show first, then
     * restores the saved audio mode, and attaches the monitor last so the view starts drawing only
     * once the stream is running.
     */
    private void playmoniter() {
        monitorExecutor.execute(new Runnable() {
            public void run() {
                if (mCamera != null) {
                    mCamera.startShow(mSelectedChannel, true, true, true);
                    if (mIsListening)
                        mCamera.startListening(mSelectedChannel, true);
                    if (mIsSpeaking)
                        mCamera.startSpeaking(mSelectedChannel);
                }
                if (monitor != null && mCamera != null) {
                    monitor.attachCamera(mCamera, mSelectedChannel);
                }
            }
        });
    }

    /**
     * Undoes playmoniter in reverse order: the view is detached first so it stops drawing before
     * the audio and the stream are halted.
     */
    private void stopPlaymoniter() {
        monitorExecutor.execute(new Runnable() {
            public void run() {
                if (monitor != null)
                    monitor.deattachCamera();
                if (mCamera != null) {
                    mCamera.stopSpeaking(mSelectedChannel);
                    mCamera.stopListening(mSelectedChannel);
                    mCamera.stopShow(mSelectedChannel);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each widget's worker thread is started here and killed in onStop; a widget stays null
        // when the portrait controls were never built, so the null checks skip it.
        if (joyStick != null) {
            joyStick.setVisible(true);
            joyStick.startThread();
        }
        if (voiceButton != null) {
            voiceButton.setVisible(true);
            voiceButton.startThread();
        }
        if (soundButton != null) {
            soundButton.setVisible(true);
            soundButton.startThread();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (joyStick != null) {
            joyStick.setVisible(false);
            joyStick.killThread();
        }
        if (voiceButton != null) {
            voiceButton.setVisible(false);
            voiceButton.killThread();
        }
        if (soundButton != null) {
            soundButton.setVisible(false);
            soundButton.killThread();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only queues the stop; the executor runs it after any start that is still pending.
        stopPlaymoniter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A quick pause and resume queues a stop followed by a start, and the single worker thread
        // runs them in that order.
        playmoniter();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources; only portrait rebuilds the controls,
        // which inflates a new layout and binds a new monitor view.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setupViewInPortraitLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the album request the monitor is found again and reattached to the
        // selected channel, with zoom capped at 3.
        if (requestCode == REQUEST_CODE_ALBUM) {
            monitor = findViewById(R.id.monitor);
            monitor.setMaxZoom(3);
            monitor.attachCamera(mCamera, mSelectedChannel);
        }
    }

    /**
     * Clears the fullscreen flag, replaces the content with the control layout and rebuilds the
     * settings items. It then swaps in the new monitor view and wires the joystick, the voice and
     * sound buttons and the two photo buttons to this activity. It can run more than once, from
     * onCreate and from a configuration change.
     */
    private void setupViewInPortraitLayout() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(params);
        setContentView(R.layout.live_contral_view);
        initDialog();
        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.createCustomDialog(LiveViewActivity.this, mItems, R.style.CustomDialogNewT);
            }
        });
        // The old monitor belongs to the layout being replaced, so it is detached before the
        // reference moves to the new view.
        if (monitor != null)
            monitor.deattachCamera();
        monitor = null;
        monitor = findViewById(R.id.monitor);
        monitor.setFixXY(true);
        monitor.setMaxZoom(3);
        // A null shared camera leaves nothing to show, so the app's launch intent is started and
        // the process is ended.
        if (mCamera == null) {
            PackageManager pm = getBaseContext().getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        joyStick = findViewById(R.id.directionJoystick);
        // Returning false leaves the long press unconsumed.
        joyStick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Joystick moves arrive in onTouch, and button clicks and long presses in the
        // ClickEventListener methods below.
        joyStick.setJoystickListener(this);

        voiceButton = findViewById(R.id.voiceButton);
        voiceButton.setEventListener(this);
        soundButton = findViewById(R.id.soundButton);
        soundButton.setEventListener(this);

        findViewById(R.id.takePhotos).setOnClickListener(this);
        findViewById(R.id.showPhotos).setOnClickListener(this);
    }

    /**
     * Builds IMG_ followed by year, month and day, an underscore, then hour, minute and second,
     * and .jpg; each part below 10 gets a leading zero. Calendar.MONTH is zero-based, so a month
     * index of 2 becomes 3 and is written as 03, and a time of 9:07:03 is written as 090703.
     */
    private static String getFileNameWithTime() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);

        StringBuffer buffer = new StringBuffer();
        buffer.append("IMG_");
        buffer.append(year);
        if (month < 10)
            buffer.append('0');
        buffer.append(month);
        if (date < 10) {
            buffer.append('0');
        }
        buffer.append(date);
        buffer.append('_');
        if (hour < 10) {
            buffer.append('0');
        }
        buffer.append(hour);
        if (minute < 10) {
            buffer.append('0');
        }
        buffer.append(minute);
        if (second < 10) {
            buffer.append('0');
        }
        buffer.append(second);
        buffer.append(".jpg");
        return buffer.toString();
    }

    /**
     * Storage counts as usable only when the external storage state string equals MEDIA_MOUNTED.
     */
    private static boolean isSDCardValid() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Detaches the view and disconnects only if a connect is still in progress. It stores the
     * audio mode on the shared camera as 1 for listening, 2 for speaking and 0 for neither;
     * listening wins when both flags are set. It then unregisters this listener, stops audio and
     * the show, and returns the UID and channel to the caller before finishing.
     */
    private void quit() {
        if (monitor != null) {
            monitor.deattachCamera();
        }
        if (mCamera != null) {
            if (isConnecting)
                mCamera.disconnect();
            if (mIsListening)
                mCamera.LastAudioMode = 1;
            else if (mIsSpeaking)
                mCamera.LastAudioMode = 2;
            else
                mCamera.LastAudioMode = 0;


            mCamera.unregisterIOTCListener(this);
            mCamera.stopSpeaking(mSelectedChannel);
            mCamera.stopListening(mSelectedChannel);
            mCamera.stopShow(mSelectedChannel);
        }
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", mDevUID);
        bundle.putInt("camera_channel", mSelectedChannel);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Runs on the item ids defined at the top; super is called both before the switch and for
        // the return value.
        switch (item.getItemId()) {
            case OPT_MENU_ITEM_ALBUM:
                if (monitor != null)
                    monitor.deattachCamera();
                // File.list returns null when the folder is missing or unreadable; null and empty
                // both lead to the no-snapshot toast.
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + OemUtils.initSnapshotUrl() + mDevUID);
                String[] imgfile = f.list();
                if (imgfile != null && imgfile.length > 0) {
                    Intent intent = new Intent(this, GridViewGalleryActivity.class);
                    intent.putExtra("snap", mDevUID);
                    intent.putExtra("images_path",
                            f.getAbsolutePath());
                    startActivity(intent);
                } else {
                    Toast.makeText(LiveViewActivity.this, getText(R.string.tips_no_snapshot_found).toString(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case OPT_MENU_ITEM_SNAPSHOT:
                // Nothing happens, not even a toast, unless the camera exists and the selected
                // channel is connected.
                if ((mCamera != null) && (mCamera.isChannelConnected(mSelectedChannel))) {
                    if (isSDCardValid()) {
                        File fileroot = new File(Environment
                                .getExternalStorageDirectory().getAbsolutePath()
                                + OemUtils
                                .initSnapshotUrl());
                        File file = new File(fileroot.getAbsolutePath() + "/"
                                + mDevUID);
                        // mkdir creates only one level, so the snapshot root is made before the
                        // per-device folder inside it; a SecurityException falls back to super.
                        if (!fileroot.exists()) {
                            try {
                                fileroot.mkdir();
                            } catch (SecurityException e) {
                                super.onOptionsItemSelected(item);
                            }
                        }
                        if (!file.exists()) {
                            try {
                                file.mkdir();
                            } catch (SecurityException e) {
                                super.onOptionsItemSelected(item);
                            }
                        }
                        String filepath = file.getAbsoluteFile() + "/" + getFileNameWithTime();
                        if (mCamera != null) {
                            // The success toast appears as soon as the request is handed to the
                            // camera, without waiting for OnSnapshotComplete.
                            mCamera.setSnapshot(mContext, filepath);
                            Toast.makeText(LiveViewActivity.this, getText(R.string.tips_snapshot_ok),
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(LiveViewActivity.this, getText(R.string.tips_no_sdcard).toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case OPT_MENU_ITEM_SUBSTREAM:
                // Lists the streams the camera reports. Picking one stops the view, the stream and
                // the audio, waits 500 ms, and switches mSelectedChannel to the list position. It
                // then reattaches and restarts with the saved audio mode, so the list order must
                // match channel numbering.
                final AlertDialog dlg = new AlertDialog.Builder(this).create();
                ListView modeList = new ListView(this);
                dlg.setView(modeList);
                dlg.setCanceledOnTouchOutside(true);
                // dimAmount 0 is set on the window attributes before show, so the screen behind
                // the dialog stays undimmed.
                dlg.getWindow().getAttributes().dimAmount = 0;
                {
                    ArrayAdapter<AVIOCTRLDEFs.SStreamDef> adapterChd = new ArrayAdapter<AVIOCTRLDEFs.SStreamDef>(
                            LiveViewActivity.this, android.R.layout.simple_list_item_1);
                    AVIOCTRLDEFs.SStreamDef[] streamdefs = mCamera.getSupportedStream();
                    for (AVIOCTRLDEFs.SStreamDef strmdef : streamdefs) {
                        adapterChd.add(strmdef);
                    }
                    modeList.setAdapter(adapterChd);
                    modeList.setOnItemClickListener(new ListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView,
                                                int position, long id) {
                            monitor.deattachCamera();
                            mCamera.stopShow(mSelectedChannel);
                            mCamera.stopListening(mSelectedChannel);
                            mCamera.stopSpeaking(mSelectedChannel);
                            try {
                                // The 500 ms pause runs on the main thread between stopping the
                                // old channel and starting the new one.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mSelectedChannel = position;
                            monitor.attachCamera(mCamera, mSelectedChannel);
                            mCamera.startShow(mSelectedChannel, true, true, true);
                            if (mIsListening)
                                mCamera.startListening(mSelectedChannel, true);
                            if (mIsSpeaking)
                                mCamera.startSpeaking(mSelectedChannel);
                            dlg.dismiss();
                        }
                    });
                }
                dlg.show();
                break;
            case OPT_MENU_ITEM_AUDIOCTRL:
                // Mute is always at position 0; Listen and Speak are added only when the camera
                // reports audio in or out support, both checked on channel 0.
                List<String> items = new ArrayList<String>();

                items.add(getText(R.string.txtMute).toString());
                if ((mCamera.getAudioInSupported(0))) {
                    items.add(getText(R.string.txtListen).toString());
                }

                if ((mCamera.getAudioOutSupported(0))) {
                    items.add(getText(R.string.txtSpeak).toString());
                }

                ArrayAdapter<String> audioAdapter = new ArrayAdapter<String>(
                        this, android.R.layout.simple_list_item_1, items);
                AlertDialog audioDlg = new AlertDialog.Builder(LiveViewActivity.this)
                        .create();
                audioDlg.setTitle(null);
                audioDlg.setIcon(null);
                ListView audioModeList = new ListView(LiveViewActivity.this);
                audioModeList.setAdapter(audioAdapter);
                audioDlg.setCanceledOnTouchOutside(true);

                audioModeList
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView,
                                                    int position, long id) {
                                if (mCamera == null)
                                    return;

                                // Position 1 switches to listening, position 2 to speaking and
                                // position 0 stops both; a null camera closes nothing and returns
                                // before any change.
                                if (position == 1) {
                                    mCamera.stopSpeaking(mSelectedChannel);
                                    mCamera.startListening(mSelectedChannel, true);
                                    mIsListening = true;
                                    mIsSpeaking = false;
                                } else if (position == 2) {
                                    mCamera.stopListening(mSelectedChannel);
                                    mCamera.startSpeaking(mSelectedChannel);
                                    mIsListening = false;
                                    mIsSpeaking = true;
                                } else if (position == 0) {
                                    mCamera.stopListening(mSelectedChannel);
                                    mCamera.stopSpeaking(mSelectedChannel);
                                    mIsListening = false;
                                    mIsSpeaking = false;
                                }
                                audioDlg.dismiss();
                            }
                        });
                audioDlg.setView(audioModeList);
                audioDlg.show();
                break;

            case OPT_MENU_ITEM_AUDIO_IN:
                // Toggles listening without touching speaking, so together with the next case both
                // flags can end up true.
                if (!mIsListening) {
                    mCamera.startListening(mSelectedChannel, true);
                } else
                    mCamera.stopListening(mSelectedChannel);

                mIsListening = !mIsListening;
                break;

            case OPT_MENU_ITEM_AUDIO_OUT:
                if (!mIsSpeaking)
                    mCamera.startSpeaking(mSelectedChannel);
                else
                    mCamera.stopSpeaking(mSelectedChannel);

                mIsSpeaking = !mIsSpeaking;
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Records only the frame size of this camera's selected channel; frames from other channels or
     * camera objects are ignored.
     */
    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        if (mCamera == camera && avChannel == mSelectedChannel) {
            if (bmp.getWidth() != mVideoWidth || bmp.getHeight() != mVideoHeight) {
                mVideoWidth = bmp.getWidth();
                mVideoHeight = bmp.getHeight();
            }
        }
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera,
                                              int avChannel, byte[] buf, int length, int pFrmNo,
                                              byte[] pFrmInfoBuf, boolean isKeyFrame, int codecId) {

    }

    /**
     * Forwards only the channel number under STS_CHANGE_CHANNEL_STREAMINFO; the handler has no
     * case for it, so its visible effect is hiding the status view.
     */
    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate,
                                 int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
        if (mCamera == camera && avChannel == mSelectedChannel) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            Message msg = handler.obtainMessage();
            msg.what = STS_CHANGE_CHANNEL_STREAMINFO;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        if (mCamera == camera && avChannel == mSelectedChannel) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);

            Message msg = handler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        // Sends an empty bundle, so the handler reads avChannel as 0 for session events.
        if (mCamera == camera) {
            Bundle bundle = new Bundle();
            Message msg = handler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType,
                                  byte[] data) {
        // The IOCtrl type becomes the message code; the handler acts on it only where it equals
        // one of its case values, and otherwise just hides the status view.
        if (mCamera == camera) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putByteArray("data", data);

            Message msg = handler.obtainMessage();
            msg.what = avIOCtrlMsgType;
            handler.sendMessage(msg);
        }
    }

    /**
     * ViewSwitcher factory method; each call returns a new empty TextView.
     */
    @Override
    public View makeView() {
        return new TextView(this);
    }

    @Override
    public void OnSnapshotComplete() {

    }

    @Override
    public void onClick(View v) {
        // takePhotos may stop to request storage permission, in which case
        // onRequestPermissionsResult retakes the photo once it is granted. showPhotos opens the
        // gallery only if the device folder holds files, detaching the monitor first.
        switch (v.getId()) {
            case R.id.takePhotos:
                if (!hasPermission(1))
                    return;
                takePhoto();
                break;
            case R.id.showPhotos:
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + OemUtils.initSnapshotUrl() + "/" + mDevUID);
                String[] imgfile = f.list();
                Log.e("LiveViewActivity", " folderpath:" + f.getPath());
                if (imgfile != null && imgfile.length > 0) {
                    if (monitor != null)
                        monitor.deattachCamera();
                    Intent intent = new Intent(this, GridViewGalleryActivity.class);
                    intent.putExtra("snap", mDevUID);
                    intent.putExtra("images_path", f.getAbsolutePath());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getText(R.string.tips_no_snapshot_found).toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean hasPermission(int type) {
        // Below API level M this reports the permission as held without checking. Type 1 means
        // storage for snapshots; any other value means microphone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions;
        if (type == 1) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }

        int permit = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (permit != PackageManager.PERMISSION_GRANTED) {
            // Remembers which action was waiting on the permission so that the result callback can
            // resume it; the request code is always 1.
            operateType = type;
            requestPermissions(permissions, 1);
            return false;
        }

        return true;
    }

    /**
     * Builds the FUJIN/Snapshot/UID folders under external storage one level at a time, since each
     * mkdir creates only the last part of its path, and then asks the camera to save a snapshot
     * under a timestamped name. It does nothing unless the selected channel is connected.
     */
    private void takePhoto() {
        if ((mCamera != null) && (mCamera.isChannelConnected(mSelectedChannel))) {
            if (isSDCardValid()) {
                File fileroot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FUJIN");
                File snapshotDir = new File(fileroot.getAbsolutePath() + "/Snapshot");
                File file = new File(snapshotDir.getAbsolutePath() + "/" + mDevUID);

                try {
                    if (!fileroot.exists())
                        fileroot.mkdir();
                    if (!snapshotDir.exists())
                        snapshotDir.mkdir();
                    if (!file.exists())
                        file.mkdir();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                String filepath = file.getAbsoluteFile() + "/" + getFileNameWithTime();
                Log.e("LiveViewActivity", " filepath:" + filepath);

                if (mCamera != null) {
                    mCamera.setSnapshot(mContext, filepath);
                    ToastUtils.show(this, R.string.tips_snapshot_ok);
                }
            } else {
                ToastUtils.show(this, R.string.tips_no_sdcard);
            }
        }
    }

    /**
     * -1 means no permission request is pending.
     */
    private int operateType = -1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a single granted storage result with type 1 pending retakes the photo; a granted
        // microphone result does not repeat the long press, so the user has to press again. The
        // reset to -1 keeps a later result from replaying an old action.
        if (operateType == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            takePhoto();
        operateType = -1;
    }

    // 云台控制
    @Override
    public void onTouch(OnScreenJoystick view, float x, float y, int direction) {
        if (direction == OnScreenJoystick.AVIOCTRL_PTZ_NONE) {
            if (monitor != null) {
                if (lastDirection != direction) {
                    mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND,
                            AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                    lastDirection = direction;
                }
            }
        } else {
            // 方向控制
            if (monitor != null) {
                if (lastDirection != direction) {
                    mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND,
                            AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) direction, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                    lastDirection = direction;
                }
            }
        }
    }

    @Override
    public void onLongClickEvent(int which) {
        // which 1 is the voice button. Holding it first needs microphone permission, and if a
        // request was just made it returns without speaking. Otherwise it stops listening before
        // starting speaking, because the camera is used either for talking or for hearing at one
        // time here.
        if (which == 1) { // voice
            if (!hasPermission(2)) return;
            voiceButton.startAnimation();
            soundButton.stopAnimation();
            isNoSound = false;
            mCamera.stopListening(mSelectedChannel);
            Log.e("TAG", "onLongClickEvent: " + mCamera.getAudioInSupported(mSelectedChannel));
            mCamera.startSpeaking(mSelectedChannel);
            mIsListening = false;
            mIsSpeaking = true;
        }
    }

    @Override
    public void onClickEvent(int which) {
        // A click on the voice button (1) does nothing here. A click on the sound button (2) flips
        // isNoSound: when it is true, all audio stops and it is cleared; otherwise listening
        // starts and it is set.
        if (which == 1) {

        } else if (which == 2) {
            if (isNoSound) {
                soundButton.stopAnimation();
                isNoSound = false;
                mCamera.stopListening(mSelectedChannel);
                mCamera.stopSpeaking(mSelectedChannel);
                mIsSpeaking = false;
                mIsListening = false;
            } else {
                soundButton.startAnimation();
                isNoSound = true;
                mCamera.stopSpeaking(mSelectedChannel);
                mCamera.startListening(mSelectedChannel, true);
                mIsListening = true;
                mIsSpeaking = false;
            }
        }
    }

    /**
     * The bundle holds the values at the time the items are built, so later changes to mConnStatus
     * do not reach it. The items are Reconnect, View events, View snapshots and Cancel, in that
     * order.
     */
    void initDialog() {
        final Bundle bundle = new Bundle();
        bundle.putString("dev_uid", mDevUID);
        bundle.putString("conn_status", mConnStatus);
        bundle.putString("dev_nickname", nickName);
        bundle.putInt("camera_channel", mSelectedChannel);
        bundle.putString("view_acc", viewAcc);
        bundle.putString("view_pwd", viewPwd);
        mItems.clear();
        mItems.add(new DialogItem(R.string.ctxReconnect, R.layout.custom_dialog_flat_top_normal) {
            @Override
            public void onClick() {
                // Reconnect drops the link, starts a new connect, and after 3000 ms on a
                // main-thread Handler restarts the show on the selected channel.
                mCamera.disconnect();
                isConnecting = true;
                CameraUtils.connectedCermare(mCamera, mDevUID, viewAcc, viewPwd);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCamera.startShow(mSelectedChannel, true, true, true);
                    }
                }, 3000);
                super.onClick();
            }
        });

        mItems.add(new DialogItem(R.string.ctxViewEvent, R.layout.custom_dialog_flat_mid_normal) {
            @Override
            public void onClick() {
                // Opens the event list with the bundle built above, including the view account and
                // password.
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(LiveViewActivity.this, EventListActivity.class);
                startActivity(intent);
                super.onClick();
            }
        });

        mItems.add(new DialogItem(R.string.ctxViewSnapshot, R.layout.custom_dialog_flat_bottom_normal) {
            @Override
            public void onClick() {
                File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + OemUtils.initSnapshotUrl() + "/" + mDevUID);
                String[] imgFile = f.list();
                if (imgFile != null && imgFile.length > 0) {
                    Intent intent = new Intent(LiveViewActivity.this, GridViewGalleryActivity.class);
                    intent.putExtra("snap", mDevUID);
                    intent.putExtra("images_path", f.getAbsolutePath());
                    startActivity(intent);
                } else {
                    Toast.makeText(LiveViewActivity.this, getText(R.string.tips_no_snapshot_found).toString(), Toast.LENGTH_SHORT).show();
                }
                super.onClick();
            }
        });

        mItems.add(new DialogItem(R.string.custom_cancel, R.layout.custom_dialog_flat_cancel));
    }

    /**
     * Releasing the voice button reverses the long press: speaking stops, listening starts, and
     * the sound button's animation and isNoSound are set as if listening had been chosen.
     */
    @Override
    public void onLongClickReleaseEvent(int which) {
        if (which == 1) { // voice
            voiceButton.stopAnimation();
            soundButton.startAnimation();
            isNoSound = true;
            mCamera.stopSpeaking(mSelectedChannel);
            mCamera.startListening(mSelectedChannel, true);
            mIsListening = true;
            mIsSpeaking = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The widget threads are killed here as well as in onStop.
        if (joyStick != null) {
            joyStick.setVisible(false);
            joyStick.killThread();
        }
        if (voiceButton != null) {
            voiceButton.setVisible(false);
            voiceButton.killThread();
        }
        if (soundButton != null) {
            soundButton.setVisible(false);
            soundButton.killThread();
        }
        // quit runs before the executor shuts down, and shutdown still lets an already queued
        // start or stop finish while refusing new tasks.
        quit();
        monitorExecutor.shutdown();
        super.onDestroy();
    }
}
