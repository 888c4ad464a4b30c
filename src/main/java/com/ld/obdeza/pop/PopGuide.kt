/*
 * Shows a full-screen guide overlay that points at one view from another popup. In onCreate it
 * copies the focus view into a bitmap shown by a highlight image. It places that image and an
 * arrow at the focus view's top screen coordinate, with the highlight starting 16dp from the start
 * edge. It stores key_is_guide as true as soon as the overlay is created. A tap on the root hides
 * the icon and dismisses the overlay. A companion flag keeps a second overlay from opening until
 * beforeDismiss clears it.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.KeyValueStore
import app.screen.StatusBarUtil
import com.blankj.utilcode.util.ImageUtils
import com.ld.obdeza.R
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.FullScreenPopupView
import me.jessyan.autosize.utils.AutoSizeUtils
import support.ViewFinder
import ui.binding3.IconHolderBinding

@SuppressLint("ViewConstructor")
class PopGuide(
    context: Context,
    private val focusView: View
) : FullScreenPopupView(context) {
    private var popGuideBinding: IconHolderBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_guide
    }

    override fun onCreate() {
        super.onCreate()
        // Measured once per process and kept in the companion for every later instance.
        if (statusBarHeight == -1) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        }
        val view = getPopupImplView()
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        // Tracks the lookup now running so that the exception below names the missing view.
        var missingId = R.id.iv_guide_arrow
        val ivGuideArrow = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
        if (ivGuideArrow != null) {
            missingId = R.id.view_highlight
            val viewHighlight = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
            if (viewHighlight != null) {
                val binding = IconHolderBinding(root, root, ivGuideArrow, viewHighlight)
                popGuideBinding = binding
                //根据focusView重置viewHighlight
                val highlightP = viewHighlight.layoutParams as ViewGroup.MarginLayoutParams
                // The highlight and arrow are both placed at the focus view's top on screen.
                val focusLocation = IntArray(2)
                // The coordinates are screen-absolute, and only the vertical one is used as the
                // top margin for both views.
                focusView.getLocationOnScreen(focusLocation)
                val focusTop = focusLocation[1]
                // The bottom margin is copied from this popup's own layout params when they are
                // margin params; otherwise it is 0.
                highlightP.setMargins(
                    AutoSizeUtils.dp2px(context, 16f),
                    focusTop,
                    highlightP.marginEnd,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
                viewHighlight.layoutParams = highlightP
                //根据focusView重置ivGuideArrow
                val arrowP = ivGuideArrow.layoutParams as ViewGroup.MarginLayoutParams
                arrowP.setMargins(
                    arrowP.marginStart,
                    focusTop,
                    arrowP.marginEnd,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
                ivGuideArrow.layoutParams = arrowP
                //设置高亮图片
                viewHighlight.setImageBitmap(ImageUtils.view2Bitmap(focusView))

                //点击空白区域关闭
                root.setOnClickListener {
                    binding.iconView.visibility = View.GONE
                    dismiss()
                }
                //记录已经提醒过了
                KeyValueStore.getInstance().putBoolean("key_is_guide", true)
                return
            }
        }
        // Reached only when one of the two image lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Clears the companion flag so that showGuidePop can open a new overlay.
        flag = false
    }

    companion object {
        private var statusBarHeight = -1
        /**
         * Shared by every PopGuide. While it is true, showGuidePop returns at once.
         */
        private var flag = false

        @JvmStatic
        fun showGuidePop(context: Context,focusView: View) {
            if (flag) {
                return
            }
            flag = true
            val myActivity = PopGuide(context,focusView)
            // A fresh PopupInfo with no anchor or touch point. The shadow background is on, with
            // colour 0. Outside touches and back presses dismiss the overlay. isDestroyOnDismiss
            // is false.
            val params = PopupInfo()
            params.autoDismiss = true
            params.hasShadowBg = true
            params.atView = null
            params.touchPoint = null
            params.borderRadius = 15F
            params.hasBlurBg = false
            params.isMoveUpToKeyboard = true
            params.isRequestFocus = true
            params.maxWidth = 0
            params.autoFocusEditText = true
            params.hasNavigationBar = true
            params.enableDrag = true
            params.isDestroyOnDismiss = false
            params.keepScreenOn = false
            params.shadowBgColor = 0
            params.isDismissOnTouchOutside = true
            params.isDismissOnBackPressed = true
            myActivity.popupInfo = params
            myActivity.show()
        }
    }
}
