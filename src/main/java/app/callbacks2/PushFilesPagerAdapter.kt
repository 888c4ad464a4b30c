/*
 * Supplies the tab strip for the push-files screen: one title view per entry in the view model's
 * tabTitles, and one line indicator. getCount and getTitleView read the same list, so an index
 * must stay below its size. Clicking a title moves the activity's viewPager to that index.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.devicelist.PhoneListViewModel
import com.ld.common.R
import com.ld.obdeza.activity.PushFilesActivity
import com.ld.obdeza.view.CustomUploadAppPagerTitleView
import navigator.AbsNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PushFilesPagerAdapter(
    val activity: PushFilesActivity
) : AbsNavigatorAdapter() {
    override fun getCount(): Int {
        // mViewModel must be a PhoneListViewModel, or the cast throws.
        return (activity.mViewModel as PhoneListViewModel).tabTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        linePagerIndicator.mode = 2
        // Sizes are in dp, converted to pixels for the current density: a 16dp by 4dp bar with a
        // 2dp corner radius.
        linePagerIndicator.lineHeight =
            com.blankj.utilcode.util.SizeUtils.dp2px(4.0f).toFloat()
        linePagerIndicator.lineWidth =
            com.blankj.utilcode.util.SizeUtils.dp2px(16.0f).toFloat()
        linePagerIndicator.roundRadius =
            com.blankj.utilcode.util.SizeUtils.dp2px(2.0f).toFloat()
        linePagerIndicator.setColors(Color.parseColor("#FEAC4B"))
        return linePagerIndicator
    }

    override fun getTitleView(index: Int, context: Context): IPagerTitleView? {
        var colorTransitionPagerTitleView: CustomUploadAppPagerTitleView = CustomUploadAppPagerTitleView(context)
        colorTransitionPagerTitleView.setText(
            (activity.mViewModel as PhoneListViewModel).tabTitles[index],
        )
        // Selected and normal text colours are resolved from resources through the context passed
        // in.
        colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black)
        colorTransitionPagerTitleView.setNormalColor(
            ContextCompat.getColor(context, R.color.color_757575)
        )
        // index is captured per view, so each title jumps to its own page.
        colorTransitionPagerTitleView.setOnClickListener { activity.mBinding.viewPager.currentItem = index }
        return colorTransitionPagerTitleView
    }

}
