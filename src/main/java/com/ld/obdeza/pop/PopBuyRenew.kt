/*
 * Bottom popup with two entries: buy a new device or renew an existing one. The static show
 * throttles repeated calls, builds the popup with a dark shadow and autoDismiss off, and displays
 * it. onCreate binds the views, reports an exposure event and registers the click listener.
 * onClick reports which entry was chosen and dismisses the popup, running any navigation only
 * after dismissal. The source string goes to the shop, and the optional device bean decides
 * whether renewal opens that device directly or a selection page.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import app.click2.ClickDebounceUtils
import app.coroutine.parseColorOrTransparent
import app.coroutine.setOnClickListeners
import app.device2.LoginTracker
import app.device4.RenewNavigator
import app.track.Tracker

import com.alibaba.android.arouter.launcher.ARouter
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo

import org.json.JSONObject

import com.ld.obdeza.databinding.PopBuyRenewBinding

// 购买新机型/续费旧机型入口弹窗

@SuppressLint("ViewConstructor")
class PopBuyRenew(
    context: Context,
    private val source: String = "home_common",
    private val deviceBean: PhoneRsp.RecordsBean? = null // 如果是续费入口，那么会传入需要续费的设备实例
) : BottomPopupView(context), View.OnClickListener {

    companion object {
        // 500 毫秒内的重复调用会被忽略
        private var lastTime: Long = 0
        @JvmStatic
        @JvmOverloads
        fun show(context: Context, source: String = "home_common", bean: PhoneRsp.RecordsBean? = null) {
            val now = System.currentTimeMillis()
            // Worked case: with lastTime at 1000, a call at 1400 returns early, while a call at
            // 1501 goes ahead and moves lastTime to 1501. This timestamp is shared by every call
            // in the process.
            if (now > lastTime + 500) {
                lastTime = now
            } else {
                return
            }

            val popupView: BasePopupView = PopBuyRenew(context, source, bean)
            popupView.popupInfo = PopupInfo().apply {
                shadowBgColor = "#B2000000".parseColorOrTransparent()
                autoDismiss = false
            }
            popupView.show()
        }
    }

    private var popBinding: PopBuyRenewBinding? = null

    override fun getImplLayoutId() = R.layout.pop_buy_renew

    override fun onClick(v: View) {
        // Briefly disables the tapped view before any branch runs, so a quick second tap is not
        // handled twice.
        ClickDebounceUtils.disableBriefly(v)

        // If onCreate has not bound the views yet, popBinding is null and the click is ignored.
        popBinding?.run {
            when (v) {
                ivClose -> {
                    LoginTracker.reportPurchaseRenewEntry("close")
                    dismiss()
                }
                layoutBuy -> {
                    LoginTracker.reportPurchaseRenewEntry("add_device")

                    // The shop opens inside dismissWith's callback, which means after the popup
                    // has closed.
                    dismissWith { RenewNavigator.openShop(source) }
                }
                layoutRenew -> {
                    LoginTracker.reportPurchaseRenewEntry("renew_device")
                    dismissWith {
                        if (deviceBean != null) {
                            // Passes a one-element list holding a clone whose bg is cleared, so
                            // the caller's bean keeps its own bg.
                            RenewNavigator.startRenew(context, deviceBean.cardType, deviceBean.deviceId.toString(), 1,  arrayListOf(deviceBean.clone()).apply{
                                first().bg = null
                            })
                        } else {
                            // Without a device bean, renewal has no target, so the user is sent to
                            // the selection page instead.
                            ARouter.getInstance().build("/module_phone/select_with_area").navigation()
                        }
                    }
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Binding happens here because popupImplView is available once super.onCreate has run, and
        // onClick depends on popBinding.
        popBinding = PopBuyRenewBinding.bind(popupImplView)
        // 曝光埋点
        val extraMap = JSONObject().apply {
            LoginTracker.addRefInfo(this)
            LoginTracker.addListState(this)
        }
        Tracker.trackViewDialog("phonelist_page", "purchase_renew_entry", extraMap)

        // Registers this popup as the listener for the three views that onClick tells apart.
        popBinding?.run { setOnClickListeners(this@PopBuyRenew, ivClose, layoutBuy, layoutRenew) }
    }

}
