/*
 * Shows a list of menu rows attached to an anchor view and turns a tapped row's numeric id into an
 * action: opening a screen or the shop, showing a purchase prompt, or calling a callback supplied
 * by the caller. Two static builders create the popup. One builds the device operation menu, which
 * takes a device count and a style callback and is tracked. The other builds the authorize menu,
 * which takes batch and history callbacks and is not tracked. onCreate fills the RecyclerView and
 * sends taps to onMenuItemClick, which tracks the click if needed and runs the row's action only
 * after the dismiss finishes.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.rvadapter.BaseQuickAdapter
import app.click2.ClickDebounceUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.common.R as CommonR
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.R
import com.ld.obdeza.bean.MenuBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import app.coroutine.getStringFromRes
import app.device.DeviceApiConfig
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import app.device2.LoginTracker
import app.device4.RenewNavigator
import app.track.Tracker
import app.util.AdjustTracker
import app.util.DialogUtils
import support.ViewFinder
import ui.binding3.SimpleContainerBinding

/**
 * reportAsPhonelist defaults to true, and only showAuthorizeRecordMenu passes false. When
 * onAuthorizeBatch or onAuthorizeHistory is null, rows with id 10 or 11 do nothing after the
 * dismiss.
 */
@SuppressLint("ViewConstructor")
class PopMenu(
    context: Context,
    private val totalYunCount: Int,
    private val dataList: List<MenuBean>,
    private val styleAction: (() -> Unit)?,
    private val onAuthorizeBatch: (() -> Unit)? = null,
    private val onAuthorizeHistory: (() -> Unit)? = null,
    private val reportAsPhonelist: Boolean = true
) : AttachPopupView(context) {

    private var popBinding: SimpleContainerBinding? = null
    /**
     * Created on first use in onCreate. onMenuItemClick later reads the rows from its data.
     */
    private val menuAdapter by lazy { MenuAdapter() }

    companion object {
        /** The no-device tip's purchase button: opens the shop for the given source. */
        @JvmStatic
        fun showNoDeviceTipAction(pop: PopMenu, source: String): Any {
            RenewNavigator.openShop(source)
            return Unit
        }

        @JvmStatic
        fun onMenuItemClick(pop: PopMenu, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = pop.onMenuItemClick(position)

        /**
         * Thin wrapper that passes straight through to showAttached.
         */
        @JvmStatic
        fun show(context: Context, view: View, totalYunCount: Int, list: List<MenuBean>, function: () -> Unit) {
            showAttached(context, view, totalYunCount, list, function)
        }

        /**
         * 分别处理批量授权与授权记录点击。
         */
        @JvmStatic
        fun showWithAuthorizeRecord(
            context: Context,
            view: View,
            list: List<MenuBean>,
            function: () -> Unit,
            function1: () -> Unit
        ) {
            // Thin wrapper around showAuthorizeRecordMenu: function runs for row id 10 and
            // function1 for row id 11.
            showAuthorizeRecordMenu(context, view, list, function, function1)
        }

        @SuppressLint("ClickableViewAccessibility")
        fun showAttached(
            context: Context,
            attachView: View,
            totalYunCount: Int,
            dataList: List<MenuBean>,
            styleBlock: () -> Unit
        ) {
            ClickDebounceUtils.disableBriefly(attachView)
            val popPreJoin = PopMenu(
                context = context,
                totalYunCount = totalYunCount,
                dataList = dataList,
                styleAction = styleBlock
            )
            // The builder is used only to get a PopupInfo and to call watchView on the anchor.
            // That info is then set on the popup directly and shown, with no background shadow,
            // attached at the anchor and with autoDismiss off.
            val popBuilder = XPopup.Builder(context)
            val popInfo = popBuilder.popupInfo
            popInfo.hasShadowBg = false
            popBuilder.watchView(attachView)
            popInfo.apply {
                atView = attachView
                autoDismiss = false
            }
            popPreJoin.popupInfo = popInfo
            popPreJoin.show()
        }

        @SuppressLint("ClickableViewAccessibility")
        fun showAuthorizeRecordMenu(
            context: Context,
            attachView: View,
            dataList: List<MenuBean>,
            onBatch: () -> Unit,
            onHistory: () -> Unit
        ) {
            ClickDebounceUtils.disableBriefly(attachView)
            // Tracking is off here. styleAction is null, so a row with id 8 does nothing.
            // totalYunCount is 0, so a row with id 1 always leads to the purchase prompt.
            val popAuth = PopMenu(
                context = context,
                totalYunCount = 0,
                dataList = dataList,
                styleAction = null,
                onAuthorizeBatch = onBatch,
                onAuthorizeHistory = onHistory,
                reportAsPhonelist = false
            )
            val popBuilder = XPopup.Builder(context)
            val popInfo = popBuilder.popupInfo
            popInfo.hasShadowBg = false
            popBuilder.watchView(attachView)
            popInfo.apply {
                atView = attachView
                autoDismiss = false
            }
            popAuth.popupInfo = popInfo
            popAuth.show()
        }
    }

    /**
     * Two-button dialog shown when a batch renew is picked with no devices. Its callback opens the
     * shop, tagged with the given source.
     */
    private fun showNoDeviceTip(source: String) {
        DialogUtils.showSelectDialog(
            title = getStringFromRes(CommonR.string.tip),
            content = getStringFromRes(CommonR.string.content_lack_yun_phone),
            leftText = getStringFromRes(CommonR.string.cancel),
            rightText = getStringFromRes(CommonR.string.purchase),
            callback = { showNoDeviceTipAction(this, source) }
        )
    }

    override fun getImplLayoutId(): Int = R.layout.item_popup_menu

    override fun onCreate() {
        super.onCreate()
        // Only the device operation menu reports this dialog view; the authorize menu skips it.
        if (reportAsPhonelist) {
            val json = JSONObject()
            LoginTracker.addRefInfo(json)
            LoginTracker.addListState(json)
            Tracker.trackViewDialog("phonelist_page", "device_operation_menu", json)
        }
        val parentView = popupImplView
        // Fails fast with the resource name if the layout lacks father_lv, because the list cannot
        // be shown without it.
        val recyclerView = ViewFinder.findChildView(R.id.father_lv, parentView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parentView.resources.getResourceName(R.id.father_lv)
            )
        val binding = SimpleContainerBinding(parentView as LinearLayout, recyclerView)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = menuAdapter
        }
        popBinding = binding

        // Passes a new mutable copy, so the adapter never holds the caller's list.
        menuAdapter.setNewInstance(dataList.toMutableList())

        menuAdapter.setOnItemClickListener { _, _, position -> onMenuItemClick(position) }
    }

    /** A menu row was tapped: report it (phone list menus) and run its action after the dismiss. */
    fun onMenuItemClick(position: Int) {
        (menuAdapter.data[position] as? MenuBean)?.let { currentItem ->
            if (reportAsPhonelist) {
                // Maps the row id to a tracking name. For example, id 3 gives "replace_device",
                // and an unlisted id such as 20 gives "menu_item_20".
                val trackId = when (currentItem.id) {
                    0 -> "add_device"
                    1 -> "batch_renew"
                    2 -> "batch_operation"
                    3 -> "replace_device"
                    4 -> "transfer_device"
                    5 -> "share_device"
                    6 -> "upload_file"
                    7 -> "root"
                    8 -> "display_mode"
                    9 -> "scheduled_restart"
                    10 -> "authorize_batch"
                    11 -> "authorize_history"
                    12 -> "sync_operation"
                    else -> "menu_item_${currentItem.id}"
                }
                val json = JSONObject()
                LoginTracker.addRefInfo(json)
                LoginTracker.addListState(json)
                json.put("view_id", trackId)
                Tracker.trackClickDialog("phonelist_page", "device_operation_menu", json)
            }
            // The action runs only once the dismiss completes, so the next screen or dialog opens
            // after the menu is gone. An id outside 0–12 is tracked but does nothing here.
            dismissWith {
                when (currentItem.id) {
                    0 -> RenewNavigator.openShop("home_menu_pop")

                    1 -> {
                        // With totalYunCount 0, the purchase prompt is shown with source
                        // "home_menu_pop_renew", and its button opens the shop with that source.
                        // With a positive count, the area selection screen opens.
                        if (totalYunCount > 0) {
                            ARouter.getInstance().build("/module_phone/select_with_area").navigation()
                        } else {
                            showNoDeviceTip("home_menu_pop_renew")
                        }
                    }

                    // Same launcher as row 7, but with the standard mode and 0; row 7 passes the
                    // high mode and DeviceApiConfig.errorCode.
                    2 -> LauncherArouterHelper.launcherMulOperation(DeviceApiConfig.MODE_STANDARD, 0)

                    3 -> {
                        AdjustTracker.trackPlain("click_" + "发现更换设备")
                        LauncherArouterHelper.launcherChangeDevice(2, null)
                    }

                    4 -> {
                        LauncherArouterHelper.launcherDeviceTransfer()
                    }

                    5 -> {
                        LauncherArouterHelper.launcherObdeZaShare(null)
                    }

                    6 -> {
                        LauncherArouterHelper.launcherCloudDisk()
                    }

                    7 -> {
                        LauncherArouterHelper.launcherMulOperation(DeviceApiConfig.MODE_HIGH, DeviceApiConfig.errorCode)
                    }

                    // Only the device operation menu passes a style callback; in the authorize
                    // menu this row does nothing.
                    8 -> styleAction?.invoke()
                    9 -> {
                        LauncherArouterHelper.launcherSchedule()
                    }

                    10 -> onAuthorizeBatch?.invoke()

                    11 -> onAuthorizeHistory?.invoke()

                    12 -> LauncherArouterHelper.launcherSelectSyncDevice()
                }
            }
        }
    }
}
