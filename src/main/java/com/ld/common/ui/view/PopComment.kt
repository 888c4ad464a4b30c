package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.CommentPopupBinding
import app.dispatch.IndexedClickListener
import com.ld.common.R
import com.ld.common.databinding.PopCommentReplyBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo

/**
 * Bottom input popup for replying to a comment; the hint names the reply target and a non-blank
 * text is handed to [onSubmit] when the post button is tapped.
 */
@SuppressLint("ViewConstructor")
class PopComment(
    context: Context,
    private val hint: String,
    private val onSubmit: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_comment_reply

    override fun onCreate() {
        super.onCreate()
        val binding = PopCommentReplyBinding.bind(popupImplView)
        binding.commentEdit.hint = hint
        binding.postButton.setOnClickListener(
            IndexedClickListener(2, this, CommentPopupBinding(binding.root, binding.commentEdit, binding.postButton))
        )
    }

    companion object {
        /** Blank input is ignored and keeps the popup open. */
        @JvmStatic
        fun onCommentClick(pop: PopComment, binding: CommentPopupBinding, view: View) {
            val content = binding.popCommEdit.text?.toString()?.trim().orEmpty()
            if (content.isEmpty()) return
            pop.onSubmit(content)
            pop.dismiss()
        }

        @JvmStatic
        fun show(context: Context, hint: String, onSubmit: (String) -> Unit) {
            PopComment(context, hint, onSubmit).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = true
                    isDismissOnTouchOutside = true
                    hasShadowBg = true
                    isMoveUpToKeyboard = true
                    isRequestFocus = true
                    autoFocusEditText = true
                    hasNavigationBar = true
                    enableDrag = true
                    isDestroyOnDismiss = true
                    autoDismiss = true
                }
            }.show()
        }
    }
}
