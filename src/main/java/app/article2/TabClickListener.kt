/*
 * Switches the article activity's pager to the tapped tab and logs an analytics click event naming
 * that tab.
 */
package app.article2

import android.view.View
import app.report.reportEvent
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.help.article.ArticleActivity

/**
 * Custom title view click listener
 */
class TabClickListener(
    private val activity: ArticleActivity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity.binding) {
            viewpager.setCurrentItem(position)
        }
        // Positions 0 to 2 map to fixed tab names, and any other index is still reported, as
        // "unknown".
        val tagName = when (position) {
            0 -> "tutorial"
            1 -> "faq"
            2 -> "notice"
            else -> "unknown"
        }
        LdAnalytics.getInstance().reportEvent("articlePageTab_click", tagName)
    }
}
