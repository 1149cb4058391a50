package com.gl;

 /**
  * Jellybean中登录相关信息
  */
public final class UserLoginAckInfo {
    /**
     * The fields mirror UserLevelInfo, but the status is a login state. Level and count are signed
     * bytes that need & 0xFF.
     */
    public UserLoginState mStatus;
    public byte mGlLevel;
    public byte mGlCount;

    /**
     * The constructor for UserLoginAckInfo()
     * @param status The user login state.
     * @param glLevel The gateway is a level There are several branches.
     * @param glCount The number of layers that the gateway connects to.
     */
    public UserLoginAckInfo(UserLoginState status, byte glLevel, byte glCount) {
        this.mStatus = status;
        this.mGlLevel = glLevel;
        this.mGlCount = glCount;
    }

    /**
     * Get the user login state.
     * @return The user login state.
     */
    public UserLoginState getStatus() {return this.mStatus;}

    /**
     * Get the gateway is a level There are several branches.
     * @return The gateway is a level There are several branches.
     */
    public byte getGlLevel() {return this.mGlLevel;}

    /**
     * Get the number of layers that the gateway connects to.
     * @return The number of layers that the gateway connects to.
     */
    public byte getGlCount() {return this.mGlCount;}
}
