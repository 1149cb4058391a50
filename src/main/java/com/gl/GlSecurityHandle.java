/*
 * Declares the security-zone operations as abstract methods and supplies CppProxy, the only
 * implementation here, which forwards each call to a native method together with a stored native
 * handle. A caller first registers an observer through securityInit. Every other operation takes a
 * request sequence number pSeq and returns a byte straight from native code, with no check or
 * conversion on the Java side. The proxy's only state is the handle, fixed at construction, and a
 * destroyed flag shared by destroy and finalize, so native release is requested at most once.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 防区handle
 * 
 * 包含第三方防区,快捷防区宝,一键报警,声光报警,防区记录,临时撤防与定时布防
 *
 */
public abstract class GlSecurityHandle
{

    /**
     * 初始化,传入观察者接收C层回调
     * 
     * @param pGlSecurityHandleObserver 防区handle的观察者
     */
    public abstract void securityInit(GlSecurityHandleObserver pGlSecurityHandleObserver);

    /**
     * 获得主机下面的第三方防区列表
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte securityGetThirdDevList(int pSeq);

    /**
     * 第三方设备添加
     * 
     * @param pSeq 请求序列号
     * @param thirdDevData 添加的第三方信息结构体
     */
    public abstract byte securityThirdDevAdd(int pSeq, SecurityThirdDevInfo thirdDevData);

    /**
     * 第三方设备修改
     * 
     * @param pSeq 请求序列号
     * @param securityThirdDevData 修改设备信息结构体
     */
    public abstract byte securityThirdDevChange(int pSeq, SecurityThirdDevInfo securityThirdDevData);

    /**
     * 第三方设备删除
     * 
     * @param pSeq 请求序列号
     * @param thirdDevUid 第三方设备uid
     */
    public abstract byte securityThirdDevDel(int pSeq, byte thirdDevUid);

    /**
     * 取消第三方操作
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte securityThirdDevCancel(int pSeq);

    /**
     * 获取快捷防区宝
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte glSecurityDevListGet(int pSeq);

    /**
     * 修改快捷防区宝信息
     * 
     * @param pSeq 请求序列号
     * @param pGlSecurityDevInfo 设备信息结构体
     */
    public abstract byte glSecurityDevChange(int pSeq, GlSecurityDevInfo pGlSecurityDevInfo);

    /**
     * 一键报警主题设置
     * 
     * @param pSeq 请求序列号
     * @param onekeyAlarmState 一键报警状态
     */
    public abstract byte oneKeyAlarmSet(int pSeq, OnekeyAlarmState onekeyAlarmState);

    /**
     * 获取一键报警主题
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte oneKeyAlarmGet(int pSeq);

    /**
     * 实体一键报警宝列表获取
     * 
     * @param pSeq 序列号
     */
    public abstract byte physicsOnekeyAlarmListGet(int pSeq);

    /**
     * 实体一键报警宝按钮添加
     * 
     * @param pSeq 序列号
     * @param physicsOnekeyAlarmInfo 实体一键报警宝按钮信息
     */
    public abstract byte physicsOnekeyAlarmKeyAdd(int pSeq, PhysicsOnekeyAlarmInfo physicsOnekeyAlarmInfo);

    /**
     * 实体一键报警宝按钮修改
     * 
     * @param pSeq 序列号
     * @param physicsOnekeyAlarmInfo 实体一键报警宝按钮信息
     */
    public abstract byte physicsOnekeyAlarmKeyMod(int pSeq, PhysicsOnekeyAlarmInfo physicsOnekeyAlarmInfo);

    /**
     * 实体一键报警宝按钮删除
     * 
     * @param pSeq 序列号
     * @param physicsOnekeyAlarmType 删除类型
     * @param physicsOnekeyAlarmKeyNum 实体一键报警按钮的第几个
     * @param physicsOnekeyAlarmBtnNum 实体一键报警按钮的第几个按钮
     */
    public abstract byte physicsOnekeyAlarmKeyDel(int pSeq, byte physicsOnekeyAlarmType, byte physicsOnekeyAlarmKeyNum,
            byte physicsOnekeyAlarmBtnNum);
    
    /**
     * 实体一键报警宝按钮重新学习
     * 
     * @param pSeq 序列号
     * @param physicsOnekeyAlarmKeyNum 实体一键报警按钮的第几个
     */
    public abstract byte physicsOnekeyAlarmRestudy(int pSeq, byte physicsOnekeyAlarmKeyNum);
    
