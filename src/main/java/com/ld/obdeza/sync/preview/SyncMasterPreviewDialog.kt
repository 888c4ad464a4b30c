package com.ld.obdeza.sync.preview

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import app.caldevel.FloatingWindowController
import app.caldevel.PopupDragController
import app.caldevel.WindowHideAction
import app.caldevel.ScaleCalculator
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.Logger
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.lib_sdk.preview.FloatingBallPopupController
import app.caldevel.PixelSize
import com.ld.obdeza.R

/**
 * Preview of the sync master device: a floating frame over the sync screen that streams the master
 * and carries the group sync toggle, a close action and a fullscreen toggle. It docks to the left or
 * right edge, can collapse to a side bar, and pauses or resumes the followers' sync.
 */
class SyncMasterPreviewDialog : SyncPreviewDialog() {

    enum class DockSide { LEFT, RIGHT }

    var dockSide: DockSide = DockSide.RIGHT

    /** When false a back press goes to the back interceptor only and the dialog stays. */
    var dismissOnBack: Boolean = true

    /** Told the dialog when a tap asks for fullscreen (SyncPreviewStarter sets it). */
    var controlCallback: ((Any?) -> Any?)? = null
    /** Told the new fullscreen state (Boolean) after a toggle. */
    var actionCallback: ((Any?) -> Any?)? = null
    var playbackCallback: ((Any?) -> Any?)? = null

    /** Told the state the sync toggle is about to take (true = syncing). */
    var onSyncToggle: ((Boolean) -> Unit)? = null
    var onCloseClick: ((SyncMasterPreviewDialog) -> Unit)? = null

    var isGroupSyncing: Boolean = true
        private set
    val isSyncing: Boolean get() = isGroupSyncing

    var collapsed: Boolean = false
    var fullscreen: Boolean = false
        private set

    var previewContainer: View? = null
    var previewRoot: View? = null
    var previewBody: View? = null
    var leftPanel: View? = null
    var middlePanel: View? = null
    var rightPanel: View? = null
    var bottomPanel: View? = null
    var titleText: TextView? = null
    var badgeView: View? = null

    /** Navigation bar inset below the preview; -1 until it has been measured. */
    var cachedInset: Int = -1

    /** Status bar height above the preview; -1 until it has been measured. */
    var cachedStatusBarHeight: Int = -1

    var resizeSettleTask: Runnable? = null
    var dragController: FloatingBallPopupController? = null
    var dragSession: PopupDragController.DragSession? = null
    /** Moves the floating window; null while the preview is not floating. */
    @JvmField var windowController: FloatingWindowController? = null
    /** Receives the dragged window frame while a sync target is set. */
    var frameSync: FrameSync? = null

    fun interface FrameSync { fun updateFrame(frame: app.caldevel.WindowFrame) }

    private val handler = Handler(Looper.getMainLooper())
    private val idleTask = Runnable { previewContainer?.alpha = IDLE_ALPHA }

    override fun getPreviewLayoutResId(): Int = R.layout.dialog_sync_master_preview

    override fun onPreviewViewCreated(root: View) {
        previewContainer = root.findViewById(R.id.sync_preview_frame)
        previewRoot = root.findViewById(R.id.sync_preview_content)
        previewBody = root.findViewById(R.id.sync_preview_inner)
        leftPanel = root.findViewById(R.id.sync_preview_resize_left)
        middlePanel = root.findViewById(R.id.sync_preview_handle_dots)
        rightPanel = root.findViewById(R.id.sync_preview_resize)
        bottomPanel = root.findViewById(R.id.sync_preview_virtual_keys)
        titleText = root.findViewById(R.id.sync_preview_title)
        badgeView = root.findViewById(R.id.sync_preview_badge)
        badgeView?.setOnClickListener { toggleGroupSync() }
        root.findViewById<View>(R.id.sync_preview_drag_handle)?.setOnClickListener { onPreviewClicked() }
        updateBadge()
        resetIdleTimer()
    }

