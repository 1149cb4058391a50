/*
 * Declares the device-management operations as abstract methods, covering adding and binding
 * devices, discovery, cameras, security alarms, timezones, admin and name actions, upgrades and
 * network tests. CppProxy implements every one of them by forwarding to a native method along with
 * a stored handle. Command calls return a byte produced natively, list and info getters return
 * objects built natively, and glSentDiscoverToIp returns nothing. init passes a
 * GlDeviceHandleObserver to native code. Java keeps no device data itself: each getter call goes
 * to native code again, with no caching on the Java side.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备接口集合，主要进行设备新增、设备参数配置等操作
 */
public abstract class GlDeviceHandle {
    /**
     * 初始化，传入观察者
     *
     * @param observer
     *
     */
    public abstract void init(GlDeviceHandleObserver observer);

    /**
     * 添加设备
     *
     * @param sn 设备SN号
     *
     */
    public abstract byte addDev(int sn);

    /**
     * 检查绑定设备列表
     */
    public abstract byte deviceCheckBindDevList();

    /**
     * 检测所有设备是否需要更新
     */
    public abstract byte checkAllDevHaveUpdate();

    /**
     * 获取设备的用户列表
     *
     * @param sn 设备SN号
     *
     */
    public abstract byte getDevUserlist(int sn);

    /**
     *  获取设备信息列表
     */
    public abstract ArrayList<DevInfo> getGlDevList();

    /**
     *  获取临时设备信息列表
     */
    public abstract ArrayList<DevInfo> getTempDevList();

    /**
     *  获取已发现设备信息列表
     */
    public abstract ArrayList<DevInfo> getDiscoverDevList();

    /**
     *  获取绑定、临时设备列表
     */
    public abstract ArrayList<DevInfo> getBindAndTempDevList();

    /**
     * 获取需要升级的设备列表
     */
    public abstract ArrayList<NeedUpDevInfo> getNeedUpdateDevList();

    /**
     *  获取手机信息
     */
    public abstract GlPhoneInfo glGetPhoneInfo();
    
    /**
     * 发送设备发现消息
     */
    public abstract void glSentDiscoverToIp(int ip);
    
    /**
     *  更新手机信息
     *
     * @param phoneinfo phoneinfo类
     *
     */
    public abstract byte glUpdatePhoneInfo(GlPhoneInfo phoneinfo);
    
    /**
     *  开始发现设备
     */
    public abstract byte startDiscoverDevice();
    
    /**
     * 停止发现设备
     */
    public abstract byte stopDiscoverDevice();
    
    /**
     * 添加监控器
     */
    public abstract byte glCameraAdd(CameraInfo camerainfo);
    
    /**
     * 删除监控器
     */
    public abstract byte glCameraDelete(int sn);
    
    /**
     *  修改监控器
     */
    public abstract byte glCameraUpdate(CameraInfo camerainfo);
    
    /**
     *  获取监控器信息
     */
    public abstract CameraInfo glCameraInfoGet(int sn);
    
    /**
     *  获取监控器列表信息
     */
    public abstract ArrayList<CameraInfo> glCameraListGet();
    
    /**
     *  获取布防设备的数量
     */
    public abstract byte glGetDevSecurityNums(int num);
    
    /**
     *  布防报警操作
     */
    public abstract byte glSecurityAlarmAct(int num, GlSecurityAlarmAction alarm_action);
    
    /**
     * 设备绑定操作
     */
    public abstract byte bindDevAction(BindDevInfo bindinfo);
    
    /**
     * 通过MD5绑定设备
     */
    public abstract byte deviceBindDevFromMd5(byte bytes, byte[] gl_adk_bytes);
    
    /**
     * 设置设备服务器时区
     */
    public abstract byte deviceServerTimezone(int num, byte timezone, byte timezone1);
    
    /**
     * 修改设备时区
     */
    public abstract byte devTimezoneAction(TimezoneActionInfo timezoneinfo);
    
    /**
     * 管理员操作
     */
    public abstract byte adminAction(AdminActionInfo admininfo);
    
    /**
     * 设备绑定状态切换接口
     */
    public abstract byte discoverBindSwitchAction(DiscoverBindInfo bindinfo);
    
    /**
     *  获取设备的连接状态
     */
    public abstract DevConnectState getDevConnectState(int num);
    
    /**
     * 设备名称操作
     */
    public abstract byte devnameAction(GlNameActionInfo nameinfo);
    
    /**
     * 升级设备
     */
    public abstract byte deviceGoUpdate(int num, UpdateActionType update_action);
    
    /**
     * 设备的网络连通性测试
     */
    public abstract byte deviceNetworkTest(int num, byte bytes);
    
