/*
 * Holds a FrameLayout root with an RTextView button and two text views, titleText and
 * subtitleText. The constructor stores the references as given, and getRoot returns the frame for
 * attaching.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class TextButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RTextView button;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The two AppCompatTextView arguments are told apart only by position, titleText before
     * subtitleText, so a swap compiles unnoticed.
     */
    public TextButtonBinding(
            @NonNull FrameLayout rootView,
            @NonNull RTextView button,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.root = rootView;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
