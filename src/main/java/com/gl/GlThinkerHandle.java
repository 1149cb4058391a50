/*
 * Declares the operations on a node-addressed device as abstract methods and implements them in
 * CppProxy. CppProxy forwards each call through JNI to a native method, together with a long
 * handle to a native object. Most operations take an int node id and return a byte;
 * thinkerGetTempAndHum instead returns a GlThinkerTempAndHumInfo, and thinkerInit returns nothing
 * and takes an observer. The proxy owns its native handle: destroy releases it once, and finalize
 * calls destroy so the handle is also released at garbage collection when nobody destroyed it
 * earlier.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers program against this abstract type. CppProxy below implements every method by pure
 * delegation, so the meaning of each byte result is set by the native implementation rather than
 * by any Java logic here.
 */
public abstract class GlThinkerHandle {
    /**
     * Hands the observer to the native side as given; Java performs no null check or registration
     * bookkeeping of its own.
     */
    public abstract void thinkerInit(GlThinkerHandleObserver glThinkerHandleObserver);

    public abstract byte thinkerGetMasterState(int nodeID);

    public abstract byte thinkerEnterStudy(int nodeID);

    public abstract byte thinkerCancelStudy(int nodeID);

    /**
     * ctlCodeLen travels separately from the array and is never compared with ctlCode.length in
     * Java. Because it is a byte, it can only describe lengths up to 127.
     */
    public abstract byte thinkerSendButtonCode(int nodeID, byte[] ctlCode, byte ctlCodeLen);

    /**
     * This is the only query whose result is an object rather than a status byte; it returns
     * whatever GlThinkerTempAndHumInfo the native method produces.
     */
    public abstract GlThinkerTempAndHumInfo thinkerGetTempAndHum(int nodeID);

    public abstract byte thinkerSetRouterInfo(int nodeId, String routerInfo);

    public abstract byte thinkerTempAndHumCalibration(int nodeID, GlCalibrationInfo thinkerCalibrationInfo);

    /**
     * Unlike the node operations, the two AirKiss methods take no node id; ssid and pwd are the
     * only inputs besides the proxy's handle.
     */
    public abstract byte thinkerAirKiss(String ssid, String pwd);

    public abstract byte thinkerAirKissCancel();

    public abstract byte thinkerOpenDevGet(int nodeID);

    /**
     * Compared with thinkerOpenDevActWithoutCode, this variant also takes a mode byte and a
     * GlMacroActionRoomInfo. Both variants pass the OpenDevInfo through unchanged.
     */
    public abstract byte thinkerOpenDevActWithCode(int nodeID, byte mode, OpenDevInfo openDevInfo, GlMacroActionRoomInfo macroActionRoomInfo);

    public abstract byte thinkerOpenDevActWithoutCode(int nodeID, OpenDevInfo openDevInfo);

    /**
     * glIndex is a short, so from Java an index can range over -32768..32767; the same type is
     * used by thinkerOpenDevTest.
     */
    public abstract byte thinkerOpenDevDel(int nodeID, short glIndex);

    public abstract byte thinkerOpenDevTest(int nodeID, short glIndex);

    public abstract byte thinkerGSMCheck(int nodeID);

    public abstract byte thinkerGSMTest(int nodeID);

    public abstract byte thinkerGSMModeSet(int nodeID, byte mode);

    /**
     * Parameter order differs from thinkerGSMMsgPhoneAct: here phone comes before a boolean
     * action, while there a byte action comes before phone. Swapping them still compiles only
     * where types happen to match, so check the order when editing calls.
     */
    public abstract byte thinkerGSMCallPhoneSet(int nodeID, String phone, boolean action);

    public abstract byte thinkerGSMMsgPhoneAct(int nodeID, byte action, String phone);

    public abstract byte thinkerDbDevGet(int nodeID);

    public abstract byte thinkerDbDevAct(int nodeID, ThinkerAirCodeInfo airCodeInfo, byte action);

    public abstract byte thinkerHomeBridgeClean(int nodeID);

    public abstract byte thinkerHomeKitPin(int nodeID);

    public abstract byte thinkerLocalPartsCheck(int nodeID);

    /**
     * serviceName is a raw byte array rather than a String, so any text encoding is the caller's
     * responsibility.
     */
    public abstract byte thinkerLocalPartsSet(int nodeID, byte type, byte[] serviceName, boolean open);

    public abstract byte thinkerLocalBaseCheck(int nodeID);

    public abstract byte thinkerSwitchDoubleCtrlCheck(int nodeID);

    public abstract byte thinkerSwitchDoubleCtrlSet(int nodeID, byte type, SwitchDoubleCtrlInfo switchDoubleCtrlInfo);

