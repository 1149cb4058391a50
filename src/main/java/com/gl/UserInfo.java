package com.gl;

 /**
  * Jellybean中查询用户授权回调使用的信息对象
  */
public final class UserInfo {
    /**
     * isRoot is kept as a raw byte, not converted to boolean here. Permission is likewise an
     * unmasked byte.
     */
    public byte mIsRoot;
    public byte mPermission;
    public String mUsername;

    /**
     * The constructor for UserInfo()
     * @param isRoot The user is the owner of gateway.
     * @param permission The permission of this user.
     * @param username The username of user's account.
     */
    public UserInfo(byte isRoot, byte permission, String username) {
        this.mIsRoot = isRoot;
        this.mPermission = permission;
        // The username is stored as given and may be null.
        this.mUsername = username;
    }

    /**
     * Get the user is the owner of gateway.
     * @return The user is the owner of gateway.
     */
    public byte getIsRoot() {return this.mIsRoot;}

    /**
     * Get the permission of this user.
     * @return The permission of this user.
     */
    public byte getPermission() {return this.mPermission;}

    /**
     * Get the username of user's account.
     * @return The username of user's account.
     */
    public String getUsername() {return this.mUsername;}
}
