/*
 * Declares operations for single-product devices, PM2.5 and formaldehyde units according to its
 * Javadoc, and supplies CppProxy, which forwards each one to a native method along with a stored
 * native handle. init hands native code the observer and is documented to come first.
 * getSingleDevList and the two get*StateInfo methods return objects built by native code, while
 * the remaining methods return a byte. The linkage action methods address an action list by
 * single-product type, device uid and index. The proxy's native release is guarded by an atomic
 * flag shared by destroy and finalize.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单品设备控制
 * 
 * 包含PM2.5,甲醛
 * 
 *
 */
public abstract class GlSingleHandle
{
    /**
     * 初始化,必须先调用这里然后再调用其他相关函数
     * 
     * @param pGlSingleHandleObserver 单品handle的观察者
     */
    public abstract void init(GlSingleHandleObserver pGlSingleHandleObserver);

    /**
     * 设备列表
     * 
     */
    public abstract ArrayList<DevInfo> getSingleDevList();

    /**
     * 得到单品PM2.5的状态信息
     * 
     * @param pSeq 请求参数
     */
    public abstract GlSinglePm25StateInfo getSinglePm25StateInfo(int pSeq);

    /**
     * 得到单品甲醛的状态信息
     * 
     * @param pSeq 请求参数
     */
    public abstract GlSingleCogasStateInfo getSingleCogasStateInfo(int pSeq);
    
    /**
     * 检查单品PM2.5状态信息
     * 
     * @param pSeq 请求参数
     */
    public abstract byte checkSinglePm25StateInfo(int pSeq);
    
    /**
     * 检查单品甲醛状态信息
     * 
     * @param pSeq 请求参数
     */
    public abstract byte checkSingleCogasStateInfo(int pSeq);
    
    /**
     * PM2.5设备属性设置
     * 
     * @param pSeq 序列号
     * @param pTypeID 属性类型
     * @param pValue 属性值
     */
    public abstract byte singlePm25Parameter(int pSeq, byte pTypeID, byte pValue);
    
    /**
     * 单品甲醛设置
     * 
     * @param pSeq 序列号
     * @param pTypeID 设置类型
     * @param pValue 设置值
     */
    public abstract byte singleCogasHandState(int pSeq, byte pTypeID, byte pValue);
    
    /**
     * PM2.5或者甲醛设备联动设置
     * 
     * @param pSeq 序列号
     * @param pSingleActionHandle 联动设置的类型
     * @param pGlNewLinkageInfo 常规联动的所有信息
     */
    public abstract byte singleNewLinkageSet(int pSeq,GlNormalAction pSingleActionHandle,GlNewLinkageInfo pGlNewLinkageInfo);
    
    /**
     * PM2.5或者甲醛设备联动获取
     * 
     * @param pSeq 序列号
     */
    public abstract byte singleNewLinkageGet(int pSeq);
    
    /**
     * PM2.5或者甲醛设备联动手动行为添加
     * 
     * @param pSeq 序列号
     * @param pTypeValue 单品类型
     * @param pDevUid 调用的设备
     * @param pMGlMacroActionInfo 行为
     */
    public abstract byte singleNewLinkageActionAdd(int pSeq,byte pTypeValue,byte pDevUid,GlMacroActionRoomInfo pMGlMacroActionInfo);
    
    /**
     * PM2.5或者甲醛设备联动手动行为编辑
     * 
     * @param pSeq 序列号
     * @param pTypeValue 单品类型
     * @param pDevUid 调用的设备
     * @param pNeedEditGlMacroActionInfo 变化的行为
     */
    public abstract byte singleNewLinkageActionEdit(int pSeq,byte pTypeValue,byte pDevUid,GlMacroActionInfo pNeedEditGlMacroActionInfo);
    
    /**
     * PM2.5或者甲醛设备联动手动行为删除
     * 
     * @param pSeq 序列号
     * @param pTypeValue 单品类型
     * @param pDevUid 调用的设备
     * @param pIndex 第几个
     */
    public abstract byte singleNewLinkageActionDel(int pSeq,byte pTypeValue,byte pDevUid,byte pIndex);
    
    /**
     * PM2.5或者甲醛设备联动手动行为获取
     * 
     * @param pSeq 序列号
     * @param pTypeValue 单品类型
     * @param pDevUid 调用的设备
     */
    public abstract byte singleNewLinkageActionGet(int pSeq,byte pTypeValue,byte pDevUid);
    