    /**
     * JNI-backed implementation. Every public method prepends this.nativeRef to its arguments,
     * calls the matching private native method and returns that result unchanged. No Java state
     * other than the handle and the destroyed flag is kept.
     */
    public static final class CppProxy extends GlThinkerHandle {
        /**
         * Handle of the native peer. It is fixed at construction and is never zero, because the
         * constructor rejects zero.
         */
        private final long nativeRef;
        /**
         * Guards destroy so that nativeDestroy runs at most once, even when destroy is called
         * repeatedly or from both user code and finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no Java code outside this class can create a proxy
         * directly.
         */
        private CppProxy(long nativeRef) {
            // A zero handle cannot name a native object, so construction fails fast with a
            // RuntimeException instead of producing a proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet returns the previous flag atomically: the first caller sees false and
            // frees the native object, and every later caller sees true and does nothing. For
            // example, an explicit destroy() followed by finalize() at collection calls
            // nativeDestroy exactly once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Safety net for proxies that were never destroyed explicitly. It relies on the guarded
         * destroy, so a handle already freed is not freed again; super.finalize runs afterwards.
         */
        protected void finalize() throws java.lang.Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void thinkerInit(GlThinkerHandleObserver glThinkerHandleObserver) {
            native_thinkerInit(this.nativeRef, glThinkerHandleObserver);
        }
        private native void native_thinkerInit(long ref, GlThinkerHandleObserver glThinkerHandleObserver);

        @Override
        public byte thinkerGetMasterState(int nodeID) {
            return native_thinkerGetMasterState(this.nativeRef, nodeID);
        }
        private native byte native_thinkerGetMasterState(long ref, int nodeID);

        @Override
        public byte thinkerEnterStudy(int nodeID) {
            return native_thinkerEnterStudy(this.nativeRef, nodeID);
        }
        private native byte native_thinkerEnterStudy(long ref, int nodeID);

        @Override
        public byte thinkerCancelStudy(int nodeID) {
            return native_thinkerCancelStudy(this.nativeRef, nodeID);
        }
        private native byte native_thinkerCancelStudy(long ref, int nodeID);

        @Override
        public byte thinkerSendButtonCode(int nodeID, byte[] ctlCode, byte ctlCodeLen) {
            // The array and its length byte reach the native method exactly as the caller passed
            // them; no copy or trimming happens here.
            return native_thinkerSendButtonCode(this.nativeRef, nodeID, ctlCode, ctlCodeLen);
        }
        private native byte native_thinkerSendButtonCode(long ref, int nodeID, byte[] ctlCode, byte ctlCodeLen);

        @Override
        public GlThinkerTempAndHumInfo thinkerGetTempAndHum(int nodeID) {
            // The returned object comes straight from the native call; this method adds no
            // defaulting or wrapping.
            return native_thinkerGetTempAndHum(this.nativeRef, nodeID);
        }
        private native GlThinkerTempAndHumInfo native_thinkerGetTempAndHum(long ref, int nodeID);

        @Override
        public byte thinkerSetRouterInfo(int nodeId, String routerInfo) {
            return native_thinkerSetRouterInfo(this.nativeRef, nodeId, routerInfo);
        }
        private native byte native_thinkerSetRouterInfo(long ref, int nodeId, String routerInfo);

        @Override
        public byte thinkerTempAndHumCalibration(int nodeID, GlCalibrationInfo thinkerCalibrationInfo) {
            return native_thinkerTempAndHumCalibration(this.nativeRef, nodeID, thinkerCalibrationInfo);
        }
        private native byte native_thinkerTempAndHumCalibration(long ref, int nodeID, GlCalibrationInfo thinkerCalibrationInfo);

        @Override
        public byte thinkerAirKiss(String ssid, String pwd) {
            return native_thinkerAirKiss(this.nativeRef, ssid, pwd);
        }
        private native byte native_thinkerAirKiss(long ref, String ssid, String pwd);

        @Override
        public byte thinkerAirKissCancel() {
            return native_thinkerAirKissCancel(this.nativeRef);
        }
        private native byte native_thinkerAirKissCancel(long ref);

        @Override
        public byte thinkerOpenDevGet(int nodeID) {
            return native_thinkerOpenDevGet(this.nativeRef, nodeID);
        }
        private native byte native_thinkerOpenDevGet(long ref, int nodeID);

        @Override
        public byte thinkerOpenDevActWithCode(int nodeID, byte mode, OpenDevInfo openDevInfo, GlMacroActionRoomInfo macroActionRoomInfo) {
            // Argument order to the native method matches the public signature after the handle:
            // node id, mode, OpenDevInfo, then GlMacroActionRoomInfo.
            return native_thinkerOpenDevActWithCode(this.nativeRef, nodeID, mode, openDevInfo, macroActionRoomInfo);
        }
        private native byte native_thinkerOpenDevActWithCode(long ref, int nodeID, byte mode, OpenDevInfo openDevInfo, GlMacroActionRoomInfo macroActionRoomInfo);

        @Override
        public byte thinkerOpenDevActWithoutCode(int nodeID, OpenDevInfo openDevInfo) {
            return native_thinkerOpenDevActWithoutCode(this.nativeRef, nodeID, openDevInfo);
        }
        private native byte native_thinkerOpenDevActWithoutCode(long ref, int nodeID, OpenDevInfo openDevInfo);

        @Override
        public byte thinkerOpenDevDel(int nodeID, short glIndex) {
            return native_thinkerOpenDevDel(this.nativeRef, nodeID, glIndex);
        }
        private native byte native_thinkerOpenDevDel(long ref, int nodeID, short glIndex);

        @Override
        public byte thinkerOpenDevTest(int nodeID, short glIndex) {
            return native_thinkerOpenDevTest(this.nativeRef, nodeID, glIndex);
        }
        private native byte native_thinkerOpenDevTest(long ref, int nodeID, short glIndex);

        @Override
        public byte thinkerGSMCheck(int nodeID) {
            return native_thinkerGSMCheck(this.nativeRef, nodeID);
        }
        private native byte native_thinkerGSMCheck(long ref, int nodeID);

        @Override
        public byte thinkerGSMTest(int nodeID) {
            return native_thinkerGSMTest(this.nativeRef, nodeID);
        }
        private native byte native_thinkerGSMTest(long ref, int nodeID);

        @Override
        public byte thinkerGSMModeSet(int nodeID, byte mode) {
            return native_thinkerGSMModeSet(this.nativeRef, nodeID, mode);
        }
        private native byte native_thinkerGSMModeSet(long ref, int nodeID, byte mode);

        @Override
        public byte thinkerGSMCallPhoneSet(int nodeID, String phone, boolean action) {
            return native_thinkerGSMCallPhoneSet(this.nativeRef, nodeID, phone, action);
        }
        private native byte native_thinkerGSMCallPhoneSet(long ref, int nodeID, String phone, boolean action);

        @Override
        public byte thinkerGSMMsgPhoneAct(int nodeID, byte action, String phone) {
            return native_thinkerGSMMsgPhoneAct(this.nativeRef, nodeID, action, phone);
        }
        private native byte native_thinkerGSMMsgPhoneAct(long ref, int nodeID, byte action, String phone);

        @Override
        public byte thinkerDbDevGet(int nodeID) {
            return native_thinkerDbDevGet(this.nativeRef, nodeID);
        }
        private native byte native_thinkerDbDevGet(long ref, int nodeID);

        @Override
        public byte thinkerDbDevAct(int nodeID, ThinkerAirCodeInfo airCodeInfo, byte action) {
            return native_thinkerDbDevAct(this.nativeRef, nodeID, airCodeInfo, action);
        }
        private native byte native_thinkerDbDevAct(long ref, int nodeID, ThinkerAirCodeInfo airCodeInfo, byte action);

        @Override
        public byte thinkerHomeBridgeClean(int nodeID) {
            return native_thinkerHomeBridgeClean(this.nativeRef, nodeID);
        }
        private native byte native_thinkerHomeBridgeClean(long ref, int nodeID);

        @Override
        public byte thinkerHomeKitPin(int nodeID) {
            return native_thinkerHomeKitPin(this.nativeRef, nodeID);
        }
        private native byte native_thinkerHomeKitPin(long ref, int nodeID);

        @Override
        public byte thinkerLocalPartsCheck(int nodeID) {
            return native_thinkerLocalPartsCheck(this.nativeRef, nodeID);
        }
        private native byte native_thinkerLocalPartsCheck(long ref, int nodeID);

        @Override
        public byte thinkerLocalPartsSet(int nodeID, byte type, byte[] serviceName, boolean open) {
            return native_thinkerLocalPartsSet(this.nativeRef, nodeID, type, serviceName, open);
        }
        private native byte native_thinkerLocalPartsSet(long ref, int nodeID, byte type, byte[] serviceName, boolean open);

        @Override
        public byte thinkerLocalBaseCheck(int nodeID) {
            return native_thinkerLocalBaseCheck(this.nativeRef, nodeID);
        }
        private native byte native_thinkerLocalBaseCheck(long ref, int nodeID);

        @Override
        public byte thinkerSwitchDoubleCtrlCheck(int nodeID) {
            return native_thinkerSwitchDoubleCtrlCheck(this.nativeRef, nodeID);
        }
        private native byte native_thinkerSwitchDoubleCtrlCheck(long ref, int nodeID);

        @Override
        public byte thinkerSwitchDoubleCtrlSet(int nodeID, byte type, SwitchDoubleCtrlInfo switchDoubleCtrlInfo) {
            return native_thinkerSwitchDoubleCtrlSet(this.nativeRef, nodeID, type, switchDoubleCtrlInfo);
        }
        private native byte native_thinkerSwitchDoubleCtrlSet(long ref, int nodeID, byte type, SwitchDoubleCtrlInfo switchDoubleCtrlInfo);

        /**
         * Releases the native object named by nativeRef. Inside this class it is called only from
         * destroy, which ensures a single call.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
