package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Minimal view binding holding a check box and its label inside a root layout.
 */
public final class CheckItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatTextView labelText;

    public CheckItemBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final CheckBox checkBox,
            @NonNull final AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    /**
     * The root layout is the view to add to a parent.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
