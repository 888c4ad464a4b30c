/*
 * Supplies MagicIndicator's common navigator with the discover tabs: a count, a rounded underline
 * in a fixed colour and a text title per index. Titles come from the titles list, and each title
 * view gets a WalletPurchaseClickListener built with the fragment, its index and this adapter.
 */
package app.pay.callback

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import navigator.AbsNavigatorAdapter
import app.pay3.WalletPurchaseClickListener
import com.ld.help.R
import com.ld.help.fragment.MultiChannel
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.help.view.CustomArticlePagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Tab titles name NewDiscoverFragment's pages in its order (tutorials, games, then articles and
 * discover, which swap under MultiChannel.isGloryLay), so the tab count and every title index are
 * read from the same list.
 */
class DiscoverTabAdapter(
    private val fragment: NewDiscoverFragment
) : AbsNavigatorAdapter() {
    /**
     * Chosen once when the adapter is built, so a later change of MultiChannel.isGloryLay does not
     * reorder the tabs of an existing adapter.
     */
    private val titles = if (MultiChannel.isGloryLay) {
        listOf(R.string.discovery_tutorial, R.string.discover_games, R.string.discover_find, R.string.discover_articles)
    } else {
        listOf(R.string.discovery_tutorial, R.string.discover_games, R.string.discover_articles, R.string.discover_find)
    }

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth instead of the title width; on a density 3
        // screen the sizes below give a 12px high, 48px wide line with 6px corners.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
        indicator.lineWidth = AutoSizeUtils.dp2px(context, 16f).toFloat()
        indicator.roundRadius = AutoSizeUtils.dp2px(context, 2f).toFloat()
        indicator.setColors(Color.parseColor("#FEAC4B"))

        return indicator
    }

    /**
     * index must lie in 0 until getCount(), else titles[index] throws IndexOutOfBoundsException.
     */
    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val titleView = CustomArticlePagerTitleView(context)
        titleView.text = context.getString(titles[index])

        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.black))
        titleView.setNormalColor(ContextCompat.getColor(context, com.ld.common.R.color.color_757575))
        titleView.setOnClickListener(WalletPurchaseClickListener(fragment, index, this))
        return titleView
    }
}
