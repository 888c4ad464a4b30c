/*
 * Holds an RRelativeLayout input panel: a title, a subtitle, an REditText input field and an
 * action text. The constructor stores the views as given and getRoot returns the RRelativeLayout.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RRelativeLayout;

public final class InputPanelBinding implements ViewBinding {
    @NonNull
    public final RRelativeLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final REditText inputField;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Three arguments are AppCompatTextView: titleText, subtitleText and, after the input field,
     * actionText; their position alone decides which field each one fills.
     */
    public InputPanelBinding(
            @NonNull RRelativeLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull REditText inputField,
            @NonNull AppCompatTextView actionText
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
