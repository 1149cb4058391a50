package com.gl;

/**
 * Runs each task on a new thread with the given name.
 */
public class AndroidThreadLauncher extends ThreadLauncher {
    @Override
    public void start(String name, final AsyncTask runFn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runFn.execute();
            }
        }, name).start();
    }
}
