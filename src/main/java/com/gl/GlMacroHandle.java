/*
 * Declares the operations for macros, linkages, new linkages and global macros as an abstract API,
 * and supplies CppProxy, which implements every one of them by calling a JNI native method. Each
 * proxy method passes its arguments through unchanged, adds the stored nativeRef as the first
 * argument, and returns whatever the native method returns. Most operations return a byte, and the
 * two global list getters return an ArrayList. macroInit hands an observer to the native side. The
 * per-device list getters return only a byte, with no list. The proxy owns its native handle,
 * which destroy (or finalize as a fallback) releases once.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlMacroHandle {
    /**
      * 宏初始化,绑定回调接口
      */
    public abstract void macroInit(GlMacroHandleObserver observer);

    /**
      * 获取宏列表
      * @param devId 设备ID
      */
    public abstract byte macroListGet(int devId);

    /**
      * 宏添加
      * @param devId 设备ID
      * @param macroInfo 宏基本信息
      */
    public abstract byte macroAdd(int devId, GlMacroInfo macroInfo);

    /**
      * 宏更新
      * @param devId 设备ID
      * @param macroInfo 宏基本信息
      */
    public abstract byte macroChange(int devId, GlMacroInfo macroInfo);

    /**
      * 宏删除
      * @param devId 设备ID
      * @param macroId 宏ID
      */
    public abstract byte macroDel(int devId, byte macroId);

    /**
      * 宏启动
      * @param devId 设备ID
      * @param macroId 宏ID
      */
    public abstract byte macroStart(int devId, byte macroId);

    /**
      * 宏移动
      * @param devId 设备ID
      * @param srcOrder 源次序
      * @param dstOrder 目标次序
      */
    public abstract byte macroMove(int devId, byte srcOrder, byte dstOrder);

    /**
      * 获取宏指令列表
      * @param devId 设备ID
      * @param macroId 宏ID
      */
    public abstract byte macroActionListGet(int devId, byte macroId);

    /**
      * 宏指令添加
      * @param devId 设备ID
      * @param macroId 宏ID
      * @param actionInfo 操作类型/动作信息
      */
    public abstract byte macroActionAdd(int devId, byte macroId, GlMacroActionRoomInfo actionInfo);

    /**
      * 宏指令修改
      * @param devId 设备ID
      * @param macroId 宏ID
      * @param actionInfo 操作类型/动作信息
      */
    public abstract byte macroActionChange(int devId, byte macroId, GlMacroActionInfo actionInfo);

    /**
      * 宏指令删除
      * @param devId 设备ID
      * @param macroId 宏ID
      * @param actionOrder 动作次序
      */
    public abstract byte macroActionDel(int devId, byte macroId, byte actionOrder);

    /**
      * 宏指令移动
      * @param devId 设备ID
      * @param macroId 宏ID
      * @param srcOrder 源次序
      * @param dstOrder 目标次序
      */
    public abstract byte macroActionMove(int devId, byte macroId, byte srcOrder, byte dstOrder);

    /**
      * 获取联动列表
      * @param devId 设备ID
      */
    public abstract byte macroGetLinkageList(int devId);

    /**
      * 联动属性修改
      * @param devId 设备ID
      * @param info 联动信息
      */
    public abstract byte macroLinkageChangeAttr(int devId, GlLinkageInfo info);

    /**
      * 联动删除
      * @param devId 设备ID
      * @param linkageId 联动ID
      */
    public abstract byte macroLinkageDel(int devId, byte linkageId);

    /**
      * 联动移动
      * @param devId 设备ID
      * @param srcOrder 源次序
      * @param dstOrder 目标次序
      */
    public abstract byte macroLinkageMove(int devId, byte srcOrder, byte dstOrder);

    /**
      * 设置新联动
      * @param devId 设备ID
      * @param triggerType 操作类型
      * @param reportCmd 联动信息
      */
    public abstract byte macroNewLinkageSet(int devId, final GlNormalAction triggerType, final GlNewLinkageInfo reportCmd);

    /**
      * 获取新联动列表
      * @param devId 设备ID
      */
    public abstract byte macroNewLinkageGet(int devId);

    /**
      * 设置新联动触发条件
      * @param devId 设备ID
      * @param linkageId 联动ID
      * @param triggeredCmd 操作类型
      * @param triggeredConds 触发条件
      */
    public abstract byte macroNewLinkageTriggerSet(int devId, byte linkageId, final GlNormalAction triggeredCmd, final GlNewLinkageTriggerInfo triggeredConds);

    /**
      * 获取新联动触发条件
      * @param devId 设备ID
      * @param linkageId 联动ID
      */
    public abstract byte macroNewLinkageTriggerGet(int devId, byte linkageId);

    /**
      * 新联动指令添加
      * @param devId 设备ID
      * @param linkageId 联动ID
      * @param actionInfo 操作类型/动作信息
      */
    public abstract byte macroNewLinkageActionAdd(int devId, byte linkageId, byte actionId, GlMacroActionRoomInfo actionInfo);

    /**
      * 新联动指令修改
      * @param devId 设备ID
      * @param linkageId 联动ID
      * @param actionInfo 操作类型/动作信息
      */
    public abstract byte macroNewLinkageActionEdit(int devId, byte linkageId, byte actionId, GlMacroActionInfo actionInfo);

    /**
      * 新联动指令删除
      * @param devId 设备ID
      * @param linkageId 联动ID
      * @param actionOrder 操作次序
      */
    public abstract byte macroNewLinkageActionDel(int devId, byte linkageId, byte actionId, byte actionOrder);

    /**
      * 获取新联动指令
      * @param devId 设备ID
      * @param linkageId 联动ID
      */
    public abstract byte macroNewLinkageActionGet(int devId, byte linkageId, byte actionOrder);

    /**
      * 新联动移动
      * @param devId 设备ID
      * @param srcOrder 源次序
      * @param dstOrder 目标次序
      */
    public abstract byte macroNewLinkageMove(int devId, byte srcOrder, byte dstOrder);

    /**
      * 新联动指令移动
      * @param devId 设备ID
      * @param linkageId 联动ID
      * @param srcOrder 源次序
      * @param dstOrder 目标次序
      */
    public abstract byte macroNewLinkageActionMove(int devId, byte linkageId, byte actionId, byte srcOrder, byte dstOrder);

    /**
     * Unlike the per-device list getters, which return a byte, this one returns the list itself,
     * and it takes no devId.
     */
    public abstract ArrayList<GlGlobalMacroInfo> globalMacroListGet();

    public abstract byte globalMacroChange(GlGlobalMacroInfo globalMacroInfo);

    /**
     * Global macro calls are keyed by macroId alone. None of them takes a devId.
     */
    public abstract byte globalMacroStart(byte macroId);

    /**
     * The byte named reserved is passed to the native side as is, and nothing on the Java side
     * reads it.
     */
    public abstract ArrayList<GlGlobalMacroActionInfo> globalMacroActionListGet(byte reserved);

    /**
     * Add takes the room-info type, as macroActionAdd does, while change and delete take
     * GlGlobalMacroActionInfo.
     */
    public abstract byte globalMacroActionAdd(GlGlobalMacroActionRoomInfo globalMacroActRoomInfo);

    /**
     * Delete names the action by macroId plus a whole action-info object, not by an order byte as
     * macroActionDel does.
     */
    public abstract byte globalMacroActionDel(byte macroId, GlGlobalMacroActionInfo globalMacroActionInfo);

    public abstract byte globalMacroActionChange(GlGlobalMacroActionInfo globalMacroActionInfo);

    public abstract byte globalMacroActionListCheck(byte reserved);

    /**
     * dstActionId is an int while both orders are bytes, so an action id above 127 fits here
     * without wrapping.
     */
    public abstract byte globalMacroActionMove(byte macroId, int dstActionId, byte srcActionOrder, byte dstActionOrder);

    /**
     * Implements every abstract method by delegating to a private native counterpart that takes
     * the handle first.
     */
    public static final class CppProxy extends GlMacroHandle
    {
        /**
         * Handle to the native object. The constructor guarantees it is nonzero, and it is the
         * first argument of every native call, including nativeDestroy.
         */
        private final long nativeRef;
        /**
         * Starts false and flips to true on the first destroy. getAndSet makes that flip atomic,
         * so the handle is released at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so only code inside GlMacroHandle, or native code through JNI, can create a
         * proxy.
         */
        private CppProxy(long nativeRef) {
            // Rejecting zero means a proxy never exists without a handle. The failure is an
            // unchecked RuntimeException.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Releases the native object. Calling it again, or from several threads, is harmless.
         */
        public void destroy() {
            // getAndSet returns the old value. The first caller sees false and calls
            // nativeDestroy. Every later caller sees true and skips it, so an explicit destroy
            // followed by finalize frees only once.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback release for proxies dropped without an explicit destroy.
         */
        @Override
        protected void finalize() throws Throwable {
            // destroy runs before super.finalize. Thanks to the destroyed flag, this is a no-op if
            // the proxy was already destroyed.
            destroy();
            super.finalize();
        }

        /**
         * Passes the observer reference to native code along with the handle. The method itself
         * returns nothing, so it has no status byte.
         */
        @Override
        public void macroInit(GlMacroHandleObserver observer)
        {
            native_macroInit(this.nativeRef, observer);
        }
        private native void native_macroInit(long _nativeRef, GlMacroHandleObserver observer);

        /**
         * Returns only the byte from the native side; no list comes back through this method.
         */
        @Override
        public byte macroListGet(int devId)
        {
            return native_macroListGet(this.nativeRef, devId);
        }
        private native byte native_macroListGet(long _nativeRef, int devId);

        /**
         * Add and change take the same GlMacroInfo type, and both hand the object to native code
         * unchanged.
         */
        @Override
        public byte macroAdd(int devId, GlMacroInfo macroInfo)
        {
            return native_macroAdd(this.nativeRef, devId, macroInfo);
        }
        private native byte native_macroAdd(long _nativeRef, int devId, GlMacroInfo macroInfo);

        @Override
        public byte macroChange(int devId, GlMacroInfo macroInfo)
        {
            return native_macroChange(this.nativeRef, devId, macroInfo);
        }
        private native byte native_macroChange(long _nativeRef, int devId, GlMacroInfo macroInfo);

        @Override
        public byte macroDel(int devId, byte macroId)
        {
            return native_macroDel(this.nativeRef, devId, macroId);
        }
        private native byte native_macroDel(long _nativeRef, int devId, byte macroId);

        @Override
        public byte macroStart(int devId, byte macroId)
        {
            return native_macroStart(this.nativeRef, devId, macroId);
        }
        private native byte native_macroStart(long _nativeRef, int devId, byte macroId);

        /**
         * Orders are Java bytes, from -128 to 127. A caller wanting order 200 passes (byte) 200,
         * which is -56, and the native side receives that same bit pattern.
         */
        @Override
        public byte macroMove(int devId, byte srcOrder, byte dstOrder)
        {
            return native_macroMove(this.nativeRef, devId, srcOrder, dstOrder);
        }
        private native byte native_macroMove(long _nativeRef, int devId, byte srcOrder, byte dstOrder);

        @Override
        public byte macroActionListGet(int devId, byte macroId)
        {
            return native_macroActionListGet(this.nativeRef, devId, macroId);
        }
        private native byte native_macroActionListGet(long _nativeRef, int devId, byte macroId);

        /**
         * Adding takes GlMacroActionRoomInfo while changing takes GlMacroActionInfo. The
         * new-linkage add and edit calls follow the same split.
         */
        @Override
        public byte macroActionAdd(int devId, byte macroId, GlMacroActionRoomInfo actionInfo)
        {
            return native_macroActionAdd(this.nativeRef, devId, macroId, actionInfo);
        }
        private native byte native_macroActionAdd(long _nativeRef, int devId, byte macroId, GlMacroActionRoomInfo actionInfo);

        @Override
        public byte macroActionChange(int devId, byte macroId, GlMacroActionInfo actionInfo)
        {
            return native_macroActionChange(this.nativeRef, devId, macroId, actionInfo);
        }
        private native byte native_macroActionChange(long _nativeRef, int devId, byte macroId, GlMacroActionInfo actionInfo);

        @Override
        public byte macroActionDel(int devId, byte macroId, byte actionOrder)
        {
            return native_macroActionDel(this.nativeRef, devId, macroId, actionOrder);
        }
        private native byte native_macroActionDel(long _nativeRef, int devId, byte macroId, byte actionOrder);

        @Override
        public byte macroActionMove(int devId, byte macroId, byte srcOrder, byte dstOrder)
        {
            return native_macroActionMove(this.nativeRef, devId, macroId, srcOrder, dstOrder);
        }
        private native byte native_macroActionMove(long _nativeRef, int devId, byte macroId, byte srcOrder, byte dstOrder);

        @Override
        public byte macroGetLinkageList(int devId)
        {
            return native_macroGetLinkageList(this.nativeRef, devId);
        }
        private native byte native_macroGetLinkageList(long _nativeRef, int devId);

        @Override
        public byte macroLinkageChangeAttr(int devId, GlLinkageInfo info)
        {
            return native_macroLinkageChangeAttr(this.nativeRef, devId, info);
        }
        private native byte native_macroLinkageChangeAttr(long _nativeRef, int devId, GlLinkageInfo info);

        @Override
        public byte macroLinkageDel(int devId, byte linkageId)
        {
            return native_macroLinkageDel(this.nativeRef, devId, linkageId);
        }
        private native byte native_macroLinkageDel(long _nativeRef, int devId, byte linkageId);

        @Override
        public byte macroLinkageMove(int devId, byte srcOrder, byte dstOrder)
        {
            return native_macroLinkageMove(this.nativeRef, devId, srcOrder, dstOrder);
        }
        private native byte native_macroLinkageMove(long _nativeRef, int devId, byte srcOrder, byte dstOrder);

        /**
         * Parameters are matched by position. The GlNormalAction argument is named triggerType in
         * the abstract declaration and actionType here.
         */
        @Override
        public byte macroNewLinkageSet(int devId, GlNormalAction actionType, GlNewLinkageInfo reportCmd)
        {
            return native_macroNewLinkageSet(this.nativeRef, devId, actionType, reportCmd);
        }
        private native byte native_macroNewLinkageSet(long _nativeRef, int devId, GlNormalAction actionType, GlNewLinkageInfo reportCmd);

        @Override
        public byte macroNewLinkageGet(int devId)
        {
            return native_macroNewLinkageGet(this.nativeRef, devId);
        }
        private native byte native_macroNewLinkageGet(long _nativeRef, int devId);

        /**
         * Again matched by position. The abstract declaration names the last two arguments
         * triggeredCmd and triggeredConds.
         */
        @Override
        public byte macroNewLinkageTriggerSet(int devId, byte linkageId, GlNormalAction triggerType, GlNewLinkageTriggerInfo triggers)
        {
            return native_macroNewLinkageTriggerSet(this.nativeRef, devId, linkageId, triggerType, triggers);
        }
        private native byte native_macroNewLinkageTriggerSet(long _nativeRef, int devId, byte linkageId, GlNormalAction triggerType, GlNewLinkageTriggerInfo triggers);

        @Override
        public byte macroNewLinkageTriggerGet(int devId, byte linkageId)
        {
            return native_macroNewLinkageTriggerGet(this.nativeRef, devId, linkageId);
        }
        private native byte native_macroNewLinkageTriggerGet(long _nativeRef, int devId, byte linkageId);

        /**
         * The third byte is named actionId in the abstract declaration and linkageType here. It is
         * forwarded unchanged in third position.
         */
        @Override
        public byte macroNewLinkageActionAdd(int devId, byte linkageId, byte linkageType, GlMacroActionRoomInfo actionInfo)
        {
            return native_macroNewLinkageActionAdd(this.nativeRef, devId, linkageId, linkageType, actionInfo);
        }
        private native byte native_macroNewLinkageActionAdd(long _nativeRef, int devId, byte linkageId, byte linkageType, GlMacroActionRoomInfo actionInfo);

        @Override
        public byte macroNewLinkageActionEdit(int devId, byte linkageId, byte linkageType, GlMacroActionInfo actionInfo)
        {
            return native_macroNewLinkageActionEdit(this.nativeRef, devId, linkageId, linkageType, actionInfo);
        }
        private native byte native_macroNewLinkageActionEdit(long _nativeRef, int devId, byte linkageId, byte linkageType, GlMacroActionInfo actionInfo);

        @Override
        public byte macroNewLinkageActionDel(int devId, byte linkageId, byte linkageType, byte actionOrder)
        {
            return native_macroNewLinkageActionDel(this.nativeRef, devId, linkageId, linkageType, actionOrder);
        }
        private native byte native_macroNewLinkageActionDel(long _nativeRef, int devId, byte linkageId, byte linkageType, byte actionOrder);

        /**
         * The third byte is named actionOrder in the abstract declaration and linkageType here. It
         * is forwarded as is.
         */
        @Override
        public byte macroNewLinkageActionGet(int devId, byte linkageId, byte linkageType)
        {
            return native_macroNewLinkageActionGet(this.nativeRef, devId, linkageId, linkageType);
        }
        private native byte native_macroNewLinkageActionGet(long _nativeRef, int devId, byte linkageId, byte linkageType);

        @Override
        public byte macroNewLinkageMove(int devId, byte srcOrder, byte dstOrder)
        {
            return native_macroNewLinkageMove(this.nativeRef, devId, srcOrder, dstOrder);
        }
        private native byte native_macroNewLinkageMove(long _nativeRef, int devId, byte srcOrder, byte dstOrder);

        @Override
        public byte macroNewLinkageActionMove(int devId, byte linkageId, byte linkageType, byte srcOrder, byte dstOrder)
        {
            return native_macroNewLinkageActionMove(this.nativeRef, devId, linkageId, linkageType, srcOrder, dstOrder);
        }
        private native byte native_macroNewLinkageActionMove(long _nativeRef, int devId, byte linkageId, byte linkageType, byte srcOrder, byte dstOrder);

        /**
         * Returns the list object the native method produces. The Java side neither copies nor
         * checks it.
         */
        @Override
        public ArrayList<GlGlobalMacroInfo> globalMacroListGet()
        {
            return native_globalMacroListGet(this.nativeRef);
        }
        private native ArrayList<GlGlobalMacroInfo> native_globalMacroListGet(long _nativeRef);

        @Override
        public byte globalMacroChange(GlGlobalMacroInfo globalMacroInfo)
        {
            return native_globalMacroChange(this.nativeRef, globalMacroInfo);
        }
        private native byte native_globalMacroChange(long _nativeRef, GlGlobalMacroInfo globalMacroInfo);

        @Override
        public byte globalMacroStart(byte macroId)
        {
            return native_globalMacroStart(this.nativeRef, macroId);
        }
        private native byte native_globalMacroStart(long _nativeRef, byte macroId);

        /**
         * reserved is forwarded unchanged, and the returned list is whatever the native method
         * builds.
         */
        @Override
        public ArrayList<GlGlobalMacroActionInfo> globalMacroActionListGet(byte reserved)
        {
            return native_globalMacroActionListGet(this.nativeRef, reserved);
        }
        private native ArrayList<GlGlobalMacroActionInfo> native_globalMacroActionListGet(long _nativeRef, byte reserved);

        @Override
        public byte globalMacroActionAdd(GlGlobalMacroActionRoomInfo globalMacroActRoomInfo)
        {
            return native_globalMacroActionAdd(this.nativeRef, globalMacroActRoomInfo);
        }
        private native byte native_globalMacroActionAdd(long _nativeRef, GlGlobalMacroActionRoomInfo globalMacroActRoomInfo);

        @Override
        public byte globalMacroActionDel(byte macroId, GlGlobalMacroActionInfo globalMacroActionInfo)
        {
            return native_globalMacroActionDel(this.nativeRef, macroId, globalMacroActionInfo);
        }
        private native byte native_globalMacroActionDel(long _nativeRef, byte macroId, GlGlobalMacroActionInfo globalMacroActionInfo);

        @Override
        public byte globalMacroActionChange(GlGlobalMacroActionInfo globalMacroActionInfo)
        {
            return native_globalMacroActionChange(this.nativeRef, globalMacroActionInfo);
        }
        private native byte native_globalMacroActionChange(long _nativeRef, GlGlobalMacroActionInfo globalMacroActionInfo);

        @Override
        public byte globalMacroActionListCheck(byte reserved)
        {
            return native_globalMacroActionListCheck(this.nativeRef, reserved);
        }
        private native byte native_globalMacroActionListCheck(long _nativeRef, byte reserved);

        /**
         * dstActionId stays an int all the way into the native call, unlike the byte orders beside
         * it.
         */
        @Override
        public byte globalMacroActionMove(byte macroId, int dstActionId, byte srcActionOrder, byte dstActionOrder)
        {
            return native_globalMacroActionMove(this.nativeRef, macroId, dstActionId, srcActionOrder, dstActionOrder);
        }
        private native byte native_globalMacroActionMove(long _nativeRef, byte macroId, int dstActionId, byte srcActionOrder, byte dstActionOrder);

        /**
         * Called only from destroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
