/*
 * Robolectric tests of the About screen's update check, the update offer at start-up, and the
 * protocol rows that depend on locale. newest sets the system properties that give the newest
 * version code and change log; the tests then read the dialogs, the downloaded file and the
 * install Intent the app sends. tearDown calls Phone.clear, which removes those properties and the
 * account lists.
 */
package com.tordanor.socket.me;

import android.content.Intent;
import android.os.Environment;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.AboutUs;
import com.tordanor.socket.activity.MainActivity;
import com.tordanor.socket.activity.PrivacyPolicyAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.host.Host;

import static com.tordanor.socket.me.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {
    @After
    public void tearDown() {
        clear();
    }

    /**
     * The change-log entries are separated by '|'. The app shows each entry followed by CRLF, so
     * "Faster timers|New icons" reads "Faster timers\r\nNew icons\r\n".
     */
    private static void newest(int versionCode) {
        System.setProperty("standin.update.versionCode", "" + versionCode);
        System.setProperty("standin.update.changeLog", "Faster timers|New icons");
    }

    @Test
    public void offersTheNewVersionWithItsChangesThenDownloadsAndInstallsIt() throws Exception {
        newest(44);
        Host host = new Host(AboutUs.class);
        // The installed version is 1.8.5, so any newest code above the installed one is offered as
        // an update.
        assertEquals("Version 1.8.5", read(host, "text_version"));
        host.tap("bnt_check_update");
        host.findText("New version 44");
        host.findText("Faster timers\r\nNew icons\r\n");

        // Storage is not allowed yet: the app sends the person to its settings page, where they allow it.
        host.tapText(text(R.string.text_download));
        host.findText(text(R.string.text_allow_permissiom_tip));
        host.tapText(text(R.string.text_confirm));
        // Once storage is allowed, the check must run again to reach the download button.
        host.tap("bnt_check_update");
        host.tapText(text(R.string.text_download));

        // host.elsewhere keeps Intents sent outside the app in order, so the last one is the
        // install request made after the download.
        Intent install = host.elsewhere.get(host.elsewhere.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider with read permission, so the
        // installer can open the content URI.
        assertEquals("com.tordanor.socket.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(Environment.getExternalStorageDirectory(), "SmartSocket/UpdateSmartRelease.apk");
        // The download is saved as SmartSocket/UpdateSmartRelease.apk on external storage, and its
        // bytes are those served for version 44.
        assertEquals("stand-in apk 44", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertTrue(install.getData().getPath().endsWith("SmartSocket/UpdateSmartRelease.apk"));
    }

    @Test
    public void sameVersionIsUpToDate() {
        // With no newest version set, the check reports the installed version as current.
        Host host = new Host(AboutUs.class);
        host.tap("bnt_check_update");
        host.findText(text(R.string.text_upgrade_app_newest));
    }

    @Test
    public void startUpOffersEachNewVersionOnce() {
        newest(44);
        // Accounts are given as account:password.
        System.setProperty("standin.accounts", "13700000011:" + PASSWORD);
        Host host = new Host(MainActivity.class);
        host.findText("New version 44");
        host.tapText(text(R.string.text_upgrade_later));
        host.type("et_account", "13700000011");
        host.type("et_account_key", PASSWORD);
        host.tap("btnLogin");
        // The app starts again with the account still logged in.
        assertNull(new Host(MainActivity.class).dialog());

        // A code above the declined 44 is offered again, so the once-only rule holds per version.
        newest(45);
        new Host(MainActivity.class).findText("New version 45");
    }

    @Test
    public void protocolRowsShowOnlyInChina() {
        Host host = new Host(AboutUs.class);
        // Under the default locale both rows are hidden, so isShown is false.
        assertFalse(host.top().findViewById(R.id.user_protocol).isShown());
        assertFalse(host.top().findViewById(R.id.privacy_policy).isShown());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void protocolRowsOpenTheTextsInChina() {
        Host host = new Host(AboutUs.class);
        host.tap("privacy_policy");
        assertTrue(host.top() instanceof PrivacyPolicyAty);
    }
}
