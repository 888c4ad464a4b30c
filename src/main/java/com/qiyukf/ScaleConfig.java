/*
 * Serializable pair of an enabled flag and a scale factor, set in the constructor and exposed only
 * through getters.
 */
package com.qiyukf;

import java.io.Serializable;

public class ScaleConfig implements Serializable {
    /**
     * Shared default: enabled, with a scale of 1.5.
     */
    public static final ScaleConfig DEFAULT = new ScaleConfig(true, 1.5f);
    private boolean enabled;
    private float scale;

    public ScaleConfig(boolean enabled, float scale) {
        this.enabled = enabled;
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
