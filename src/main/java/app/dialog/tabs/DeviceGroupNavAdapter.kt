/*
 * Builds the tab strip for a device-group dialog: one title view per entry in titles and one line
 * indicator under the selected tab. Each title view gets a DiUiTabClickListener holding the dialog
 * and that tab's index, so a tap is routed back to the dialog by position.
 */
package app.dialog.tabs

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ld.obdeza.R
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.view.DeviceGroupPagerTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DeviceGroupNavAdapter(
    private val titles: ArrayList<String>,
    private val dialog: YunLeftDiUIDialog,
) : AbsNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title's width.
        // AutoSizeUtils converts each dp value to pixels for the context's density.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
        indicator.lineWidth = AutoSizeUtils.dp2px(context, 20f).toFloat()
        indicator.roundRadius = AutoSizeUtils.dp2px(context, 3f).toFloat()
        indicator.setColors(Color.parseColor("#FEAC4B"))
        return indicator
    }

    override fun getTitleView(index: Int, context: Context): IPagerTitleView {
        val title = DeviceGroupPagerTitleView(context)
        // index is expected to be below getCount(); outside that range titles[index] throws.
        title.text = titles[index]
        title.selectedColor = ContextCompat.getColor(context, R.color.black)
        title.normalColor = ContextCompat.getColor(context, com.ld.common.R.color.color_757575)
        // The listener keeps the index, so reordering titles after the views are built would send
        // taps to the wrong tab.
        title.setOnClickListener(DiUiTabClickListener(dialog, index))

        return title
    }
}
