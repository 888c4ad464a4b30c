/*
 * A view binding for a security input layout, holding a ConstraintLayout root, a Group, an action
 * text view, an edit text, three AppCompatImageView icons, a divider and an RImageView. All fields
 * are final and set once in the constructor. getRoot returns the root.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class SecurityInputBinding implements ViewBinding {

    /** 根布局 / Root layout */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Group sets the visibility of the widgets it references, not of a
     * container.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final RTextView actionButton;

    @NonNull
    public final AppCompatImageView clearIcon;

    /** 输入字段 / Input field */
    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView eyeIcon;

    /**
     * divider is typed as a plain View, so any view type is accepted here.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RImageView avatarView;

    @NonNull
    public final AppCompatImageView backIcon;

    /**
     * Assigns each argument to its field unchanged. clearIcon, eyeIcon and backIcon are all
     * AppCompatImageView, so only the argument order keeps them apart; a swap compiles without
     * error.
     */
    public SecurityInputBinding(@NonNull ConstraintLayout root,
                                @NonNull Group group,
                                @NonNull RTextView actionButton,
                                @NonNull AppCompatImageView clearIcon,
                                @NonNull AppCompatEditText inputField,
                                @NonNull AppCompatImageView eyeIcon,
                                @NonNull View divider,
                                @NonNull RImageView avatarView,
                                @NonNull AppCompatImageView backIcon) {
        this.root = root;
        this.group = group;
        this.actionButton = actionButton;
        this.clearIcon = clearIcon;
        this.inputField = inputField;
        this.eyeIcon = eyeIcon;
        this.divider = divider;
        this.avatarView = avatarView;
        this.backIcon = backIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return root;
    }
}
