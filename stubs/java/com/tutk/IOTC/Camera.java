// Stand-in for the TUTK IOTC SDK's Camera: IP cameras on the LAN. The cameras that exist are read from
// the system property tutk.cameras = "UID:password[:ip],..." or, when that is unset, from the key
// tutk.cameras of the properties file that the system property tutk.config names. The cameras' work and
// the listener calls run on the main looper (the SDK uses its own threads, but EditDeviceActivity
// touches a view in receiveChannelInfo, which the host allows only on the main thread).
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In this stub no connection leaves the process: connect, start and sendIOCtrl only queue work on
 * the main looper, each task captures mGeneration so that work queued before disconnect() is
 * dropped, and cameras and their answers come from the configured list and a fixed table, not from
 * a device.
 */
public class Camera {
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
    public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;
    private static final String TAG = "IOTCamera";
    /** Passwords that cameras took through IOTYPE_USER_IPCAM_SETPASSWORD_REQ, by upper-case UID. */
    private static final Map<String, String> sNewPasswords = new ConcurrentHashMap<>();

    public boolean mEnableDither = true;

    private final CopyOnWriteArrayList<IRegisterIOTCListener> mListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Monitor> mMonitors = new CopyOnWriteArrayList<>();
    private final Set<Integer> mChannels = ConcurrentHashMap.newKeySet();
    private final Set<Integer> mShown = ConcurrentHashMap.newKeySet();
    private final Set<Integer> mListening = ConcurrentHashMap.newKeySet();
    private final Set<Integer> mSpeaking = ConcurrentHashMap.newKeySet();
    private volatile CameraListener mCameraListener;
    private volatile String mUID;
    private volatile boolean mSession;
    private volatile boolean mStreamsKnown;
    private volatile int mGeneration;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    // Touched on the main thread only.
    private boolean mTicking;
    private int mFrameCount;
    private Bitmap mFrame;

    /**
     * Always returns 0 in this stub, where the SDK initialises its IOTC and AV libraries and can
     * return their error code.
     */
    public static int init() {
        return 0;
    }

    /**
     * Lists only the cameras configured through devices(), read again on each call, with no search
     * sent on the LAN.
     */
    public static st_LanSearchInfo[] SearchLAN() {
        List<st_LanSearchInfo> found = new ArrayList<>();
        for (Map.Entry<String, String[]> e : devices().entrySet())
            found.add(new st_LanSearchInfo(e.getKey(), e.getValue()[1]));
        return found.toArray(new st_LanSearchInfo[0]);
    }

