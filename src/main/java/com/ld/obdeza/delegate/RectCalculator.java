/*
 * Turns a width and height passed as Integers into the player's rectangle through
 * LayoutCalculator.fitAspectRatio, using the captured landscape flag and margin. When the view
 * model's screenSizeSetting is anything but 2, the result is an empty Rect(0, 0, 0, 0). With
 * setting 2, the player's parent width replaces the passed width once the parent has been
 * measured.
 */
package com.ld.obdeza.delegate;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import app.devicelist.CloudPlayViewModel;

import kotlin.jvm.functions.Function2;

import ui.binding3.CloudPhonePlayerBinding;

public final class RectCalculator implements Function2 {
    public final boolean $landscape;
    public final LayoutCalculator $layoutHolder;
    public final int $margin;
    public final CloudPhonePlayerBinding $viewHolder;

    public RectCalculator(boolean z, LayoutCalculator layoutCalculator, int i, CloudPhonePlayerBinding cloudPhonePlayerBinding) {
        this.$landscape = z;
        this.$layoutHolder = layoutCalculator;
        this.$margin = i;
        this.$viewHolder = cloudPhonePlayerBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CloudPlayViewModel vm = this.$layoutHolder.getViewModel();
        int intValue = (Integer) obj;
        int intValue2 = (Integer) obj2;
        boolean z = this.$landscape;
        // shouldSkipWifiFloat is consulted only in landscape. If both hold, the margin (say 24) is
        // passed on as the first argument, otherwise 0.
        boolean z2 = z && vm.shouldSkipWifiFloat();
        int i = this.$margin;
        int i2 = z2 ? i : 0;
        if (vm.screenSizeSetting != 2) {
            return new Rect(0, 0, 0, 0);
        }
        ViewParent parent = this.$viewHolder.playerView.getParent();
        View view = parent instanceof View ? (View) parent : null;
        // Prefer the parent's measured width; fall back to the given width
        int availableWidth = intValue;
        Integer num = null;
        if (view != null) {
            int width = view.getWidth();
            Integer valueOf = Integer.valueOf(width);
            // A width of 0 or less, as before layout, counts as unmeasured and keeps the passed
            // width.
            if (width > 0) {
                num = valueOf;
            }
            if (num != null) {
                availableWidth = num.intValue();
            }
        }
        return LayoutCalculator.fitAspectRatio(i2, intValue, intValue2, availableWidth, z);
    }
}
