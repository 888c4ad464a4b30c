/*
 * Shows a bottom-sheet popup of redemption-code entries and holds the static click handlers that
 * open the related web pages. onCreate binds the inflated layout, attaches the click listeners,
 * sends a dialog-view tracking event carrying the login state, hides the two optional entries and
 * then subscribes to the config server's activation-code access data. Each value that arrives
 * toggles those entries and their divider. onDismiss removes the same observer instance, so
 * subscribing and unsubscribing stay paired. The companion handlers each log an analytics event,
 * record the click and launch a web page built from the web server's base URL or an
 * activation-code URL.
 */
package com.ld.mine.pop

import android.view.View
import app.click.ModeClickListener
import app.click.RedemptionCodeClickListener
import app.click.RedemptionCodeCopyListener
import app.click.RedemptionCodeRefreshListener
import app.click.WelfareVipClickListener
import android.content.Context
import androidx.lifecycle.Observer
import com.ld.mine.databinding.PopRedemptionCodeBinding
import com.ld.track.LDTrack
import com.ld.comm.api.bean.wallet.ActivationCodeAccessBean
import com.ld.common.R as CommonR
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IConfigServer
import com.ld.mine.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import app.util.FirebaseHolder
import login.LoginManager2
import org.json.JSONObject
import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import app.track.Tracker
import views.hideView
import views.showView
import app.util.BusinessKit

class PopRedemptionCode(context: Context) : BottomPopupView(context) {

    /**
     * Stays null until onCreate binds the layout, and updateVisibility does nothing while it is
     * null.
     */
    private var popRedemptionCodeBinding: PopRedemptionCodeBinding? = null

    /**
     * Kept in a field so that onDismiss can pass the very same instance that onCreate registered.
     */
    private val activationObserver = Observer<ActivationCodeAccessBean> { bean ->
        updateVisibility(bean)
    }

    /**
     * Only rclLayout4 and rclLayout5 are later shown or hidden by updateVisibility, while the
     * other three always stay as the layout sets them.
     */
    private fun initView(binding: PopRedemptionCodeBinding) {
        binding.apply {
            rclLayout1.setOnClickListener(RedemptionCodeClickListener())
            rclLayout2.setOnClickListener(ModeClickListener(0))
            rclLayout3.setOnClickListener(WelfareVipClickListener(0))
            rclLayout4.setOnClickListener(RedemptionCodeRefreshListener())
            rclLayout5.setOnClickListener(RedemptionCodeCopyListener())
        }
    }

