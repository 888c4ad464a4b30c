package app.shop

import android.content.Context
import android.view.View
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.welfare.pop.PopCpiInfo
import com.ld.obdeza.activity.ShareResultActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class PopupClickListener(private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The view must be non-null here; the call is made twice on the same view.
                ClickDebounceUtils.disableBriefly(view!!)
                ClickDebounceUtils.disableBriefly(view)
                val context: Context = view.context
                val popupView: BasePopupView = PopCpiInfo(context)
                view.context
                // Popup display options
                val popupInfo = PopupInfo()
                popupInfo.a = true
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
                // Options must be attached before show() so the popup uses them.
                popupView.popupInfo = popupInfo
                popupView.show()
            }
            // Throws if the view is null; the string is passed as the contact reason.
            1 -> ServiceLocator.getConfigServer().contactService(view!!.context, "share result")
            else -> LauncherArouterHelper.launcherSelectAuthorizeDevice()
        }
    }
}