    /**
     * PM2.5或者甲醛设备联动手动行为移动
     * 
     * @param pSeq 序列号
     * @param pTypeValue 单品类型
     * @param pDevUid 调用的设备
     * @param pFromIndex 从第几个开始移
     * @param pToIndex 移到第几个
     */
    public abstract byte singleNewLinkageActionMove(int pSeq,byte pTypeValue,byte pDevUid,byte pFromIndex,byte pToIndex);
    
    
    
    
    
    
    /**
     * Wraps one native object. Every override adds nativeRef as the first argument, calls the
     * matching native_ method and returns its result unchanged.
     */
    public static final class CppProxy extends GlSingleHandle
    {
        /**
         * Fixed handle passed to every native call; the forwarding methods use it without checking
         * whether destroy has already run.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so only code in this class can build a proxy.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, e.g. new CppProxy(0) throws RuntimeException, so every
            // constructed proxy has a non-zero handle.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        /**
         * Releases the native object; only the first call has an effect.
         */
        public void destroy()
        {
            // getAndSet(true) returns the old flag. The first call gets false and goes on to
            // nativeDestroy; every call after that gets true and skips it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        /**
         * Calls destroy when the collector finalizes the proxy, so a proxy that was never
         * explicitly destroyed still requests release once; super.finalize runs afterwards.
         */
        @Override
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        // GlSingleHandle
        @Override
        public void init(GlSingleHandleObserver pGlSingleHandleObserver)
        {
            // The Javadoc requires this to precede every other call, but the proxy does not
            // enforce that order because no method checks whether init ran.
            native_init(this.nativeRef, pGlSingleHandleObserver);
        }

        private native void native_init(long _nativeRef, GlSingleHandleObserver pGlSingleHandleObserver);

        @Override
        public ArrayList<DevInfo> getSingleDevList()
        {
            // Returns the list produced by native code directly; no copy is made here, so the
            // caller receives whatever list native code built.
            return native_getSingleDevList(this.nativeRef);
        }

        private native ArrayList<DevInfo> native_getSingleDevList(long _nativeRef);

        @Override
        public GlSinglePm25StateInfo getSinglePm25StateInfo(int pSeq)
        {
            // The returned GlSinglePm25StateInfo is built on the native side; its byte and short
            // fields are signed Java values.
            return native_getSinglePm25StateInfo(this.nativeRef, pSeq);
        }

        private native GlSinglePm25StateInfo native_getSinglePm25StateInfo(long _nativeRef, int pSeq);

        @Override
        public GlSingleCogasStateInfo getSingleCogasStateInfo(int pSeq)
        {
            // Same shape as the PM2.5 getter, but it returns a GlSingleCogasStateInfo object.
            return native_getSingleCogasStateInfo(this.nativeRef, pSeq);
        }

        private native GlSingleCogasStateInfo native_getSingleCogasStateInfo(long _nativeRef, int pSeq);
        
        @Override
        public byte checkSinglePm25StateInfo(int pSeq)
        {
            // Unlike getSinglePm25StateInfo, this returns only a byte, so the state itself is not
            // part of the result.
            return native_checkSinglePm25StateInfo(this.nativeRef, pSeq);
        }

        private native byte native_checkSinglePm25StateInfo(long _nativeRef, int pSeq);

        @Override
        public byte checkSingleCogasStateInfo(int pSeq)
        {
            // The formaldehyde counterpart of the PM2.5 check, likewise returning only the native
            // byte.
            return native_checkSingleCogasStateInfo(this.nativeRef, pSeq);
        }

        private native byte native_checkSingleCogasStateInfo(long _nativeRef, int pSeq);
        
        @Override
        public byte singlePm25Parameter(int pSeq,byte pTypeID,byte pValue)
        {
            // pTypeID selects the property and pValue gives its value. Both are signed bytes, so a
            // value of 200 must be passed as (byte)200, which is -56.
            return native_singlePm25Parameter(this.nativeRef, pSeq, pTypeID, pValue);
        }

        private native byte native_singlePm25Parameter(long _nativeRef, int pSeq,byte pTypeID,byte pValue);
        
        @Override
        public byte singleCogasHandState(int pSeq,byte pTypeID,byte pValue)
        {
            // Same argument pattern as the PM2.5 setter: a type byte and a value byte forwarded
            // without conversion.
            return native_singleCogasHandState(this.nativeRef, pSeq, pTypeID, pValue);
        }

        private native byte native_singleCogasHandState(long _nativeRef, int pSeq,byte pTypeID,byte pValue);
        
        @Override
        public byte singleNewLinkageSet(int pSeq,GlNormalAction pSingleActionHandle,GlNewLinkageInfo pGlNewLinkageInfo)
        {
            // GlNormalAction selects the kind of linkage change and GlNewLinkageInfo carries its
            // data; both references go to native code unchanged.
            return native_singleNewLinkageSet(this.nativeRef, pSeq, pSingleActionHandle, pGlNewLinkageInfo);
        }

        private native byte native_singleNewLinkageSet(long _nativeRef, int pSeq,GlNormalAction pSingleActionHandle,GlNewLinkageInfo pGlNewLinkageInfo);
        
        @Override
        public byte singleNewLinkageGet(int pSeq)
        {
            // Takes no type or uid, unlike the per-device action calls below.
            return native_singleNewLinkageGet(this.nativeRef, pSeq);
        }

        private native byte native_singleNewLinkageGet(long _nativeRef, int pSeq);
        
        @Override
        public byte singleNewLinkageActionAdd(int pSeq,byte pTypeValue,byte pDevUid,GlMacroActionRoomInfo pMGlMacroActionInfo)
        {
            // Add takes a GlMacroActionRoomInfo while edit takes a GlMacroActionInfo, so the two
            // calls cannot share an argument.
            return native_singleNewLinkageActionAdd(this.nativeRef, pSeq, pTypeValue, pDevUid, pMGlMacroActionInfo);
        }

        private native byte native_singleNewLinkageActionAdd(long _nativeRef, int pSeq,byte pTypeValue,byte pDevUid,GlMacroActionRoomInfo pMGlMacroActionInfo);
        
        @Override
        public byte singleNewLinkageActionEdit(int pSeq,byte pTypeValue,byte pDevUid,GlMacroActionInfo pNeedEditGlMacroActionInfo)
        {
            return native_singleNewLinkageActionEdit(this.nativeRef, pSeq, pTypeValue, pDevUid, pNeedEditGlMacroActionInfo);
        }

        private native byte native_singleNewLinkageActionEdit(long _nativeRef, int pSeq,byte pTypeValue,byte pDevUid,GlMacroActionInfo pNeedEditGlMacroActionInfo);
        
        @Override
        public byte singleNewLinkageActionDel(int pSeq,byte pTypeValue,byte pDevUid,byte pIndex)
        {
            // pIndex picks the action to remove. The Java side does no range check, e.g. an index
            // of -1 is forwarded as is.
            return native_singleNewLinkageActionDel(this.nativeRef, pSeq, pTypeValue, pDevUid, pIndex);
        }

        private native byte native_singleNewLinkageActionDel(long _nativeRef, int pSeq,byte pTypeValue,byte pDevUid,byte pIndex);
        
        @Override
        public byte singleNewLinkageActionGet(int pSeq,byte pTypeValue,byte pDevUid)
        {
            // Identifies the action list by type and device uid only, with no index.
            return native_singleNewLinkageActionGet(this.nativeRef, pSeq, pTypeValue, pDevUid);
        }

        private native byte native_singleNewLinkageActionGet(long _nativeRef, int pSeq,byte pTypeValue,byte pDevUid);
        
        @Override
        public byte singleNewLinkageActionMove(int pSeq,byte pTypeValue,byte pDevUid,byte pFromIndex,byte pToIndex)
        {
            // Both indices are forwarded exactly as given, e.g. pFromIndex 0 and pToIndex 2 reach
            // native code as 0 and 2. No bounds check, and no check for equal indices, happens in
            // Java.
            return native_singleNewLinkageActionMove(this.nativeRef, pSeq, pTypeValue, pDevUid, pFromIndex, pToIndex);
        }

        private native byte native_singleNewLinkageActionMove(long _nativeRef, int pSeq,byte pTypeValue,byte pDevUid,byte pFromIndex,byte pToIndex);
    }
}