    /**
     * The private constructor keeps other Java classes from creating this proxy; all of its
     * behaviour lives in native methods keyed by nativeRef, and Java adds only the once-only
     * release logic.
     */
    public static final class CppProxy extends GlDeviceHandle
    {
        /**
         * Passed first to every native method; final, so one proxy always uses the same handle
         * value.
         */
        private final long nativeRef;
        /**
         * Starts false and flips to true on the first destroy; nothing resets it.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle so that no native method receives zero as nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet reads and sets the flag atomically, so if two threads call destroy
            // together only one sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * The garbage collector calls this before reclaiming the object; it runs destroy so a
         * handle nobody released is still passed to nativeDestroy, and the flag makes it a no-op
         * when destroy already ran.
         */
        @Override
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        /**
         * The observer is handed to native code as is; this class keeps no reference to it on the
         * Java side.
         */
        @Override
        public void init(GlDeviceHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, GlDeviceHandleObserver observer);

        /**
         * Discovery start and stop are separate native calls with no Java-side state, so calling
         * start twice or stop without start is passed through for native code to handle.
         */
        @Override
        public byte startDiscoverDevice()
        {
            return native_startDiscoverDevice(this.nativeRef);
        }
        private native byte native_startDiscoverDevice(long _nativeRef);

        @Override
        public byte stopDiscoverDevice()
        {
            return native_stopDiscoverDevice(this.nativeRef);
        }
        private native byte native_stopDiscoverDevice(long _nativeRef);

        /**
         * sn is forwarded unchanged as a 32-bit int, and the byte result comes back unchanged.
         */
        @Override
        public byte addDev(int sn)
        {
            return native_addDev(this.nativeRef, sn);
        }
        private native byte native_addDev(long _nativeRef, int sn);

        @Override
        public byte deviceCheckBindDevList()
        {
            return native_deviceCheckBindDevList(this.nativeRef);
        }
        private native byte native_deviceCheckBindDevList(long _nativeRef);

        @Override
        public byte checkAllDevHaveUpdate()
        {
            return native_checkAllDevHaveUpdate(this.nativeRef);
        }
        private native byte native_checkAllDevHaveUpdate(long _nativeRef);

        @Override
        public byte getDevUserlist(int sn)
        {
            return native_getDevUserlist(this.nativeRef, sn);
        }
        private native byte native_getDevUserlist(long _nativeRef, int sn);

        /**
         * Each list getter from here on returns the ArrayList created by its native method; Java
         * adds no copy, filter or null check, so callers get exactly what native code returns.
         */
        @Override
        public ArrayList<DevInfo> getGlDevList()
        {
            return native_getGlDevList(this.nativeRef);
        }
        private native ArrayList<DevInfo> native_getGlDevList(long _nativeRef);

        @Override
        public ArrayList<DevInfo> getTempDevList()
        {
            return native_getTempDevList(this.nativeRef);
        }
        private native ArrayList<DevInfo> native_getTempDevList(long _nativeRef);

        @Override
        public ArrayList<DevInfo> getDiscoverDevList()
        {
            return native_getDiscoverDevList(this.nativeRef);
        }
        private native ArrayList<DevInfo> native_getDiscoverDevList(long _nativeRef);

        @Override
        public ArrayList<DevInfo> getBindAndTempDevList()
        {
            return native_getBindAndTempDevList(this.nativeRef);
        }
        private native ArrayList<DevInfo> native_getBindAndTempDevList(long _nativeRef);

        @Override
        public ArrayList<NeedUpDevInfo> getNeedUpdateDevList()
        {
            return native_getNeedUpdateDevList(this.nativeRef);
        }
        private native ArrayList<NeedUpDevInfo> native_getNeedUpdateDevList(long _nativeRef);

        /**
         * Unlike the other commands this one is void, so no status comes back to the caller.
         */
        @Override
        public void glSentDiscoverToIp(int ip)
        {
            native_glSentDiscoverToIp(this.nativeRef, ip);
        }
        private native void native_glSentDiscoverToIp(long _nativeRef, int ip);

        /**
         * The GlPhoneInfo reference goes to native code as given; glGetPhoneInfo below returns
         * whatever object native code builds, which need not be the one passed here.
         */
        @Override
        public byte glUpdatePhoneInfo(GlPhoneInfo phoneinfo)
        {
            return native_glUpdatePhoneInfo(this.nativeRef, phoneinfo);
        }
        private native byte native_glUpdatePhoneInfo(long _nativeRef, GlPhoneInfo phoneinfo);

        @Override
        public GlPhoneInfo glGetPhoneInfo()
        {
            return native_glGetPhoneInfo(this.nativeRef);
        }
        private native GlPhoneInfo native_glGetPhoneInfo(long _nativeRef);

        @Override
        public byte glCameraAdd(CameraInfo camerainfo)
        {
            return native_glCameraAdd(this.nativeRef, camerainfo);
        }
        private native byte native_glCameraAdd(long _nativeRef, CameraInfo camerainfo);

        @Override
        public byte glCameraDelete(int sn)
        {
            return native_glCameraDelete(this.nativeRef, sn);
        }
        private native byte native_glCameraDelete(long _nativeRef, int sn);

