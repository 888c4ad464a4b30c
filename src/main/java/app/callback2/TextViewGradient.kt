/*
 * Paints an RTextView's text with a vertical two-color gradient that spans one text size from the
 * top.
 */
package app.callback2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.ruffian.library.widget.RTextView

/** 视图扩展工具 */
fun RTextView.applyGradient(startColor: String?, endColor: String?) {
        // A malformed color string makes parseColor throw; below paint.textSize, CLAMP repeats the
        // end color.
        paint.shader = LinearGradient(
            0f, 0f, 0f, paint.textSize,
            Color.parseColor(startColor),
            Color.parseColor(endColor),
            Shader.TileMode.CLAMP
        )
        invalidate()
    }
