// Stand-in for the cloud's account service behind the native core mx3_android: accounts (phone
// number or e-mail) with passwords, verification codes that the cloud would send by SMS or e-mail
// (printed to the log instead), reset sessions, the login rules with the picture code (the one
// that the web stand-in drew for the account), and the logged-in account's remote session. Each
// request is answered through the app's observer. A reset by e-mail sends a link to the web
// stand-in, where the new password is set; it takes effect at the account's next login.
// Seed accounts with -Dstandin.accounts=user:pass,user2:pass2; accounts logged in on another phone
// (the next login there signs that phone out) with -Dstandin.elsewhere=user,user2.
package standin.core;

import android.os.SystemClock;
import android.util.Log;

import com.gl.GetVerifycodeState;
import com.gl.GlUserHandleObserver;
import com.gl.LoginInfo;
import com.gl.RegisterInfo;
import com.gl.RegisterState;
import com.gl.RegisterType;
import com.gl.UserLoginAckInfo;
import com.gl.UserLoginState;
import com.gl.UserOperateCommonState;
import com.gl.UserVerifyPasswdvcAckInfo;
import com.gl.VerifyCodeActionType;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

class Accounts {
    static final long LIFE = 5 * 60 * 1000L;
    static final int WRONG_BEFORE_PICTURE = 3;
    static final Random random = new Random();

    static GlUserHandleObserver observer;
    static Object world;
    static final Map<String, String> passwords = new HashMap<>();
    /** Codes by purpose and account: "register 138..." or "reset 138...". */
    static final Map<String, Grant> codes = new HashMap<>();
    /** Reset sessions (hex) given by a verified reset code. */
    static final Map<String, Grant> sessions = new HashMap<>();
    static final Map<String, Integer> wrong = new HashMap<>();
    static final Set<String> elsewhere = new HashSet<>();
    /** Picture codes made here when the web stand-in (which draws them) is not running. */
    static final Map<String, String> pictures = new HashMap<>();
    /** Remote session of the logged-in account (Core.user); null once the cloud ended it. */
    static byte[] session;

    static class Grant {
        final String account;
        final int code;
        final long until = SystemClock.elapsedRealtime() + LIFE;

        Grant(String account, int code) {
            this.account = account;
            this.code = code;
        }

        boolean alive() {
            return SystemClock.elapsedRealtime() < until;
        }
    }

    /** Each Robolectric test brings a new Application, and with it a fresh cloud. */
    static void init(GlUserHandleObserver o) {
        if (world != RuntimeEnvironment.getApplication()) {
            world = RuntimeEnvironment.getApplication();
            reset();
        }
        observer = o;
    }

