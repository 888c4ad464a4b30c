/*
 * Handles taps on comment rows: feedback on a comment or reply, replying at either level, toggling
 * likes and opening a comment's picture. Each handler reads the bean at the tapped position from
 * the adapter, shows a popup and passes the user's input to the view model. When the view model's
 * callback reports the result, the handler changes the bean and redraws the affected row. Reply
 * and like redraws go through the optional scope, so they are skipped while it is null, while
 * feedback removals notify the adapter directly.
 */
package com.ld.help.delegate

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.ld.base.arch.utils.ToastHelper
import com.ld.comment.CommentAdapter
import com.ld.comment.CommentReplyAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.ICommentClick
import com.ld.comment.SecondLevelBean
import com.ld.common.R
import com.ld.common.server.ServerManager
import com.ld.common.ui.view.PopComment
import com.ld.help.pop.PopFeedback
import com.ld.help.viewmodel.WebArticleViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import kotlinx.coroutines.launch
import me.kang.engine.getStringRes
import viewhelper.ViewHelper

/**
 * 评论与回复点击逻辑委托类
 */
class CommentClickDelegate(private val viewModel: WebArticleViewModel) : ICommentClick {

    // 用于刷新列表的协程作用域，未设置时不刷新
    var scope: LifecycleCoroutineScope? = null

