package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.comment.R;

import support.ViewFinder;

/**
 * 二级评论条目布局绑定 (comment_child_item_list); keeps the reply text ChildCommentProvider binds.
 */
public final class CommentChildItemListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView commentReplyContent;

    private CommentChildItemListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView commentReplyContent) {
        this.rootView = rootView;
        this.commentReplyContent = commentReplyContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentChildItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_child_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentChildItemListBinding bind(@NonNull View rootView) {
        AppCompatTextView commentReplyContent = ViewFinder.findView(R.id.comment_reply_content, rootView);
        if (commentReplyContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.comment_reply_content)));
        }
        return new CommentChildItemListBinding((LinearLayout) rootView, commentReplyContent);
    }
}
