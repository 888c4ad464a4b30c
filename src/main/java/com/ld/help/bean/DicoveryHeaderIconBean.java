/*
 * Holds one header icon entry: an icon resource id, a background drawable, a label, an int type
 * and a new-type flag. The constructor sets all of them, and they stay public, mutable fields.
 */
package com.ld.help.bean;

import android.graphics.drawable.Drawable;

public class DicoveryHeaderIconBean {
    public static final int TYPE_CLOUD_DISK = 0;
    public static final int TYPE_ROOT = 1;

    public DicoveryHeaderIconBean(int iconResId, Drawable bgDrawable, String name, int type, boolean isNewType) {
        this.iconResId = iconResId;
        this.bgDrawable = bgDrawable;
        this.name = name;
        this.type = type;
        this.isNewType = isNewType;
    }

    public int iconResId;
    public Drawable bgDrawable;
    public String name;
    public int type;
    public boolean isNewType;
}
