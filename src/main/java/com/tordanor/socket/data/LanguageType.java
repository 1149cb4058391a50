/*
 * Plain holder for one language choice: a display name, a language value, a short crop value and a
 * chosen flag. A list screen can toggle the flag to show which entry is picked.
 */
package com.tordanor.socket.data;

public class LanguageType {
    private String languageName;
    private boolean isChoose;
    private String language;
    private short crop;

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The setter is named setIsChoose while the getter is isChoose, so code that pairs accessors
     * by name will not match them.
     */
    public void setIsChoose(boolean choose) {
        isChoose = choose;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public short getCrop() {
        return crop;
    }

    public void setCrop(short crop) {
        this.crop = crop;
    }

}
