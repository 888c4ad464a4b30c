package com.ld.pay.ui.pop

import android.content.Context
import ui.binding2.SimpleViewBinding
import com.ld.common.R.mipmap
import com.ld.common.R.string
import com.ld.common.server.IConfigServer
import com.ld.pay.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import ext.getStringFromContext
import ext.hideView
import ext.showView
import app.log.ServiceLocator

/**
 * Bottom sheet that shows the result of a web recharge; it reports that result on the event bus
 * when it is dismissed.
 */
class WebRechargePop(
    context: Context,
    private val webPTitle: String? = null,
    private val productName: String?,
    private val isSuccess: Boolean,
    private val resultEventKey: String = "event_pay_status"
) : BottomPopupView(context) {
    companion object {
        private const val INTERVAL = 500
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
            // Any call within 500 ms of the last accepted one returns null and no popup is shown,
            // so callers must handle null.
            if (nowTime - lastMill < INTERVAL) {
                return null
            }
            // The timestamp is updated only when a popup is actually created, so rejected calls do
            // not extend the window.
            lastMill = nowTime
            val pop = WebRechargePop(context, webPTitle, productName, isSuccess, resultEventKey)
            pop.popupInfo = PopupInfo().apply {
                a = true
                d = true
                e = null
                f = null
                h = 15f
                i = false
                k = true
                l = true
                m = 0
                n = true
                o = true
                p = true
                q = false
                r = false
                s = 0
                c = false
                b = false
            }
            pop.show()
            return pop
        }
    }

    private var popBinding: SimpleViewBinding? = null

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Fires on every dismissal path, both the close button and other dismissals, so listeners
        // on resultEventKey always receive isSuccess exactly once per popup.
        ServiceLocator.getEventBus().sendEvent(resultEventKey, isSuccess)
    }

    override fun getImplLayoutId() = R.layout.pop_web_recharge

    override fun onCreate() {
        super.onCreate()
        popBinding = SimpleViewBinding.bind(popupImplView)

        if (isSuccess) {
            popBinding?.ivWebpStatus?.setImageResource(mipmap.ic_transfer_suc)
            popBinding?.tvWebpStatusText?.text = getStringFromContext(string.webp_success, getContext())
        } else {
            popBinding?.ivWebpStatus?.setImageResource(R.drawable.ic_webp_failed)
            popBinding?.tvWebpStatusText?.text = getStringFromContext(string.webp_fail, getContext())
        }

        // When the title is null or empty, the layout's default title text is kept.
        if (!webPTitle.isNullOrEmpty()) {
            popBinding?.tvWebpTitle?.text = webPTitle
        }

        // The product name view is hidden rather than left blank when no name is given.
        if (!productName.isNullOrEmpty()) {
            popBinding?.tvWebpProductName?.showView()
            popBinding?.tvWebpProductName?.text = productName
        } else {
            popBinding?.tvWebpProductName?.hideView()
        }

        popBinding?.rtvWebpFacebook?.setOnClickListener {
            ServiceLocator.getService(IConfigServer::class.java).contactService(
                context,
                "web recharge pop"
            )
        }
        popBinding?.ivWebpClose?.setOnClickListener {
            dismiss()
        }
    }
}
