/*
 * Keeps the four views of a top bar with a text input as typed fields, and getRoot returns the
 * ConstraintLayout passed in. No lookup happens here, so whoever builds the binding must already
 * hold each view.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.REditText;

public final class EditTopBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final REditText editText;

    /**
     * The edit text is the second argument, ahead of the top bar and the title, which does not
     * match the field order; positional callers must follow this signature.
     */
    public EditTopBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull REditText editText, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.titleText = titleText;
        this.editText = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
