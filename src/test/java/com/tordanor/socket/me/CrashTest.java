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

import standin.host.Host;
import standin.web.WebServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    private static String withText(File dir, String text) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            String s = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            if (s.contains(text)) return f.getName() + "\n" + s;
        }
        return null;
    }

    @Test
    public void aCrashIsWrittenToTheBackupFolderUploadedAndEndsTheApp() throws Exception {
        new Host(MainActivity.class);
        final String cause = "crash " + System.nanoTime();
        SecurityManager before = System.getSecurityManager();
        // The handler ends the process with System.exit after the upload; the test's JVM stays.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread t = new Thread(() -> {
                throw new IllegalStateException(cause);
            });
            t.start();
            t.join();
            for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) Thread.sleep(100);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        String log = withText(new File(Environment.getExternalStorageDirectory(), "Fujin/backup"), cause);
        assertNotNull(log);
        assertTrue(log, log.startsWith("crash-") && log.contains("APP Version:1.8.5") && log.contains("IllegalStateException"));
        String uploaded = withText(WebServer.CRASH_DIR, cause);
        assertNotNull(uploaded);
        assertTrue(uploaded, uploaded.startsWith("crash_") && uploaded.contains("APP Version:1.8.5"));
    }
}
