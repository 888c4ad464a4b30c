/*
 * A view binding that holds a ConstraintLayout root and nine child views: text views, image views,
 * a NoScrollRecyclerView and a footer text. Every field is final and is set once in the
 * constructor from its arguments. getRoot returns the root for the caller to attach.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;

import me.kang.engine.view.NoScrollRecyclerView;

public final class ImageTextListBinding implements ViewBinding {

    /** 根布局 / Root layout */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * avatarView and badgeView are both RImageView, so passing them in swapped order compiles
     * without error.
     */
    @NonNull
    public final RImageView avatarView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView statusView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final RImageView badgeView;

    @NonNull
    public final NoScrollRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView footerView;

    /**
     * Stores the ten views in parameter order without looking anything up or checking for null.
     * Callers must pass views that match the non-null annotations. Five parameters share the
     * AppCompatTextView type, so their order is the only thing that tells them apart.
     */
    public ImageTextListBinding(@NonNull ConstraintLayout root,
                                @NonNull AppCompatTextView titleView,
                                @NonNull RImageView avatarView,
                                @NonNull AppCompatTextView subtitleView,
                                @NonNull AppCompatTextView statusView,
                                @NonNull AppCompatImageView iconView,
                                @NonNull AppCompatTextView labelView,
                                @NonNull RImageView badgeView,
                                @NonNull NoScrollRecyclerView recyclerView,
                                @NonNull AppCompatTextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.badgeView = badgeView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return root;
    }
}
