/*
 * Renders one reply of a comment thread into a single TextView. When no author name is given, a
 * fallback name is built from the user id. For replies with cid 0, the author and the reply target
 * are added as link-spanned segments before the plain content. Setting LinkMovementMethod at the
 * end is what lets clickable spans in the built text react to taps.
 */
package com.ld.help.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.CommentRsp;
import com.ld.help.R;

import u9.LinkSpan;

public class CommentItemAdapter extends BaseQuickAdapter {


    public CommentItemAdapter() {
        super(R.layout.item_comment_item, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {

        CommentRsp.RecordsBean.ReplyListBean item = (CommentRsp.RecordsBean.ReplyListBean) o;

        TextView view = (TextView) helper.getView(R.id.content);
        // When there is no content view or no reply data, the row is left as it was last bound and
        // no text is set.
        if (view == null || item == null) {
            return;
        }

        SpannableString spannableString;


        String authorName = item.authorUname;
        if (TextUtils.isEmpty(authorName)) {
            // Example: authorUid "1029384" gives the fixed prefix plus "9384". A null id, or one
            // shorter than four characters, leaves the name empty.
            if (item.authorUid != null && item.authorUid.length() >= 4) {
                int length = item.authorUid.length();
                String authorId = item.authorUid.substring(length - 4, length);
                authorName = "星辰用户" + authorId;
            }
            else {
                authorName = "";
            }

        }
        String replyToName = item.replyUname;
        String content = item.content;
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        if (item.cid == 0) {
            spannableString = new SpannableString(authorName);
            spannableString.setSpan(new LinkSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The test uses the raw authorUname, not the derived name. So when authorUname is
            // empty, a non-empty reply target is always shown, and a reply to oneself drops the
            // target.
            if (!TextUtils.isEmpty(replyToName) && (TextUtils.isEmpty(item.authorUname) || !item.authorUname.equals(item.replyUname))) {
                strBuilder.append(spannableString)
                        .append(" 回复 ");
            }
            else {
                // Clearing the target here makes the second span just ": " after the author.
                replyToName = "";
                strBuilder.append(spannableString);
            }

            spannableString = new SpannableString(replyToName + ": ");
            spannableString.setSpan(new LinkSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strBuilder.append(spannableString);
            strBuilder.append(content);
        }
        else {
            strBuilder.append(content);
        }
        view.setText(strBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
