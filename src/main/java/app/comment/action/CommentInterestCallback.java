/*
 * A Kotlin one-argument function object called with a Boolean: it removes the comment at the
 * captured adapter position, refreshes the whole list, and shows the interested toast only when
 * the Boolean is false.
 */
package app.comment.action;

import app.bootstrap.ToastUtils2;

import com.ld.comment.CommentAdapter;
import com.ld.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 评论兴趣回调
 * Comment interest callback
 */
public final class CommentInterestCallback implements Function1 {
    public final CommentAdapter adapter;
    public final int position;

    public CommentInterestCallback(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object bool) {
        // Unboxing throws if the argument is null or is not a Boolean.
        boolean value = ((Boolean) bool).booleanValue();

        // 更新兴趣状态 / Update interest status
        adapter.removeAt(this.position);
        // The removal runs whatever the flag is, and the position is fixed at construction, so it
        // must still index a row when this runs.
        adapter.notifyDataSetChanged();

        // 显示兴趣提示 / Show interest toast
        if (!value) {
            ToastUtils2.show(R.string.comment_toast_interested);
        }

        return Unit.INSTANCE;
    }
}
