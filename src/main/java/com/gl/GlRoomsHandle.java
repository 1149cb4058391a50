/*
 * Declares one abstract API for a hierarchy of rooms, the buttons inside each room, and the quick
 * keys and remote-control keys inside each button, plus key operations named for studying,
 * sending, code creation and smart matching, and per-device air-conditioner state. Nested items
 * are addressed by id paths: a room id, then a button id, then a key or quick-key id. Every add,
 * change, delete and update call returns a byte, and native code decides its meaning. The one
 * implementation, CppProxy, holds a native handle and forwards each call unchanged to a matching
 * JNI method, so all behaviour lives on the native side.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlRoomsHandle {

    /**
     * The observer is passed to native code unchanged; CppProxy keeps no Java reference to it.
     */
    public abstract void init(GlRoomsHandleObserver observer);

    /**
     * The list object comes straight from native code, and CppProxy neither copies nor caches it.
     */
    public abstract ArrayList<RoomInfo> getRoomList();
    public abstract byte addOneRoom(RoomInfo roomInfo);
    /**
     * Rooms are deleted by id alone, while add and change take a whole RoomInfo.
     */
    public abstract byte deletOneRoom(int roomId);
    public abstract byte changeRoomAttr(RoomInfo roomInfo);

    /**
     * Buttons belong to a room, so every button call takes the roomId first and a buttonId only
     * beside it.
     */
    public abstract ArrayList<RoomButtonInfo> getRoomButtonList(int roomId);
    public abstract byte addRoomButton(int roomId, RoomButtonInfo roomButtonInfo);
    public abstract byte deletRoomButton(int roomId, int buttonId);
    public abstract byte changeRoomButton(int roomId, RoomButtonInfo roomButtonInfo);

    /**
     * Quick keys sit one level below buttons and are addressed by the pair roomId, buttonId.
     */
    public abstract ArrayList<QuickKeyInfo> getButtonQuickKeyList(int roomId, int buttonId);
    public abstract byte addQuickKeyToRoomButton(int roomId, int buttonId, QuickKeyInfo quickKeyInfo);
    public abstract byte changeQuickKeyInfo(int roomId, int buttonId, QuickKeyInfo quickKeyInfo);
    public abstract byte deletQuickKey(int roomId, int buttonId, int quickKeyId);

    /**
     * RC keys use the same roomId, buttonId path as quick keys but form a separate collection with
     * their own add, change and delete calls.
     */
    public abstract ArrayList<RcKeyInfo> getAllRcKeys(int roomId, int buttonId);
    public abstract byte addOneRcKey(int roomId, int buttonId, RcKeyInfo rcKeyInfo);
    public abstract byte deletOneRcKey(int roomId, int buttonId, int keyId);
    public abstract byte changeRcKeyInfo(int roomId, int buttonId, RcKeyInfo rcKeyInfo);
    /**
     * Unlike the other key calls, this one also takes a KeyCtlState selector and returns a state
     * object rather than a byte.
     */
    public abstract RcKeyStateInfo getKeyStateInfo(int roomId, int buttonId, int keyId, KeyCtlState state);

    /**
     * The study calls take full info objects for room, button and key instead of ids, while the
     * cancel calls need only the room or a device id; the KeySubtype argument is forwarded as-is.
     */
    public abstract byte keyGoStudy(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, KeySubtype lkReason);
    public abstract byte keyCancelStudy(RoomInfo laRoom);
    public abstract byte keyCancelStudyFromDevID(int laDevId);
    public abstract byte keyGoReStudy(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, KeySubtype laReason);

    /**
     * Takes the same room, button and key triple as the study calls; only the byte result comes
     * back to Java.
     */
    public abstract byte sendKey(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey);

    /**
     * Same triple plus an RcCodeCreateType, which is passed through to native code unchanged.
     */
    public abstract byte createCodeForKey(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, RcCodeCreateType lkCodeType);
    /**
     * Smart match can start from a RoomInfo or from a bare device id, like the two cancel-study
     * variants.
     */
    public abstract byte goSmartMatch(RoomInfo laRoom);
    public abstract byte goSmartMatchFormDevID(int devId);

    /**
     * Each air-conditioner setter changes one value for the device named by roomId and nDevId;
     * Java bytes are signed, so a value such as 200 must be passed as (byte)200, which reads as
     * -56 on this side.
     */
    public abstract byte updateAcSwitchState(int roomId, int nDevId, byte bState);
    public abstract byte updateAcMode(int roomId, int nDevId, byte bModeIndex);
    public abstract byte updateAcTemp(int roomId, int nDevId, byte bTemperature);
    public abstract byte updateAcWind(int roomId, int nDevId, byte bWindSpeed);
    public abstract byte updateAcWindDir(int roomId, int nDevId, byte bAcWindDirection);
    /**
     * Reads back state for the same roomId and nDevId pair the setters above use.
     */
    public abstract AcStateInfo getAcState(int roomId, int nDevId);

    public abstract byte checkSlaveDevState(RoomInfo laRoom);

    /**
     * The Fb1ControlInfo is forwarded together with the room and button objects, without any
     * Java-side check.
     */
    public abstract byte controlFb1(RoomInfo laRoom, RoomButtonInfo laButton, Fb1ControlInfo info);
    public abstract byte getRoomPlugState(RoomInfo laRoom);

    /**
     * Copies from a button given as a full object into a target addressed only by ids,
     * targetRoomId and targetBtnId.
     */
    public abstract byte copyRoomButton(int roomId, RoomButtonInfo processButtonInfo, int targetRoomId, int targetBtnId);
    /**
     * The last two byte arguments have different names here, in CppProxy's override and in its
     * native method; they are matched by position only, so their order must stay the same in all
     * three.
     */
    public abstract byte roomCheckKeyCodeType(int roomId, RoomButtonInfo targetButtonInfo, int keyId,
                                              com.gl.KeyCtlState keyCtlState, byte keyCodeType, byte patternStartId);

    /**
     * Java side of a native object: every override is a one-line forward to a private native
     * method that takes nativeRef first. The constructor is private, so no code outside this class
     * can create an instance with new.
     */
    public static final class CppProxy extends GlRoomsHandle
    {
        /**
         * Nonzero after construction and never changed; it goes to every native call and to
         * nativeDestroy.
         */
        private final long nativeRef;
        /**
         * Guards the handle release so nativeDestroy runs once, even when destroy is called
         * repeatedly, from several threads, or again by finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle at construction, so no forwarding method can ever pass zero to
            // native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet returns the previous flag atomically, so only the first caller sees false;
            // for example, two threads calling destroy at once get false and true, and only the
            // one that got false calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback for proxies the caller never destroyed; after an earlier explicit destroy, the
         * destroy call here does nothing and only the superclass hook runs.
         */
        @Override
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void init(GlRoomsHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        /**
         * JNI binds each private native method by its name, its nesting in CppProxy and its
         * signature, so renaming one or changing a parameter type breaks the link to its native
         * implementation.
         */
        private native void native_init(long _nativeRef, GlRoomsHandleObserver observer);

        @Override
        public ArrayList<RoomInfo> getRoomList()
        {
            return native_getRoomList(this.nativeRef);
        }
        private native ArrayList<RoomInfo> native_getRoomList(long _nativeRef);
        @Override
        public byte addOneRoom(RoomInfo roomInfo)
        {
            return native_addOneRoom(this.nativeRef, roomInfo);
        }
        private native byte native_addOneRoom(long _nativeRef, RoomInfo roomInfo);
        @Override
        public byte deletOneRoom(int roomId)
        {
            return native_deletOneRoom(this.nativeRef, roomId);
        }
        private native byte native_deletOneRoom(long _nativeRef, int roomId);
        @Override
        public byte changeRoomAttr(RoomInfo roomInfo)
        {
            return native_changeRoomAttr(this.nativeRef, roomInfo);
        }
        private native byte native_changeRoomAttr(long _nativeRef, RoomInfo roomInfo);
        @Override
        public ArrayList<RoomButtonInfo> getRoomButtonList(int roomId)
        {
            return native_getRoomButtonList(this.nativeRef, roomId);
        }
        private native ArrayList<RoomButtonInfo> native_getRoomButtonList(long _nativeRef, int roomId);
        @Override
        public byte addRoomButton(int roomId, RoomButtonInfo roomButtonInfo)
        {
            return native_addRoomButton(this.nativeRef, roomId, roomButtonInfo);
        }
        private native byte native_addRoomButton(long _nativeRef, int roomId, RoomButtonInfo roomButtonInfo);
        @Override
        public byte deletRoomButton(int roomId, int buttonId)
        {
            return native_deletRoomButton(this.nativeRef, roomId, buttonId);
        }
        private native byte native_deletRoomButton(long _nativeRef, int roomId, int buttonId);
        @Override
        public byte changeRoomButton(int roomId, RoomButtonInfo roomButtonInfo)
        {
            return native_changeRoomButton(this.nativeRef, roomId, roomButtonInfo);
        }
        private native byte native_changeRoomButton(long _nativeRef, int roomId, RoomButtonInfo roomButtonInfo);
        @Override
        public ArrayList<QuickKeyInfo> getButtonQuickKeyList(int roomId, int buttonId)
        {
            return native_getButtonQuickKeyList(this.nativeRef, roomId, buttonId);
        }
        private native ArrayList<QuickKeyInfo> native_getButtonQuickKeyList(long _nativeRef, int roomId, int buttonId);
        @Override
        public byte addQuickKeyToRoomButton(int roomId, int buttonId, QuickKeyInfo quickKeyInfo)
        {
            return native_addQuickKeyToRoomButton(this.nativeRef, roomId, buttonId, quickKeyInfo);
        }
        private native byte native_addQuickKeyToRoomButton(long _nativeRef, int roomId, int buttonId, QuickKeyInfo quickKeyInfo);
        @Override
        public byte changeQuickKeyInfo(int roomId, int buttonId, QuickKeyInfo quickKeyInfo)
        {
            return native_changeQuickKeyInfo(this.nativeRef, roomId, buttonId, quickKeyInfo);
        }
        private native byte native_changeQuickKeyInfo(long _nativeRef, int roomId, int buttonId, QuickKeyInfo quickKeyInfo);
        @Override
        public byte deletQuickKey(int roomId, int buttonId, int quickKeyId)
        {
            return native_deletQuickKey(this.nativeRef, roomId, buttonId, quickKeyId);
        }
        private native byte native_deletQuickKey(long _nativeRef, int roomId, int buttonId, int quickKeyId);
        @Override
        public ArrayList<RcKeyInfo> getAllRcKeys(int roomId, int buttonId)
        {
            return native_getAllRcKeys(this.nativeRef, roomId, buttonId);
        }
        private native ArrayList<RcKeyInfo> native_getAllRcKeys(long _nativeRef, int roomId, int buttonId);
        @Override
        public byte addOneRcKey(int roomId, int buttonId, RcKeyInfo rcKeyInfo)
        {
            return native_addOneRcKey(this.nativeRef, roomId, buttonId, rcKeyInfo);
        }
        private native byte native_addOneRcKey(long _nativeRef, int roomId, int buttonId, RcKeyInfo rcKeyInfo);
        @Override
        public byte deletOneRcKey(int roomId, int buttonId, int keyId)
        {
            return native_deletOneRcKey(this.nativeRef, roomId, buttonId, keyId);
        }
        private native byte native_deletOneRcKey(long _nativeRef, int roomId, int buttonId, int keyId);
        @Override
        public byte changeRcKeyInfo(int roomId, int buttonId, RcKeyInfo rcKeyInfo)
        {
            return native_changeRcKeyInfo(this.nativeRef, roomId, buttonId, rcKeyInfo);
        }
        private native byte native_changeRcKeyInfo(long _nativeRef, int roomId, int buttonId, RcKeyInfo rcKeyInfo);

        /**
         * The parameter names differ from the abstract declaration, but Java matches overrides by
         * parameter types alone.
         */
        @Override
        public RcKeyStateInfo getKeyStateInfo(int laRoomId, int buttonId, int keyId, KeyCtlState hisKeyCtlType)
        {
            return native_getKeyStateInfo(this.nativeRef, laRoomId, buttonId, keyId, hisKeyCtlType);
        }

        private native RcKeyStateInfo native_getKeyStateInfo(long _nativeRef, int laRoomId, int button, int keyId, KeyCtlState hisKeyCtlType);
        @Override
        public byte keyGoStudy(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, com.gl.KeySubtype lkReason)
        {
            return native_keyGoStudy(this.nativeRef, laRoom, laButton, laKey, lkReason);
        }
        private native byte native_keyGoStudy(long _nativeRef, RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, com.gl.KeySubtype lkReason);
        @Override
        public byte keyCancelStudy(RoomInfo laRoom)
        {
            return native_keyCancelStudy(this.nativeRef, laRoom);
        }
        private native byte native_keyCancelStudy(long _nativeRef, RoomInfo laRoom);
        @Override
        public byte keyCancelStudyFromDevID(int laDevId)
        {
            return native_keyCancelStudyFromDevID(this.nativeRef, laDevId);
        }
        private native byte native_keyCancelStudyFromDevID(long _nativeRef, int laDevId);
        @Override
        public byte keyGoReStudy(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, com.gl.KeySubtype laReason)
        {
            return native_keyGoReStudy(this.nativeRef, laRoom, laButton, laKey, laReason);
        }
        private native byte native_keyGoReStudy(long _nativeRef, RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, com.gl.KeySubtype laReason);
        @Override
        public byte sendKey(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey)
        {
            return native_sendKey(this.nativeRef, laRoom, laButton, laKey);
        }
        private native byte native_sendKey(long _nativeRef, RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey);
        @Override
        public byte createCodeForKey(RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, RcCodeCreateType lkCodeType)
        {
            return native_createCodeForKey(this.nativeRef, laRoom, laButton, laKey, lkCodeType);
        }
        private native byte native_createCodeForKey(long _nativeRef, RoomInfo laRoom, RoomButtonInfo laButton, RcKeyInfo laKey, RcCodeCreateType lkCodeType);
        @Override
        public byte goSmartMatch(RoomInfo laRoom)
        {
            return native_goSmartMatch(this.nativeRef, laRoom);
        }
        private native byte native_goSmartMatch(long _nativeRef, RoomInfo laRoom);
        @Override
        public byte goSmartMatchFormDevID(int devId)
        {
            return native_goSmartMatchFormDevID(this.nativeRef, devId);
        }
        private native byte native_goSmartMatchFormDevID(long _nativeRef, int devId);
        /**
         * The byte is forwarded unchanged; no range check happens on the Java side.
         */
        @Override
        public byte updateAcSwitchState(int roomId, int nDevId, byte bState)
        {
            return native_updateAcSwitchState(this.nativeRef, roomId, nDevId, bState);
        }

        private native byte native_updateAcSwitchState(long _nativeRef, int roomId, int nDevId, byte bState);
        @Override
        public byte updateAcMode(int roomId, int nDevId, byte bModeIndex)
        {
            return native_updateAcMode(this.nativeRef, roomId, nDevId, bModeIndex);
        }

        private native byte native_updateAcMode(long _nativeRef, int roomId, int nDevId, byte bModeIndex);
        @Override
        public byte updateAcTemp(int roomId, int nDevId, byte bTemperature)
        {
            return native_updateAcTemp(this.nativeRef, roomId, nDevId, bTemperature);
        }

        private native byte native_updateAcTemp(long _nativeRef, int roomId, int nDevId, byte bTemperature);
        @Override
        public byte updateAcWind(int roomId, int nDevId, byte bWindSpeed)
        {
            return native_updateAcWind(this.nativeRef, roomId, nDevId, bWindSpeed);
        }

        private native byte native_updateAcWind(long _nativeRef, int roomId, int nDevId, byte bWindSpeed);
        @Override
        public byte updateAcWindDir(int roomId, int nDevId, byte bAcWindDirection)
        {
            return native_updateAcWindDir(this.nativeRef, roomId, nDevId, bAcWindDirection);
        }

        private native byte native_updateAcWindDir(long _nativeRef, int roomId, int nDevId, byte bAcWindDirection);
        @Override
        public AcStateInfo getAcState(int roomId, int nDevId)
        {
            return native_getAcState(this.nativeRef, roomId, nDevId);
        }

        private native AcStateInfo native_getAcState(long _nativeRef, int roomId, int nDevId);

        @Override
        public byte checkSlaveDevState(RoomInfo laRoom)
        {
            return native_checkSlaveDevState(this.nativeRef, laRoom);
        }

        private native byte native_checkSlaveDevState(long _nativeRef, RoomInfo laRoom);

        @Override
        public byte controlFb1(RoomInfo laRoom, RoomButtonInfo laButton, Fb1ControlInfo info)
        {
            return native_controlFb1(this.nativeRef, laRoom, laButton, info);
        }

        private native byte native_controlFb1(long _nativeRef, RoomInfo laRoom, RoomButtonInfo laButton, Fb1ControlInfo info);
        @Override
        public byte getRoomPlugState(RoomInfo laRoom)
        {
            return native_getRoomPlugState(this.nativeRef, laRoom);
        }

        private native byte native_getRoomPlugState(long _nativeRef, RoomInfo laRoom);

        @Override
        public byte copyRoomButton(int roomId, RoomButtonInfo processButtonInfo, int targetRoomId, int targetBtnId)
        {
            return native_copyRoomButton(this.nativeRef, roomId, processButtonInfo, targetRoomId, targetBtnId);
        }

        private native byte native_copyRoomButton(long _nativeRef, int roomId, RoomButtonInfo buttonInfo, int targetRoomId, int targetBtnId);
        /**
         * md_id and md_model reach the native parameters named codeType and keyType strictly by
         * position.
         */
        @Override
        public byte roomCheckKeyCodeType(int roomId, RoomButtonInfo processButtonInfo, int targetKeyId, com.gl.KeyCtlState targetKeyType, byte md_id, byte md_model)
        {
            return native_roomCheckKeyCodeType(this.nativeRef, roomId, processButtonInfo, targetKeyId, targetKeyType, md_id, md_model);
        }

        private native byte native_roomCheckKeyCodeType(long _nativeRef, int roomId, RoomButtonInfo laButton,
                                                        int keyId, com.gl.KeyCtlState hisKeyCtlType, byte codeType, byte keyType);
    }
}
