package app.callbacks2

import app.binding2.BannerTabBinding
import app.coroutine.hideView
import app.util.getGroupArgument
import com.ld.common.bean.GroupRsps
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.fragment.DeviceGroupFragment
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.fragment.YunSubBuyFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * Each caseIndex expects host to be a specific activity or fragment type; a mismatch throws
 * ClassCastException.
 */
class ActivityActionSupplier(val host: Any, val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (host as IpProxyAddActivity).run {
            // settings of the loading popup
            val popupInfo = PopupInfo()
            popupInfo.b = true
            popupInfo.c = true
            popupInfo.d = true
            popupInfo.e = null
            popupInfo.f = null
            popupInfo.h = 15.0f
            popupInfo.i = false
            popupInfo.k = true
            popupInfo.l = true
            popupInfo.m = 0
            popupInfo.n = true
            popupInfo.o = true
            popupInfo.p = true
            popupInfo.q = false
            popupInfo.r = false
            popupInfo.s = 0
            popupInfo.a = false
            // The popup is built with no title and a spinner, and the preset PopupInfo replaces
            // its defaults before it is returned to the caller.
            val popupView: BasePopupView = LoadingPopupView(this@run, 0).setTitle(null)
                .setStyle(LoadingPopupView.Style.Spinner)
            popupView.popupInfo = popupInfo
            popupView
        }

        1 -> {
            RenewActivity.finishActivity(host as RenewActivity)
            // This case returns null rather than Unit, so callers cannot rely on a non-null
            // result.
            null
        }
        2 -> {
            ((host as NewDiscoverFragment).mBinding as BannerTabBinding).clDiscBannerContainer.hideView()
            Unit
        }
        3 -> (host as DeviceGroupFragment).run {
            // Yields null when the fragment has no arguments.
            arguments?.getGroupArgument() as GroupRsps.DataBean?
        }

        4 -> (host as PushFilesFragment).run {
            cancelLoadingDialog()
            Unit
        }

        else -> (host as YunSubBuyFragment).run {
            obtainSelectArea()
        }
    }
}
