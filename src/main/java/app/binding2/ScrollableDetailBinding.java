/*
 * Binds the web article details screen: a ConstraintLayout root with a top bar, back icon,
 * right-side text and icon, a continuous nested scroll layout, a content frame, like and message
 * icons and counts, a divider and an embedded error layout. inflate creates the layout unattached,
 * adds it to the parent on request and passes it to bind. bind looks up each child by id through
 * ViewFinder.find in a fixed order and wraps the error layout in its own LoadErrorBinding. Any
 * missing view ends the lookup and throws, naming that view's id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.R;

import app.binding.LoadErrorBinding;
import me.kang.engine.view.QMUIContinuousNestedScrollLayout;
import support.ViewFinder;

public final class ScrollableDetailBinding implements ViewBinding {
    /**
     * Nested binding for the web_error_layout child, created inside bind from that child view.
     */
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
    /**
     * Holds the article_like_count view; titleText likewise holds article_input_hint.
     */
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView articleLikeIcon;
    @NonNull
    public final AppCompatImageView articleMsgIcon;
    @NonNull
    public final AppCompatTextView articleMsgCount;

    public ScrollableDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView rightText, @NonNull AppCompatImageView rightIcon, @NonNull QMUIContinuousNestedScrollLayout scrollLayout, @NonNull TopBarLayout topBar, @NonNull View divider, @NonNull LoadErrorBinding contentBinding, @NonNull AppCompatImageView articleLikeIcon, @NonNull AppCompatImageView articleMsgIcon, @NonNull AppCompatTextView articleMsgCount) {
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
        this.articleLikeIcon = articleLikeIcon;
        this.articleMsgIcon = articleMsgIcon;
        this.articleMsgCount = articleMsgCount;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_web_article_details, parent, false);
        // Attaching after inflating keeps the returned view as the layout root for bind. A true
        // flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ScrollableDetailBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed lookup breaks out with id holding the id it searched, so
        // reaching the code past the block always means failure.
        missingId: {
            id = R.id.article_content_container;
            // Each result is cast straight to its expected type, so a view with the right id but
            // another class throws ClassCastException instead of the missing-view error.
            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(id, rootView);
            if (frameLayout == null) break missingId;
            id = R.id.article_input_hint;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (titleText == null) break missingId;
            id = R.id.article_like_count;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (subtitleText == null) break missingId;
            id = R.id.iv_back;
            AppCompatImageView backIcon = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (backIcon == null) break missingId;
            id = R.id.article_right_text;
            AppCompatTextView rightText = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (rightText == null) break missingId;
            id = R.id.article_right_icon;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (rightIcon == null) break missingId;
            id = R.id.continuous;
            QMUIContinuousNestedScrollLayout scrollLayout = (QMUIContinuousNestedScrollLayout) ViewFinder.find(id, rootView);
            if (scrollLayout == null) break missingId;
            id = R.id.top_bar;
            TopBarLayout topBar = (TopBarLayout) ViewFinder.find(id, rootView);
            if (topBar == null) break missingId;
            id = R.id.view_bottom_line;
            // The divider is kept as a plain View, so its concrete type is not checked.
            View divider = ViewFinder.find(id, rootView);
            if (divider == null) break missingId;
            id = R.id.web_error_layout;
            View errorLayout = ViewFinder.find(id, rootView);
            if (errorLayout == null) break missingId;
            // Runs before the like and message lookups, so this nested binding is built even when
            // a later lookup fails and the whole result is discarded.
            LoadErrorBinding contentBinding = LoadErrorBinding.bind(errorLayout);
            id = R.id.article_like_icon;
            AppCompatImageView articleLikeIcon = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (articleLikeIcon == null) break missingId;
            id = R.id.article_msg_icon;
            AppCompatImageView articleMsgIcon = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (articleMsgIcon == null) break missingId;
            id = R.id.article_msg_count;
            AppCompatTextView articleMsgCount = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (articleMsgCount == null) break missingId;
            // Arguments follow the same order as the lookups above. The root is cast to
            // ConstraintLayout, so a different root type throws ClassCastException.
            return new ScrollableDetailBinding((ConstraintLayout) rootView, frameLayout, titleText, subtitleText, backIcon, rightText, rightIcon, scrollLayout, topBar, divider, contentBinding, articleLikeIcon, articleMsgIcon, articleMsgCount);
        }
        // For example, a layout with every view except article_msg_count passes twelve checks and
        // then fails here, naming article_msg_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