    override fun onPreviewWindowReady(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The preview floats over the sync screen, so touches outside it reach the page below.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        updateDock(dockSide)
    }

    override fun onPreviewViewDestroying() {
        handler.removeCallbacksAndMessages(null)
        resizeSettleTask = null
        dragController?.dismiss()
        dragController = null
        dragSession = null
        previewContainer = null
        previewRoot = null
        previewBody = null
        leftPanel = null
        middlePanel = null
        rightPanel = null
        bottomPanel = null
        titleText = null
        badgeView = null
    }

    override fun onGroupSyncStateChanged(enabled: Boolean) {
        isGroupSyncing = enabled
        updateBadge()
    }

    private fun toggleGroupSync() {
        val next = !isGroupSyncing
        onSyncToggle?.invoke(next)
        if (next) resumeGroupSync() else pauseGroupSync()
        playbackCallback?.invoke(next)
    }

    private fun updateBadge() {
        badgeView?.isSelected = isGroupSyncing
    }

    /** Puts the floating window against the given screen edge. */
    fun updateDock(side: DockSide) {
        dockSide = side
        val window = dialog?.window ?: return
        if (fullscreen) return
        val params = window.attributes
        params.gravity = Gravity.TOP or (if (side == DockSide.LEFT) Gravity.START else Gravity.END)
        window.attributes = params
        log("dock $side")
    }

    /** Hides the preview behind the docked edge until it is tapped again. */
    fun tryCollapseToSideBar(): Boolean {
        val container = previewContainer ?: return false
        if (fullscreen) return false
        collapsed = true
        val width = container.width.toFloat()
        container.translationX = if (dockSide == DockSide.LEFT) -width + dp(COLLAPSED_VISIBLE_DP) else width - dp(COLLAPSED_VISIBLE_DP)
        log("collapse")
        return true
    }

    private fun expandFromSideBar() {
        collapsed = false
        previewContainer?.translationX = 0f
        log("expand")
    }

    /** A tap on the preview expands a collapsed preview, otherwise it asks for fullscreen. */
    fun onPreviewClicked() {
        resetIdleTimer()
        if (collapsed) {
            expandFromSideBar()
        } else {
            controlCallback?.invoke(this)
        }
    }

