/*
 * Mutable holder for one on/off flag, false until set.
 */
package com.ld.obdeza.view;

public final class ToggleState {
    public boolean enabled;
}
