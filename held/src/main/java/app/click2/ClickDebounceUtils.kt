package app.click2

import android.view.View
import androidx.core.widget.d_2

object ClickDebounceUtils {
    fun disableBriefly(view: View) {
        disableFor(view, 800)
    }

    fun disableFor(view: View, delay: Long) {
        view.isEnabled = false
        view.postDelayed(d_2(view, 7), delay)
    }
}
