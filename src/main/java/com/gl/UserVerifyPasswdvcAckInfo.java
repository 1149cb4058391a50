package com.gl;

 /**
  * Jellybean中校验密码向量相关信息
  */
public final class UserVerifyPasswdvcAckInfo {
    public UserOperateCommonState mStatus;
    /**
     * The session bytes are stored by reference, not copied. The getter returns the same array, so
     * writes through it change this object's value.
     */
    public byte[] mSession;

    /**
     * The constructor for UserVerifyPasswdvcAckInfo()
     * @param status The user common operation state.
     * @param session The random secret writing.
     */
    public UserVerifyPasswdvcAckInfo(UserOperateCommonState status, byte[] session) {
        this.mStatus = status;
        this.mSession = session;
    }

    /**
     * Get the user common operation state.
     * @return The user common operation state.
     */
    public UserOperateCommonState getStatus() {return this.mStatus;}

    /**
     * Get the random secret writing.
     * @return The random secret writing.
     */
    public byte[] getSession() {return this.mSession;}
}
