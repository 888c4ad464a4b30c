package com.ld.help.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.click2.ClickDebounceUtils
import app.factory2.ActionTypeState
import app.factory2.ActivityClickHandler
import app.factory2.ClickDispatcherF
import app.factory2.DefaultValueProvider
import app.factory2.MultiCallbackHandler
import app.factory2.ValueProvider
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.help.R
import com.ld.help.adapter.CommentFeedbackAdapter
import com.ld.help.databinding.PopCommentFeedbackBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo

/**
 * Comment feedback popup: several report causes can be toggled and sent with the send button; the
 * "not interested" entry hides the comment at once.
 */
@SuppressLint("ViewConstructor")
class PopFeedback(
    context: Context,
    private val onSubmit: (List<FeedbackType>) -> Unit,
    private val onInterested: (Boolean) -> Unit
) : BottomPopupView(context) {

    @Suppress("UNCHECKED_CAST")
    private val feedbackAdapter by lazy(ValueProvider(0) as () -> CommentFeedbackAdapter)

    @Suppress("UNCHECKED_CAST")
    private val interestedAdapter by lazy(DefaultValueProvider(0) as () -> CommentFeedbackAdapter)

    override fun getImplLayoutId(): Int = R.layout.pop_comment_feedback

    override fun onCreate() {
        super.onCreate()
        val binding = PopCommentFeedbackBinding.bind(popupImplView)
        binding.feedbackList.layoutManager = GridLayoutManager(context, 2)
        binding.feedbackList.adapter = feedbackAdapter
        feedbackAdapter.setOnItemClickListener(MultiCallbackHandler(this, 0))
        binding.interestedList.layoutManager = LinearLayoutManager(context)
        binding.interestedList.adapter = interestedAdapter
        interestedAdapter.setOnItemClickListener(ActivityClickHandler(this, 0))
        binding.feedbackSend.setOnClickListener(ClickDispatcherF(this, 0))
    }

    companion object {
        @JvmStatic
        fun createFeedbackAdapter(): CommentFeedbackAdapter = CommentFeedbackAdapter().apply {
            setList(FeedbackType.values().filter { it != FeedbackType.INTERESTED_HIDE }.map { ActionTypeState(it) })
        }

        @JvmStatic
        fun createInterestedAdapter(): CommentFeedbackAdapter = CommentFeedbackAdapter().apply {
            setList(listOf(ActionTypeState(FeedbackType.INTERESTED_HIDE)))
        }

        /** Toggles one report cause. */
        @JvmStatic
        fun onFeedbackItemClick(pop: PopFeedback, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.data[position] as? ActionTypeState ?: return
            item.enabled = !item.enabled
            adapter.notifyItemChanged(position)
        }

        /** "Not interested": sent as INTERESTED_HIDE and the comment is hidden. */
        @JvmStatic
        fun onInterestedItemClick(pop: PopFeedback, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.data[position] as? ActionTypeState ?: return
            ClickDebounceUtils.disableBriefly(view)
            pop.dismissWith {
                pop.onSubmit(listOf(item.type))
                pop.onInterested(true)
            }
        }

        /** Send button: the chosen causes are submitted once the popup is gone. */
        @JvmStatic
        fun onDismissClick(pop: PopFeedback, view: View) {
            ClickDebounceUtils.disableBriefly(view)
            pop.dismissWith { confirmFeedback(pop) }
        }

        /** Nothing is sent when no cause is chosen. */
        @JvmStatic
        fun confirmFeedback(pop: PopFeedback) {
            val chosen = pop.feedbackAdapter.data.filterIsInstance<ActionTypeState>().filter { it.enabled }.map { it.type }
            if (chosen.isNotEmpty()) pop.onSubmit(chosen)
        }

        @JvmStatic
        fun show(anchorView: View, onSubmit: (List<FeedbackType>) -> Unit, onInterested: (Boolean) -> Unit) {
            PopFeedback(anchorView.context, onSubmit, onInterested).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = true
                    isDismissOnTouchOutside = true
                    hasShadowBg = true
                    borderRadius = 15f
                    enableDrag = true
                    autoDismiss = false
                }
            }.show()
        }
    }
}
