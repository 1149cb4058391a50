/*
 * Declares the operations on plug devices, each addressed by an int mac, and CppProxy implements
 * every one by passing its stored native reference and the arguments to a matching native method.
 * Most requests return only a byte. getPlugState, getPlugDevList and plugGetNoteNameById return
 * their object directly. The GlPlugHandleObserver given to init declares callbacks named after the
 * byte-returning requests, such as onGetPlugTimerListResponse, which carries an
 * ArrayList<PlugTimerInfo> for a mac. Releasing the native object goes through destroy, which
 * frees it at most once per proxy, whether destroy is called by hand or from finalize.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlPlugHandle {

    /**
     * Hands the observer to native code together with this handle's native reference.
     */
    public abstract void init(GlPlugHandleObserver glPlugHandleObserver);

    public abstract byte plugAllClose();

    /**
     * Unlike most methods here, this returns a PlugCtrlBackInfo object from the call itself rather
     * than a byte.
     */
    public abstract PlugCtrlBackInfo getPlugState(int mac);

    public abstract byte checkPlugState(int mac);

    public abstract byte getPlugTimerList(int mac);

    public abstract byte plugCtrl(int mac, PlugCtrlState plugCtrlState);

    public abstract byte plugDelayAct(int mac, PlugDelayAction plugDelayAction, PlugDelayInfo plugDelayInfo);

    public abstract byte plugTimerAction(int mac, PlugTimerActionInfo plugTimerActionInfo);

    /**
     * Takes no mac, so one call returns the list for all devices the native side holds.
     */
    public abstract ArrayList<PlugDeviceInfo> getPlugDevList();

    public abstract byte plugGetActRecord(int mac);

    public abstract byte plugCycleArmSet(int mac, PlugCycleArmInfo plugCycleArmInfo);

    public abstract byte plugCycleArmListGet(int mac);

    public abstract byte plugNoteNameGet(int mac);

    public abstract byte plugNoteNameSet(int mac, byte switchId, String noteName);

    public abstract PlugNoteName plugGetNoteNameById(int mac);

    public abstract byte plugIconIdAct(int mac, IconIdAct iconIdAct, byte iconID);

    public abstract byte plugGetIconId(int mac);

    public abstract byte plugPushSwitch(int mac, byte action, byte onOff);

    public abstract byte plugDoubleClick(int mac, byte switchId, short currentValue);

    /**
     * year is a short while month and day are bytes, so the three date parts travel as separate
     * values rather than one packed date.
     */
    public abstract byte plugElectricConsumeCheck(int mac, byte dateType, short year, byte month, byte day);

    /**
     * An int is exactly 32 bits, enough for the four octets of an IPv4 address; their order inside
     * the int is not set on the Java side.
     */
    public abstract byte plugCameraIpAddress(int mac, byte action, int ipv4);

    /**
     * Each public method forwards nativeRef and its arguments to the private native method of the
     * same name prefixed with native_ and returns that result unchanged. The constructor is
     * private, so no code outside this class can create a proxy.
     */
    public static final class CppProxy extends GlPlugHandle
    {
        /**
         * Never zero in a constructed proxy, because the constructor rejects zero.
         */
        private final long nativeRef;
        /**
         * Guards against freeing the native object twice when destroy runs both by hand and from
         * finalize, or from two threads at once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero reference would leave every native call without an object, so construction
            // fails with a RuntimeException instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet is atomic, so exactly one caller reads false and runs nativeDestroy; for
            // example, destroy() followed later by finalize() calls nativeDestroy once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Frees the native object when the garbage collector finalizes the proxy if destroy
            // was never called; after an earlier destroy, only super.finalize does anything.
            destroy();
            super.finalize();
        }

        @Override
        public void init(GlPlugHandleObserver glPlugHandleObserver)
        {
            native_init(this.nativeRef, glPlugHandleObserver);
        }
        private native void native_init(long _nativeRef, GlPlugHandleObserver glPlugHandleObserver);

        @Override
        public byte plugAllClose()
        {
            return native_plugAllClose(this.nativeRef);
        }
        private native byte native_plugAllClose(long _nativeRef);

        @Override
        public PlugCtrlBackInfo getPlugState(int mac)
        {
            return native_getPlugState(this.nativeRef, mac);
        }
        private native PlugCtrlBackInfo native_getPlugState(long _nativeRef, int mac);

        @Override
        public byte checkPlugState(int mac) {
            return native_checkPlugState(this.nativeRef,mac);
        }
        private native byte native_checkPlugState(long _nativeRef, int mac);

        @Override
        public byte getPlugTimerList(int mac) {
            return native_getPlugTimerList(this.nativeRef,mac);
        }
        private native byte native_getPlugTimerList(long _nativeRef, int mac);

        @Override
        public byte plugCtrl(int mac, PlugCtrlState plugCtrlState)
        {
            return native_plugCtrl(this.nativeRef, mac, plugCtrlState);
        }
        private native byte native_plugCtrl(long _nativeRef, int mac, PlugCtrlState plugCtrlState);

        @Override
        public byte plugDelayAct(int mac, PlugDelayAction plugDelayAction, PlugDelayInfo plugDelayInfo)
        {
            return native_plugDelayAct(this.nativeRef, mac, plugDelayAction, plugDelayInfo);
        }
        private native byte native_plugDelayAct(long _nativeRef, int mac, PlugDelayAction plugDelayAction, PlugDelayInfo plugDelayInfo);

        @Override
        public byte plugTimerAction(int mac, PlugTimerActionInfo plugTimerActionInfo)
        {
            return native_plugTimerAction(this.nativeRef, mac, plugTimerActionInfo);
        }
        private native byte native_plugTimerAction(long _nativeRef, int mac, PlugTimerActionInfo plugTimerActionInfo);

        @Override
        public ArrayList<PlugDeviceInfo> getPlugDevList()
        {
            return native_getPlugDevList(this.nativeRef);
        }
        private native ArrayList<PlugDeviceInfo> native_getPlugDevList(long _nativeRef);

        @Override
        public byte plugGetActRecord(int mac)
        {
            return native_plugGetActRecord(this.nativeRef, mac);
        }
        private native byte native_plugGetActRecord(long _nativeRef, int mac);

        @Override
        public byte plugCycleArmSet(int mac, PlugCycleArmInfo plugCycleArmInfo)
        {
            return native_plugCycleArmSet(this.nativeRef, mac, plugCycleArmInfo);
        }
        private native byte native_plugCycleArmSet(long _nativeRef, int mac, PlugCycleArmInfo plugCycleArmInfo);

        @Override
        public byte plugCycleArmListGet(int mac) {
            return native_plugCycleArmListGet(this.nativeRef, mac);
        }
        private native byte native_plugCycleArmListGet(long _nativeRef, int mac);

        @Override
        public byte plugNoteNameGet(int mac) {
            return native_plugNoteNameGet(this.nativeRef, mac);
        }
        private native byte native_plugNoteNameGet(long _nativeRef, int mac);

        @Override
        public byte plugNoteNameSet(int mac, byte switchId, String noteName) {
            return native_plugNoteNameSet(this.nativeRef ,mac, switchId, noteName);
        }
        private native byte native_plugNoteNameSet(long _nativeRef, int mac, byte switchId, String noteName);

        @Override
        public PlugNoteName plugGetNoteNameById(int mac) {
            return native_plugGetNoteNameById(this.nativeRef, mac);
        }
        private native PlugNoteName native_plugGetNoteNameById(long _nativeRef, int mac);

        @Override
        public byte plugIconIdAct(int mac, IconIdAct iconIdAct, byte iconID) {
            return native_plugIconIdAct(this.nativeRef, mac, iconIdAct, iconID);
        }
        private native byte native_plugIconIdAct(long _nativeRef, int mac, IconIdAct iconIdAct, byte iconID);

        @Override
        public byte plugGetIconId(int mac) {
            return native_plugGetIconId(this.nativeRef, mac);
        }
        private native byte native_plugGetIconId(long _nativeRef, int mac);

        @Override
        public byte plugPushSwitch(int mac, byte action, byte onOff) {
            return native_plugPushSwitch(this.nativeRef, mac, action, onOff);
        }
        private native byte native_plugPushSwitch(long _nativeRef, int mac, byte action, byte onOff);

        @Override
        public byte plugDoubleClick(int mac, byte switchId, short currentValue) {
            return native_plugDoubleClick(this.nativeRef, mac, switchId, currentValue);
        }
        private native byte native_plugDoubleClick(long _nativeRef, int mac, byte switchId, short currentValue);

        @Override
        public byte plugElectricConsumeCheck(int mac, byte dateType, short year, byte month, byte day) {
            return native_plugElectricConsumeCheck(this.nativeRef, mac, dateType, year, month, day);
        }
        private native byte native_plugElectricConsumeCheck(long _nativeRef, int mac, byte dateType, short year, byte month, byte day);

        @Override
        public byte plugCameraIpAddress(int mac, byte action, int ipv4) {
            return native_plugCameraIpAddress(this.nativeRef, mac, action, ipv4);
        }
        private native byte native_plugCameraIpAddress(long _nativeRef, int mac, byte action, int ipv4);

        /**
         * Called only from destroy, under the destroyed flag, so it runs once per nativeRef.
         */
        private native void nativeDestroy(long nativeRef);

    }

}
