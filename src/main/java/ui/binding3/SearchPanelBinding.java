/*
 * Keeps nine views of a panel under a ConstraintLayout. They are a plain EditText, a frame, an
 * icon, a LinearLayoutCompat, an R-library linear layout, an RTextView and two text views. The
 * constructor takes them by position and stores them as final fields, and getRoot returns the
 * constraint layout.
 */
package ui.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class SearchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A framework EditText rather than the AppCompatEditText used in FormBinding4. Listeners and
     * input filters are added by callers.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat buttonRow;

    @NonNull
    public final RLinearLayout panel;

    @NonNull
    public final RTextView confirmButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * titleText and hintText share a type and come last. Passing them in swapped order compiles
     * but shows text in the wrong view.
     */
    public SearchPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText searchInput,
            @NonNull FrameLayout container, @NonNull AppCompatImageView icon,
            @NonNull LinearLayoutCompat buttonRow, @NonNull RLinearLayout panel,
            @NonNull RTextView confirmButton, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView hintText) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.container = container;
        this.icon = icon;
        this.buttonRow = buttonRow;
        this.panel = panel;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
