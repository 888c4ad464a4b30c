package androidx.appcompat.app

import android.view.View

/**
 * View task posted by case: 7 runs once the buy page's renew layer has been made visible, and
 * lays it out again so the page's layout listener sees the layer's final size.
 */
class j_2(private val view: View, private val case: Int) : Runnable {
    override fun run() {
        when (case) {
            7 -> view.requestLayout()
            else -> throw IllegalArgumentException("j_2: no case $case")
        }
    }
}
