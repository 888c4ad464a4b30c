/*
 * Serializable style option made of a numeric style, a display name and a checked flag.
 */
package com.ld.obdeza.bean;

import java.io.Serializable;

public class SudokuBean implements Serializable {
    private int style;
    private String styleName;
    /**
     * Not set by the constructor, so it starts false and changes only through setChecked.
     */
    private boolean checked;

    public SudokuBean(int style, String styleName) {
        this.style = style;
        this.styleName = styleName;
    }

    public int getStyle() {
        return style;
    }

    public String getStyleName() {
        return styleName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
}
