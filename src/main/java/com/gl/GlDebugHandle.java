/*
 * Declares six operations, init plus five network test calls, as abstract methods, and supplies
 * CppProxy, which implements each one by passing the stored native handle and any argument to a
 * matching native method. init hands a GlDebugHandleObserver to native code; the four start calls
 * and networkStopAllTest each return the byte the native side produces, with no check on the Java
 * side. The only Java state is the handle and a flag that lets destroy release it once.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 调试接口
 */
public abstract class GlDebugHandle {
    /**
     * 初始化，传入调试观察者
     *
     * @param observer
     */
    public abstract void init(GlDebugHandleObserver observer);

    /**
     * 开始设备列表网络测试
     */
    public abstract byte networkStartDeviceListTest();

    /**
     * 开始局域网发现测试
     */
    public abstract byte networkStartLocalDiscoverTest();

    /**
     * 开始远程连接测试
     */
    public abstract byte networkStartRemoteConnectTest();

    /**
     * 开始保活测试
     */
    public abstract byte networkStartKeepAliveTest();

    /**
     * 停止前四个调试接口的测试
     */
    public abstract byte networkStopAllTest();
    
    /**
     * The constructor is private, so other Java classes cannot construct a proxy; every public
     * method below uses the handle it was given.
     */
    public static final class CppProxy extends GlDebugHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused here, and nativeRef is final, so no native method is ever
            // called with zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the old flag, so only the first of several destroy calls,
            // including the one from finalize, reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void init(GlDebugHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, GlDebugHandleObserver observer);

        @Override
        public byte networkStartDeviceListTest()
        {
            return native_networkStartDeviceListTest(this.nativeRef);
        }
        private native byte native_networkStartDeviceListTest(long _nativeRef);

        @Override
        public byte networkStartLocalDiscoverTest()
        {
            return native_networkStartLocalDiscoverTest(this.nativeRef);
        }
        private native byte native_networkStartLocalDiscoverTest(long _nativeRef);

        @Override
        public byte networkStartRemoteConnectTest()
        {
            return native_networkStartRemoteConnectTest(this.nativeRef);
        }
        private native byte native_networkStartRemoteConnectTest(long _nativeRef);

        @Override
        public byte networkStartKeepAliveTest()
        {
            return native_networkStartKeepAliveTest(this.nativeRef);
        }
        private native byte native_networkStartKeepAliveTest(long _nativeRef);

        @Override
        public byte networkStopAllTest()
        {
            return native_networkStopAllTest(this.nativeRef);
        }
        private native byte native_networkStopAllTest(long _nativeRef);

        private native void nativeDestroy(long _nativeRef);
    }
}
