package navigator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * CommonNavigator 的适配器基类：子类实现 getCount、getIndicator 和 getTitleView(index, context)。
 */
abstract class AbsNavigatorAdapter : CommonNavigatorAdapter() {

    /** 第 index 个标题 */
    abstract fun getTitleView(index: Int, context: Context): IPagerTitleView?

    final override fun getTitleView(context: Context, index: Int): IPagerTitleView? =
        getTitleView(index, context)
}
