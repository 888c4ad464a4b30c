/*
 * Holds the views of an RRelativeLayout row: a leading icon with a title text, and an action icon
 * with an action text. The constructor stores each reference as given and getRoot returns the
 * RRelativeLayout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RRelativeLayout;

public final class IconActionBinding implements ViewBinding {
    @NonNull
    public final RRelativeLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Two pairs share a type: icon and actionIcon are both AppCompatImageView, titleText and
     * actionText both AppCompatTextView, so only the argument position keeps them apart.
     */
    public IconActionBinding(
            @NonNull RRelativeLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView actionIcon,
            @NonNull AppCompatTextView actionText
    ) {
        this.root = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