    /** Switches between fullscreen and the floating frame; false while collapsed or not shown. */
    fun requestFullscreenToggle(): Boolean {
        val window = dialog?.window ?: return false
        if (collapsed || !isAdded) return false
        fullscreen = !fullscreen
        if (fullscreen) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        } else {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            updateDock(dockSide)
        }
        actionCallback?.invoke(fullscreen)
        return true
    }

    /** Closes through the close callback when one is set, otherwise dismisses. */
    fun requestClose() {
        val close = onCloseClick
        if (close != null) close.invoke(this) else dismissSafely()
    }

    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }

    fun handleEvent(event: String) {
        log(event)
        resetIdleTimer()
    }

    fun handleAction(action: String) {
        log("action $action")
        resetIdleTimer()
    }

    /** Current state, as logged and reported: collapsed, fullscreen or floating, and sync on/off. */
    fun previewState(): String {
        val mode = when {
            collapsed -> "collapsed"
            fullscreen -> "fullscreen"
            else -> "floating"
        }
        return "$mode,sync=${if (isGroupSyncing) "on" else "off"},dock=$dockSide"
    }

    private fun bind(device: Device, options: PreviewOptions, realPlayParam: RealPlayParam) {
        attachDevice(device)
        this.options = options
        this.realPlayParam = realPlayParam
    }

    fun log(message: String) {
        Logger.info(TAG, message)
    }

    /** Makes the preview fully visible again and fades it after a while without touches. */
    fun resetIdleTimer() {
        handler.removeCallbacks(idleTask)
        previewContainer?.alpha = 1f
        handler.postDelayed(idleTask, IDLE_DELAY_MS)
    }

    /** A size given in dp at the 360dp base width, scaled to the preview's current width. */
    fun scaledSize(baseDp: Int): Int {
        val width = previewContainer?.width ?: 0
        val base = dp(BASE_WIDTH_DP).coerceAtLeast(1)
        val scale = if (width > 0) width.toFloat() / base else 1f
        return (dp(baseDp) * scale).toInt()
    }

    fun scaleCalculator(): ScaleCalculator = createScaleCalculator()

    /** Size of the screen area the window can use. */
    fun currentSize(): PixelSize {
        val metrics = resources.displayMetrics
        return PixelSize(metrics.widthPixels, metrics.heightPixels)
    }

    /** Height of the navigation bar taken off the bottom of the usable area. */
    fun insetHeight(): Int {
        if (cachedInset >= 0) return cachedInset
        val decor = dialog?.window?.decorView ?: return 0
        val insets = ViewCompat.getRootWindowInsets(decor) ?: return 0
        cachedInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        return cachedInset
    }

    /** Hides the floating window in place; the preview keeps running behind it. */
    fun hideFloatingWindow() {
        val controller = windowController ?: return
        val window = controller.window ?: return
        WindowHideAction(controller, window, FloatingWindowController.frameOf(window.attributes)) {
            controller.isShowing = false
        }.invoke()
    }

    /** The window shrank to [edge] (as a ball at [ballFrame]): it docks there and collapses. */
    fun onEdgeCollapse(edge: app.caldevel.Edge, y: Float, ballFrame: com.ld.lib_sdk.preview.WindowFrame) {
        log("edge collapse $edge y=$y ball=$ballFrame")
        updateDock(if (edge == app.caldevel.Edge.LEFT) DockSide.LEFT else DockSide.RIGHT)
        tryCollapseToSideBar()
    }

    /** Vertical offset of the window, the base a dropped ball is placed from. */
    fun currentOffset(): Float = topOffset().toFloat()

    /** A ball dropped at [edge]: the window is docked there, [y] from the top. */
    fun placeEdge(edge: app.caldevel.Edge, y: Float, ballFrame: app.caldevel.WindowFrame) {
        val window = dialog?.window ?: return
        val params = window.attributes
        params.y = y.toInt().coerceAtLeast(0)
        window.attributes = params
        log("place $edge y=$y ball=$ballFrame")
        updateDock(if (edge == app.caldevel.Edge.LEFT) DockSide.LEFT else DockSide.RIGHT)
    }

    /** Offset of the dialog window from the top of the screen. */
    fun topOffset(): Int = dialog?.window?.attributes?.y ?: 0

    /** Status bar height less the window's own top offset, at least 0. */
    fun topInset(): Int {
        if (cachedStatusBarHeight >= 0) return (cachedStatusBarHeight - topOffset()).coerceAtLeast(0)
        val decor = dialog?.window?.decorView ?: return 0
        val insets = ViewCompat.getRootWindowInsets(decor) ?: return 0
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        cachedStatusBarHeight = statusBar
        return (cachedStatusBarHeight - topOffset()).coerceAtLeast(0)
    }

    companion object {
        private const val TAG = "SyncMasterPreviewDialog"
        private const val IDLE_ALPHA = 0.6f
        private const val IDLE_DELAY_MS = 3_000L
        private const val COLLAPSED_VISIBLE_DP = 16
        private const val BASE_WIDTH_DP = 360

        /** Shows the master preview, or reuses the one already shown in this manager. */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            device: Device,
            options: PreviewOptions,
            realPlayParam: RealPlayParam,
        ): SyncMasterPreviewDialog {
            val existing = fragmentManager.findFragmentByTag(TAG) as? SyncMasterPreviewDialog
            val dialog = existing ?: SyncMasterPreviewDialog()
            dialog.bind(device, options, realPlayParam)
            if (existing == null) dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
