/*
 * Pairs a device id with a GlNameAction and a name string in a plain holder whose constructor sets
 * all three public fields.
 */
package com.gl;

public final class GlNameActionInfo {
    public int mDevId;
    public GlNameAction mAction;
    public String mName;

    public GlNameActionInfo(
            int devId,
            GlNameAction action,
            String name) {

        this.mDevId = devId;

        this.mAction = action;

        this.mName = name;
    }

    public int getDevId() {
        return this.mDevId;
    }

    public GlNameAction getAction() {
        return this.mAction;
    }

    public String getName() {
        return this.mName;
    }
}
