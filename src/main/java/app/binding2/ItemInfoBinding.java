package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the views of one inflated layout; getRoot returns the outer RLinearLayout.
 */
public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final RImageView imageView;
    @NonNull
    public final RLinearLayout rootView;
    @NonNull
    public final RTextView subtitleText;
    @NonNull
    public final RTextView titleText;

    /**
     * Arguments are stored as given, with the root view in rootView.
     */
    public ItemInfoBinding(@NonNull RLinearLayout rootView, @NonNull RImageView imageView, @NonNull RTextView titleText, @NonNull RTextView subtitleText, @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
