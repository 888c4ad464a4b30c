/*
 * Holds an RConstraintLayout root with two AppCompatTextViews and a plain View, all passed in
 * through the constructor and kept in final fields; getRoot returns the root for ViewBinding
 * callers.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;

public final class CardBinding2 implements ViewBinding {
    @NonNull
    public final RConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * Each argument is stored as given; divider is typed as View, so any kind of view can fill it.
     */
    public CardBinding2(@NonNull RConstraintLayout root,
                        @NonNull AppCompatTextView titleText,
                        @NonNull AppCompatTextView subtitleText,
                        @NonNull View divider) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
