package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one layout. Every field is non-null and set once.
 */
public final class ExchangeSuccessActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RTextView titleText;
    @NonNull
    public final RTextView subtitleText;

    /**
     * Two pairs share a type, root with content and titleText with subtitleText, so argument order
     * must follow the layout.
     */
    public ExchangeSuccessActivityBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout content,
        @NonNull AppCompatImageView icon,
        @NonNull RTextView titleText,
        @NonNull RTextView subtitleText) {
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
