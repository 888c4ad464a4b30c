/*
 * Routes taps on comment list items to popups and requests for an article's comments. Reply taps
 * open a reply input through PopComment, and report taps go through showFeedbackPopup to a
 * PopFeedback dialog. Picture taps open a full-screen image viewer, and like taps send a toggle
 * through svcLike on the view model's coroutine scope. Each handler first reads the tapped bean
 * from the adapter's data by position and returns quietly when the bean has the wrong type. It
 * then hands the adapters and positions to a separate action object, which is invoked once the
 * popup or request finishes.
 */
package app.comment.action

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import app.article.ArticleViewModel
import app.article.ArticleViewModel.Companion.svcLike
import app.article.ObserverActionHandler
import app.callbacks.MultiCaseCallback
import app.callbacks.MultiCaseSupplier
import app.click2.ClickDebounceUtils
import app.coroutine.getStringFromRes
import app.log.ServiceLocator
import com.ld.comment.CommentAdapter
import com.ld.comment.CommentReplyAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.ICommentClick
import com.ld.comment.SecondLevelBean
import com.ld.common.R
import com.ld.common.ui.view.PopComment
import com.ld.help.pop.PopFeedback
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import kotlinx.coroutines.launch

/**
 * Implements ICommentClick so the comment adapters can forward their item clicks here, and keeps
 * the ArticleViewModel whose scope the like requests run in.
 */
