/*
 * Holds direct references to the views of one content row so callers reach them without repeated
 * lookups. Construction goes only through the public constructor, which stores each of its ten
 * non-null views in a matching final field. Whoever builds it must therefore supply views already
 * found in an inflated layout. getRoot hands back rootView as the view to attach.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for a row with icons, an image and text views.
 */
public final class ContentRowBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout container;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final AppCompatImageView iconCenter;

    @NonNull
    public final RImageView image;

    @NonNull
    public final RTextView titleText;

    @NonNull
    public final RTextView subtitleText;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatTextView value;

    public ContentRowBinding(
            @NonNull RConstraintLayout rootView,
            @NonNull RConstraintLayout container,
            @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight,
            @NonNull AppCompatImageView iconCenter,
            @NonNull RImageView image,
            @NonNull RTextView titleText,
            @NonNull RTextView subtitleText,
            @NonNull AppCompatTextView label,
            @NonNull AppCompatTextView value) {
        this.rootView = rootView;
        this.container = container;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.label = label;
        this.value = value;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
