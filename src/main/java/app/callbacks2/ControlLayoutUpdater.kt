/*
 * Reacts to a value according to the mode fixed at construction. Mode 0 rebuilds the layout
 * through ObdeZaControlActivity.updateLayoutForOrientation. Any other mode reads the view model's
 * shouldSkipWifiFloat and isFloatingEnabled flags to decide which of the bottom bar, side bar and
 * two floating buttons stay visible.
 */
package app.callbacks2

import app.coroutine.hideView
import app.coroutine.showView
import app.log.ServiceLocator
import com.ld.obdeza.activity.ObdeZaControlActivity

/**
 * 模式 0 把事件交给界面处理；其他模式按当前状态更新控制栏与悬浮按钮
 */
class ControlLayoutUpdater(
    val activity: ObdeZaControlActivity,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects Unit; any other value makes this cast throw ClassCastException.
                value as Unit
                ObdeZaControlActivity.updateLayoutForOrientation(activity)
            }
            else -> {
                // Only the nullness of the Boolean matters. A null stops here with no view
                // changed, while true and false are handled alike.
                if ((value as Boolean?) == null) return
                // When shouldSkipWifiFloat is false, both bars are hidden whatever
                // isFloatingEnabled says.
                if (!activity.viewModel.shouldSkipWifiFloat()) {
                    // 隐藏
                    activity.viewBinding().bottomLayout.hideView()
                    activity.viewBinding().sideLayout.hideView()
                    // In every path below, one floating button is handed to updateFloatButtons and
                    // the other is hidden. isFloatingEnabled picks button one; otherwise button
                    // two is used.
                    if (activity.viewModel.isFloatingEnabled) {
                        activity.viewBinding().floatButtonTwo.hideView()
                        activity.updateFloatButtons(activity.viewBinding().floatButtonOne)
                    } else {
                        activity.updateFloatButtons(activity.viewBinding().floatButtonTwo)
                        activity.viewBinding().floatButtonOne.hideView()
                    }
                } else if (activity.viewModel.isFloatingEnabled) {
                    // 竖屏
                    ServiceLocator.log(null, "设置竖屏")

                    if (activity.viewModel.shouldSkipWifiFloat()) {
                        activity.viewBinding().bottomLayout.showView()
                    } else {
                        activity.viewBinding().bottomLayout.hideView()
                    }
                    activity.viewBinding().sideLayout.hideView()
                    activity.viewBinding().floatButtonTwo.hideView()
                    activity.updateFloatButtons(activity.viewBinding().floatButtonOne)

                } else {
                    // 横屏
                    ServiceLocator.log(null, "设置横屏")
                    if (activity.viewModel.shouldSkipWifiFloat()) {
                        activity.viewBinding().sideLayout.showView()
                    } else {
                        activity.viewBinding().sideLayout.hideView()
                    }
                    activity.viewBinding().bottomLayout.hideView()
                    activity.updateFloatButtons(activity.viewBinding().floatButtonTwo)
                    activity.viewBinding().floatButtonOne.hideView()
                }
            }
        }
    }
}
