/*
 * Shows a device preview as a floating window that can be dragged, resized from the left or right
 * edge, and collapsed into a floating ball. Lifecycle hooks inherited from ObdeZaDialog are
 * forwarded to a FloatingWindowController, which is built once the preview view exists. The
 * controller reports back through two callbacks: one shows the ball and pauses playback, the other
 * dismisses the ball and resumes playback. A side-bar collapse request is kept as a flag and
 * retried when the window becomes ready. When the preview view is destroyed, every view reference
 * and the controller are cleared, so later touches and callbacks do nothing.
 */
package com.ld.lib_sdk.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.lib_sdk.R
import com.ld.lib_sdk.log.BrireRiaLog

/**
 * 悬浮预览窗统一 Float 布局页。
 *
 * 当前类把 Dialog/View 生命周期事件转发给 [FloatingWindowController] 和
 * [FloatingBallPopupController]，并把群控状态和画面几何变化同步给控制器。
 */
class FloatObdeZaDialog : ObdeZaDialog() {

    private var dragHandle: View? = null
    private var groupSyncControl: View? = null
    private var groupSyncIcon: ImageView? = null
    private var groupSyncText: TextView? = null
    private var leftResizeHandle: View? = null
    private var rightResizeHandle: View? = null
    private var leftResizeIndicator: View? = null
    private var rightResizeIndicator: View? = null

    /**
     * Null before onPreviewViewCreated and after clearPreviewReferences; every use goes through
     * ?., so gestures or callbacks outside that span have no effect.
     */
    private var windowController: FloatingWindowController? = null
    /**
     * Holds at most one popup controller: showFloatingBall replaces it and dismissFloatingBall
     * clears it.
     */
    private var floatingBallController: FloatingBallPopupController? = null
    /**
     * Pending collapse request; it stays set until controller.collapseToSideBar returns true or
     * the view is destroyed.
     */
    private var sideBarRequested = false

    override fun getPreviewLayoutResId(): Int = R.layout.dialog_device_preview_float

    override fun portraitWidthDp(): Int = FLOAT_WIDTH_DP

    /**
     * Views are bound first, so renderGroupSyncState can reach the icon and label of the new
     * layout.
     */
    override fun onPreviewViewCreated(view: View) {
        bindPreviewViews(view)
        bindGroupSyncControl()
        renderGroupSyncState(isGroupSyncEnabled())
        windowController = createWindowController()
        bindWindowGestures()
    }

    override fun onGroupSyncStateChanged(enabled: Boolean) {
        renderGroupSyncState(enabled)
    }

    override fun onPreviewGeometryChanged(width: Int, height: Int, rotation: Int) {
        windowController?.onScreenGeometryChanged(width, height, rotation)
    }

    override fun onPreviewVirtualKeyMeasured() {
        windowController?.onVirtualKeyMeasured()
    }

    override fun onPreviewWindowReady(window: Window) {
        windowController?.onWindowReady(window)
        // Retries a collapse that was requested before the window existed.
        tryCollapseToSideBar()
    }

    override fun onPreviewViewDestroying() {
        // The controller is destroyed before its reference is dropped, and the ball is dismissed
        // so the popup does not outlive the view.
        windowController?.onDestroy()
        dismissFloatingBall()
        clearPreviewReferences()
    }

    /**
     * Records the request first, so a collapse that fails now is retried in onPreviewWindowReady.
     */
    fun collapseToSideBar() {
        sideBarRequested = true
        tryCollapseToSideBar()
    }

    private fun tryCollapseToSideBar() {
        if (!sideBarRequested) {
            return
        }
        // With no controller the flag stays set and the attempt is deferred.
        val controller = windowController ?: return
        if (controller.collapseToSideBar()) {
            sideBarRequested = false
        }
    }

    /** 从 Fragment 视图树绑定 Float 独有的拖拽和缩放把手。 */
    private fun bindPreviewViews(view: View) {
        dragHandle = view.findViewById(R.id.preview_drag_handle)
        groupSyncControl = view.findViewById(R.id.preview_group_sync_control)
        groupSyncIcon = view.findViewById(R.id.preview_group_sync_icon)
        groupSyncText = view.findViewById(R.id.control_state)
        leftResizeHandle = view.findViewById(R.id.preview_resize_left)
        rightResizeHandle = view.findViewById(R.id.preview_resize_right)
        leftResizeIndicator = view.findViewById(R.id.preview_resize_left_indicator)
        rightResizeIndicator = view.findViewById(R.id.preview_resize_right_indicator)
    }

    /** 点击按钮在暂停和恢复群控之间切换。 */
    private fun bindGroupSyncControl() {
        groupSyncControl?.setOnClickListener {
            if (isGroupSyncEnabled()) {
                pauseGroupSync()
            } else {
                resumeGroupSync()
            }
        }
    }

    /** 把拖拽把手和左右缩放把手的触摸事件交给窗口控制器。 */
    private fun bindWindowGestures() {
        bindTouchHandle(dragHandle) { event ->
            windowController?.onDrag(event) == true
        }
        bindResizeHandle(leftResizeHandle, leftResizeIndicator, isLeftEdge = true)
        bindResizeHandle(rightResizeHandle, rightResizeIndicator, isLeftEdge = false)
    }