    /**
     * 获取声光报警信息
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte soundAlarmInfoGet(int pSeq);

    
    /**
     * 联动声光报警
     * 
     * @param pSeq 请求序列号
     * @param thirdSoundAlarmInfo 声光报警info
     */
    public abstract byte thirdSoundAlarmSignalAction(int pSeq, ThirdSoundSignalInfo thirdSoundAlarmInfo);
    
    
    
    /**
     * 从网关声光报警设置
     * 
     * @param pSeq 请求序列号
     * @param glSoundAlarmInfo 从网关声光报警info
     */
    public abstract byte glSoundAlarmAction(int pSeq, GlSoundAlarmActionInfo glSoundAlarmInfo);
    
    
    /**
     * 关闭所有第三方声光报警
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte soundAlarmClose(int pSeq);
    
    /**
     * 获取防区触发记录
     * 
     * @param pSeq 请求序列号
     * @param pSecurityDevUid 防区设备uid
     * @param pTrigTime 触发时间
     */
    public abstract byte glGetSecurityTrigRecordInfo(int pSeq,byte pSecurityDevUid,int pTrigTime);
    
    
    /**
     * 临时撤防
     * 
     * @param pSeq 请求序列号
     */
    public abstract byte glTempDisarm(int pSeq);
    
    /**
     * 定时布防按钮状态查询
     * @param pSeq 请求序列号
     */
    public abstract byte glTimingArmCheck(int pSeq,GlTimingArmTimeType pGlTimingArmTimeType);
    
    /**
     * 定时布防按钮设置
     * @param pSeq 请求序列号
     */
    public abstract byte glTimingArmSet(int pSeq,GlTimingArmInfo pGlTimingArmInfo);
    
    
    
    
    
    
    /**
     * Final subclass that binds this Java object to one native object identified by nativeRef.
     * Every override is a one-line pass-through to a private native method of the same name with
     * the native_ prefix, with the handle added as the first argument.
     */
    public static final class CppProxy extends GlSecurityHandle
    {
        /**
         * Opaque native handle, final and therefore fixed after construction. It is handed to
         * every native call, and no forwarding method checks the destroyed flag, so callers must
         * stop using the proxy once destroy has run.
         */
        private final long nativeRef;
        /**
         * Set once by destroy. AtomicBoolean makes the check-and-set a single step, so two threads
         * calling destroy together, or destroy racing finalize, cannot both release the native
         * object.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can create a proxy.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored, e.g. new CppProxy(0) throws
            // RuntimeException, so a constructed proxy always holds a non-zero nativeRef.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Releases the native object behind the given handle; in this class it is called only from
         * destroy.
         */
        private native void nativeDestroy(long nativeRef);

        /**
         * Releases the native object; only the first call has an effect.
         */
        public void destroy()
        {
            // getAndSet returns the previous value. The first call sees false and goes on to
            // release; any later call sees true and does nothing, e.g. destroy(); destroy();
            // issues exactly one nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed)
                nativeDestroy(this.nativeRef);
        }

        /**
         * Fallback release when the garbage collector finalizes a proxy that was never destroyed
         * explicitly. Because destroy acts only once, an earlier explicit destroy leaves only the
         * super call to do anything here.
         */
        @Override
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        // GlSecurityHandle
        @Override
        public void securityInit(GlSecurityHandleObserver pGlSecurityHandleObserver)
        {
            // The observer is passed to native code for the callbacks described on securityInit;
            // the Java side keeps no reference to it.
            native_securityInit(this.nativeRef, pGlSecurityHandleObserver);
        }

        private native void native_securityInit(long _nativeRef, GlSecurityHandleObserver pGlSecurityHandleObserver);

        @Override
        public byte securityGetThirdDevList(int pSeq)
        {
            // The method yields only the byte from native code, so the list itself is not part of
            // this return value.
            return native_securityGetThirdDevList(this.nativeRef, pSeq);
        }

        private native byte native_securityGetThirdDevList(long _nativeRef, int pSeq);

        @Override
        public byte securityThirdDevAdd(int pSeq, SecurityThirdDevInfo securityThirdDevData)
        {
            // The SecurityThirdDevInfo reference is handed to native code as is; no null or field
            // check happens in Java.
            return native_securityThirdDevAdd(this.nativeRef, pSeq, securityThirdDevData);
        }

        private native byte native_securityThirdDevAdd(long _nativeRef, int pSeq, SecurityThirdDevInfo securityThirdDevData);

