/*
 * Holds typed references to a row's views under a ConstraintLayout root: a check box, a switch, a
 * frame and three text views. The constructor stores all seven views as passed without checks, and
 * getRoot returns the root. No inflate or bind method exists here, so the creator must supply
 * every view non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView hintText;

    public SwitchItemBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final CheckBox checkBox,
            @NonNull final SwitchCompat switchView,
            @NonNull final FrameLayout frame,
            @NonNull final AppCompatTextView labelText,
            @NonNull final AppCompatTextView valueText,
            @NonNull final AppCompatTextView hintText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.switchView = switchView;
        this.frame = frame;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout; frame is a child container inside it, not the root.
        return rootLayout;
    }
}
