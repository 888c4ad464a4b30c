/*
 * Wraps the pop_repeat layout in typed fields, so code can reach its cancel and confirm labels,
 * divider and option list without repeated lookups. bind performs the lookups on an already
 * inflated root and builds the binding; getRoot hands back that same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * View binding of pop_repeat: a title (cancel), a subtitle (confirm), a divider and the list of
 * repeat options.
 */
public final class TextItemBinding implements ViewBinding {

    @NonNull
    public final RConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView popRepeatList;

    public TextItemBinding(
            @NonNull final RConstraintLayout rootLayout,
            @NonNull final AppCompatTextView titleText,
            @NonNull final AppCompatTextView subtitleText,
            @NonNull final View divider,
            @NonNull final RecyclerView popRepeatList) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.popRepeatList = popRepeatList;
    }

    /**
     * Binds an inflated pop_repeat root; a missing view throws naming its id.
     */
    @NonNull
    public static TextItemBinding bind(@NonNull View root) {
        // Lookups run in the order cancel, confirm, line, list, and id is updated before each one.
        // For example, a root that has both labels but no line reports line, even if rv_list is
        // also missing.
        int id = R.id.tv_cancel;
        AppCompatTextView titleText = root.findViewById(id);
        if (titleText != null) {
            id = R.id.tv_confirm;
            AppCompatTextView subtitleText = root.findViewById(id);
            if (subtitleText != null) {
                id = R.id.line;
                View divider = root.findViewById(id);
                if (divider != null) {
                    id = R.id.rv_list;
                    RecyclerView list = root.findViewById(id);
                    if (list != null) {
                        // The root itself must be an RConstraintLayout. Another root type throws
                        // ClassCastException rather than the missing-view error.
                        return new TextItemBinding((RConstraintLayout) root, titleText, subtitleText, divider, list);
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the stored int id back
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
