/*
 * Binds an article list item. bind searches the given root for four required children in a fixed
 * order (cover, comment count, read number, title) and wraps them with the RLinearLayout root. A
 * missing child stops the search at that point, so only the first absent id is reported.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final RImageView imageView;
    @NonNull
    public final RLinearLayout rootView;
    @NonNull
    public final RTextView subtitleText;
    @NonNull
    public final RTextView titleText;

    public ItemInfoBinding(@NonNull RLinearLayout rootView, @NonNull RImageView imageView, @NonNull RTextView titleText, @NonNull RTextView subtitleText, @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds the article item layout (adapter_article_details_item): cover image, comment count,
     * read number and title.
     */
    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id just
        // searched; a full pass returns, so the code after the block runs only on failure.
        missingId: {
            id = com.ld.help.R.id.cover;
            RImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = com.ld.help.R.id.tv_article_comment_count;
            RTextView tvArticleCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleCommentCount == null) {
                break missingId;
            }

            id = com.ld.help.R.id.tv_read_number;
            RTextView tvReadNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvReadNumber == null) {
                break missingId;
            }

            id = com.ld.help.R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments line up with the constructor by position: the comment count view lands in
            // titleText, the read number in subtitleText and the title in countText, so callers
            // reach those views through those fields.
            return new ItemInfoBinding((RLinearLayout) rootView, cover, tvArticleCommentCount,
                    tvReadNumber, tvTitle);
        }
        // For example, a layout lacking tv_read_number fails with a message ending in
        // id/tv_read_number, after cover and comment count were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
