/*
 * Queues each native task onto the main thread, where the tasks run one at a time in the order
 * they were posted.
 */
package com.gl;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each posted task on the main looper.
 */
public class AndroidEventLoop extends EventLoop {
    /**
     * Bound to the main looper, so post can be called from any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final AsyncTask task) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
