package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.comment.R;

import support.ViewFinder;

/**
 * 一级评论条目布局绑定 (comment_item_list_first); keeps the views FirstLevelCommentProvider binds.
 */
public final class CommentItemListFirstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView commentPortrait;
    @NonNull
    public final TextView commentFirstAuthorName;
    @NonNull
    public final TextView commentTime;
    @NonNull
    public final TextView commentContent;
    @NonNull
    public final ImageView commentContentPic;
    @NonNull
    public final ImageView commentLikeIcon;
    @NonNull
    public final TextView commentLikeCount;
    @NonNull
    public final TextView commentMsgCount;
    @NonNull
    public final RecyclerView commentReplyList;

    private CommentItemListFirstBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentPortrait,
                                        @NonNull TextView commentFirstAuthorName, @NonNull TextView commentTime,
                                        @NonNull TextView commentContent, @NonNull ImageView commentContentPic,
                                        @NonNull ImageView commentLikeIcon, @NonNull TextView commentLikeCount,
                                        @NonNull TextView commentMsgCount, @NonNull RecyclerView commentReplyList) {
        this.rootView = rootView;
        this.commentPortrait = commentPortrait;
        this.commentFirstAuthorName = commentFirstAuthorName;
        this.commentTime = commentTime;
        this.commentContent = commentContent;
        this.commentContentPic = commentContentPic;
        this.commentLikeIcon = commentLikeIcon;
        this.commentLikeCount = commentLikeCount;
        this.commentMsgCount = commentMsgCount;
        this.commentReplyList = commentReplyList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemListFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_item_list_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every id is required (the click ids too); the first missing one is reported. */
    @NonNull
    public static CommentItemListFirstBinding bind(@NonNull View rootView) {
        int id = R.id.comment_portrait;
        ImageView commentPortrait = ViewFinder.findView(id, rootView);
        if (commentPortrait != null) {
            id = R.id.comment_first_author_name;
            TextView commentFirstAuthorName = ViewFinder.findView(id, rootView);
            if (commentFirstAuthorName != null) {
                id = R.id.comment_time;
                TextView commentTime = ViewFinder.findView(id, rootView);
                if (commentTime != null) {
                    id = R.id.comment_more;
                    if (ViewFinder.findView(id, rootView) != null) {
                        id = R.id.comment_content;
                        TextView commentContent = ViewFinder.findView(id, rootView);
                        if (commentContent != null) {
                            id = R.id.comment_content_pic;
                            ImageView commentContentPic = ViewFinder.findView(id, rootView);
                            if (commentContentPic != null) {
                                id = R.id.comment_like_icon;
                                ImageView commentLikeIcon = ViewFinder.findView(id, rootView);
                                if (commentLikeIcon != null) {
                                    id = R.id.comment_like_count;
                                    TextView commentLikeCount = ViewFinder.findView(id, rootView);
                                    if (commentLikeCount != null) {
                                        id = R.id.comment_msg_icon;
                                        if (ViewFinder.findView(id, rootView) != null) {
                                            id = R.id.comment_msg_count;
                                            TextView commentMsgCount = ViewFinder.findView(id, rootView);
                                            if (commentMsgCount != null) {
                                                id = R.id.comment_reply_list;
                                                RecyclerView commentReplyList = ViewFinder.findView(id, rootView);
                                                if (commentReplyList != null) {
                                                    return new CommentItemListFirstBinding((LinearLayout) rootView, commentPortrait,
                                                            commentFirstAuthorName, commentTime, commentContent, commentContentPic,
                                                            commentLikeIcon, commentLikeCount, commentMsgCount, commentReplyList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
