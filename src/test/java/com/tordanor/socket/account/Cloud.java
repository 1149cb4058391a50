package com.tordanor.socket.account;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.host.Host;

import static org.junit.Assert.assertTrue;

/** The messages that the stand-in cloud sends by SMS or e-mail (logged under "standin"), and the login steps. */
final class Cloud {
    static final String PHONE = "13800000000", PASSWORD = "secret1", EMAIL = "user@mail.com", EMAIL_PASSWORD = "mailpass1";

    /** Seeds the cloud's accounts; read when the next Host starts the core. */
    static void seed() {
        System.setProperty("standin.accounts", PHONE + ":" + PASSWORD + "," + EMAIL + ":" + EMAIL_PASSWORD);
    }

    static void clear() {
        System.clearProperty("standin.accounts");
        System.clearProperty("standin.elsewhere");
    }

    static String lastMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("standin");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** The code in the last SMS or e-mail. */
    static String code() {
        Matcher m = Pattern.compile("code (\\d+)").matcher(lastMessage());
        assertTrue(lastMessage(), m.find());
        return m.group(1);
    }

    /** The link of the last reset e-mail, without the new password at its end. */
    static String link() {
        Matcher m = Pattern.compile("(http://\\S+passwd=)").matcher(lastMessage());
        assertTrue(lastMessage(), m.find());
        return m.group(1);
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void logIn(Host host, String account, String password) {
        host.type("et_account", account);
        host.type("et_account_key", password);
        host.tap("btnLogin");
    }
}
