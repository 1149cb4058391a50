package com.gl;

 /**
  * Jellybean中查询设备层级相关信息
  */
public final class UserLevelInfo {
    public UserOperateCommonState mStatus;
    /**
     * Level and count are signed bytes. Mask with 0xFF, e.g. -1 & 0xFF gives 255.
     */
    public byte mGlLevel;
    public byte mGlCount;

    /**
     * The constructor for UserLevelInfo()
     * @param status The user common operation state.
     * @param glLevel The gateway is a level There are several branches.
     * @param glCount The number of layers that the gateway connects to.
     */
    public UserLevelInfo(UserOperateCommonState status, byte glLevel, byte glCount) {
        this.mStatus = status;
        this.mGlLevel = glLevel;
        // The status enum may be null; nothing here checks any argument.
        this.mGlCount = glCount;
    }

    /**
     * Get the user common operation state.
     * @return The user common operation state.
     */
    public UserOperateCommonState getStatus() {return this.mStatus;}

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