    /**
     * A null bean counts as false for both flags, so both optional entries and the divider are
     * hidden; for example isPlanDisplay true with isManagerDisplay false shows rclLayout4, hides
     * rclLayout5 and shows the divider.
     */
    private fun updateVisibility(bean: ActivationCodeAccessBean?) {
        popRedemptionCodeBinding?.let {
            val isClassicGroupVisible = bean?.isPlanDisplay() == true
            val isMyCodeVisible = bean?.isManagerDisplay() == true
            val list0 = it.dividerBuySection
            val btnClassicGroup = it.rclLayout4
            val btnMyCode = it.rclLayout5

            if (isClassicGroupVisible) {
                showView(btnClassicGroup)
            } else {
                hideView(btnClassicGroup)
            }

            if (isMyCodeVisible) {
                showView(btnMyCode)
            } else {
                hideView(btnMyCode)
            }
            // 任一入口可见时才显示分隔区域
            if (isClassicGroupVisible || isMyCodeVisible) {
                showView(list0)
            } else {
                hideView(list0)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_redemption_code
    }

    override fun onCreate() {
        super.onCreate()
        val implView = getPopupImplView()
        // The binding must be stored before updateVisibility runs below, since that method is a
        // no-op without it.
        val binding = PopRedemptionCodeBinding.bind(implView)
        popRedemptionCodeBinding = binding
        initView(binding)
        // Any exception from building the JSON or from tracking is swallowed here, so setup of the
        // popup continues; the payload looks like {"obj":{"login_status":1}}.
        runCatching {
            val jo = JSONObject().apply {
                val obj = JSONObject().apply {
                    // 未登录状态传0
                    val loginStatus = if (LoginManager2.instance.isLogged()) 1 else 0
                    this.put("login_status", loginStatus)
                }
                this.put("obj", obj)
            }
            Tracker.trackViewDialog("my_page", "activation_code_options", jo)
        }
        // 配置返回前先隐藏可选入口
        updateVisibility(null)
        // This subscription is not tied to a lifecycle, so it is ended only by the removal in
        // onDismiss.
        ServiceLocator.get(IConfigServer::class.java).observeActivationCodeAccessForever(activationObserver)
    }

    override fun onDismiss() {
        super.onDismiss()
        ServiceLocator.get(IConfigServer::class.java).removeActivationCodeAccessObserver(activationObserver)
    }

    companion object {

        @JvmField
        var lastMill = 0L

        /** The extend-duration entry: opens the renew page of the activation site. */
        @JvmStatic
        fun onExtendDurationClick(view: View) {
            // Each handler logs the analytics event first, then records the view click and then
            // opens the page; @JvmStatic makes these callable as static methods from Java.
            FirebaseHolder.logEvent("extend_duration")
            LDTrack.trackInstance.trackViewAppClick(view)
            // The page title comes from a string resource, and the URL is the web base URL plus
            // the activation path with page=renew and hide_head=true, passed through
            // buildWebActiveUrl.
            LauncherArouterHelper.launchWebSupport(
                ResourceStrings.get(CommonR.string.redemption_code_renew),
                BusinessKit.buildWebActiveUrl(ServiceLocator.webServer().obtainWebBaseUrl() + "activation?page=renew&hide_head=true"),
                "", 0, "mine"
            )
        }

        /** The add-cloud-phone entry: opens the add page of the activation site. */
        @JvmStatic
        fun onAddCloudPhoneClick(view: View) {
            FirebaseHolder.logEvent("add_cloudphone")
            LDTrack.trackInstance.trackViewAppClick(view)
            LauncherArouterHelper.launchWebSupport(
                ResourceStrings.get(CommonR.string.redemption_code_add),
                BusinessKit.buildWebActiveUrl(ServiceLocator.webServer().obtainWebBaseUrl() + "activation?page=add&hide_head=true"),
                "", 0, "mine"
            )
        }

        /** The activation-record entry: opens the record page of the activation site. */
        @JvmStatic
        fun onActivationRecordClick(view: View) {
            FirebaseHolder.logEvent("activation_record")
            LDTrack.trackInstance.trackViewAppClick(view)
            LauncherArouterHelper.launchWebSupport(
                ResourceStrings.get(CommonR.string.redemption_code_record),
                BusinessKit.buildWebActiveUrl(ServiceLocator.webServer().obtainWebBaseUrl() + "activation?page=record&hide_head=true"),
                "", 0, "mine"
            )
        }

        /** The buy-code entry. */
        @JvmStatic
        fun onBuyCodeClick(view: View) {
            FirebaseHolder.logEvent("buy_code")
            LDTrack.trackInstance.trackViewAppClick(view)
            // Unlike the three handlers above, this opens a page without a title bar, using a URL
            // built from the "buy" key.
            LauncherArouterHelper.launchWebNoTitle(BusinessKit.buildActivationCodeUrl("buy"))
        }

        /** The code-management entry. */
        @JvmStatic
        fun onCodeManagementClick(view: View) {
            FirebaseHolder.logEvent("code_management")
            LDTrack.trackInstance.trackViewAppClick(view)
            LauncherArouterHelper.launchWebNoTitle(BusinessKit.buildActivationCodeUrl("manager"))
        }

        /** Opens the redemption-code sheet as a bottom popup. */
        @JvmStatic
        fun show(context: Context) {
            // Every call creates and shows a new popup instance, so its observer is registered
            // again in onCreate.
            XPopup.Builder(context).asCustom(PopRedemptionCode(context)).show()
        }
    }

}
