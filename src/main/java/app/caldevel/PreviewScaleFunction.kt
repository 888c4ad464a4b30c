/*
 * Squeezes the preview vertically by the inverse of the given scale and counter-adjusts its
 * panels. Scale 1 resets the container and every panel to identity scale and zero translation, and
 * scales of 0 or below are ignored. Any other scale squeezes the container from its top edge. The
 * left, middle and right panels get the same factor on X instead and are shifted by fixed dp
 * amounts. The bottom panel is moved and stretched so its bottom edge stays in place.
 */
package app.caldevel

import android.view.View
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewScaleFunction(private val receiver: SyncMasterPreviewDialog) : Function1<Float, Unit> {

    override fun invoke(scale: Float) {
        val previewContainer: View? = this.receiver.previewContainer
        if (previewContainer != null) {
            // Returning early for scales of 0 or below keeps 1 / scale finite and positive.
            if (scale <= 0.0f) {
                return
            }
            val sdk: Float = 1.0f
            // This is an exact float comparison. At exactly 1 the general path would compute the
            // same scales and zero shifts but would also overwrite the pivots; this branch leaves
            // the pivots alone.
            if (scale == sdk) {
                previewContainer.setScaleX(sdk)
                previewContainer.setScaleY(sdk)
                val leftPanel: View? = this.receiver.leftPanel
                if (leftPanel != null) {
                    leftPanel.setScaleX(sdk)
                    leftPanel.setScaleY(sdk)
                    leftPanel.translationX = 0.0f
                }
                val rightPanel: View? = this.receiver.rightPanel
                if (rightPanel != null) {
                    rightPanel.setScaleX(sdk)
                    rightPanel.setScaleY(sdk)
                    rightPanel.setTranslationX(0.0f)
                }
                val middlePanel: View? = this.receiver.middlePanel
                if (middlePanel != null) {
                    middlePanel.setScaleX(sdk)
                    middlePanel.setScaleY(sdk)
                    middlePanel.setTranslationX(0.0f)
                }
                val bottomPanel: View? = this.receiver.bottomPanel
                if (bottomPanel != null) {
                    bottomPanel.setTranslationY(0.0f)
                    bottomPanel.setScaleY(sdk)
                }
                return
            }
            val shiftRatio: Float = 0.72f
            // Example: scale 1.25 gives 0.8, so the container is drawn at 80% height and the side
            // panels at 80% width.
            val shrinkVertical: Float = 1.0f / scale
            // narrowShift is 0 for any scale of 0.72 or more and grows below that. For example,
            // scale 0.6 gives 0.72 / 0.6 - 1 = 0.2, which shifts the left panel 1.6dp right, the
            // right panel 10dp left and the middle panel 3.6dp left.
            val narrowShift: Float = (scale.coerceAtLeast(shiftRatio) / scale) - sdk
            previewContainer.setPivotX(0.0f)
            previewContainer.setPivotY(0.0f)
            previewContainer.setScaleX(sdk)
            previewContainer.setScaleY(shrinkVertical)
            val leftPanel: View? = this.receiver.leftPanel
            if (leftPanel != null) {
                leftPanel.setPivotX(0.0f)
                leftPanel.setPivotY(0.0f)
                leftPanel.setScaleX(shrinkVertical)
                leftPanel.setScaleY(sdk)
                leftPanel.setTranslationX(
                    this.receiver.dp(8) * narrowShift
                )
            }
            val rightPanel: View? = this.receiver.rightPanel
            if (rightPanel != null) {
                rightPanel.setPivotX(sdk)
                rightPanel.setPivotY(0.0f)
                rightPanel.setScaleX(shrinkVertical)
                rightPanel.setScaleY(sdk)
                rightPanel.setTranslationX(
                    -this.receiver.dp(50) * narrowShift
                )
            }
            val middlePanel: View? = this.receiver.middlePanel
            if (middlePanel != null) {
                middlePanel.setPivotX(sdk)
                middlePanel.setPivotY(0.0f)
                middlePanel.setScaleX(shrinkVertical)
                middlePanel.setScaleY(sdk)
                middlePanel.setTranslationX(
                    -this.receiver.dp(18) * narrowShift
                )
            }
            val bottomPanel: View? = this.receiver.bottomPanel
            if (bottomPanel != null) {
                val previewHeight: Int = previewContainer.getHeight()
                val bottomHeight: Int = bottomPanel.getHeight()
                // Both heights must already be laid out. While either is 0, the bottom panel keeps
                // its previous translation and scale.
                if (previewHeight > 0) if (bottomHeight > 0) {
                    bottomPanel.setPivotX(0.0f)
                    bottomPanel.setPivotY(0.0f)
                    // The panel moves by the container's height change. With scale 1.25 and a
                    // 400-pixel container, 0.8 - 1 = -0.2 gives -80 pixels.
                    val compression: Float = shrinkVertical - sdk
                    bottomPanel.setTranslationY(compression * previewHeight.toFloat())
                    // With a 100-pixel bottom panel, the same inputs give (0.25 × 400) / (100 ×
                    // 1.25) + 1 = 1.8, so 80 extra pixels make up for the 80-pixel upward shift.
                    // In general, (1 / s - 1)H + (s - 1)H / s is 0, so the bottom edge does not
                    // move.
                    bottomPanel.setScaleY((((scale - sdk) * previewHeight.toFloat()) / (bottomHeight
                        .toFloat() * scale)) + sdk)
                }
            }
        }
    }
}