class CommentClickHandler(
    val viewModel: ArticleViewModel,
) : ICommentClick {

    var lifecycleScope: LifecycleCoroutineScope? = null


    /** 显示反馈弹窗 */
    fun showFeedbackPopup(
        view: View,
        authorUid: String,
        commentId: String,
        onInterested: (Boolean) -> Unit
    ) {
        // 提交反馈回调
        val submitFeedbackAction = FeedbackSubmitAction(this, commentId, authorUid)
        // 兴趣选项回调
        val handleNotInterested = { result: Boolean -> onInterested(result) }

        // The tapped view is briefly disabled before the popup is built, so a quick second tap
        // does not open a second feedback dialog.
        ClickDebounceUtils.disableBriefly(view)

        // Besides the context, the dialog receives two callbacks: one submits the report with the
        // comment id and author uid, and the other forwards the interest result to the caller's
        // onInterested.
        val popupView = PopFeedback(
            view.context,
            submitFeedbackAction,
            handleNotInterested
        )
        // 配置弹窗信息
        val context = view.context
        // Some properties are assigned twice, and the last assignment is the one that takes
        // effect. The shadow ends up black50, back-press and outside-touch dismissal stay on, and
        // autoDismiss ends false.
        val popupInfo = PopupInfo().apply {
            isDismissOnBackPressed = true
            isDismissOnTouchOutside = true
            autoDismiss = true
            hasShadowBg = true
            atView = null
            touchPoint = null
            borderRadius = 15f
            hasBlurBg = false
            isMoveUpToKeyboard = true
            isRequestFocus = true
            maxWidth = 0
            autoFocusEditText = true
            hasNavigationBar = true
            enableDrag = true
            isDestroyOnDismiss = false
            keepScreenOn = false
            shadowBgColor = 0
            shadowBgColor = com.blankj.utilcode.util.ColorUtils.getColor(R.color.black50)
            isDismissOnBackPressed = true
            isDismissOnTouchOutside = true
            autoDismiss = false
        }

        // Assigning popupInfo before show() makes the dialog use these settings in place of its
        // own.
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    override fun clickChildFeedback(
        view: View,
        position: Int,
        childPosition: Int,
        firstLevelAdapter: CommentAdapter,
        secondLevelAdapter: CommentReplyAdapter
    ) {
        // Unlike the reply handler, this one reads both lists by index without a size check first.
        // It returns only if a bean is not of the expected level type.
        val firstComment = firstLevelAdapter.data[position] as? FirstLevelBean ?: return
        val secondComment = secondLevelAdapter.data[childPosition] as? SecondLevelBean ?: return
        ServiceLocator.logWithTag(null, "当前举报内容:${secondComment.content}")
        // The interest callback is a ReplyListRefreshAction that carries both adapters and both
        // positions, so the reply row and its parent comment can be updated afterwards.
        showFeedbackPopup(
            view,
            secondComment.authorUid,
            secondComment.id,
            ReplyListRefreshAction(
                secondLevelAdapter,
                childPosition,
                firstComment,
                firstLevelAdapter,
                position
            )
        )
    }

    /** 点击二级评论内容区域弹出回复输入框 */
    override fun clickChildReplyContent(
        view: View,
        position: Int,
        childPosition: Int,
        firstLevelAdapter: CommentAdapter,
        secondLevelAdapter: CommentReplyAdapter
    ) {
        // A position equal to or past the end of either list returns before any indexing happens,
        // and it also skips the debounce and the popup.
        if (position >= firstLevelAdapter.data.size ||
            childPosition >= secondLevelAdapter.data.size
        ) {
            return
        }
        val firstComment = firstLevelAdapter.data[position] as? FirstLevelBean ?: return
        val secondComment = secondLevelAdapter.data[childPosition] as? SecondLevelBean ?: return

        ServiceLocator.logWithTag(null, "所在的一级: pos:$position, 所在的二级pos: $childPosition")

        // 创建弹窗提交回调
        val onSubmit = ReplySubmitAction(
            position,
            firstLevelAdapter,
            firstComment,
            secondComment,
            this
        )

        // 点击后，禁止快速二次点击
        ClickDebounceUtils.disableBriefly(view)

        // The hint is the localized reply label followed by the second-level author's name, for
        // example "Reply Tom".
        val context = view.context

        // 调用静态方法
        PopComment.show(
            context = context,
            hint = "${getStringFromRes(R.string.common_reply)} ${secondComment.authorUname}", // 动态提示
            onSubmit = onSubmit
        )
    }

    /** 点击评论，弹出回复输入框 */
    @SuppressLint("NotifyDataSetChanged")
    override fun clickComment(view: View, position: Int, adapter: CommentAdapter) {
        // The debounce runs before the bounds check, so a tap on a stale position still disables
        // the view briefly.
        ClickDebounceUtils.disableBriefly(view)

        val itemsList = adapter.data
        // An empty list, or a position at or past the end, opens no popup.
        if (itemsList.isEmpty() || position >= itemsList.size) return

        val bean = itemsList[position] as? FirstLevelBean ?: return

        ServiceLocator.logWithTag(null, "当前点击的pos: $position, bean:$bean")

        // 创建弹窗提交回调
        val onSubmit = FirstLevelReplyAction(position, adapter, bean, this)

        // 调用静态方法
        val context = view.context
        PopComment.show(
            context = context,
            hint = "${getStringFromRes(R.string.common_reply)} ${bean.author}", // 动态提示
            onSubmit = onSubmit
        )
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun clickMore(view: View, position: Int, adapter: CommentAdapter) {
        // The lambda builds a new CommentInterestCallback for this adapter and position each time
        // it is invoked, then passes the result on to it.
        val item = adapter.data[position] as? FirstLevelBean ?: return
        ServiceLocator.logWithTag(null, "当前举报内容:${item.content}")
        showFeedbackPopup(
            view,
            item.authorUid,
            item.id,
            { CommentInterestCallback(adapter, position)(it) }
        )
    }
    /**
     * The viewer opens only for a first-level bean with a non-empty picture. Other taps return
     * without disabling the view.
     */
    override fun clickContentPicture(view: ImageView, position: Int, adapter: CommentAdapter) {
        if (position < adapter.data.size) {
            val item = adapter.data[position]
            if (item is FirstLevelBean) {
                val picture = item.picture
                if (picture.isNullOrEmpty()) return
                ClickDebounceUtils.disableBriefly(view)
                val context = view.context
                // Unlike the feedback dialog, this config leaves autoDismiss true and the shadow
                // colour 0.
                val popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = true
                    isDismissOnTouchOutside = true
                    autoDismiss = true
                    hasShadowBg = true
                    atView = null
                    touchPoint = null
                    borderRadius = 15f
                    hasBlurBg = false
                    isMoveUpToKeyboard = true
                    isRequestFocus = true
                    maxWidth = 0
                    autoFocusEditText = true
                    hasNavigationBar = true
                    enableDrag = true
                    isDestroyOnDismiss = false
                    keepScreenOn = false
                    shadowBgColor = 0
                }
                // setSingleSrcView links the viewer to the tapped ImageView and its picture, and
                // the image is loaded through Glide.
                val popupView: BasePopupView = ImageViewerPopupView(context)
                    .setSingleSrcView(view, picture)
                    .setXPopupImageLoader(com.lxj.xpopup.util.SmartGlideImageLoader())
                popupView.popupInfo = popupInfo
                popupView.show()
            }
        }
    }

    override fun clickLike(view: View, position: Int, adapter: CommentAdapter) {
        if (position >= adapter.data.size) return
        val item = adapter.data[position]
        if (item is FirstLevelBean) {
            // The view is disabled before the request starts, so repeated taps cannot send
            // overlapping toggles. The view is handed to LikeToggleAction along with the bean.
            view.isEnabled = false
            val commentId = item.id
            // The like state is read at tap time, before the coroutine starts, so the toggle
            // direction follows what the user saw.
            val isLike = item.isLike()
            val doAfter = LikeToggleAction(view, item, this, adapter, position)
            viewModel.viewModelScope.launch {
                // All three case wrappers share the same doAfter and differ only in the integer
                // passed to each (2, 1, 0). Running on viewModelScope ties the request to the view
                // model's lifetime, not the view's.
                svcLike.toggleLikeBlock(
                    onLikeCase = MultiCaseCallback(doAfter, 2),
                    onNotLikeCase = MultiCaseSupplier(doAfter, 1),
                    onFallback = ObserverActionHandler(doAfter, 0),
                    isLike = isLike,
                    viewModel = viewModel,
                    commentId = commentId
                )
            }
        }
    }


}
