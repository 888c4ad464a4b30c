/*
 * Resizes the preview layout to a given window width and height. Padding and margins shrink with
 * the width-to-height ratio, the preview root scales from a 360dp reference width, and the scale
 * calculator supplies the body height. The title text and badge shrink only once the width falls
 * below 180dp. Nothing changes unless both previewRoot and previewBody exist.
 */
package app.caldevel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewResizeFunction(private val receiver: SyncMasterPreviewDialog) : Function2<Int, Int, Unit> {

    override fun invoke(width: Int, height: Int) {
        val scaleCalculator: ScaleCalculator = receiver.scaleCalculator()
        val previewRoot: View? = receiver.previewRoot
        val previewBody: View? = receiver.previewBody
        if (previewRoot == null || previewBody == null) {
            return
        }
        // The height is floored at 1 so the ratio below never divides by zero.
        val rawHeight: Int = height.coerceAtLeast(1)

        // 宽高比限制在 0.72 到 1 之间，用于缩放边距
        val scaleRaw = (width.toFloat() / rawHeight).coerceIn(0.72f, 1.0f)
        val previewContainer: View? = receiver.previewContainer
        if (previewContainer != null) {
            // Example: a 300 by 400 window gives a ratio of 0.75, so the padding becomes 6dp worth
            // of pixels, truncated to an integer.
            val padding: Int = (receiver.dp(8) * scaleRaw).toInt()
            previewContainer.setPadding(
                padding,
                previewContainer.getPaddingTop(),
                padding,
                previewContainer.getPaddingBottom()
            )
        }
        val middlePanel: View? = receiver.middlePanel
        if (middlePanel != null) {
            // Margins are only adjusted when the panel sits in a FrameLayout; any other parent
            // leaves that panel's margins as they are.
            val params: FrameLayout.LayoutParams? =
                middlePanel.getLayoutParams() as? FrameLayout.LayoutParams
            if (params != null) {
                params.marginEnd = (receiver.dp(10) * scaleRaw).toInt()
                middlePanel.setLayoutParams(params)
            }
        }
        val rightPanel: View? = receiver.rightPanel
        if (rightPanel != null) {
            val params: FrameLayout.LayoutParams? =
                rightPanel.getLayoutParams() as? FrameLayout.LayoutParams
            if (params != null) {
                params.marginEnd = (receiver.dp(42) * scaleRaw).toInt()
                rightPanel.setLayoutParams(params)
            }
        }

        // 预览本体从 360dp 逻辑坐标等比缩放到窗口宽度，宽窗口时随窗口变大。
        val baseWidth: Int = receiver.dp(360).coerceAtLeast(1)
        // With the pivot at the top-left, the root grows right and down from that corner. A width
        // equal to 360dp in pixels gives a scale of 1, and twice that width gives 2.
        val rootScale: Float = width.toFloat() / baseWidth
        previewRoot.setPivotX(0.0f)
        previewRoot.setPivotY(0.0f)
        previewRoot.setScaleX(rootScale)
        previewRoot.setScaleY(rootScale)
        val bodyLp: ViewGroup.LayoutParams = previewBody.getLayoutParams()
        // The body height is set from the width alone and ignores the height argument.
        bodyLp.height = scaleCalculator.heightFor(width)
        previewBody.setLayoutParams(bodyLp)
        // Capped at 1, so the title stays at 10 on wide windows. At 90dp wide, titleScale is 0.5
        // and the text drops to 5.
        val titleScale: Float = Math.min(1.0f, width.toFloat() / receiver.dp(180).coerceAtLeast(1))
        val titleText: TextView? = receiver.titleText
        if (titleText != null) {
            titleText.setTextSize(2, 10.0f * titleScale)
        }
        val badgeView: View? = receiver.badgeView
        if (badgeView != null) {
            // The badge shrinks half as fast as the title: a titleScale of 0.5 gives a badge scale
            // of 0.75.
            val badgeScale: Float = (titleScale - 1.0f) * 0.5f + 1.0f
            badgeView.setScaleX(badgeScale)
            badgeView.setScaleY(badgeScale)
        }
    }
}
