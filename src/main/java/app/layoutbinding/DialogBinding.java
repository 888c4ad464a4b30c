package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * View binding for a dialog with a close icon, a content Group and two RTextView buttons. It has
 * no inflate or bind method, so callers supply the views.
 */
public final class DialogBinding implements ViewBinding {

    @NonNull
    public final RTextView cancelButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final RTextView confirmButton;

    /**
     * A ConstraintLayout Group does not hold children. It applies visibility changes to the views
     * it references.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The argument order differs from the field order: root, closeIcon, contentGroup,
     * confirmButton, cancelButton. Swapping the two RTextView arguments compiles and silently
     * exchanges the buttons.
     */
    public DialogBinding(@NonNull ConstraintLayout root,
                         @NonNull AppCompatImageView closeIcon,
                         @NonNull Group contentGroup,
                         @NonNull RTextView confirmButton,
                         @NonNull RTextView cancelButton) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.contentGroup = contentGroup;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
