package app.callbacks

import app.comment.action.LikeToggleAction
import androidx.lifecycle.lifecycleScope
import com.ld.common.bean.GroupRsps
import com.ld.mine.fragment.MineDeviceFragment
import com.ld.pay.delegate.OrderCheckHandle
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.record.WelfareRecordActivity
import com.ld.obdeza.fragment.DeviceGroupNewFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import app.buy.price.SelectWithAreaItemProvider
import util.getGroupArgument

class MultiCaseSupplier(
    val captured: Any?,
    val caseId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> run {
                val fragment = captured as MineDeviceFragment
                fragment.arguments?.getBoolean("type_is_all", false) ?: false
            }
            1 -> run {
                val action = captured as LikeToggleAction
                action(true)
                Unit
            }
            2 -> run {
                val activity = captured as WelfareRecordActivity
                val info = PopupInfo()
                info.a = true
                info.b = true
                info.c = true
                info.d = true
                info.e = null
                info.f = null
                info.h = 15.0f
                info.i = false
                info.k = true
                info.l = true
                info.m = 0
                info.n = true
                info.o = true
                info.p = true
                info.q = false
                info.r = false
                info.s = 0
                val xPopupInfo: BasePopupView = LoadingPopupView(activity, 0)
                    .setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                xPopupInfo.popupInfo = info
                xPopupInfo
            }
            3 -> run {
                val activity = captured as OrderCheckHandle
                val info = PopupInfo()
                info.a = true
                info.b = true
                info.c = true
                info.d = true
                info.e = null
                info.f = null
                info.h = 15.0f
                info.i = false
                info.k = true
                info.l = true
                info.m = 0
                info.n = true
                info.o = true
                info.p = true
                info.q = false
                info.r = false
                info.s = 0
                val xPopupInfo: BasePopupView = LoadingPopupView(activity.activity, 0)
                    .setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                xPopupInfo.popupInfo = info
                xPopupInfo
            }
            4 -> run {
                val provider = captured as SelectWithAreaItemProvider
                AutoSizeUtils.dp2px(provider.context, 1f)
            }
            5 -> run {
                val activity = captured as WalletActivity
                activity.lifecycleScope.launch { activity.clearBanner() }
                Unit
            }
            else -> run {
                val fragment = captured as DeviceGroupNewFragment
                fragment.arguments?.let { getGroupArgument(it) as GroupRsps.DataBean? }
            }
        }
    }
}