    /** 缩放手势被消费时，按下显示缩放指示器，抬起或取消时隐藏。 */
    private fun bindResizeHandle(
        handle: View?,
        indicator: View?,
        isLeftEdge: Boolean
    ) {
        handle?.setOnTouchListener { touchedView, event ->
            val consumed = windowController?.onResize(event, isLeftEdge) == true
            if (consumed) {
                // The indicator changes only for consumed events. ACTION_MOVE leaves it as it is,
                // and if ACTION_DOWN is not consumed the indicator never appears.
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> indicator?.visibility = View.VISIBLE
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> indicator?.visibility = View.GONE
                }
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    touchedView.performClick()
                }
            }
            consumed
        }
    }

    /** 为把手绑定触摸手势；手势消费了 ACTION_UP 时调用 [View.performClick]。 */
    private fun bindTouchHandle(
        handle: View?,
        onTouch: (MotionEvent) -> Boolean
    ) {
        handle?.setOnTouchListener { touchedView, event ->
            val consumed = onTouch(event)
            if (consumed && event.actionMasked == MotionEvent.ACTION_UP) {
                touchedView.performClick()
            }
            consumed
        }
    }

    /** 将 Fragment 会随 View 生命周期改变的资源注入窗口几何控制器。 */
    private fun createWindowController(): FloatingWindowController {
        // Throws IllegalArgumentException if the layout lacks the player or virtual-key container,
        // and the message names the required id.
        val playerContainer = getPreviewPlayerContainer()
            ?: throw IllegalArgumentException("Floating preview layout requires preview_player_container")
        val virtualKeyContainer = getPreviewVirtualKeyContainer()
            ?: throw IllegalArgumentException("Floating preview layout requires preview_virtual_keys")
        val baseWidthPx = baseWidthPx()
        // The virtual-key view and height are passed as lambdas, so the controller reads their
        // current values on each call instead of values fixed at creation.
        val content = FloatingPreviewContent(
            playerContainer = playerContainer,
            virtualKeyContainer = virtualKeyContainer,
            virtualKeyView = { getPreviewVirtualKeyView() },
            virtualKeyBaseHeight = { getPreviewVirtualKeyBaseHeight() },
            baselineWidth = baseWidthPx
        )
        return FloatingWindowController(
            content = content,
            defaultWidthPxForRatio = { ratio -> dp(defaultWidthDp(ratio)) },
            screenBounds = ::screenBounds,
            windowMarginPx = dp(WINDOW_MARGIN_DP),
            minContentWidthPx = dp(MINIMUM_CONTENT_WIDTH_DP),
            contentHorizontalInsetPx = dp(CONTENT_HORIZONTAL_INSET_DP) * 2,
            contentBottomInsetPx = dp(DRAG_HANDLE_HEIGHT_DP) + dp(CONTENT_BOTTOM_INSET_DP),
            touchSlopPx = { ViewConfiguration.get(requireContext()).scaledTouchSlop },
            onRequestFloatingBall = ::showFloatingBall,
            onWindowExpanded = ::handleFloatingWindowExpanded
        )
    }

    /** 显示悬浮球；成功后暂停预览播放，失败时恢复展开窗口。 */
    private fun showFloatingBall(edge: HorizontalEdge, releaseRawY: Float) {
        // Drops any earlier ball first, so only one popup exists at a time.
        dismissFloatingBall()
        val controller = createFloatingBallController()
        floatingBallController = controller
        try {
            controller.show(edge, releaseRawY)
        } catch (throwable: Throwable) {
            handleFloatingBallShowFailure(controller, throwable)
            return
        }
        // Reached only after show returned normally.
        pausePreviewPlayback()
    }

    private fun createFloatingBallController(): FloatingBallPopupController {
        // Anchors the popup to the activity's decor view. requireActivity throws if the fragment
        // is detached.
        val parentView = requireActivity().window.decorView
        val sizePx = dp(FLOATING_BALL_SIZE_DP)
        val contentView = createFloatingBallView(parentView)
        val popup = createFloatingBallPopup(contentView, sizePx)
        return FloatingBallPopupController(
            anchor = parentView,
            content = contentView,
            popupWindow = popup,
            windowBounds = ::screenBounds,
            ballSize = sizePx,
            attachedAlpha = floatingBallAttachedAlpha(),
            touchSlop = { ViewConfiguration.get(requireContext()).scaledTouchSlop },
            onClick = { windowController?.expandFromFloatingBall() }
        )
    }

    private fun createFloatingBallPopup(contentView: View, sizePx: Int): PopupWindow {
        // Not focusable, with a transparent background. With clipping disabled, the popup may be
        // placed partly past the screen edges.
        return PopupWindow(contentView, sizePx, sizePx, false).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isClippingEnabled = false
            isOutsideTouchable = false
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        }
    }

    private fun createFloatingBallView(parentView: View): View {
        // attachToRoot is false, so the parent only supplies layout params. If the decor view is
        // not a ViewGroup, the cast yields null.
        return layoutInflater.inflate(
            R.layout.view_preview_floating_ball,
            parentView as? ViewGroup,
            false
        )
    }

    private fun dismissFloatingBall() {
        floatingBallController?.dismiss()
        floatingBallController = null
    }

    /**
     * The controller calls this when the window expands; it reverses showFloatingBall by
     * dismissing the ball and resuming playback.
     */
    private fun handleFloatingWindowExpanded() {
        dismissFloatingBall()
        resumePreviewPlayback()
    }

    private fun handleFloatingBallShowFailure(
        controller: FloatingBallPopupController,
        throwable: Throwable
    ) {
        BrireRiaLog.e(TAG, "show floating ball failed: $throwable")
        controller.dismiss()
        // The identity check clears the field only if it still refers to the controller that
        // failed.
        if (floatingBallController === controller) {
            floatingBallController = null
        }
        // Takes the same expand path as a tap on the ball.
        windowController?.expandFromFloatingBall()
    }

    private fun floatingBallAttachedAlpha(): Float {
        // With base and pbase of 1, getFraction returns the plain fraction value. coerceIn then
        // clamps it to 0..1, so 1.2 becomes 1.0.
        return resources
            .getFraction(
                R.fraction.lib_sdk_preview_floating_ball_attached_alpha,
                1,
                1
            )
            .coerceIn(0f, 1f)
    }

    /**
     * 根据当前群控状态刷新指定布局中的按钮。
     *
     * paused 表示开始逻辑，enabled 表示暂停逻辑。
     */
    private fun renderGroupSyncState(enabled: Boolean) {
        // The button offers the opposite action to the current state: when enabled it shows the
        // pause icon and text, and when paused it shows start and resume.
        val iconResId = if (enabled) {
            R.drawable.ic_group_control_pause
        } else {
            R.drawable.ic_group_control_start
        }
        val buttonTextResId = if (enabled) {
            R.string.lib_sdk_pause_group_sync
        } else {
            R.string.lib_sdk_resume_group_sync
        }
        val textColorResId = if (enabled) {
            R.color.lib_sdk_group_sync_enabled_text
        } else {
            R.color.lib_sdk_group_sync_paused_text
        }

        groupSyncIcon?.setImageResource(iconResId)
        groupSyncText?.let { label ->
            label.setText(buttonTextResId)
            label.setTextColor(ContextCompat.getColor(label.context, textColorResId))
        }

        // The accessibility description repeats the visible label.
        groupSyncControl?.contentDescription = getString(buttonTextResId)
    }

    /** Float 视图卸载后释放 View 引用；Fragment 消失后也不再调用控制器。 */
    private fun clearPreviewReferences() {
        // The click listener is removed before the view reference is released.
        groupSyncControl?.setOnClickListener(null)
        dragHandle = null
        groupSyncControl = null
        groupSyncIcon = null
        groupSyncText = null
        leftResizeHandle = null
        rightResizeHandle = null
        leftResizeIndicator = null
        rightResizeIndicator = null
        windowController = null
        // Resetting the flag stops a request made for an old view from firing on a later window.
        sideBarRequested = false
    }

    private fun screenBounds(): PixelSize {
        // Uses the display metrics of the current resources, so the values follow the active
        // orientation.
        return PixelSize(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 6 dp at density
     * 2.625 gives 15.75 + 0.5 = 16.25, which becomes 16.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        private const val TAG = "FloatObdeZaDialog"
        private const val FLOAT_WIDTH_DP = 180
        private const val WINDOW_MARGIN_DP = 12
        private const val DRAG_HANDLE_HEIGHT_DP = 28
        private const val CONTENT_BOTTOM_INSET_DP = 6
        private const val CONTENT_HORIZONTAL_INSET_DP = 6
        private const val MINIMUM_CONTENT_WIDTH_DP = 180
        private const val FLOATING_BALL_SIZE_DP = 56

        /**
         * 创建携带悬浮预览参数的新实例。
         */
        @JvmStatic
        fun newInstance(
            device: Device,
            config: ObdeZaDialog.Config,
            realPlayParam: RealPlayParam
        ): FloatObdeZaDialog {
            // The instance is fully configured here; showing it is left to the caller or to show
            // below.
            val dialog = FloatObdeZaDialog()
            dialog.applyConfig(config)
            dialog.setRealPlayParam(realPlayParam)
            dialog.bindDevice(device)
            return dialog
        }

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            device: Device,
            config: ObdeZaDialog.Config,
            realPlayParam: RealPlayParam
        ): FloatObdeZaDialog {
            // Reuses a fragment already added under this tag. It updates the device, config and
            // play parameters and returns without showing a second dialog.
            val existing = fragmentManager.findFragmentByTag("FloatObdeZaDialog") as? FloatObdeZaDialog
            if (existing != null) {
                existing.bindDevice(device)
                existing.applyConfig(config)
                existing.setRealPlayParam(realPlayParam)
                return existing
            }

            val dialog = newInstance(device, config, realPlayParam)
            // Uses the same tag as the lookup above, so a later call finds this instance.
            dialog.show(fragmentManager, "FloatObdeZaDialog")
            return dialog
        }
    }
}
