/*
 * Describes one device: its id, GlDevType, name, IP and MAC, the md5 and token byte arrays, the
 * firmware version as main and sub bytes, the bind and discover switches, the admin flag, the link
 * state and whether it is bound to a server. The constructor stores each argument unchanged and
 * each getter returns its field, with no validation or defaults.
 */
package com.gl;

public final class DevInfo {
    public int mDevId;
    public GlDevType mDevType;
    public String mDevName;
    public String mDevIp;
    /**
     * The three byte arrays are stored by reference, not copied, so the getters hand out the same
     * arrays and changes made through them show in this object and in every other holder.
     */
    public byte[] mDevMd5;
    public byte[] mDevToken;
    public byte[] mDevMac;
    /**
     * Each version part is a signed byte, so a part above 127 reads back negative unless masked
     * with 0xFF.
     */
    public byte mDevMainVersion;
    public byte mDevSubVersion;
    public boolean mDevIsBindOpen;
    public boolean mDevIsDiscoverOpen;
    public DeviceAdminFlagType mDevAdminFlag;
    /**
     * Link state and server binding are kept apart: the DevConnectState and the boolean can change
     * independently.
     */
    public DevConnectState mDevLinkState;
    public boolean mDevHasBindToServer;

    public DevInfo(
        int dev_id,
        GlDevType dev_type,
        String dev_name,
        String dev_ip,
        byte[] dev_md5,
        byte[] dev_token,
        byte[] dev_mac,
        byte dev_main_version,
        byte dev_sub_version,
        boolean dev_is_bind_open,
        boolean dev_is_discover_open,
        DeviceAdminFlagType dev_admin_flag,
        DevConnectState dev_link_state,
        boolean dev_has_bind_to_server) {
        this.mDevId = dev_id;
        this.mDevType = dev_type;
        this.mDevName = dev_name;
        this.mDevIp = dev_ip;
        this.mDevMd5 = dev_md5;
        this.mDevToken = dev_token;
        this.mDevMac = dev_mac;
        this.mDevMainVersion = dev_main_version;
        this.mDevSubVersion = dev_sub_version;
        this.mDevIsBindOpen = dev_is_bind_open;
        this.mDevIsDiscoverOpen = dev_is_discover_open;
        this.mDevAdminFlag = dev_admin_flag;
        this.mDevLinkState = dev_link_state;
        this.mDevHasBindToServer = dev_has_bind_to_server;
    }

    public int getDevId() {
        return this.mDevId;
    }

    public GlDevType getDevType() {
        return this.mDevType;
    }

    public String getDevName() {
        return this.mDevName;
    }

    public String getDevIp() {
        return this.mDevIp;
    }

    public byte[] getDevMd5() {
        return this.mDevMd5;
    }

    public byte[] getDevToken() {
        return this.mDevToken;
    }

    public byte[] getDevMac() {
        return this.mDevMac;
    }

    public byte getDevMainVersion() {
        return this.mDevMainVersion;
    }

    public byte getDevSubVersion() {
        return this.mDevSubVersion;
    }

    public boolean getDevIsBindOpen() {
        return this.mDevIsBindOpen;
    }

    public boolean getDevIsDiscoverOpen() {
        return this.mDevIsDiscoverOpen;
    }

    public DeviceAdminFlagType getDevAdminFlag() {
        return this.mDevAdminFlag;
    }

    public DevConnectState getDevLinkState() {
        return this.mDevLinkState;
    }

    public boolean getDevHasBindToServer() {
        return this.mDevHasBindToServer;
    }

}
