/*
 * Defines the client's top-level entry point: an abstract Api that reports login state and the
 * current user, pauses and resumes networking, and hands out one observer handle per feature area,
 * plus a static native factory that builds it. CppProxy, the only implementation here, wraps a
 * native pointer and forwards every call to a private native method that is given that pointer.
 * The native object is released once, by destroy or by finalize, and no forwarding method checks
 * whether that has happened.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Api {
    public abstract String getCurUsername();

    public abstract CurrentUserInfo getCurUserinfo();

    public abstract boolean hasLogin();

    public abstract void networkStop();

    public abstract void networkContinue();

    public abstract GlDebugHandle observerDebugHandle();

    public abstract GlDeviceHandle observerDeviceHandle();

    public abstract GlLocationHandle observerLocationHandle();

    public abstract GlMacroHandle observerMacroHandle();

    public abstract GlPlugHandle observerPlugHandle();

    public abstract GlRoomsHandle observerRoomsHandle();

    public abstract GlSecurityHandle observerSecurityHandle();

    public abstract GlSingleHandle observerSingleHandle();

    public abstract GlSlaveHandle observerSlaveHandle();

    public abstract GlThinkerHandle observerThinkerHandle();

    public abstract GlUserHandle observerUserHandle();

    /**
     * Builds the native Api from a storage path, an event loop, three thread launchers (general,
     * packet request, packet response), the server IP and port, a local port, two flags and a
     * CompanyType. Ports are signed Java shorts, so a port above 32767 is passed as its wrapped
     * value, e.g. (short) 50000 is -15536.
     */
    public static native Api createApi(String path, EventLoop eventLoop, ThreadLauncher threadLauncher, ThreadLauncher packetRequestThreadLauncher, ThreadLauncher packetResponseThreadLauncher, String serverIp, short serverPort, short localPort, boolean firstFlag, boolean secondFlag, CompanyType companyType);

    /**
     * Each public method passes nativeRef to a matching private native method and returns the
     * result unchanged; apart from the destroyed flag the proxy keeps no state of its own.
     */
    public static final class CppProxy extends Api
    {
        private final long nativeRef;
        /**
         * Guards destroy so the native release runs at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can create a proxy; a zero pointer is
         * rejected here instead of reaching a native call.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet reads and sets the flag in one atomic step, so concurrent destroy calls,
            // or destroy followed by finalize, release the native object only once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Runs when the collector reclaims the proxy; if destroy already ran, the flag makes this
         * call do nothing.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public GlPlugHandle observerPlugHandle()
        {
            return native_observerPlugHandle(this.nativeRef);
        }
        private native GlPlugHandle native_observerPlugHandle(long _nativeRef);

        @Override
        public GlUserHandle observerUserHandle()
        {
            return native_observerUserHandle(this.nativeRef);
        }
        private native GlUserHandle native_observerUserHandle(long _nativeRef);

        @Override
        public GlDeviceHandle observerDeviceHandle()
        {
            return native_observerDeviceHandle(this.nativeRef);
        }
        private native GlDeviceHandle native_observerDeviceHandle(long _nativeRef);

        @Override
        public GlRoomsHandle observerRoomsHandle()
        {
            return native_observerRoomsHandle(this.nativeRef);
        }
        private native GlRoomsHandle native_observerRoomsHandle(long _nativeRef);

        @Override
        public GlThinkerHandle observerThinkerHandle()
        {
            return native_observerThinkerHandle(this.nativeRef);
        }
        private native GlThinkerHandle native_observerThinkerHandle(long _nativeRef);

        @Override
        public GlMacroHandle observerMacroHandle()
        {
            return native_observerMacroHandle(this.nativeRef);
        }
        private native GlMacroHandle native_observerMacroHandle(long _nativeRef);

        @Override
        public GlSecurityHandle observerSecurityHandle()
        {
            return native_observerSecurityHandle(this.nativeRef);
        }
        private native GlSecurityHandle native_observerSecurityHandle(long _nativeRef);

        @Override
        public GlSingleHandle observerSingleHandle()
        {
            return native_observerSingleHandle(this.nativeRef);
        }
        private native GlSingleHandle native_observerSingleHandle(long _nativeRef);

        @Override
        public GlDebugHandle observerDebugHandle()
        {
            return native_observerDebugHandle(this.nativeRef);
        }
        private native GlDebugHandle native_observerDebugHandle(long _nativeRef);

        @Override
        public GlLocationHandle observerLocationHandle()
        {
            return native_observerLocationHandle(this.nativeRef);
        }
        private native GlLocationHandle native_observerLocationHandle(long _nativeRef);

        @Override
        public GlSlaveHandle observerSlaveHandle()
        {
            return native_observerSlaveHandle(this.nativeRef);
        }
        private native GlSlaveHandle native_observerSlaveHandle(long _nativeRef);

        /**
         * networkStop and networkContinue only forward to native code; the proxy does not record
         * which one was called last.
         */
        @Override
        public void networkStop()
        {
            native_networkStop(this.nativeRef);
        }
        private native void native_networkStop(long _nativeRef);

        @Override
        public void networkContinue()
        {
            native_networkContinue(this.nativeRef);
        }
        private native void native_networkContinue(long _nativeRef);

        @Override
        public boolean hasLogin()
        {
            return native_hasLogin(this.nativeRef);
        }
        private native boolean native_hasLogin(long _nativeRef);

        @Override
        public String getCurUsername()
        {
            return native_getCurUsername(this.nativeRef);
        }
        private native String native_getCurUsername(long _nativeRef);

        @Override
        public CurrentUserInfo getCurUserinfo()
        {
            return native_getCurUserinfo(this.nativeRef);
        }
        private native CurrentUserInfo native_getCurUserinfo(long _nativeRef);
    }
}