        @Override
        public byte securityThirdDevChange(int pSeq, SecurityThirdDevInfo securityThirdDevData)
        {
            // Same pass-through as the add call with only the native method differing, so add and
            // change share one argument type.
            return native_securityThirdDevChange(this.nativeRef, pSeq, securityThirdDevData);
        }

        private native byte native_securityThirdDevChange(long _nativeRef, int pSeq, SecurityThirdDevInfo securityThirdDevData);

        @Override
        public byte securityThirdDevDel(int pSeq, byte thirdDevUid)
        {
            // The uid is a signed Java byte, so a uid of 200 can only be held as (byte)200, which
            // is -56, and it reaches native code in that form.
            return native_securityThirdDevDel(this.nativeRef, pSeq, thirdDevUid);
        }

        private native byte native_securityThirdDevDel(long _nativeRef, int pSeq, byte thirdDevUid);

        @Override
        public byte securityThirdDevCancel(int pSeq)
        {
            // Takes no device argument; only the handle and sequence number reach native code.
            return native_securityThirdDevCancel(this.nativeRef, pSeq);
        }

        private native byte native_securityThirdDevCancel(long _nativeRef, int pSeq);

        @Override
        public byte glSecurityDevListGet(int pSeq)
        {
            // Forwards the request and returns its byte; this class keeps no cached copy of the
            // device list.
            return native_glSecurityDevListGet(this.nativeRef, pSeq);
        }

        private native byte native_glSecurityDevListGet(long _nativeRef, int pSeq);

        @Override
        public byte glSecurityDevChange(int pSeq, GlSecurityDevInfo pGlSecurityDevInfo)
        {
            // The GlSecurityDevInfo object is forwarded by reference together with pSeq.
            return native_glSecurityDevChange(this.nativeRef, pSeq, pGlSecurityDevInfo);
        }

        private native byte native_glSecurityDevChange(long _nativeRef, int pSeq, GlSecurityDevInfo pGlSecurityDevInfo);

        @Override
        public byte oneKeyAlarmSet(int pSeq, OnekeyAlarmState onekeyAlarmState)
        {
            // The OnekeyAlarmState reference passes through unchanged, null included, since
            // nothing on the Java side checks it.
            return native_oneKeyAlarmSet(this.nativeRef, pSeq, onekeyAlarmState);
        }

        private native byte native_oneKeyAlarmSet(long _nativeRef, int pSeq, OnekeyAlarmState onekeyAlarmState);

        @Override
        public byte oneKeyAlarmGet(int pSeq)
        {
            return native_oneKeyAlarmGet(this.nativeRef, pSeq);
        }

        private native byte native_oneKeyAlarmGet(long _nativeRef, int pSeq);

        @Override
        public byte physicsOnekeyAlarmListGet(int pSeq)
        {
            // Like the other list requests, this returns just the native byte and holds no list
            // state in Java.
            return native_physicsOnekeyAlarmListGet(this.nativeRef, pSeq);
        }

        private native byte native_physicsOnekeyAlarmListGet(long _nativeRef, int pSeq);

        @Override
        public byte physicsOnekeyAlarmKeyAdd(int pSeq, PhysicsOnekeyAlarmInfo physicsOnekeyAlarmInfo)
        {
            // Add and modify take the same PhysicsOnekeyAlarmInfo type, so the object's contents,
            // not its type, distinguish the two requests.
            return native_physicsOnekeyAlarmKeyAdd(this.nativeRef, pSeq, physicsOnekeyAlarmInfo);
        }

        private native byte native_physicsOnekeyAlarmKeyAdd(long _nativeRef, int pSeq, PhysicsOnekeyAlarmInfo physicsOnekeyAlarmInfo);

        @Override
        public byte physicsOnekeyAlarmKeyMod(int pSeq, PhysicsOnekeyAlarmInfo physicsOnekeyAlarmInfo)
        {
            return native_physicsOnekeyAlarmKeyMod(this.nativeRef, pSeq, physicsOnekeyAlarmInfo);
        }

        private native byte native_physicsOnekeyAlarmKeyMod(long _nativeRef, int pSeq, PhysicsOnekeyAlarmInfo physicsOnekeyAlarmInfo);

        @Override
        public byte physicsOnekeyAlarmKeyDel(int pSeq, byte physicsOnekeyAlarmType, byte physicsOnekeyAlarmKeyNum,
                byte physicsOnekeyAlarmBtnNum)
        {
            // The three bytes reach native code in declared order: type, key number, then button
            // number. All three are byte, so swapping two of them at a call site still compiles.
            return native_physicsOnekeyAlarmKeyDel(this.nativeRef, pSeq, physicsOnekeyAlarmType, physicsOnekeyAlarmKeyNum,
                    physicsOnekeyAlarmBtnNum);
        }

