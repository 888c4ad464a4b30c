/*
 * Binds one FirstLevelBean to a comment list item, writing its author, formatted ctime and trimmed
 * content into three text views. The constructor takes the views found by mapBindings and passes
 * them by slot index to the superclass. invalidateAll and setFirstComment only set bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings later copies and clears
 * those bits under the same lock, then rebuilds all three strings when either bit is set.
 */
package com.ld.comment.databinding;

import android.text.BidiFormatter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.comment.BindingVariables;
import com.ld.comment.R;

public class CommentItemListFirstBindingImpl extends CommentItemListFirstBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no bound expression get slots 4 to 11, after the slots used by the
        // root and the expression-bound views. That is why the array passed to mapBindings holds
        // 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_portrait, 4);
        sViewsWithIds.put(R.id.comment_more, 5);
        sViewsWithIds.put(R.id.comment_content_pic, 6);
        sViewsWithIds.put(R.id.comment_reply_list, 7);
        sViewsWithIds.put(R.id.comment_like_icon, 8);
        sViewsWithIds.put(R.id.comment_like_count, 9);
        sViewsWithIds.put(R.id.comment_msg_icon, 10);
        sViewsWithIds.put(R.id.comment_msg_count, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CommentItemListFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 12-slot array, which the
        // three-argument constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public CommentItemListFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; with none, onFieldChange always returns
        // false. Each cast ties a fixed slot index to a superclass field, so a slot number changed
        // in sViewsWithIds must also change here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.ruffian.library.widget.RImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (me.kang.engine.view.NoScrollRecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Only the three expression-bound views and the root had layout tags, and these calls
        // clear them. setRootTag then links this binding to root.
        this.commentUserName.setTag(null);
        this.date.setTag(null);
        this.replyCount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which runs with whatever bean is set at that point,
        // possibly still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it is enough, because executeBindings tests both
                // bits together through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the firstComment id is accepted, and any other id returns false. A value of the
        // wrong type for that id fails in the cast with ClassCastException.
        if (BindingVariables.firstComment == variableId) {
            setFirstComment((com.ld.comment.FirstLevelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstComment(@Nullable com.ld.comment.FirstLevelBean FirstComment) {
        // The bean is stored before its flag is set, so a rebind triggered by the flag reads the
        // new bean. Property observers are notified before the rebind is requested.
        this.mFirstComment = FirstComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.firstComment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock the setters use means a change made during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstCommentContent = null;
        java.lang.String firstCommentAuthor = null;
        com.ld.comment.FirstLevelBean firstComment = mFirstComment;
        java.lang.String commentName = null;
        java.lang.String commentDate = null;
        java.lang.String firstCommentCtime = null;

        // 0x3 covers both the bean flag and the invalidate flag. After construction the flags are
        // 0x2, and a following setFirstComment makes them 0x3; either value rebuilds every text.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all three source strings stay null; the trim that follows is
                // guarded against null.
                if (firstComment != null) {
                    // read firstComment.content
                    firstCommentContent = firstComment.getContent();
                    // read firstComment.author
                    firstCommentAuthor = firstComment.getAuthor();
                    // read firstComment.ctime
                    firstCommentCtime = firstComment.getCtime();
                }


                // read firstComment.content.trim()
                firstCommentContent = (firstCommentContent)!=null?firstCommentContent.trim():null;
                // read BidiFormatter.getInstance().unicodeWrap(firstComment.author)
                commentName = BidiFormatter.getInstance().unicodeWrap(firstCommentAuthor);
                // read com.ld.common.TimeFormatter.format(firstComment.ctime)
                commentDate = com.ld.common.TimeFormatter.format(firstCommentCtime);
                // read BidiFormatter.getInstance().unicodeWrap(firstComment.content.trim())
                firstCommentContent = BidiFormatter.getInstance().unicodeWrap(firstCommentContent);
        }
        // The author name goes to commentUserName, the formatted ctime to date, and the content to
        // replyCount, the third view bound by an expression.
        if ((dirtyFlags & 0x3L) != 0) {

            // The write uses the same mask test as the computation, so the views are touched only
            // when a flag was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentUserName, commentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, commentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyCount, firstCommentContent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstComment
        flag 1 (0x2L): null
    flag mapping end*/
}
