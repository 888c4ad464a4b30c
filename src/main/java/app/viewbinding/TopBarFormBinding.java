/*
 * Holds a root LinearLayout with an icon, a LinearLayoutCompat container, a top bar and five
 * AppCompatTextView fields. It returns the root from getRoot and only stores the views it
 * receives.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

public final class TopBarFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * The five AppCompatTextView parameters are split by the topBar argument. Reordering text
     * views at a call site is easy to get wrong without any compile error.
     */
    public TopBarFormBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull LinearLayoutCompat container,
        @NonNull AppCompatTextView titleText,
        @NonNull TopBarLayout topBar,
        @NonNull AppCompatTextView detailText,
        @NonNull AppCompatTextView hintText,
        @NonNull AppCompatTextView valueText,
        @NonNull AppCompatTextView actionText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.topBar = topBar;
        this.detailText = detailText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