        @Override
        public byte glCameraUpdate(CameraInfo camerainfo)
        {
            return native_glCameraUpdate(this.nativeRef, camerainfo);
        }
        private native byte native_glCameraUpdate(long _nativeRef, CameraInfo camerainfo);

        /**
         * The native result is returned with no Java null check, so any null from native code
         * reaches the caller.
         */
        @Override
        public CameraInfo glCameraInfoGet(int sn)
        {
            return native_glCameraInfoGet(this.nativeRef, sn);
        }
        private native CameraInfo native_glCameraInfoGet(long _nativeRef, int sn);

        @Override
        public ArrayList<CameraInfo> glCameraListGet()
        {
            return native_glCameraListGet(this.nativeRef);
        }
        private native ArrayList<CameraInfo> native_glCameraListGet(long _nativeRef);

        /**
         * num and the GlSecurityAlarmAction reference go to native code unchanged; a null action
         * passes through without a Java-side check.
         */
        @Override
        public byte glSecurityAlarmAct(int num, GlSecurityAlarmAction alarm_action)
        {
            return native_glSecurityAlarmAct(this.nativeRef, num, alarm_action);
        }
        private native byte native_glSecurityAlarmAct(long _nativeRef, int num, GlSecurityAlarmAction alarm_action);

        /**
         * The result is a Java signed byte, so any value above 127 from native code arrives
         * negative, for example 200 becomes -56; mask it with 0xFF to read it as 0 to 255.
         */
        @Override
        public byte glGetDevSecurityNums(int num)
        {
            return native_glGetDevSecurityNums(this.nativeRef, num);
        }
        private native byte native_glGetDevSecurityNums(long _nativeRef, int num);

        @Override
        public byte bindDevAction(BindDevInfo bindinfo)
        {
            return native_bindDevAction(this.nativeRef, bindinfo);
        }
        private native byte native_bindDevAction(long _nativeRef, BindDevInfo bindinfo);

        /**
         * The byte[] reference and the single byte go to native code as given; Java checks neither
         * the array's length nor null.
         */
        @Override
        public byte deviceBindDevFromMd5(byte bytes, byte[] gl_adk_bytes)
        {
            return native_deviceBindDevFromMd5(this.nativeRef, bytes, gl_adk_bytes);
        }
        private native byte native_deviceBindDevFromMd5(long _nativeRef, byte bytes, byte[] gl_adk_bytes);

        /**
         * Both timezone arguments are signed bytes, so each can carry only -128 to 127.
         */
        @Override
        public byte deviceServerTimezone(int num, byte timezone, byte timezone1)
        {
            return native_deviceServerTimezone(this.nativeRef, num, timezone, timezone1);
        }
        private native byte native_deviceServerTimezone(long _nativeRef, int num, byte timezone, byte timezone1);

        @Override
        public byte devTimezoneAction(TimezoneActionInfo timezoneinfo)
        {
            return native_devTimezoneAction(this.nativeRef, timezoneinfo);
        }
        private native byte native_devTimezoneAction(long _nativeRef, TimezoneActionInfo timezoneinfo);

        @Override
        public byte adminAction(AdminActionInfo admininfo)
        {
            return native_adminAction(this.nativeRef, admininfo);
        }
        private native byte native_adminAction(long _nativeRef, AdminActionInfo admininfo);

        @Override
        public byte discoverBindSwitchAction(DiscoverBindInfo bindinfo)
        {
            return native_discoverBindSwitchAction(this.nativeRef, bindinfo);
        }
        private native byte native_discoverBindSwitchAction(long _nativeRef, DiscoverBindInfo bindinfo);

        @Override
        public DevConnectState getDevConnectState(int num)
        {
            return native_getDevConnectState(this.nativeRef, num);
        }
        private native DevConnectState native_getDevConnectState(long _nativeRef, int num);

        @Override
        public byte devnameAction(GlNameActionInfo nameinfo)
        {
            return native_devnameAction(this.nativeRef, nameinfo);
        }
        private native byte native_devnameAction(long _nativeRef, GlNameActionInfo nameinfo);

        /**
         * UpdateActionType is forwarded as an object reference along with num; only the byte
         * status returns.
         */
        @Override
        public byte deviceGoUpdate(int num, UpdateActionType update_action)
        {
            return native_deviceGoUpdate(this.nativeRef, num, update_action);
        }
        private native byte native_deviceGoUpdate(long _nativeRef, int num, UpdateActionType update_action);

        /**
         * bytes is a single signed byte, not an array, forwarded with num to native code.
         */
        @Override
        public byte deviceNetworkTest(int num, byte bytes)
        {
            return native_deviceNetworkTest(this.nativeRef, num, bytes);
        }
        private native byte native_deviceNetworkTest(long _nativeRef, int num, byte bytes);

        /**
         * Called only from destroy, which guards it with the destroyed flag so it runs at most
         * once per proxy.
         */
        private native void nativeDestroy(long _nativeRef);
    }
}
