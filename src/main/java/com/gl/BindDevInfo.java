/*
 * Pairs a temporary device id with the BindDevAction to apply to it, both stored as given and
 * returned by the getters.
 */
package com.gl;

public final class BindDevInfo {
    public int mDevTempId;
    public BindDevAction mDevBindAction;

    public BindDevInfo(
        int dev_temp_id,
        BindDevAction dev_bind_action) {
        this.mDevTempId = dev_temp_id;
        this.mDevBindAction = dev_bind_action;
    }

    public int getDevTempId() {
        return this.mDevTempId;
    }

    public BindDevAction getDevBindAction() {
        return this.mDevBindAction;
    }

}
