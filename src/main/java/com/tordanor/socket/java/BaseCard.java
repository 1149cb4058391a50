/*
 * Holds a picture resource id and its description; both are set once by the constructor, and no
 * setter exists.
 */
package com.tordanor.socket.java;

/**
 * A help card: picture resource and description.
 */
public class BaseCard {
    private int drawable;
    private String description;

    public BaseCard(int drawable, String description) {
        this.drawable = drawable;
        this.description = description;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getDescription() {
        return description;
    }
}
