/*
 * Holds one optional CpiThemeStyle. While none is set, each get returns a new default that is not
 * stored, so the getter never returns null and changes made to that copy are lost.
 */
package com.ld.device.timer2;

import org.jetbrains.annotations.Nullable;

public final class LDGrowingStyle {

    @Nullable
    private CpiThemeStyle cpiThemeStyle;

    @Nullable
    public final CpiThemeStyle getCpiThemeStyle() {
        CpiThemeStyle cpiThemeStyle = this.cpiThemeStyle;
        return cpiThemeStyle == null ? new CpiThemeStyle() : cpiThemeStyle;
    }

    public final void setCpiThemeStyle(@Nullable CpiThemeStyle cpiThemeStyle) {
        this.cpiThemeStyle = cpiThemeStyle;
    }
}
