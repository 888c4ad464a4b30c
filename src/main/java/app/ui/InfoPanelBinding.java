/*
 * Inflates a record row layout and exposes its button and two texts as fields. inflate runs the
 * whole flow itself: it inflates against the parent without attaching, optionally adds the row to
 * the parent, looks up three children in order and then constructs. The constructor only stores
 * its arguments, and getRoot returns the ConstraintLayout root.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for a panel with a button and two text views.
 */
public final class InfoPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RTextView button;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public InfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView button,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates item_wel_record (a diamond-record row: amount button, time and record type); a missing
     * view throws naming its id.
     */
    @NonNull
    public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root is the inflated row itself and parent only lends layout
        // params; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_wel_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the last lookup, so the throw below names the first absent view; for example,
        // if entry_button exists but title_text does not, the message names title_text.
        int id = R.id.entry_button;
        RTextView button = root.findViewById(id);
        if (button != null) {
            id = R.id.title_text;
            AppCompatTextView titleText = root.findViewById(id);
            if (titleText != null) {
                id = R.id.subtitle_text;
                AppCompatTextView subtitleText = root.findViewById(id);
                if (subtitleText != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException.
                    return new InfoPanelBinding((ConstraintLayout) root, button, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