    /** UID -> {password, ip} of the cameras on the LAN. */
    private static Map<String, String[]> devices() {
        String list = System.getProperty("tutk.cameras");
        String file = System.getProperty("tutk.config");
        if (list == null && file != null) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (IOException e) {
                Log.e(TAG, "tutk.config " + file + ": " + e);
            }
            list = p.getProperty("tutk.cameras");
        }
        Map<String, String[]> m = new LinkedHashMap<>();
        if (list == null)
            return m;
        for (String item : list.split(",")) {
            String[] f = item.trim().split(":");
            if (f.length < 2)
                continue;
            String pwd = sNewPasswords.get(f[0].toUpperCase());
            m.put(f[0], new String[]{pwd != null ? pwd : f[1], f.length > 2 ? f[2] : "127.0.1." + (m.size() + 1)});
        }
        return m;
    }

    private static String[] device(String uid) {
        if (uid != null)
            for (Map.Entry<String, String[]> e : devices().entrySet())
                if (e.getKey().equalsIgnoreCase(uid))
                    return e.getValue();
        return null;
    }

    private void post(Runnable task, long delayMillis) {
        mMain.postDelayed(task, delayMillis);
    }

    public boolean registerIOTCListener(IRegisterIOTCListener listener) {
        return mListeners.addIfAbsent(listener);
    }

    public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
        return mListeners.remove(listener);
    }

    public void SetCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    public void connect(final String uid) {
        final int gen = mGeneration;
        post(() -> {
            if (gen != mGeneration || mSession)
                return;
            mUID = uid;
            mFrame = null;
            notifySession(CONNECTION_STATE_CONNECTING);
            if (device(uid) == null) {
                // The state comes from the list, not from the network: an unlisted UID of 20
                // characters gives CONNECTION_STATE_TIMEOUT and any other length gives
                // CONNECTION_STATE_UNKNOWN_DEVICE.
                notifySession(uid != null && uid.length() == 20 ? CONNECTION_STATE_TIMEOUT : CONNECTION_STATE_UNKNOWN_DEVICE);
                return;
            }
            mSession = true;
            notifySession(CONNECTION_STATE_CONNECTED);
        }, 0);
    }

    public void start(final int avChannel, final String viewAccount, final String viewPasswd) {
        final int gen = mGeneration;
        post(() -> {
            if (gen != mGeneration || !mSession || mChannels.contains(avChannel))
                return;
            notifyChannel(avChannel, CONNECTION_STATE_CONNECTING);
            String[] dev = device(mUID);
            if (dev == null) {
                mSession = false;
                notifySession(CONNECTION_STATE_DISCONNECTED);
            } else if (!dev[0].equals(viewPasswd)) {
                notifyChannel(avChannel, CONNECTION_STATE_WRONG_PASSWORD);
            } else {
                mChannels.add(avChannel);
                notifyChannel(avChannel, CONNECTION_STATE_CONNECTED);
            }
        }, 0);
    }

    public void stop(int avChannel) {
        mChannels.remove(avChannel);
        mShown.remove(avChannel);
        mListening.remove(avChannel);
        mSpeaking.remove(avChannel);
    }

    public void disconnect() {
        mGeneration++;
        mSession = false;
        mStreamsKnown = false;
        mChannels.clear();
        mShown.clear();
        mListening.clear();
        mSpeaking.clear();
    }

    public boolean isSessionConnected() {
        return mSession;
    }

    public boolean isChannelConnected(int avChannel) {
        return mSession && mChannels.contains(avChannel);
    }

    private void notifySession(int state) {
        Log.i(TAG, mUID + " session state " + state);
        for (IRegisterIOTCListener l : mListeners)
            l.receiveSessionInfo(this, state);
    }

    private void notifyChannel(int avChannel, int state) {
        Log.i(TAG, mUID + " channel " + avChannel + " state " + state);
        for (IRegisterIOTCListener l : mListeners)
            l.receiveChannelInfo(this, avChannel, state);
    }

    public void sendIOCtrl(final int avChannel, final int type, final byte[] data) {
        final int gen = mGeneration;
        post(() -> {
            if (gen == mGeneration && isChannelConnected(avChannel))
                answer(avChannel, type, data);
        }, 0);
    }

    private void answer(int avChannel, int type, byte[] data) {
        ByteBuffer out;
        // Only the types in this switch get an answer, with fixed contents; the PTZ command is
        // only logged, and any other type gets nothing back.
        switch (type) {
            case 0x0328: // supported streams: one stream, index 0 on channel 0
                mStreamsKnown = true;
                out = AVIOCTRLDEFs.buf(12).putInt(1).putShort((short) 0).putShort((short) 0);
                break;
            case 0x032A: // audio output format: channel, codec (G.711 A-law)
                out = AVIOCTRLDEFs.buf(8).putInt(avChannel).putInt(0x8A);
                break;
            case 0x0330: // device info: model[16], vendor[16], version, channel, total MB, free MB, 8 reserved
                out = AVIOCTRLDEFs.buf(56).put(text("IPCAM", 16)).put(text("stand-in", 16)).putInt(1).putInt(avChannel);
                break;
            case 0x03A0: { // time zone: cbSize, supported, GMT offset in minutes, name[256]
                TimeZone tz = TimeZone.getDefault();
                out = AVIOCTRLDEFs.buf(268).putInt(268).putInt(1)
                        .putInt(tz.getOffset(System.currentTimeMillis()) / 60000).put(text(tz.getID(), 256));
                break;
            }
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_REQ: {
                String[] dev = device(mUID);
                boolean ok = dev != null && dev[0].equals(cString(data, 0));
                if (ok)
                    sNewPasswords.put(mUID.toUpperCase(), cString(data, 32));
                out = AVIOCTRLDEFs.buf(8).putInt(ok ? 0 : -1);
                break;
            }
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ: // the camera recorded no events
                out = AVIOCTRLDEFs.buf(12).putInt(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt())
                        .putInt(0).put((byte) 0).put((byte) 1).put((byte) 0);
                break;
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND:
                Log.i(TAG, mUID + " PTZ control " + data[0] + " speed " + data[1]);
                return;
            default:
                return;
        }
        byte[] resp = out.array();
        for (IRegisterIOTCListener l : mListeners)
            l.receiveIOCtrlData(this, avChannel, type + 1, resp);
    }

    private static byte[] text(String s, int size) {
        byte[] r = new byte[size], b = s.getBytes();
        System.arraycopy(b, 0, r, 0, Math.min(b.length, size - 1));
        return r;
    }

    private static String cString(byte[] data, int off) {
        int end = off;
        while (end < Math.min(data.length, off + 32) && data[end] != 0)
            end++;
        return new String(data, off, end - off);
    }

    public AVIOCTRLDEFs.SStreamDef[] getSupportedStream() {
        return mStreamsKnown ? new AVIOCTRLDEFs.SStreamDef[]{new AVIOCTRLDEFs.SStreamDef(0, 0)} : new AVIOCTRLDEFs.SStreamDef[0];
    }

    /**
     * Always true in this stub, whatever the camera, where the SDK goes by what the device
     * reports.
     */
    public boolean getAudioInSupported(int avChannel) {
        return true;
    }

    public boolean getAudioOutSupported(int avChannel) {
        return true;
    }

    /**
     * The decoder flags are ignored; frames are one placeholder picture sent once a second by
     * tick(), not decoded video.
     */
    public void startShow(int avChannel, boolean avNoClearBuf, boolean runSoftwareDecode, boolean isDropFrame) {
        mShown.add(avChannel);
        post(() -> {
            if (!mTicking) {
                mTicking = true;
                tick();
            }
        }, 0);
    }

    public void stopShow(int avChannel) {
        mShown.remove(avChannel);
    }

    /** Once a second: the current frame to the listeners and the attached monitors of each shown channel. */
    private void tick() {
        if (mShown.isEmpty()) {
            mTicking = false;
            return;
        }
        mFrameCount++;
        for (int ch : mShown) {
            if (!isChannelConnected(ch))
                continue;
            Bitmap bmp = frame();
            for (IRegisterIOTCListener l : mListeners) {
                l.receiveFrameData(this, ch, bmp);
                l.receiveFrameInfo(this, ch, bmp.getByteCount() * 8L / 1024, 1, 1, mFrameCount, 0);
            }
            for (Monitor m : mMonitors)
                m.showFrame(this, ch, bmp);
        }
        post(this::tick, 1000);
    }

    /** The picture of this stand-in camera: a plain placeholder with its UID. */
    private Bitmap frame() {
        if (mFrame == null) {
            mFrame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(mFrame);
            c.drawColor(0xFF37474F);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.WHITE);
            p.setTextSize(32);
            p.setTextAlign(Paint.Align.CENTER);
            c.drawText(String.valueOf(mUID), 320, 190, p);
        }
        return mFrame;
    }

    void attachMonitor(Monitor monitor) {
        mMonitors.addIfAbsent(monitor);
    }

    void detachMonitor(Monitor monitor) {
        mMonitors.remove(monitor);
    }

    /**
     * Writes the placeholder frame as a JPEG, and only while some channel is started; the context
     * argument is ignored.
     */
    public void setSnapshot(Context context, final String path) {
        post(() -> {
            if (mChannels.isEmpty())
                return;
            try (FileOutputStream out = new FileOutputStream(path)) {
                frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.e(TAG, "snapshot " + path + ": " + e);
                return;
            }
            CameraListener l = mCameraListener;
            if (l != null)
                l.OnSnapshotComplete();
        }, 0);
    }

    /**
     * Only records and logs the state; no audio is received or sent in this stub, and recordAudio
     * is ignored.
     */
    public void startListening(int avChannel, boolean recordAudio) {
        if (isChannelConnected(avChannel) && mListening.add(avChannel))
            Log.i(TAG, mUID + " channel " + avChannel + " listening on");
    }

    public void stopListening(int avChannel) {
        if (mListening.remove(avChannel))
            Log.i(TAG, mUID + " channel " + avChannel + " listening off");
    }

    public void startSpeaking(int avChannel) {
        if (isChannelConnected(avChannel) && mSpeaking.add(avChannel))
            Log.i(TAG, mUID + " channel " + avChannel + " speaking on");
    }

    public void stopSpeaking(int avChannel) {
        if (mSpeaking.remove(avChannel))
            Log.i(TAG, mUID + " channel " + avChannel + " speaking off");
    }
}
