/*
 * Holds the ten views of a layered panel rooted in a FrameLayout: a background image, a rounded
 * container, a close icon, two plain Views, two RTextView buttons, and title and message texts.
 * Callers construct it with views they already hold, and getRoot returns the FrameLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class OverlayButtonBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView backgroundIcon;

    @NonNull
    public final RConstraintLayout overlayLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * This field is typed as a plain View, so only View methods are available on it without a
     * cast; the same holds for viewLine2.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final RTextView primaryButton;

    @NonNull
    public final RTextView secondaryButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * viewLine and viewLine2 are plain Views, and primaryButton and secondaryButton are both RTextView.
     * Because they are adjacent, the compiler does not catch swapped arguments within either pair.
     */
    public OverlayButtonBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView backgroundIcon, @NonNull RConstraintLayout overlayLayout, @NonNull AppCompatImageView closeIcon, @NonNull View viewLine, @NonNull View viewLine2, @NonNull RTextView primaryButton, @NonNull RTextView secondaryButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.backgroundIcon = backgroundIcon;
        this.overlayLayout = overlayLayout;
        this.closeIcon = closeIcon;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        // titleText and messageText are also both AppCompatTextView and are the last two
        // arguments, so they carry the same swap risk.
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