    static void reset() {
        passwords.clear();
        codes.clear();
        sessions.clear();
        wrong.clear();
        pictures.clear();
        elsewhere.clear();
        elsewhere.addAll(Arrays.asList(System.getProperty("standin.elsewhere", "").split(",")));
        session = null;
        Core.user = null;
        for (String pair : System.getProperty("standin.accounts", "").split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) passwords.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
        }
    }

    static void tell(String message) {
        System.out.println(message);
        Log.i("standin", message);
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static boolean isEmail(String account) {
        return account.contains("@");
    }

    static boolean isPhone(String account) {
        return account.matches("[0-9]+");
    }

    static String key(VerifyCodeActionType type, String account) {
        return (type == VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER ? "register " : "reset ") + account;
    }

    static byte[] newSession() {
        byte[] s = new byte[16];
        random.nextBytes(s);
        return s;
    }

    static String hex(byte[] s) {
        return HexFormat.of().formatHex(s);
    }

    static void answer(Consumer<GlUserHandleObserver> call) {
        Core.post(() -> call.accept(observer));
    }

    static void sendCode(String account, VerifyCodeActionType type) {
        GetVerifycodeState state = codeState(account, type);
        answer(o -> o.onUserGetVcResponse(state));
    }

    static GetVerifycodeState codeState(String account, VerifyCodeActionType type) {
        account = trim(account);
        if (!isEmail(account) && !isPhone(account)) return GetVerifycodeState.VC_STATE_SERVER_ERR;
        boolean register = type == VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER;
        if (register && passwords.containsKey(account)) return GetVerifycodeState.VC_STATE_PHONE_ALREADY_RIGESTER;
        if (!register && !passwords.containsKey(account)) return GetVerifycodeState.VC_STATE_PHONE_NOT_RIGESTER;
        int code = 100000 + random.nextInt(900000);
        codes.put(key(type, account), new Grant(account, code));
        String web = System.getProperty("standin.web.url");
        if (type == VerifyCodeActionType.VERIFY_CODE_ACTION_BY_EMAIL && web != null) {
            tell("[e-mail to " + account + "] to reset the password within 5 minutes, open " + web
                    + "/standin/reset.php?username=" + URLEncoder.encode(account, StandardCharsets.UTF_8) + "&code=" + code + "&passwd=<new password>");
            return GetVerifycodeState.VC_STATE_OK;
        }
        tell("[" + (isEmail(account) ? "e-mail" : "sms") + " to " + account + "] "
                + (register ? "registration" : "password reset") + " code " + code + " (valid 5 minutes)");
        return GetVerifycodeState.VC_STATE_OK;
    }

    static void verify(String account, int code, VerifyCodeActionType type) {
        UserVerifyPasswdvcAckInfo ack = verifyAck(account, code, type);
        answer(o -> o.onUserVerifyPasswdvcResponse(ack));
    }

    static UserVerifyPasswdvcAckInfo verifyAck(String account, int code, VerifyCodeActionType type) {
        account = trim(account);
        Grant g = codes.get(key(type, account));
        if (g == null || !g.alive()) return new UserVerifyPasswdvcAckInfo(UserOperateCommonState.USERCMD_STATE_SESSION_ERR, new byte[0]);
        if (g.code != code) return new UserVerifyPasswdvcAckInfo(UserOperateCommonState.USERCMD_STATE_ERR, new byte[0]);
        byte[] s = newSession();
        if (type != VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER) {
            codes.remove(key(type, account));
            sessions.put(hex(s), new Grant(account, 0));
        }
        return new UserVerifyPasswdvcAckInfo(UserOperateCommonState.USERCMD_STATE_OK, s);
    }

    static void register(RegisterInfo info) {
        RegisterState state = registerState(info);
        answer(o -> o.onUserRegisterResponse(state));
    }

    static RegisterState registerState(RegisterInfo info) {
        String account = trim(info.mRgPhoneEmail);
        boolean email = info.mRgType == RegisterType.RG_TYPE_EMAIL;
        if (info.mRgType == null || !(email ? isEmail(account) : isPhone(account))
                || trim(info.mRgPasswd).isEmpty()) return RegisterState.RG_STATE_CONTENT_ERR;
        if (passwords.containsKey(account)) return RegisterState.RG_STATE_DUPBLE_ERR;
        if (!email) {
            Grant g = codes.get(key(VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER, account));
            if (g == null || !g.alive() || g.code != info.mRgVerifyCode) return RegisterState.RG_STATE_VCODE_ERR;
            codes.remove(key(VerifyCodeActionType.VERIFY_CODE_ACTION_REGISTER, account));
        } else {
            tell("[e-mail to " + account + "] your account is registered");
        }
        passwords.put(account, info.mRgPasswd);
        return RegisterState.RG_STATE_OK;
    }

    /** A reset of the logged-in account's password ends its session. */
    static void resetPassword(String passwd, byte[] resetSession) {
        Grant g = resetSession == null ? null : sessions.get(hex(resetSession));
        UserOperateCommonState state = g == null || !g.alive() ? UserOperateCommonState.USERCMD_STATE_SESSION_ERR
                : trim(passwd).isEmpty() ? UserOperateCommonState.USERCMD_STATE_ERR : UserOperateCommonState.USERCMD_STATE_OK;
        answer(o -> o.onUserResetPaaswdResponse(state));
        if (state != UserOperateCommonState.USERCMD_STATE_OK) return;
        sessions.remove(hex(resetSession));
        passwords.put(g.account, passwd);
        if (g.account.equals(Core.user) && session != null) {
            session = null;
            answer(o -> o.userNeedGoLoginPage());
        }
    }

    static void login(LoginInfo info) {
        UserLoginState state = loginState(info);
        answer(o -> o.onUserLoginResponse(new UserLoginAckInfo(state, (byte) 0, (byte) 0)));
    }

    static UserLoginState loginState(LoginInfo info) {
        String account = trim(info.mUsername);
        emailReset(account);
        String password = passwords.get(account);
        if (password == null) return UserLoginState.LG_STATE_USER_NOT_EXIST;
        if (wrong.getOrDefault(account, 0) >= WRONG_BEFORE_PICTURE) {
            String web = System.getProperty("standin.web.url");
            String picture = web != null ? webPicture(web, account) : pictures.remove(account);
            if (picture == null || !picture.equals(trim(info.mImgcode))) {
                if (web == null) {
                    pictures.put(account, "" + (1000 + random.nextInt(9000)));
                    tell("[picture code for " + account + "] " + pictures.get(account));
                }
                return UserLoginState.LG_STATE_NEED_CODE;
            }
        }
        if (!password.equals(info.mPassword)) {
            wrong.merge(account, 1, Integer::sum);
            return UserLoginState.LG_STATE_ERR;
        }
        wrong.remove(account);
        Core.user = account;
        session = newSession();
        return elsewhere.remove(account) ? UserLoginState.LG_STATE_OK_AND_KICK : UserLoginState.LG_STATE_OK;
    }

    /** Takes up the new password set through the link of a reset e-mail, if its code is still good. */
    static void emailReset(String account) {
        String web = System.getProperty("standin.web.url");
        Grant g = codes.get(key(VerifyCodeActionType.VERIFY_CODE_ACTION_BY_EMAIL, account));
        if (web == null || g == null) return;
        String[] set = webGet(web + "/standin/reset.php?username=" + URLEncoder.encode(account, StandardCharsets.UTF_8)).split(" ", 2);
        if (set.length < 2 || !g.alive() || !set[0].equals("" + g.code) || set[1].isEmpty()) return;
        codes.remove(key(VerifyCodeActionType.VERIFY_CODE_ACTION_BY_EMAIL, account));
        passwords.put(account, set[1]);
    }

    /** The code in the last picture that the web stand-in drew for the account, asked over HTTP. */
    static String webPicture(String web, String account) {
        String code = webGet(web + "/standin/code.php?username=" + URLEncoder.encode(account, StandardCharsets.UTF_8));
        return code.isEmpty() ? null : code;
    }

    static String webGet(String url) {
        try (var in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void logout() {
        UserOperateCommonState state = Core.user == null ? UserOperateCommonState.USERCMD_STATE_SESSION_ERR
                : UserOperateCommonState.USERCMD_STATE_OK;
        Core.user = null;
        session = null;
        answer(o -> o.onUserLogoutResponse(state));
    }
}
