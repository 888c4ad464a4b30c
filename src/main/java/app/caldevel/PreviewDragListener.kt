/*
 * Drags the preview container by changing its translation and keeps it inside its root view. Touch
 * start and the moved flag live in Ref holders supplied from outside. Each down and each actual
 * drag step calls resetIdleTimer. A release without movement is treated as a click.
 */
package app.caldevel

import android.view.MotionEvent
import android.view.View
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class PreviewDragListener(
    val startRawX: Ref.FloatRef,
    val startRawY: Ref.FloatRef,
    val startTranslationX: Ref.FloatRef,
    val previewDialog: SyncMasterPreviewDialog,
    val startTranslationY: Ref.FloatRef,
    val moved: Ref.BooleanRef,
    val touchSlop: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                startRawX.element = event.rawX
                startRawY.element = event.rawY
                // If the container is null, the drag starts from a translation of 0.
                startTranslationX.element = previewDialog.previewContainer?.translationX ?: 0f
                startTranslationY.element = previewDialog.previewContainer?.translationY ?: 0f
                moved.element = false

                previewDialog.resetIdleTimer()

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - startRawX.element
                val dy = event.rawY - startRawY.element

                // A move counts as a drag only once either axis exceeds touchSlop. After that it
                // stays a drag until the next down or cancel.
                if (!moved.element && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    moved.element = true
                }

                if (moved.element) {
                    previewDialog.resetIdleTimer()

                    // Keep the preview inside its root view while dragging
                    previewDialog.previewContainer?.apply {
                        // For example, left 100, width 200 and root width 1080 allow translationX
                        // from -100 to 780, which keeps the view's left and right sides inside the
                        // root.
                        translationX =
                            (startTranslationX.element + dx).coerceIn(
                                (-left).toFloat(),
                                (rootView.width - width - left).toFloat()
                            )

                        translationY =
                            (startTranslationY.element + dy).coerceIn(
                                (-top).toFloat(),
                                (rootView.height - height - top).toFloat()
                            )
                    }
                }

                return true
            }

            MotionEvent.ACTION_UP -> {
                if (!moved.element) {
                    // A click is performed only when the gesture never became a drag.
                    v.performClick()
                }

                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel resets the flag but leaves the preview where it was dragged.
                moved.element = false
                return true
            }
        }

        // Other actions, such as secondary pointers, are not consumed.
        return false
    }
}
