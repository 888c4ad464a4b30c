/*
 * Holds four views of one layout, a ConstraintLayout root with an edit field, an image and a text
 * label; it is built only through its constructor from views the caller has already found, and
 * getRoot returns the root passed in.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityKocExchangeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView label;

    /**
     * Fields are assigned exactly as given, with no lookups or checks.
     */
    public ActivityKocExchangeBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatEditText input,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView label) {
        this.root = root;
        this.input = input;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
