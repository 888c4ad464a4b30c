/*
 * Groups the views of a selectable item row behind the ViewBinding interface: a check mark image,
 * an icon, a rounded inner container and two text lines. It does no lookup; callers supply every
 * view. getRoot returns the outer ConstraintLayout, not the inner RConstraintLayout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class ItemImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView checkboxIcon;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RConstraintLayout rclRoot;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The two image views come second and third and the two text views come last, so swapping the
     * arguments within either pair still compiles.
     */
    public ItemImageTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView checkboxIcon, @NonNull AppCompatImageView iconView, @NonNull RConstraintLayout rclRoot, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.checkboxIcon = checkboxIcon;
        this.iconView = iconView;
        this.rclRoot = rclRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
