/*
 * Describes a unit of work with a single execute method. Its CppProxy holds a native pointer,
 * forwards execute to native code, and releases the native object once, through destroy or
 * finalize.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask {
    public abstract void execute();

    public static final class CppProxy extends AsyncTask
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void execute()
        {
            // execute does not check the destroyed flag, so it must not be called after destroy.
            native_execute(this.nativeRef);
        }
        private native void native_execute(long _nativeRef);
    }
}
