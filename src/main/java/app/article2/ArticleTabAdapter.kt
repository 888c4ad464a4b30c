/*
 * Supplies a tab navigator with one title view for each entry in the activity's tab title list,
 * plus a single line indicator under the selected tab. Each title view gets a TabClickListener
 * bound to its index, so a tap switches the activity's pager and reports the tab.
 */
package app.article2

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import navigator.AbsNavigatorAdapter
import com.ld.help.R
import com.ld.help.article.ArticleActivity
import com.ld.help.view.CustomArticlePagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ArticleTabAdapter(private val activity: ArticleActivity) : AbsNavigatorAdapter() {

    /**
     * The count is read from the title list on every call, so getTitleView indexes stay valid only
     * while that list is unchanged.
     */
    override fun getCount(): Int = activity.tabTitles.value.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth below, not stretched to the title
        // width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        // Sizes are converted from dp to pixels for the given context, giving a 4dp line that is
        // 16dp wide with 2dp rounded corners.
        indicator.lineHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
        indicator.lineWidth = AutoSizeUtils.dp2px(context, 16f).toFloat()
        indicator.roundRadius = AutoSizeUtils.dp2px(context, 2f).toFloat()
        indicator.setColors(Color.parseColor("#FEAC4B"))
        return indicator
    }

    override fun getTitleView(i: Int, context: Context): IPagerTitleView {
        val colorTransitionPagerTitleView = CustomArticlePagerTitleView(context)
        colorTransitionPagerTitleView.text = activity.tabTitles.value[i]
        colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black)
        colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, com.ld.common.R.color.color_757575)
        // Passing i lets the listener pick both the pager page and the analytics tag name.
        colorTransitionPagerTitleView.setOnClickListener(TabClickListener(activity,i))
        return colorTransitionPagerTitleView
    }
}
