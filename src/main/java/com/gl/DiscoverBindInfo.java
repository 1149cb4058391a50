/*
 * Carries a discover/bind setting for one device id: a SetDiscoverBindAction plus OnOffState
 * values for discovery and binding, each stored as given and read back by the getters.
 */
package com.gl;

public final class DiscoverBindInfo {
    public int mDevId;
    public SetDiscoverBindAction mAction;
    /**
     * Discovery and binding have separate states, so one can be on while the other is off.
     */
    public OnOffState mDiscoverState;
    public OnOffState mBindState;

    public DiscoverBindInfo(
        int dev_id,
        SetDiscoverBindAction action,
        OnOffState discover_state,
        OnOffState bind_state) {
        this.mDevId = dev_id;
        this.mAction = action;
        this.mDiscoverState = discover_state;
        this.mBindState = bind_state;
    }

    public int getDevId() {
        return this.mDevId;
    }

    public SetDiscoverBindAction getAction() {
        return this.mAction;
    }

    public OnOffState getDiscoverState() {
        return this.mDiscoverState;
    }

    public OnOffState getBindState() {
        return this.mBindState;
    }

}
