/*
 * Builds the tab strip for the left dialog's pager: one title view per entry in titles and one
 * fixed-width line indicator. Each title view gets a PagerTabClickListener with its index, so
 * tapping a tab moves the dialog's pager to that page.
 */
package app.dialog.tabs

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ld.obdeza.R
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.view.DeviceGroupPagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LeftDialogNavAdapter(
    private val titles: ArrayList<String>,
    private val dialog: YunLeftDialog
) : AbsNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // The line is drawn at the fixed lineWidth; each dp size is converted to pixels with
        // AutoSizeUtils for the context's density.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
        indicator.lineWidth = AutoSizeUtils.dp2px(context, 20f).toFloat()
        indicator.roundRadius = AutoSizeUtils.dp2px(context, 3f).toFloat()
        indicator.setColors(Color.parseColor("#FEAC4B"))

        return indicator
    }

    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val title = DeviceGroupPagerTitleView(context)
        // Tab index and page index are assumed to line up, so titles must be in the same order as
        // the pager's pages.
        title.text = titles[index]
        title.selectedColor = ContextCompat.getColor(context, R.color.black)
        title.normalColor = ContextCompat.getColor(context, com.ld.common.R.color.color_757575)
        title.setOnClickListener(PagerTabClickListener(dialog, index))

        return title
    }
}
