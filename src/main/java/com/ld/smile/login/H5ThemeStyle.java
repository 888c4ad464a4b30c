/*
 * Holds four int styling values in a mutable bean with plain getters and setters. Nothing
 * validates or converts the values, and any field that is never set reads as 0, Java's default for
 * int.
 */
package com.ld.smile.login;

/**
 * The class is final and cannot be subclassed, but its instances can be changed: a setter call on
 * a shared instance is seen by every holder of it.
 */
public final class H5ThemeStyle {
    private int mainLayoutBackgroundColor;
    private int topBarIvLeftResId;
    private int topBarTitleColor;
    private int topBarTitleSize;

    public final int getMainLayoutBackgroundColor() {
        return this.mainLayoutBackgroundColor;
    }

    public final int getTopBarIvLeftResId() {
        return this.topBarIvLeftResId;
    }

    public final int getTopBarTitleColor() {
        return this.topBarTitleColor;
    }

    public final int getTopBarTitleSize() {
        return this.topBarTitleSize;
    }

    public final void setMainLayoutBackgroundColor(int mainLayoutBackgroundColor) {
        this.mainLayoutBackgroundColor = mainLayoutBackgroundColor;
    }

    public final void setTopBarIvLeftResId(int topBarIvLeftResId) {
        this.topBarIvLeftResId = topBarIvLeftResId;
    }

    public final void setTopBarTitleColor(int topBarTitleColor) {
        this.topBarTitleColor = topBarTitleColor;
    }

    public final void setTopBarTitleSize(int topBarTitleSize) {
        this.topBarTitleSize = topBarTitleSize;
    }
}
