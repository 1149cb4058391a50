/*
 * Holds the most recent results of user-account calls in public fields that other code sets and
 * reads directly.
 */
package com.tordanor.socket.data;

import com.gl.GetVerifycodeState;
import com.gl.RegisterState;
import com.gl.UserLoginAckInfo;
import com.gl.UserOperateCommonState;
import com.gl.UserVerifyPasswdvcAckInfo;

public class GLUserData {
    public UserLoginAckInfo userLoginAckInfo;
    public GetVerifycodeState getVerifycodeState;
    /**
     * ConfirmPwdFrg reads mSession from this when resetting a password, so it must be set first.
     */
    public UserVerifyPasswdvcAckInfo userVerifyPasswdvcAckInfo;
    public RegisterState registerState;
    public UserOperateCommonState userOperateCommonState;

}
