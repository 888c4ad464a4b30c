/*
 * Routes clicks from many screens through one listener, using an integer mode to pick which screen
 * the host object is and what the click does there. Each branch casts the host to one concrete
 * type, so the mode and host handed to the constructor must match or the cast throws
 * ClassCastException. Most branches close the screen, sometimes after a debounce, a navigation
 * call or a bus post. The rest either reload a failed web page, open a proxy-method picker,
 * collect the chosen devices, or build and show a location wheel popup.
 */
package com.ld.web.ui

import android.graphics.Color
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.SelectDeviceLive
import com.ld.common.pop.PopLocationSelect
import com.ld.common.ui.popup.LocationSelectBinder
import com.ld.common.ui.popup.LocationSelectPopup
import com.ld.mine.activity.PasswordManagementActivity
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.component.CorSelectAllDeviceActivity
import com.ld.welfare.record.ExchangeRecordActivity
import com.ld.obdeza.activity.CustomMachineWishlistActivity
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.PushFilesActivity
import com.ld.obdeza.activity.SelectDeviceNewActivity
import com.ld.obdeza.activity.ShareResultActivity
import com.ld.obdeza.pop.PopSelectProxy
import app.binding.LocationPickerBinding
import app.util.LocationUtils
import app.click2.ClickDebounceUtils
import app.callbacks2.ActivityEventHandler
import app.callback.ControllerActionFunction
import app.dispatch.LocationClickListener
import app.device4.ListToJsonConverter
import app.log.ServiceLocator
import ui.action.ClickDispatcher
import ui.binding3.FormBinding4
import text.ArrayWheelAdapter

/**
 * Holds the screen object and the branch selector given at construction; any mode outside 0 to 10
 * falls into the last branch, which expects a PasswordManagementActivity.
 */
