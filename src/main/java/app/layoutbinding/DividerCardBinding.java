/*
 * Wraps an inflated card layout and exposes its four child views under role names rather than
 * their resource ids. bind is the entry point: it finds each child by id on the given root in a
 * fixed order, stops at the first one that is absent, and throws naming that id; only when all
 * four exist does it build the binding and cast the root to ConstraintLayout.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

/**
 * Views of divider_card, the pop shown while an account deletion is pending: the deletion time
 * tip, the give-up action and the two buttons.
 */
public final class DividerCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /** action_title_dialog_handle_ok_text */
    @NonNull
    public final RTextView rightButton;

    /** action_title_dialog_title_cancel_text */
    @NonNull
    public final RTextView leftButton;

    /** action_title_dialog_title_text: the give-up action. */
    @NonNull
    public final View divider;

    /** divider_card_text_ok_text: the tip naming when the account is deleted. */
    @NonNull
    public final AppCompatTextView deletingTimeText;

    public DividerCardBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView rightButton,
            @NonNull RTextView leftButton, @NonNull View divider,
            @NonNull AppCompatTextView deletingTimeText) {
        this.rootView = rootView;
        this.rightButton = rightButton;
        this.leftButton = leftButton;
        this.divider = divider;
        this.deletingTimeText = deletingTimeText;
    }

    /**
     * Binds an inflated divider_card; a missing view throws naming its id.
     */
    @NonNull
    public static DividerCardBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails the throw below names
        // that exact view; for example a missing cancel text leaves id at
        // action_title_dialog_title_cancel_text.
        int id = R.id.action_title_dialog_handle_ok_text;
        RTextView rightButton = rootView.findViewById(id);
        if (rightButton != null) {
            id = R.id.action_title_dialog_title_cancel_text;
            RTextView leftButton = rootView.findViewById(id);
            if (leftButton != null) {
                id = R.id.action_title_dialog_title_text;
                // Only a plain View is required here, so any widget type at this id passes.
                View divider = rootView.findViewById(id);
                if (divider != null) {
                    id = R.id.divider_card_text_ok_text;
                    AppCompatTextView deletingTimeText = rootView.findViewById(id);
                    if (deletingTimeText != null) {
                        // The root must itself be a ConstraintLayout; any other root type fails
                        // this cast with a ClassCastException rather than the error below.
                        return new DividerCardBinding((ConstraintLayout) rootView, rightButton, leftButton, divider, deletingTimeText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
