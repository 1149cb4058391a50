/*
 * Bundles one admin request: the AdminAction to take, the target user name, the device id and a
 * one-byte permission value, all stored as given and returned by the getters.
 */
package com.gl;

public final class AdminActionInfo {
    public AdminAction mAction;
    public String mUser;
    public int mDevId;
    public byte mPermission;

    public AdminActionInfo(
        AdminAction action,
        String user,
        int dev_id,
        byte permission) {
        this.mAction = action;
        this.mUser = user;
        this.mDevId = dev_id;
        this.mPermission = permission;
    }

    public AdminAction getAction() {
        return this.mAction;
    }

    public String getUser() {
        return this.mUser;
    }

    public int getDevId() {
        return this.mDevId;
    }

    public byte getPermission() {
        return this.mPermission;
    }

}
