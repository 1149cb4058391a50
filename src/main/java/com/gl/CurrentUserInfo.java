/*
 * Describes the logged-in user as returned by Api.getCurUserinfo: the user name, a one-byte user
 * level and an int user count, all set once by the constructor.
 */
package com.gl;

public final class CurrentUserInfo {
    public String mUserName;
    public byte mUserLevel;
    public int mUserCount;

    public CurrentUserInfo(
        String user_name,
        byte user_level,
        int user_count) {
        this.mUserName = user_name;
        this.mUserLevel = user_level;
        this.mUserCount = user_count;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public byte getUserLevel() {
        return this.mUserLevel;
    }

    public int getUserCount() {
        return this.mUserCount;
    }

}
