/*
 * Supplies a tab navigator with one title view per string in titles and one line indicator under
 * the selected tab. The count and the title views read the same list, so a tab's position is its
 * index into titles. A click on a tab goes to a LandTabClickListener built with the dialog and
 * that tab's index.
 */
package app.dialog.tabs

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ld.obdeza.R
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.view.DeviceGroupPagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import navigator.AbsNavigatorAdapter
import com.ld.common.R as CommonR

class DeviceGroupTabAdapter (
    private val titles: ArrayList<String>,
    private val dialog: YunLeftDIUILandDialog
) :
    AbsNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * The indicator uses MODE_EXACTLY, so the line keeps the fixed 20dp lineWidth instead of
     * following the title's width. Its sizes are given in dp and turned into pixels through
     * AutoSizeUtils.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
        indicator.lineWidth = AutoSizeUtils.dp2px(context, 20f).toFloat()
        indicator.roundRadius = AutoSizeUtils.dp2px(context, 3f).toFloat()
        indicator.setColors(Color.parseColor("#FEAC4B"))
        return indicator
    }

    /**
     * The index must lie in 0 until getCount(), or titles[index] throws.
     */
    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val titleNormalList = DeviceGroupPagerTitleView(context)
        titleNormalList.setText(titles[index])
        titleNormalList.setSelectedColor(ContextCompat.getColor(context, R.color.black))
        titleNormalList.setNormalColor(ContextCompat.getColor(context, CommonR.color.color_757575))
        // Each title view gets its own listener holding its index, so a click reports which tab
        // was tapped.
        titleNormalList.setOnClickListener(LandTabClickListener(dialog,index))
        return titleNormalList
    }
}
