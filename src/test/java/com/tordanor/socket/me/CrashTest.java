/*
 * Robolectric tests that make an app thread die and check the app's default uncaught-exception
 * handler. The handler must write a crash log under Fujin/backup on external storage, upload it to
 * WebServer.CRASH_DIR, and kill the process. crash refuses System.exit through a SecurityManager,
 * runs the failing thread under the app's handler and waits on a latch; withText then finds the
 * written files by the unique cause text.
 */
package com.tordanor.socket.me;

import android.os.Environment;
import android.os.Process;

import com.tordanor.socket.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.host.Host;
import standin.web.WebServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    /**
     * Returns the first file in dir whose UTF-8 text contains the text, as its name, a newline,
     * then its contents, so callers can test the name with startsWith. It returns null when dir
     * cannot be listed or when no file matches.
     */
    private static String withText(File dir, String text) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            String s = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            if (s.contains(text)) return f.getName() + "\n" + s;
        }
        return null;
    }

    /** A thread of the app dies of that cause; waits until the app's handler has ended the process (at most 10 s). */
    private static void crash(String cause) throws Exception {
        // The previous manager and handler are both put back in the finally block, even when the
        // wait throws.
        SecurityManager before = System.getSecurityManager();
        // The app's own handler is taken before the default is replaced, since the failing thread
        // must still use it.
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        CountDownLatch exited = new CountDownLatch(1);
        // The handler ends the process with System.exit after the upload; the test's JVM stays, and
        // the upload's thread, which the refused exit ends, is not reported again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // The refused exit throws SecurityException in the thread that called exit. With no
        // handler of its own, that thread falls to this default, which releases the latch.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> exited.countDown());
        try {
            Thread t = new Thread(() -> {
                throw new IllegalStateException(cause);
            });
            // Setting the app's handler on the thread itself keeps the crash on the app's path
            // even though the default has been replaced.
            t.setUncaughtExceptionHandler(app);
            t.start();
            t.join();
            // The wait lasts at most 10 s. If the exit never comes, the test goes on and the later
            // assertions fail.
            exited.await(10, TimeUnit.SECONDS);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aCrashIsWrittenToTheBackupFolderUploadedAndEndsTheApp() throws Exception {
        new Host(MainActivity.class);
        // nanoTime makes the cause unique, so withText cannot match a log left by an earlier run.
        final String cause = "crash " + System.nanoTime();
        crash(cause);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        String log = withText(new File(Environment.getExternalStorageDirectory(), "Fujin/backup"), cause);
        assertNotNull(log);
        // The log is the failure message, so a failing check prints the file name and contents.
        // The local file's name starts with crash- and the uploaded one's with crash_.
        assertTrue(log, log.startsWith("crash-") && log.contains("APP Version:1.8.5") && log.contains("IllegalStateException"));
        String uploaded = withText(WebServer.CRASH_DIR, cause);
        assertNotNull(uploaded);
        assertTrue(uploaded, uploaded.startsWith("crash_") && uploaded.contains("APP Version:1.8.5"));
    }

    @Test
    public void aCrashWithTheUploadRefusedIsWrittenAndEndsTheApp() throws Exception {
        new Host(MainActivity.class);
        final String cause = "crash " + System.nanoTime();
        String server = System.getProperty("crash.url");
        System.setProperty("crash.url", "http://127.0.0.1:1/upload/log/savesocketlog.php"); // nothing listens there
        try {
            crash(cause);
        } finally {
            // crash.url must be set before this test, since System.setProperty rejects a null
            // value.
            System.setProperty("crash.url", server);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // With the upload refused, the local file is still written and the process is still
        // killed.
        assertNotNull(withText(new File(Environment.getExternalStorageDirectory(), "Fujin/backup"), cause));
    }
}
