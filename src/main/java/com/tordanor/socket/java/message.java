/*
 * Plain holder for one row's title, message and tips. Each field stays null until its setter is
 * called, and nothing is checked.
 */
package com.tordanor.socket.java;

/**
 * One message-list row: title, message text and tips.
 */
public class message {
    private String title;
    private String message;
    private String tips;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
