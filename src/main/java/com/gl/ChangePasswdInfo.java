/*
 * Carries the old and new password strings for a password change, stored unchanged and returned by
 * the getters.
 */
package com.gl;

public final class ChangePasswdInfo {
    public String mOldpasswd;
    public String mNewpasswd;

    public ChangePasswdInfo(
        String oldpasswd,
        String newpasswd) {
        this.mOldpasswd = oldpasswd;
        this.mNewpasswd = newpasswd;
    }

    public String getOldpasswd() {
        return this.mOldpasswd;
    }

    public String getNewpasswd() {
        return this.mNewpasswd;
    }

}
