/*
 * Binds an inflated pop layout and exposes its close image, action button, title and subtitle
 * under role names. bind resolves the four children by id in order, gives up at the first one that
 * is absent, and throws with that id's resource name; the constructor only stores references and
 * can be used directly when the views are already found.
 */
package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

/**
 * Views of pop_new_get_reward_fail as the new-user reward failed pop uses them: the close image,
 * the action button, the title and the subtitle.
 */
public final class ImageTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /** pop_new_get_fail_close */
    @NonNull
    public final AppCompatImageView imageView;

    /** tv_pop_get_fail_action */
    @NonNull
    public final RTextView actionButton;

    /** tv_pop_get_fail_content */
    @NonNull
    public final AppCompatTextView titleText;

    /** tv_pop_get_fail_sub_content */
    @NonNull
    public final AppCompatTextView subtitleText;

    public ImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull RTextView actionButton, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Binds an inflated pop_new_get_reward_fail; a missing view throws naming its id.
     */
    @NonNull
    public static ImageTitleBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a failed one it still holds the id that came
        // back null; a missing subtitle, for example, makes the error name
        // tv_pop_get_fail_sub_content.
        int id = R.id.pop_new_get_fail_close;
        AppCompatImageView imageView = rootView.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_pop_get_fail_action;
            RTextView actionButton = rootView.findViewById(id);
            if (actionButton != null) {
                id = R.id.tv_pop_get_fail_content;
                AppCompatTextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    id = R.id.tv_pop_get_fail_sub_content;
                    AppCompatTextView subtitleText = rootView.findViewById(id);
                    if (subtitleText != null) {
                        // Reached only when all four lookups succeeded; the root must be a
                        // ConstraintLayout or this cast throws ClassCastException.
                        return new ImageTitleBinding((ConstraintLayout) rootView, imageView, actionButton, titleText, subtitleText);
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null, since each later lookup sits inside the
        // previous check.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
