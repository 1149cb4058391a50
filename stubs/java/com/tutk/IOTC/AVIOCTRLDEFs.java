// Stand-in for the TUTK IOTC SDK's AVIOCTRLDEFs: IO-control type codes and request builders
// (little-endian, as the SDK). An answer's type is the request's type + 1.
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AVIOCTRLDEFs {
    public static final int IOTYPE_USER_IPCAM_PTZ_COMMAND = 0x1001;
    /** Request: SMsgAVIoctrlSetPasswdReq. Answer data: int result (0 = changed, -1 = old password wrong), 4 reserved. */
    public static final int IOTYPE_USER_IPCAM_SETPASSWORD_REQ = 0x0332;
    public static final int IOTYPE_USER_IPCAM_SETPASSWORD_RESP = 0x0333;
    /**
     * Request: SMsgAVIoctrlListEventReq. Answer data: int channel, int total, byte index, byte endflag,
     * byte count, 1 reserved, then count events of 12 bytes (long utc time, byte event, byte status, 2 reserved).
     */
    public static final int IOTYPE_USER_IPCAM_LISTEVENT_REQ = 0x0318;
    public static final int IOTYPE_USER_IPCAM_LISTEVENT_RESP = 0x0319;

    static ByteBuffer buf(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static class SStreamDef {
        public int index;
        public int channel;

        SStreamDef(int index, int channel) {
            this.index = index;
            this.channel = channel;
        }

        public String toString() {
            return "CH" + (index + 1);
        }
    }

    public static class SMsgAVIoctrlGetSupportStreamReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            return buf(268).putInt(268).array();
        }
    }

    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }

    public static class SMsgAVIoctrlSetPasswdReq {
        public static byte[] parseContent(String oldPwd, String newPwd) {
            byte[] r = new byte[64], o = oldPwd.getBytes(), n = newPwd.getBytes();
            System.arraycopy(o, 0, r, 0, Math.min(o.length, 32));
            System.arraycopy(n, 0, r, 32, Math.min(n.length, 32));
            return r;
        }
    }

    public static class SMsgAVIoctrlListEventReq {
        public static byte[] parseContent(int channel, long startUtcTime, long endUtcTime, byte event, byte status) {
            return buf(24).putInt(channel).putLong(startUtcTime).putLong(endUtcTime).put(event).put(status).array();
        }
    }
}
