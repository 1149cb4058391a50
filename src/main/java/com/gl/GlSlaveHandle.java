/*
 * Declares the Java-side contract for querying and controlling slave devices, and supplies
 * CppProxy, which implements every declared operation by forwarding to a matching private native
 * method. Each forwarded call passes the proxy's nativeRef first, then the caller's arguments
 * unchanged, and returns the native result as is, so no Java logic sits between caller and native
 * code. Results come back as a single byte, as one descriptor or state object, or as an ArrayList
 * of descriptors for one device kind. init hands over an observer, and destroy, which finalize
 * also reaches, releases the native object at most once.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlSlaveHandle {

    /**
     * The observer is passed straight through; CppProxy keeps no Java field for it, so this class
     * never calls it directly.
     */
    public abstract void init(GlSlaveHandleObserver glSlaveHandleObserver);

    /**
     * Most operations return a byte; CppProxy does not inspect or translate it, so any status
     * meaning comes from the value the native method produces.
     */
    public abstract byte thinkerGetAllState(int slaveNums);

    public abstract byte thinkerGetAllName(int slaveNums);

    public abstract byte thinkerChangeName(int slaveNums, ThinkerSlaveNameInfo thinkerSlaveNameInfo);

    /**
     * mId and the action object are forwarded together; the byte mId selects the target, and the
     * same byte id appears across all the per-device methods below.
     */
    public abstract byte thinkerSlaveAction(int slaveNums, byte mId, ThinkerSlaveAct thinkerSlaveAct);

    public abstract byte thinkerSlaveDataPass(int slaveNums, ThinkerSlaveDataPassInfo thinkerSlaveDataPassInfo);

    /**
     * The list methods return ArrayList instances built by the native call; CppProxy neither
     * copies nor filters them, so callers receive exactly what the native method created,
     * including null if it returns null.
     */
    public abstract ArrayList<GlSlaveBaseDes> thinkerGetAllSlaveList(int slaveNums);

    /**
     * Each element wraps a GlSlaveBaseDes together with the FB1-specific string and Fb1StateInfo,
     * as laid out in GlSlaveFb1Des.
     */
    public abstract ArrayList<GlSlaveFb1Des> thinkerGetFb1List(int slaveNums);

    /**
     * Elements carry the base descriptor plus the mSlaveRelayTemp string and two byte readings,
     * per GlSlaveRelayDes.
     */
    public abstract ArrayList<GlSlaveRelayDes> thinkerGetRelayList(int slaveNums);

    /**
     * Elements carry the base descriptor plus two bytes, mSlaveMacrokeyNums and
     * mSlaveMacrokeyBettryState.
     */
    public abstract ArrayList<GlSlaveMacrokeyDes> thinkerGetMacrokeyList(int slaveNums);

    /**
     * Elements carry the base descriptor, a battery-state byte and the mSlavePirDetectedPeople
     * flag.
     */
    public abstract ArrayList<GlSlavePirSensorDes> thinkerGetPirSensorList(int slaveNums);

    public abstract ArrayList<GlSlaveDoorSensorDes> thinkerGetDoorSensorList(int slaveNums);

    /**
     * Elements carry the base descriptor and four volume/index byte pairs, per
     * GlSlaveSecuritySoundDes.
     */
    public abstract ArrayList<GlSlaveSecuritySoundDes> thinkerGetSecuritySoundList(int slaveNums);

    public abstract ArrayList<GlSlaveDoorlockDes> thinkerGetDoorlockList(int slaveNums);

    /**
     * Unlike the other ById lookups this returns a byte rather than a descriptor object.
     */
    public abstract byte thinkerGetCurtainStateById(int slaveNums, byte mID);

    /**
     * The ById lookups return one descriptor for the given id instead of a list; any not-found
     * result is whatever the native call returns, since no Java check is made.
     */
    public abstract GlSlaveFb1Des thinkerGetFb1ById(int slaveNums, byte mID);

    public abstract GlSlaveRelayDes thinkerGetRelayById(int slaveNums, byte mID);

    public abstract GlSlaveMacrokeyDes thinkerGetMacrokeyById(int slaveNums, byte mID);

    public abstract GlSlavePirSensorDes thinkerGetPirSensorById(int slaveNums, byte mID);

    public abstract GlSlaveDoorSensorDes thinkerGetDoorSensorById(int slaveNums, byte mID);

    public abstract GlSlaveSecuritySoundDes thinkerGetSecuritySoundById(int slaveNums, byte mID);

    public abstract GlSlaveDoorlockDes thinkerGetDoorlockById(int slaveNums, byte mID);

    public abstract byte thinkerCheckSoundlightAlarmInfo(int slaveNums, byte mId);

    /**
     * The settings object is passed by reference to native code; the shown Java code does not copy
     * it before the call.
     */
    public abstract byte thinkerSetSoundlightAlarm(int slaveNums, byte mId, GlSoundlightAlarmInfo mSoundlightAlarmInfo);

    public abstract byte thinkerGetMacorkeyInfo(int slaveNums, byte mId);

    public abstract byte thinkerSetMacrokeyInfo(int slaveNums, byte mId, GlSetMacorkeyInfo mSetMacorkeyInfo);

    public abstract byte thinkerGetRelateSignal(int slaveNums, byte mId);

    public abstract byte thinkerControlFb1InDev(int slaveNums, byte mId, Fb1ControlInfo mFb1ControlInfo);

    public abstract byte thinkerMacrokeyCtrlSounglightAct(int slaveNums, byte mId, GlMacrokeyCtrlSlInfo mGlMacrokeyCtrlSlInfo);

    public abstract byte thinkerControlDoorlock(int slaveNums, byte mId, boolean isOn);

    public abstract byte thinkerSetSafeRcMode(int slaveNums, byte mId, boolean isOpen);

    /**
     * Five arguments, three of them small primitives next to each other; mId and roadNums are both
     * bytes, so swapping them still compiles and goes through unchanged.
     */
    public abstract byte thinkerFb1RoadName(int slaveNums, byte mId, boolean isMaster, byte roadNums, String name);

    public abstract byte thinkerCurtainCtrl(int slaveNums, byte mId, byte state);

    public abstract byte thinkerChangeSwitchToSocket(int slaveNums, byte mId, byte socketNums);

    /**
     * One of the few reads that returns a structured state object rather than a byte; the same
     * AcPanelStateInfo type is accepted back by thinkerAcPanelCtrl.
     */
    public abstract AcPanelStateInfo thinkerGetAcPanelState(int slaveNums, byte mId);

    public abstract byte thinkerAcPanelCtrl(int slaveNums, byte mId, AcPanelStateInfo mAcPanelStateInfo);

    public abstract byte thinkerLightSwitchCtrl(int slaveNums, byte mId, LightSwitchState mLightSwitchState);

    public abstract byte thinkerGetLightSwitchLight(int slaveNums, byte mId);

    /**
     * The DINENG pair mirrors the AC panel pair: one method sends a key object, the other returns
     * a state object for the same slaveNums and mId.
     */
    public abstract byte DINENGMediaPCCtrl(int slaveNums, byte mId, DINENGMediaKey mDINENGMediaKey);

    public abstract DINENGMediaState DINENGMediaPCState(int slaveNums, byte mId);

    /**
     * Returns the shared GlSlaveBaseDes for one id, the same type every per-kind descriptor in
     * this package wraps as mSlaveCommand.
     */
    public abstract GlSlaveBaseDes getSlaveInfo(int slaveNums, byte mId);

    /**
     * The only concrete implementation here: a thin wrapper whose sole state is a native handle
     * and a destroyed flag.
     */
    public static final class CppProxy extends GlSlaveHandle
    {
        /**
         * Opaque handle to the native object; it is final, so one proxy is bound to one native
         * object for its whole life.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so it can run only once, whether destroy is called explicitly,
         * repeatedly, from several threads, or later from finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can build a proxy; instances must be created
         * by other means, such as native code.
         */
        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle up front, so every forwarded call below can rely on nativeRef
            // being non-zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Explicit release of the native object; calling it more than once is harmless because of
         * the flag check below.
         */
        public void destroy()
        {
            // getAndSet is atomic, so when two threads call destroy at once exactly one sees false
            // and goes on to release the handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            // Only the first caller reaches nativeDestroy; every later call finds the flag already
            // true and does nothing.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Backstop for proxies that were never destroyed explicitly; because destroy is
         * idempotent, an earlier explicit destroy makes this a no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            // Called after destroy so the superclass finalization still runs once the native
            // object has been released.
            super.finalize();
        }

        @Override
        public void init(GlSlaveHandleObserver glSlaveHandleObserver)
        {
            // Every override follows this shape: prepend this.nativeRef and forward all arguments
            // in their declared order.
            native_init(this.nativeRef, glSlaveHandleObserver);
        }
        /**
         * The private native twin takes the handle as an extra leading long; the two signatures
         * must stay in step, because a mismatch is only detected when the native method is linked.
         */
        private native void native_init(long _nativeRef, GlSlaveHandleObserver glSlaveHandleObserver);

        @Override
        public byte thinkerGetAllState(int slaveNums)
        {
            // The byte from the native call is returned unchanged, with no Java-side validation or
            // mapping.
            return native_thinkerGetAllState(this.nativeRef, slaveNums);
        }
        private native byte native_thinkerGetAllState(long _nativeRef, int slaveNums);

        @Override
        public byte thinkerGetAllName(int slaveNums)
        {
            return native_thinkerGetAllName(this.nativeRef, slaveNums);
        }
        private native byte native_thinkerGetAllName(long _nativeRef, int slaveNums);

        @Override
        public byte thinkerChangeName(int slaveNums, ThinkerSlaveNameInfo thinkerSlaveNameInfo)
        {
            return native_thinkerChangeName(this.nativeRef, slaveNums, thinkerSlaveNameInfo);
        }
        private native byte native_thinkerChangeName(long _nativeRef, int slaveNums, ThinkerSlaveNameInfo thinkerSlaveNameInfo);

        @Override
        public byte thinkerSlaveAction(int slaveNums, byte mId, ThinkerSlaveAct thinkerSlaveAct)
        {
            return native_thinkerSlaveAction(this.nativeRef, slaveNums, mId, thinkerSlaveAct);
        }
        private native byte native_thinkerSlaveAction(long _nativeRef, int slaveNums, byte mId, ThinkerSlaveAct thinkerSlaveAct);

        @Override
        public byte thinkerSlaveDataPass(int slaveNums, ThinkerSlaveDataPassInfo thinkerSlaveDataPassInfo)
        {
            return native_thinkerSlaveDataPass(this.nativeRef, slaveNums, thinkerSlaveDataPassInfo);
        }
        private native byte native_thinkerSlaveDataPass(long _nativeRef, int slaveNums, ThinkerSlaveDataPassInfo thinkerSlaveDataPassInfo);

        @Override
        public ArrayList<GlSlaveBaseDes> thinkerGetAllSlaveList(int slaveNums)
        {
            // The returned list is handed to the caller directly; changes the caller makes affect
            // that same list object.
            return native_thinkerGetAllSlaveList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveBaseDes> native_thinkerGetAllSlaveList(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlaveFb1Des> thinkerGetFb1List(int slaveNums)
        {
            return native_thinkerGetFb1List(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveFb1Des> native_thinkerGetFb1List(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlaveRelayDes> thinkerGetRelayList(int slaveNums)
        {
            return native_thinkerGetRelayList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveRelayDes> native_thinkerGetRelayList(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlaveMacrokeyDes> thinkerGetMacrokeyList(int slaveNums)
        {
            return native_thinkerGetMacrokeyList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveMacrokeyDes> native_thinkerGetMacrokeyList(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlavePirSensorDes> thinkerGetPirSensorList(int slaveNums)
        {
            return native_thinkerGetPirSensorList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlavePirSensorDes> native_thinkerGetPirSensorList(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlaveDoorSensorDes> thinkerGetDoorSensorList(int slaveNums)
        {
            return native_thinkerGetDoorSensorList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveDoorSensorDes> native_thinkerGetDoorSensorList(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlaveSecuritySoundDes> thinkerGetSecuritySoundList(int slaveNums)
        {
            return native_thinkerGetSecuritySoundList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveSecuritySoundDes> native_thinkerGetSecuritySoundList(long _nativeRef, int slaveNums);

        @Override
        public ArrayList<GlSlaveDoorlockDes> thinkerGetDoorlockList(int slaveNums)
        {
            return native_thinkerGetDoorlockList(this.nativeRef, slaveNums);
        }
        private native ArrayList<GlSlaveDoorlockDes> native_thinkerGetDoorlockList(long _nativeRef, int slaveNums);

        @Override
        public byte thinkerGetCurtainStateById(int slaveNums, byte mID)
        {
            return native_thinkerGetCurtainStateById(this.nativeRef, slaveNums, mID);
        }
        private native byte native_thinkerGetCurtainStateById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlaveFb1Des thinkerGetFb1ById(int slaveNums, byte mID)
        {
            // A single GlSlaveFb1Des built natively; its public fields mean the caller can modify
            // it after it is returned.
            return native_thinkerGetFb1ById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlaveFb1Des native_thinkerGetFb1ById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlaveRelayDes thinkerGetRelayById(int slaveNums, byte mID)
        {
            return native_thinkerGetRelayById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlaveRelayDes native_thinkerGetRelayById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlaveMacrokeyDes thinkerGetMacrokeyById(int slaveNums, byte mID)
        {
            return native_thinkerGetMacrokeyById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlaveMacrokeyDes native_thinkerGetMacrokeyById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlavePirSensorDes thinkerGetPirSensorById(int slaveNums, byte mID)
        {
            return native_thinkerGetPirSensorById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlavePirSensorDes native_thinkerGetPirSensorById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlaveDoorSensorDes thinkerGetDoorSensorById(int slaveNums, byte mID)
        {
            return native_thinkerGetDoorSensorById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlaveDoorSensorDes native_thinkerGetDoorSensorById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlaveSecuritySoundDes thinkerGetSecuritySoundById(int slaveNums, byte mID)
        {
            return native_thinkerGetSecuritySoundById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlaveSecuritySoundDes native_thinkerGetSecuritySoundById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public GlSlaveDoorlockDes thinkerGetDoorlockById(int slaveNums, byte mID)
        {
            return native_thinkerGetDoorlockById(this.nativeRef, slaveNums, mID);
        }
        private native GlSlaveDoorlockDes native_thinkerGetDoorlockById(long _nativeRef, int slaveNums, byte mID);

        @Override
        public byte thinkerCheckSoundlightAlarmInfo(int slaveNums, byte mId)
        {
            return native_thinkerCheckSoundlightAlarmInfo(this.nativeRef, slaveNums, mId);
        }
        private native byte native_thinkerCheckSoundlightAlarmInfo(long _nativeRef, int slaveNums, byte mId);

        @Override
        public byte thinkerSetSoundlightAlarm(int slaveNums, byte mId, GlSoundlightAlarmInfo mSoundlightAlarmInfo)
        {
            return native_thinkerSetSoundlightAlarm(this.nativeRef, slaveNums, mId, mSoundlightAlarmInfo);
        }
        private native byte native_thinkerSetSoundlightAlarm(long _nativeRef, int slaveNums, byte mId, GlSoundlightAlarmInfo mSoundlightAlarmInfo);

        @Override
        public byte thinkerGetMacorkeyInfo(int slaveNums, byte mId)
        {
            return native_thinkerGetMacorkeyInfo(this.nativeRef, slaveNums, mId);
        }
        private native byte native_thinkerGetMacorkeyInfo(long _nativeRef, int slaveNums, byte mId);

        @Override
        public byte thinkerSetMacrokeyInfo(int slaveNums, byte mId, GlSetMacorkeyInfo mSetMacorkeyInfo)
        {
            return native_thinkerSetMacrokeyInfo(this.nativeRef, slaveNums, mId, mSetMacorkeyInfo);
        }
        private native byte native_thinkerSetMacrokeyInfo(long _nativeRef, int slaveNums, byte mId, GlSetMacorkeyInfo mSetMacorkeyInfo);

        @Override
        public byte thinkerGetRelateSignal(int slaveNums, byte mId)
        {
            return native_thinkerGetRelateSignal(this.nativeRef, slaveNums, mId);
        }
        private native byte native_thinkerGetRelateSignal(long _nativeRef, int slaveNums, byte mId);

        @Override
        public byte thinkerControlFb1InDev(int slaveNums, byte mId, Fb1ControlInfo mFb1ControlInfo)
        {
            return native_thinkerControlFb1InDev(this.nativeRef, slaveNums, mId, mFb1ControlInfo);
        }
        private native byte native_thinkerControlFb1InDev(long _nativeRef, int slaveNums, byte mId, Fb1ControlInfo mFb1ControlInfo);

        @Override
        public byte thinkerMacrokeyCtrlSounglightAct(int slaveNums, byte mId, GlMacrokeyCtrlSlInfo mGlMacrokeyCtrlSlInfo)
        {
            return native_thinkerMacrokeyCtrlSounglightAct(this.nativeRef, slaveNums, mId, mGlMacrokeyCtrlSlInfo);
        }
        private native byte native_thinkerMacrokeyCtrlSounglightAct(long _nativeRef, int slaveNums, byte mId, GlMacrokeyCtrlSlInfo mGlMacrokeyCtrlSlInfo);

        @Override
        public byte thinkerControlDoorlock(int slaveNums, byte mId, boolean isOn)
        {
            return native_thinkerControlDoorlock(this.nativeRef, slaveNums, mId, isOn);
        }
        private native byte native_thinkerControlDoorlock(long _nativeRef, int slaveNums, byte mId, boolean isOn);

        @Override
        public byte thinkerSetSafeRcMode(int slaveNums, byte mId, boolean isOpen)
        {
            return native_thinkerSetSafeRcMode(this.nativeRef, slaveNums, mId, isOpen);
        }
        private native byte native_thinkerSetSafeRcMode(long _nativeRef, int slaveNums, byte mId, boolean isOpen);

        @Override
        public byte thinkerFb1RoadName(int slaveNums, byte mId, boolean isMaster, byte roadNums, String name)
        {
            // The String name is forwarded as is; any length or encoding limits are applied by the
            // native method, not here.
            return native_thinkerFb1RoadName(this.nativeRef, slaveNums, mId, isMaster, roadNums, name);
        }
        private native byte native_thinkerFb1RoadName(long _nativeRef, int slaveNums, byte mId, boolean isMaster, byte roadNums, String name);

        @Override
        public byte thinkerCurtainCtrl(int slaveNums, byte mId, byte state)
        {
            return native_thinkerCurtainCtrl(this.nativeRef, slaveNums, mId, state);
        }
        private native byte native_thinkerCurtainCtrl(long _nativeRef, int slaveNums, byte mId, byte state);

        @Override
        public byte thinkerChangeSwitchToSocket(int slaveNums, byte mId, byte socketNums)
        {
            return native_thinkerChangeSwitchToSocket(this.nativeRef, slaveNums, mId, socketNums);
        }
        private native byte native_thinkerChangeSwitchToSocket(long _nativeRef, int slaveNums, byte mId, byte socketNums);

        @Override
        public AcPanelStateInfo thinkerGetAcPanelState(int slaveNums, byte mId)
        {
            // Returns the native-built AcPanelStateInfo directly; callers that modify it and pass
            // it to thinkerAcPanelCtrl send the same object back.
            return native_thinkerGetAcPanelState(this.nativeRef, slaveNums, mId);
        }
        private native AcPanelStateInfo native_thinkerGetAcPanelState(long _nativeRef, int slaveNums, byte mId);

        @Override
        public byte thinkerAcPanelCtrl(int slaveNums, byte mId, AcPanelStateInfo mAcPanelStateInfo)
        {
            // Counterpart to thinkerGetAcPanelState: the state object goes in and only a byte
            // comes back.
            return native_thinkerAcPanelCtrl(this.nativeRef, slaveNums, mId, mAcPanelStateInfo);
        }
        private native byte native_thinkerAcPanelCtrl(long _nativeRef, int slaveNums, byte mId, AcPanelStateInfo mAcPanelStateInfo);

        @Override
        public byte thinkerLightSwitchCtrl(int slaveNums, byte mId, LightSwitchState mLightSwitchState)
        {
            return native_thinkerLightSwitchCtrl(this.nativeRef, slaveNums, mId, mLightSwitchState);
        }
        private native byte native_thinkerLightSwitchCtrl(long _nativeRef, int slaveNums, byte mId, LightSwitchState mLightSwitchState);

        @Override
        public byte thinkerGetLightSwitchLight(int slaveNums, byte mId)
        {
            return native_thinkerGetLightSwitchLight(this.nativeRef, slaveNums, mId);
        }
        private native byte native_thinkerGetLightSwitchLight(long _nativeRef, int slaveNums, byte mId);

        @Override
        public byte DINENGMediaPCCtrl(int slaveNums, byte mId, DINENGMediaKey mDINENGMediaKey)
        {
            return native_DINENGMediaPCCtrl(this.nativeRef, slaveNums, mId, mDINENGMediaKey);
        }
        private native byte native_DINENGMediaPCCtrl(long _nativeRef, int slaveNums, byte mId, DINENGMediaKey mDINENGMediaKey);

        @Override
        public DINENGMediaState DINENGMediaPCState(int slaveNums, byte mId)
        {
            return native_DINENGMediaPCState(this.nativeRef, slaveNums, mId);
        }
        private native DINENGMediaState native_DINENGMediaPCState(long _nativeRef, int slaveNums, byte mId);

        @Override
        public GlSlaveBaseDes getSlaveInfo(int slaveNums, byte mId)
        {
            return native_getSlaveInfo(this.nativeRef, slaveNums, mId);
        }
        private native GlSlaveBaseDes native_getSlaveInfo(long _nativeRef, int slaveNums, byte mId);

        /**
         * Frees the native object behind nativeRef; destroy calls it at most once, guarded by the
         * destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
