// Stand-in for the native core's account handle: the GlUserHandle proxy's native methods that the
// app calls, answered by the account service stand-in (Accounts).
package standin.core;

import com.gl.CompanyType;
import com.gl.GlUserHandle;
import com.gl.GlUserHandleObserver;
import com.gl.LanguageType;
import com.gl.LoginInfo;
import com.gl.RegisterInfo;
import com.gl.VerifyCodeActionType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GlUserHandle.CppProxy.class)
public class ShadowGlUserHandle {
    @Implementation
    protected void native_init(long ref, GlUserHandleObserver observer) {
        Accounts.init(observer);
    }

    @Implementation
    protected byte native_userRegister(long ref, RegisterInfo info) {
        Accounts.register(info);
        return 0;
    }

    @Implementation
    protected byte native_userLogin(long ref, LoginInfo info) {
        Accounts.login(info);
        return 0;
    }

    @Implementation
    protected byte native_userLogOut(long ref, boolean data) {
        Accounts.logout();
        return 0;
    }

    @Implementation
    protected byte native_userGetVerifyCode(long ref, String account, VerifyCodeActionType type, LanguageType language, CompanyType companyType) {
        Accounts.sendCode(account, type);
        return 0;
    }

    @Implementation
    protected byte native_userVerifyVc(long ref, String account, int code, VerifyCodeActionType actionType, CompanyType companyType) {
        Accounts.verify(account, code, actionType);
        return 0;
    }

    /** The app passes the new password and the session from userVerifyVc. */
    @Implementation
    protected byte native_userResetPasswd(long ref, String passwd, byte[] session, CompanyType companyType) {
        Accounts.resetPassword(passwd, session);
        return 0;
    }

    @Implementation
    protected byte[] native_userGetRemoteSession(long ref) {
        return Accounts.session == null ? new byte[0] : Accounts.session;
    }
}
