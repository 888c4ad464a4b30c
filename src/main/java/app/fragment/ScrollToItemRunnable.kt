package app.fragment

import com.ld.obdeza.fragment.UploadApkFragment
import ui.binding3.ListWithHeaderBinding

/**
 * Runs once the upload bar at the bottom has been shown and measured: if the bar now covers the
 * tapped row, the list scrolls up just enough to show the whole row. [spaceBelowTop] is the
 * distance from the row's top to the bottom of the page, [itemHeight] the row's height.
 */
class ScrollToItemRunnable(
    private val spaceBelowTop: Int,
    private val itemHeight: Int,
    private val fragment: UploadApkFragment
) : Runnable {
    override fun run() {
        val binding = fragment.binding as ListWithHeaderBinding
        val covered = itemHeight - (spaceBelowTop - binding.layoutLeft.height)
        if (covered > 0) {
            binding.recyclerList.smoothScrollBy(0, covered)
        }
    }
}
