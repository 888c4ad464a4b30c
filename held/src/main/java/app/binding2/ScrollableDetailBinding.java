package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;

import app.binding.LoadErrorBinding;
import me.kang.engine.view.QMUIContinuousNestedScrollLayout;

/**
 * Holds the views of one inflated layout, including the nested LoadErrorBinding in contentBinding.
 */
public final class ScrollableDetailBinding implements ViewBinding {
    @NonNull
    public final LoadErrorBinding contentBinding;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatTextView rightText;
    @NonNull
    public final QMUIContinuousNestedScrollLayout scrollLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TopBarLayout topBar;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each argument is stored in the field of the same name; the nested binding is kept as an
     * object, not a view.
     */
    public ScrollableDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView rightText, @NonNull AppCompatImageView rightIcon, @NonNull QMUIContinuousNestedScrollLayout scrollLayout, @NonNull TopBarLayout topBar, @NonNull View divider, @NonNull LoadErrorBinding contentBinding) {
        this.root = rootView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.backIcon = backIcon;
        this.rightText = rightText;
        this.rightIcon = rightIcon;
        this.scrollLayout = scrollLayout;
        this.topBar = topBar;
        this.divider = divider;
        this.contentBinding = contentBinding;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
