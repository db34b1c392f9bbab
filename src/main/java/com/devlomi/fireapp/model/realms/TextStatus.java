/*
 * Holds a text status's content as a Realm object that a Status points to. Status.toMap copies
 * text, backgroundColor and fontName out of it into the status's own map, and copies fontName only
 * when it is set.
 */
package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;

/**
 * The text, background colour (as #RRGGBB) and font file name of a text status.
 */
public class TextStatus extends RealmObject {
    /**
     * Status.toMap never reads this field.
     */
    private String statusId;
    private String text;
    private String backgroundColor;
    private String fontName;

    public TextStatus() {
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
