/*
 * Abstract callbacks for account answers: login, registration, password reset and verification,
 * verification codes, logout, user level, voice alarm settings and phone lists, and operation
 * authority. userNeedGoLoginPage takes no argument and carries no data beyond the call itself.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Receives the responses that GlUserHandle.init registers it for.
 */
public abstract class GlUserHandleObserver {

    public abstract void onUserLoginResponse(UserLoginAckInfo loginAckInfo);

    /**
     * Of the four RegisterState values, only RG_STATE_OK marks success; the other three are
     * errors.
     */
    public abstract void onUserRegisterResponse(RegisterState registerState);

    public abstract void onUserResetPaaswdResponse(UserOperateCommonState commonState);

    public abstract void onUserVerifyPasswdvcResponse(UserVerifyPasswdvcAckInfo verifyAckInfo);

    public abstract void onUserGetVcResponse(GetVerifycodeState verifycodeState);

    public abstract void onUserLogoutResponse(UserOperateCommonState commonState);

    public abstract void voiceAlarmSwitchResponse(byte videoUserId, boolean isVoiceAlarmEnable, byte voiceAlarmInterval);

    public abstract void voiceAlarmDevSwitchResponse(boolean isGet, boolean isSuccessed, byte state);

    public abstract void onUserGetUserLevel(UserLevelInfo levelInfo);

    /**
     * charge and monthTimes are ints, but vaBalance and currencyTypeNum are signed bytes and need
     * 0xFF masking for values above 127.
     */
    public abstract void voiceAlarmBalanceResponse(boolean isGetNewState, byte vaBalance, byte currencyTypeNum, int charge, int monthTimes);

    public abstract void voiceAlarmDevPhoneGetResponse(byte state, ArrayList<String> phoneList);

    public abstract void voiceAlarmDevPhoneActionResponse(boolean success, byte action);

    public abstract void userNeedGoLoginPage();

    public abstract void onUserLoginJuantaiResponse(byte state);

    public abstract void onGetDevOperationAuthorityResponse(OperationAuthorityStatus status, byte firstValue, byte secondValue);
}