        private native byte native_physicsOnekeyAlarmKeyDel(long _nativeRef, int pSeq, byte physicsOnekeyAlarmType,
                byte physicsOnekeyAlarmKeyNum, byte physicsOnekeyAlarmBtnNum);

        @Override
        public byte physicsOnekeyAlarmRestudy(int pSeq, byte physicsOnekeyAlarmKeyNum)
        {
            // Only the key number is sent; unlike the delete call there is no type or button
            // number.
            return native_physicsOnekeyAlarmRestudy(this.nativeRef, pSeq, physicsOnekeyAlarmKeyNum);
        }

        private native byte native_physicsOnekeyAlarmRestudy(long _nativeRef, int pSeq, byte physicsOnekeyAlarmKeyNum);
        
        @Override
        public byte soundAlarmInfoGet(int pSeq)
        {
            // Returns the native byte only; the sound alarm details are not part of this return
            // value.
            return native_soundAlarmInfoGet(this.nativeRef, pSeq);
        }

        private native byte native_soundAlarmInfoGet(long _nativeRef, int pSeq);

        @Override
        public byte thirdSoundAlarmSignalAction(int pSeq, ThirdSoundSignalInfo thirdSoundAlarmInfo)
        {
            // The ThirdSoundSignalInfo reference goes to native code unchanged along with pSeq.
            return native_thirdSoundAlarmSignalAction(this.nativeRef, pSeq, thirdSoundAlarmInfo);
        }

        private native byte native_thirdSoundAlarmSignalAction(long _nativeRef, int pSeq, ThirdSoundSignalInfo thirdSoundAlarmInfo);
        
        @Override
        public byte glSoundAlarmAction(int pSeq, GlSoundAlarmActionInfo glSoundAlarmInfo)
        {
            // The GlSoundAlarmActionInfo reference is forwarded as is; no field is read or checked
            // in Java.
            return native_glSoundAlarmAction(this.nativeRef, pSeq, glSoundAlarmInfo);
        }

        private native byte native_glSoundAlarmAction(long _nativeRef, int pSeq, GlSoundAlarmActionInfo glSoundAlarmInfo);
        
        @Override
        public byte soundAlarmClose(int pSeq)
        {
            // Takes no alarm identifier, so this one call covers every third-party sound alarm
            // named in its Javadoc.
            return native_soundAlarmClose(this.nativeRef, pSeq);
        }

        private native byte native_soundAlarmClose(long _nativeRef, int pSeq);
        
        @Override
        public byte glGetSecurityTrigRecordInfo(int pSeq,byte pSecurityDevUid,int pTrigTime)
        {
            // pTrigTime is an int forwarded unchanged with the device uid byte; GlSecurityTrigInfo
            // stores its trigger time as an int of the same width.
            return native_glGetSecurityTrigRecordInfo(this.nativeRef, pSeq, pSecurityDevUid, pTrigTime);
        }

        private native byte native_glGetSecurityTrigRecordInfo(long _nativeRef, int pSeq,byte pSecurityDevUid,int pTrigTime);
        
        @Override
        public byte glTempDisarm(int pSeq)
        {
            // Only the handle and sequence number are sent; the call carries no duration or zone.
            return native_glTempDisarm(this.nativeRef, pSeq);
        }

        private native byte native_glTempDisarm(long _nativeRef, int pSeq);
        
        @Override
        public byte glTimingArmCheck(int pSeq,GlTimingArmTimeType pGlTimingArmTimeType)
        {
            // The GlTimingArmTimeType value travels to native code with pSeq, and the native byte
            // is returned unchanged.
            return native_glTimingArmCheck(this.nativeRef, pSeq, pGlTimingArmTimeType);
        }

        private native byte native_glTimingArmCheck(long _nativeRef, int pSeq,GlTimingArmTimeType pGlTimingArmTimeType);
        
        @Override
        public byte glTimingArmSet(int pSeq,GlTimingArmInfo pGlTimingArmInfo)
        {
            // The GlTimingArmInfo object is forwarded by reference, so native code sees the
            // caller's own object.
            return native_glTimingArmSet(this.nativeRef, pSeq, pGlTimingArmInfo);
        }

        private native byte native_glTimingArmSet(long _nativeRef, int pSeq,GlTimingArmInfo pGlTimingArmInfo);
    }
}
