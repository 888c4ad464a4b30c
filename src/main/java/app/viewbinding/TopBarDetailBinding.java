/*
 * Holds final references to a detail screen's root, its top bar and the icon and text views around
 * it, and exposes the root through getRoot. Every field is set once, in the constructor.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class TopBarDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RImageView closeIcon;

    @NonNull
    public final AppCompatTextView extraText;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView bottomText;

    @NonNull
    public final AppCompatTextView rightText;

    @NonNull
    public final RImageView shareIcon;

    @NonNull
    public final RTextView subtitleText;

    @NonNull
    public final RTextView titleText;

    @NonNull
    public final TopBarLayout topBar;

    public TopBarDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull RImageView closeIcon, @NonNull RImageView shareIcon, @NonNull RTextView titleText, @NonNull RTextView subtitleText, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView bottomText, @NonNull AppCompatTextView extraText) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topBar = topBar;
        this.leftText = leftText;
        this.rightText = rightText;
        this.bottomText = bottomText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
