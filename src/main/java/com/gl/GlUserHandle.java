/*
 * Declares account, session and voice alarm operations and implements them in CppProxy, which
 * forwards each call through JNI with a long handle to a native object. Every operation except
 * init and userGetRemoteSession returns a byte produced natively. userGetRemoteSession returns a
 * byte array. The password reset flow uses a session from userVerifyVc. The proxy owns its native
 * handle: destroy releases it at most once, and finalize calls destroy as a fallback.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All behaviour lives behind CppProxy's native methods; this class only fixes the signatures
 * callers depend on.
 */
public abstract class GlUserHandle {
    /**
     * Passes the observer to the native side unchanged.
     */
    public abstract void init(GlUserHandleObserver glUserHandleObserver);

    public abstract byte userRegister(RegisterInfo info);

    public abstract byte userLogin(LoginInfo info);

    /**
     * Takes account, password and ident as separate strings instead of the LoginInfo object that
     * userLogin uses.
     */
    public abstract byte userLoginJuantai(String account, String passwd, String ident);

    public abstract byte userLogOut(boolean data);

    public abstract byte userGetVerifyCode(String account, VerifyCodeActionType type, LanguageType language, CompanyType companyType);

    /**
     * code is an int, so any leading zeros a user typed are lost before the value reaches native
     * code.
     */
    public abstract byte userVerifyVc(String account, int code, VerifyCodeActionType actionType, CompanyType companyType);

    /**
     * Takes the new password and the session that userVerifyVc answered with. Both are passed to
     * native code as given.
     */
    public abstract byte userResetPasswd(String passwd, byte[] session, CompanyType companyType);

    public abstract byte userGetUserLevel();

    /**
     * Returns the byte array produced by the native method; it is not copied or checked here.
     */
    public abstract byte[] userGetRemoteSession();

    public abstract byte getDevOperationAuthority(String devId, String pwd);

    public abstract byte voiceAlarmSwitch(byte action);

    public abstract byte voiceAlarmBalance(boolean action, int voiceId, byte voiceLevel);

    /**
     * devIds is a raw byte array, passed through alongside the voice id and area string without
     * length checks.
     */
    public abstract byte voiceAlarmDevPhoneAction(boolean action, int voiceId, String voiceAlarmArea, byte[] devIds);

    public abstract byte voiceAlarmDevPhoneGet(int voiceId);

    /**
     * allDev and action are both booleans, so a call with swapped arguments still compiles; keep
     * the order action, allDev, voiceId.
     */
    public abstract byte voiceAlarmDevSwitch(boolean action, boolean allDev, int voiceId);

    /**
     * JNI-backed implementation. Each public method prepends this.nativeRef to its arguments,
     * calls the matching private native method and returns that result unchanged.
     */
    public static final class CppProxy extends GlUserHandle {
        /**
         * Native handle, set once and never zero, because the constructor rejects zero.
         */
        private final long nativeRef;
        /**
         * Ensures nativeDestroy is called at most once for this proxy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle cannot refer to a native object, so construction fails immediately.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // The first call sees false from getAndSet and frees the native object; every later
            // call, including the one from finalize, sees true and skips it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Frees the native object at garbage collection when destroy was never called; after an
         * explicit destroy it does nothing extra.
         */
        protected void finalize() throws java.lang.Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void init(GlUserHandleObserver glUserHandleObserver) {
            native_init(this.nativeRef, glUserHandleObserver);
        }
        private native void native_init(long ref, GlUserHandleObserver glUserHandleObserver);

        @Override
        public byte userRegister(RegisterInfo info) {
            return native_userRegister(this.nativeRef, info);
        }
        private native byte native_userRegister(long ref, RegisterInfo info);

        @Override
        public byte userLogin(LoginInfo info) {
            return native_userLogin(this.nativeRef, info);
        }
        private native byte native_userLogin(long ref, LoginInfo info);

        @Override
        public byte userLoginJuantai(String account, String passwd, String ident) {
            return native_userLoginJuantai(this.nativeRef, account, passwd, ident);
        }
        private native byte native_userLoginJuantai(long ref, String account, String passwd, String ident);

        @Override
        public byte userLogOut(boolean data) {
            return native_userLogOut(this.nativeRef, data);
        }
        private native byte native_userLogOut(long ref, boolean data);

        @Override
        public byte userGetVerifyCode(String account, VerifyCodeActionType type, LanguageType language, CompanyType companyType) {
            return native_userGetVerifyCode(this.nativeRef, account, type, language, companyType);
        }
        private native byte native_userGetVerifyCode(long ref, String account, VerifyCodeActionType type, LanguageType language, CompanyType companyType);

        @Override
        public byte userVerifyVc(String account, int code, VerifyCodeActionType actionType, CompanyType companyType) {
            return native_userVerifyVc(this.nativeRef, account, code, actionType, companyType);
        }
        private native byte native_userVerifyVc(long ref, String account, int code, VerifyCodeActionType actionType, CompanyType companyType);

        @Override
        public byte userResetPasswd(String passwd, byte[] session, CompanyType companyType) {
            // The session bytes and company type go to native code exactly as received.
            return native_userResetPasswd(this.nativeRef, passwd, session, companyType);
        }
        private native byte native_userResetPasswd(long ref, String passwd, byte[] session, CompanyType companyType);

        @Override
        public byte userGetUserLevel() {
            return native_userGetUserLevel(this.nativeRef);
        }
        private native byte native_userGetUserLevel(long ref);

        @Override
        public byte[] userGetRemoteSession() {
            return native_userGetRemoteSession(this.nativeRef);
        }
        private native byte[] native_userGetRemoteSession(long ref);

        @Override
        public byte getDevOperationAuthority(String devId, String pwd) {
            return native_getDevOperationAuthority(this.nativeRef, devId, pwd);
        }
        private native byte native_getDevOperationAuthority(long ref, String devId, String pwd);

        @Override
        public byte voiceAlarmSwitch(byte action) {
            return native_voiceAlarmSwitch(this.nativeRef, action);
        }
        private native byte native_voiceAlarmSwitch(long ref, byte action);

        @Override
        public byte voiceAlarmBalance(boolean action, int voiceId, byte voiceLevel) {
            return native_voiceAlarmBalance(this.nativeRef, action, voiceId, voiceLevel);
        }
        private native byte native_voiceAlarmBalance(long ref, boolean action, int voiceId, byte voiceLevel);

        @Override
        public byte voiceAlarmDevPhoneAction(boolean action, int voiceId, String voiceAlarmArea, byte[] devIds) {
            return native_voiceAlarmDevPhoneAction(this.nativeRef, action, voiceId, voiceAlarmArea, devIds);
        }
        private native byte native_voiceAlarmDevPhoneAction(long ref, boolean action, int voiceId, String voiceAlarmArea, byte[] devIds);

        @Override
        public byte voiceAlarmDevPhoneGet(int voiceId) {
            return native_voiceAlarmDevPhoneGet(this.nativeRef, voiceId);
        }
        private native byte native_voiceAlarmDevPhoneGet(long ref, int voiceId);

        @Override
        public byte voiceAlarmDevSwitch(boolean action, boolean allDev, int voiceId) {
            return native_voiceAlarmDevSwitch(this.nativeRef, action, allDev, voiceId);
        }
        private native byte native_voiceAlarmDevSwitch(long ref, boolean action, boolean allDev, int voiceId);

        /**
         * Frees the native object; inside this class it is reached only through destroy.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