internal class ClickHandler(
    private val host: Any,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * Runs on every click of the view this listener is set on; the clicked view is used only for
     * debouncing in modes 1, 2 and 7.
     */
    override fun onClick(button: View) {
        when (mode) {
            // Mode 0 resets the main-frame error flag, marks a retry in progress and records which
            // URL is being retried before reloading, so that state is already set when the load
            // starts.
            0 -> {
                (host as WebActivity).apply {
                    mainFrameError = false
                    retrying = true
                    retryUrl = webUrl

                    // Hides the error icon, message and retry button and shows the loading
                    // spinner; each lookup is null-safe, so a missing child or a null error layout
                    // is simply skipped.
                    errorLayout?.let { errView ->
                        errView.findViewById<View>(R.id.iv_error_icon)?.visibility = View.GONE
                        errView.findViewById<View>(R.id.tv_error_msg)?.visibility = View.GONE
                        errView.findViewById<View>(R.id.progress_loading)?.visibility = View.VISIBLE
                        errView.findViewById<View>(R.id.btn_retry)?.visibility = View.GONE
                    }

                    // With a null WebView the flags above are still changed but nothing is
                    // reloaded.
                    webView?.let {
                        ServiceLocator.logInfo(
                            "WebActivity",
                            "重试加载: $webUrl"
                        )
                        it.loadUrl(webUrl)
                    }
                }
            }
            1 -> {
                (host as CorSelectAllDeviceActivity).apply {
                    // Briefly disables the button so a double tap cannot launch the shop twice
                    // before finish takes effect.
                    ClickDebounceUtils.disableBriefly(button)
                    LauncherArouterHelper.launcherShop("cor_select_device")
                    finish()
                }
            }
            2 -> {
                (host as ExchangeRecordActivity).apply {
                    ClickDebounceUtils.disableBriefly(button)
                    finish()
                }
            }
            3 -> {
                (host as CustomMachineWishlistActivity).apply {
                    // Opens customer contact with a source tag naming the wishlist screen.
                    ServiceLocator.contactServer().contactService(this, "custom_wishlist")
                }
            }
            4 -> {
                (host as IpProxyAddActivity).apply {
                    // The proxy-method row is recoloured before the picker opens.
                    val focusColor = Color.parseColor("#FFB83D")
                    (binding as FormBinding4).rowFive.helper.setBorderColorNormal(focusColor)
                    // The picked value is forwarded to ActivityEventHandler with selector 0, the
                    // current title text is passed in as the preselected value (empty text becomes
                    // null), and dismissing the picker runs ControllerActionFunction with selector
                    // 4.
                    PopSelectProxy.show(
                        this,
                        PopSelectProxy.SelectType.PROXY_METHOD,
                        { ActivityEventHandler(this, 0)(it) },
                        (binding as FormBinding4).titleText.text?.toString()?.takeIf { it.isNotEmpty() },
                        onDismiss = { ControllerActionFunction(this, 4).invoke() }
                    )
                }
            }
            5 -> {
                (host as IpProxyBatchUnbindDeviceActivity).apply {
                    finish()
                }
            }
            6 -> {
                (host as PushFilesActivity).apply {
                    finish()
                }
            }
            7 -> {
                (host as SelectDeviceNewActivity).apply {
                    ClickDebounceUtils.disableBriefly(button)
                    // Gathers the selected items from the adapter of the page now shown; a missing
                    // fragment, adapter or data list makes the result null.
                    val ret = viewPagerAdapter.fragments[currentPage]?.adapter?.data
                        ?.filter { it.isSelected }
                        ?.toCollection(ArrayList())

                    // Null or empty selection shows a toast and keeps the screen open.
                    if (ret.isNullOrEmpty()) {
                        showToast(getString(R.string.toast_choose_device1))
                    } else if (ret.isEmpty()) {
                        showToast(getString(R.string.toast_choose_device1))
                    } else {
                        // For example 3 selected devices out of 10 become one JSON object posted
                        // as SelectDeviceLive, then the screen closes.
                        val rObj = ListToJsonConverter.convert(ret)
                        LiveEventBus.get(
                            SelectDeviceLive::class.java
                        ).post(SelectDeviceLive(rObj))
                        finish()
                    }
                }
            }
            8 -> {
                (host as ShareResultActivity).apply {
                    finish()
                }
            }

            // Mode 9 hands the click to PopLocationSelect's own close handler.
            9 -> PopLocationSelect.onCloseClick(host as PopLocationSelect, button)
            10 -> {
                (host as WalletActivity).apply {
                    // 地区选择弹窗，默认选中当前地区
                    val callback = WalletActivity.LocationCallback(this)
                    // The popup is given its layout before its binding is used; the cancel view is
                    // routed to ClickDispatcher with selector 5.
                    val popup = LocationSelectPopup(this, LocationSelectBinder.BINDER)
                    popup.setContentView(R.layout.popup_location_select)
                    (popup.binding as LocationPickerBinding).cancelView.setOnClickListener(ClickDispatcher(popup, 5))
                    (popup.binding as LocationPickerBinding).locationWheel.setCyclic(false)
                    (popup.binding as LocationPickerBinding).locationWheel.setLineSpacingMultiplier(2.2f)
                    (popup.binding as LocationPickerBinding).locationWheel.setItemsVisibleCount(6)
                    val locations = LocationUtils.getLocations()
                    // names keeps the same order as locations, so a wheel index maps back to the
                    // same entry in the list passed to LocationClickListener.
                    val names = locations.mapTo(ArrayList()) { it.location }
                    (popup.binding as LocationPickerBinding).locationWheel.setAdapter(ArrayWheelAdapter(names))
                    val current = LocationUtils.getSelectedLocation(this)
                    // Moves the wheel to the index whose id matches the saved location; with no
                    // match the wheel keeps its default position, and with duplicate ids the last
                    // match wins.
                    locations.forEachIndexed { index, bean ->
                        if (bean.id == current.id) {
                            (popup.binding as LocationPickerBinding).locationWheel.setCurrentItem(index)
                        }
                    }
                    (popup.binding as LocationPickerBinding).confirmView.setOnClickListener(
                        LocationClickListener(popup, locations, callback)
                    )
                    popup.showPopupWindow()
                }
            }
            else -> {
                (host as PasswordManagementActivity).apply {
                    finish()
                }
            }
        }
    }
}
