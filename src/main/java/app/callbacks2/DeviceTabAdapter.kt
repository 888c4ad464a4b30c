/*
 * Supplies a fixed three-tab navigator for the device selection screen, where tab 0 is all
 * devices, 1 is unbound and 2 is bound. Every title view gets the same padding and a click handler
 * that carries its own index. One indicator draws a rounded line of fixed size in a single color.
 */
package app.callbacks2

import android.content.Context
import navigator.AbsNavigatorAdapter
import app.util.DisplayUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.SelectDeviceNewActivity
import com.ld.obdeza.view.SelectDeviceTabTitleView
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DeviceTabAdapter(val activity: SelectDeviceNewActivity) : AbsNavigatorAdapter() {
    /**
     * Converted from dp once, when the adapter is built, and shared by all title views.
     */
    val paddingTop = AutoSizeUtils.dp2px(activity, 8f)
    val paddingBottom = AutoSizeUtils.dp2px(activity, 12f)
    val paddingHorizontal = AutoSizeUtils.dp2px(activity, 16f)
    /**
     * Must match the title cases below; an index above 2 would get a view with no title set.
     */
    override fun getCount(): Int = 3

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth instead of stretching it across the title.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = DisplayUtils.dipToPxInContext(context, 4f).toFloat()
            lineWidth = DisplayUtils.dipToPxInContext(context, 20f).toFloat()
            roundRadius = DisplayUtils.dipToPxInContext(context, 2f).toFloat()
            setColors(ColorUtils.getColor(R.color.color_FFB330))
        }

    override fun getTitleView(i: Int, context: Context): IPagerTitleView =
        SelectDeviceTabTitleView(context).apply {
            when (i) {
                0 -> setTitle(activity.getString(R.string.ip_proxy_tab_all_devices))
                1 -> setTitle(activity.getString(R.string.ip_proxy_tab_unbound))
                2 -> setTitle(activity.getString(R.string.ip_proxy_tab_bound))
            }
            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
            setOnClickListener(SelectDeviceTabClick(activity, i))
        }
}
