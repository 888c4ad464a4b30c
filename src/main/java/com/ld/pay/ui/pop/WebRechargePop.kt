/*
 * Shows a bottom sheet with the result of a web recharge. The companion's show ignores calls that
 * come within 500 ms of the last popup it opened. Otherwise it builds the popup with a fixed
 * PopupInfo and shows it. onCreate binds the layout, picks the success or failure icon and text,
 * and fills in the optional title and product name. It also wires the contact button and the close
 * icon. beforeDismiss posts isSuccess on the event bus under resultEventKey, so listeners get the
 * result however the sheet is closed.
 */
package com.ld.pay.ui.pop

import android.content.Context
import com.ld.pay.databinding.PopWebRechargeBinding
import com.ld.common.R.mipmap
import com.ld.common.R.string
import com.ld.common.server.IConfigServer
import com.ld.pay.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import app.coroutine.getStringFromContext
import ext.hideView
import ext.showView
import app.log.ServiceLocator

class WebRechargePop(
    context: Context,
    private val webPTitle: String? = null,
    private val productName: String?,
    private val isSuccess: Boolean,
    private val resultEventKey: String = "event_pay_status"
) : BottomPopupView(context) {
    companion object {
        private const val INTERVAL = 500
        /**
         * Kept in the companion, so the throttle is shared by every WebRechargePop in the process,
         * not kept per screen.
         */
        private var lastMill = 0L
        fun show(
            context: Context,
            webPTitle: String?,
            productName: String?,
            isSuccess: Boolean,
            resultEventKey: String
        ): WebRechargePop? {
            // 防抖
            val nowTime = System.currentTimeMillis()
            // A call 300 ms after the last shown popup returns null and leaves lastMill unchanged,
            // so the 500 ms window always counts from the last popup actually shown; callers must
            // handle the null.
            if (nowTime - lastMill < INTERVAL) {
                return null
            }
            lastMill = nowTime
            val pop = WebRechargePop(context, webPTitle, productName, isSuccess, resultEventKey)
            // With isDismissOnTouchOutside and autoDismiss off, the sheet closes only through back
            // press, the close icon or a caller's dismiss.
            pop.popupInfo = PopupInfo().apply {
                isDismissOnBackPressed = true
                hasShadowBg = true
                atView = null
                touchPoint = null
                borderRadius = 15f
                hasBlurBg = false
                isMoveUpToKeyboard = true
                isRequestFocus = true
                maxWidth = 0
                autoFocusEditText = true
                hasNavigationBar = true
                enableDrag = true
                isDestroyOnDismiss = false
                keepScreenOn = false
                shadowBgColor = 0
                autoDismiss = false
                isDismissOnTouchOutside = false
            }
            pop.show()
            return pop
        }
    }

    private var popBinding: PopWebRechargeBinding? = null

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Every dismissal path runs this hook, so the result event is posted on each dismissal
        // regardless of how the sheet was closed.
        ServiceLocator.getEventBus().sendEvent(resultEventKey, isSuccess)
    }

    override fun getImplLayoutId() = R.layout.pop_web_recharge

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated by the base class from getImplLayoutId before onCreate; the
        // binding stays null until this line, which is why every view access below uses ?.
        popBinding = PopWebRechargeBinding.bind(popupImplView)

        if (isSuccess) {
            popBinding?.statusIcon?.setImageResource(mipmap.ic_transfer_suc)
            popBinding?.statusText?.text = getStringFromContext(string.webp_success, getContext())
        } else {
            popBinding?.statusIcon?.setImageResource(R.drawable.ic_webp_failed)
            popBinding?.statusText?.text = getStringFromContext(string.webp_fail, getContext())
        }

        // A null or empty title leaves whatever text the layout defines.
        if (!webPTitle.isNullOrEmpty()) {
            popBinding?.titleText?.text = webPTitle
        }

        // The product name row is shown only for a non-empty name and hidden otherwise.
        if (!productName.isNullOrEmpty()) {
            popBinding?.productNameText?.showView()
            popBinding?.productNameText?.text = productName
        } else {
            popBinding?.productNameText?.hideView()
        }

        popBinding?.facebookButton?.setOnClickListener {
            ServiceLocator.getService(IConfigServer::class.java).contactService(
                context,
                "web recharge pop"
            )
        }
        popBinding?.closeIcon?.setOnClickListener {
            dismiss()
        }
    }
}
