package com.tordanor.socket.data;

/**
 * One push-history entry: message text, time ("yyyy-MM-dd HH:mm:ss") and picture url ("" if
 * none).
 */
public class HistoryData {
    private String mag;
    private String time;
    private String url;

    public String getMag() {
        return mag;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