    /**
     * Anchors the feedback popup at view; submitted reasons go to the view model with this
     * comment's id and author uid, and the user's interest answer is handed to onInterested, which
     * both callers use to drop the item from the list.
     */
    private fun showFeedbackPop(view: View, commentUid: String, commentId: String, onInterested: (Boolean) -> Unit) {
        PopFeedback.show(
            anchorView = view,
            onSubmit = { reasons ->
                viewModel.feedbackComment(commentId, commentUid, reasons)
            },
            onInterested = { interested -> onInterested(interested) }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clickMore(view: View, position: Int, adapter: CommentAdapter) {
        val bean = adapter.data[position] as? FirstLevelBean ?: return
        ServerManager.log(msg = "当前举报内容:${bean.content}")
        showFeedbackPop(view, bean.authorUid, bean.id) { interested ->
            adapter.removeAt(position)
            // Rebinds the whole list after the removal, so every remaining row is redrawn against
            // its new position.
            adapter.notifyDataSetChanged()
            // The error toast appears only when the user answered not interested; the item is
            // removed either way.
            if (!interested) ToastHelper.showShortErrorRes(R.string.comment_toast_interested)
        }
    }

    override fun clickChildFeedback(
        view: View,
        firstLevelPos: Int,
        secondLevelPos: Int,
        firstLevelAdapter: CommentAdapter,
        secondLevelAdapter: CommentReplyAdapter
    ) {
        val firstLevelBean = firstLevelAdapter.data[firstLevelPos] as? FirstLevelBean ?: return
        val bean = secondLevelAdapter.data[secondLevelPos] as? SecondLevelBean ?: return
        ServerManager.log(msg = "当前举报内容:${bean.content}")
        showFeedbackPop(view, bean.authorUid, bean.id) { interested ->
            secondLevelAdapter.removeAt(secondLevelPos)
            // The reply adapter holds the current replies, so copying them back into replyList
            // keeps the parent bean in step, and redrawing row firstLevelPos rebuilds the nested
            // list without the removed reply.
            firstLevelBean.replyList = ArrayList(secondLevelAdapter.data.map { it as SecondLevelBean })
            firstLevelAdapter.notifyItemChanged(firstLevelPos)
            if (!interested) ToastHelper.showShortErrorRes(R.string.comment_toast_interested)
        }
    }

    override fun clickChildReplyContent(
        view: View,
        firstLevelPos: Int,
        secondLevelPos: Int,
        firstLevelAdapter: CommentAdapter,
        secondLevelAdapter: CommentReplyAdapter
    ) {
        // Guards against positions that no longer exist in either list before indexing.
        if (firstLevelPos >= firstLevelAdapter.data.size || secondLevelPos >= secondLevelAdapter.data.size) return
        val firstLevelBean = firstLevelAdapter.data[firstLevelPos] as? FirstLevelBean ?: return
        val bean = secondLevelAdapter.data[secondLevelPos] as? SecondLevelBean ?: return
        ServerManager.log(msg = "所在的一级: pos:$firstLevelPos, 所在的二级pos: $secondLevelPos")
        ViewHelper.prepareForPopup(view)
        PopComment.show(view.context, "${getStringRes(R.string.common_reply)} ${bean.authorUname}") { content: String ->
            viewModel.replyToSecondComment(
                content = content,
                commentId = firstLevelBean.id,
                replyId = bean
            ) { second: SecondLevelBean? ->
                if (second != null) {
                    // The new reply goes into a copy of replyList, or a fresh list when it is
                    // null, at index 0 so it shows first: replies [a, b] become [new, a, b].
                    val list = firstLevelBean.replyList?.toMutableList() ?: ArrayList()
                    list.add(0, second)
                    firstLevelBean.replyList = list
                    // Only redraws when scope has been set; otherwise the bean holds the reply but
                    // the row stays stale until it is bound again.
                    scope?.launch { firstLevelAdapter.notifyItemChanged(firstLevelPos) }
                } else {
                    ServerManager.log(msg = "回复${bean.authorUname}失败")
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clickComment(view: View, position: Int, adapter: CommentAdapter) {
        ViewHelper.prepareForPopup(view)
        if (adapter.data.isEmpty() || position >= adapter.data.size) return
        val bean = adapter.data[position] as? FirstLevelBean ?: return
        ServerManager.log(msg = "当前点击的pos: $position, bean:$bean")
        // The popup title joins the reply label with the author's name, and the entered text is
        // sent as a reply to this top-level comment.
        PopComment.show(view.context, "${getStringRes(R.string.common_reply)} ${bean.author}") { content: String ->
            viewModel.replyToFirstComment(comment = bean, content = content) { second: SecondLevelBean? ->
                if (second != null) {
                    val list = bean.replyList?.toMutableList() ?: ArrayList()
                    list.add(0, second)
                    bean.replyList = list
                    scope?.launch { adapter.notifyItemChanged(position) }
                } else {
                    ServerManager.log(msg = "回复${bean.author}失败.")
                }
            }
        }
    }

    override fun clickReplyMsg(view: View, position: Int, adapter: CommentAdapter) {
        // A tap on the reply message behaves exactly like a tap on the comment itself.
        clickComment(view, position, adapter)
    }

    override fun clickLike(view: View, position: Int, adapter: CommentAdapter) {
        if (position >= adapter.data.size) return
        val item = adapter.data[position] as? FirstLevelBean ?: return
        // Disabled while the request is pending so repeated taps cannot send a second toggle; the
        // callback re-enables it whatever the result.
        view.isEnabled = false
        viewModel.changeCommentLikeState(item.id, item.isLike) { success ->
            view.isEnabled = true
            if (!success) return@changeCommentLikeState
            // The count is adjusted from the old state before it is flipped: liked with 5 becomes
            // unliked with 4, unliked with 5 becomes liked with 6.
            if (item.isLike) item.likeCount = item.likeCount - 1 else item.likeCount = item.likeCount + 1
            item.updateLikeState(!item.isLike)
            scope?.launch { adapter.notifyItemChanged(position) }
        }
    }

    override fun clickContentPicture(view: ImageView, position: Int, adapter: CommentAdapter) {
        if (position >= adapter.data.size) return
        val item = adapter.data[position] as? FirstLevelBean ?: return
        // Comments without a picture open no viewer.
        if (TextUtils.isEmpty(item.picture)) return
        ViewHelper.prepareForPopup(view)
        XPopup.Builder(view.context).asImageViewer(view, item.picture, SmartGlideImageLoader())
            .show()
    }
}
