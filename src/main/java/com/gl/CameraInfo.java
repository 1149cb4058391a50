/*
 * Holds a camera entry: a numeric id, a nickname, a device uid and the viewing account and
 * password. Each value is kept exactly as passed to the constructor and returned by its getter,
 * and nothing here ties the int id to the uid string.
 */
package com.gl;

public final class CameraInfo {
    public int mId;
    public String mDevNickname;
    public String mDevUid;
    public String mViewAcc;
    public String mViewPwd;

    public CameraInfo(
        int id,
        String dev_nickname,
        String dev_uid,
        String view_acc,
        String view_pwd) {
        this.mId = id;
        this.mDevNickname = dev_nickname;
        this.mDevUid = dev_uid;
        this.mViewAcc = view_acc;
        this.mViewPwd = view_pwd;
    }

    public int getId() {
        return this.mId;
    }

    public String getDevNickname() {
        return this.mDevNickname;
    }

    public String getDevUid() {
        return this.mDevUid;
    }

    public String getViewAcc() {
        return this.mViewAcc;
    }

    public String getViewPwd() {
        return this.mViewPwd;
    }

}
