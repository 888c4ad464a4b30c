/*
 * Bundles ten unrelated handlers behind one function type: each instance holds a target and a
 * mode, and invoke casts the target and its single argument to the types that mode expects, then
 * acts on them. The cases are a fullscreen change on the sync preview controller, tracking fields
 * for a device record, reapplying an IP proxy filter, ending the security password flow, reporting
 * a child's measured size, wiring API listener slots, totalling transfer records, a latency
 * readout, device list load states and an upload path. A target or argument of the wrong type for
 * the mode makes the cast throw.
 */
package app.sync.preview

import android.content.Intent
import android.util.SparseArray
import com.ld.comm.api.bean.global.GlobalData
import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.network.entity.ApiResponse
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.TransferNewRecordActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.SecurityPasswordActivity
import com.ld.obdeza.activity.SecurityPasswordResultActivity
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ruffian.library.widget.RConstraintLayout
import java.math.BigDecimal
import java.util.Locale
import app.dispatch.IpProxyFilter
import app.dispatch.ViewFactory
import app.livedata.ApiLiveData
import app.callbacks2.ActivityEventHandler2
import app.config2.UiActionLambda
import app.log.ServiceLocator
import app.coroutine.parseColorOrTransparent
import views.hideView
import views.showView
import com.ld.comm.api.bean.ipproxy.ProxyStatus
import app.devicelist.DeviceSelectViewModel
import app.state.LoadState
import device.version.CardTypeMapper
import money.MoneyUtils
import org.json.JSONObject

// Runs one of several callbacks, chosen by mode, against the given target.
class MultiActionCallback(
    val target: Any?, val mode: Int,
) : (Any?) -> Any? {
    /**
     * Every mode returns Unit except mode 4, which returns a size string; mode 8 can also return
     * Unit early.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val controller = target as SyncOperationPreviewEventController
                val fullscreen = value as Boolean
                // The fullscreen flag is captured now, and the action is handed to the
                // controller's runOnUiThread rather than run inline.
                controller.runOnUiThread { SyncFullscreenChangedAction(controller, fullscreen).invoke() }
                Unit
            }
            1 -> {
                val bean = target as PhoneRsp.RecordsBean
                val json = value as JSONObject
                // Fields are written into the caller's JSONObject in place, and put replaces any
                // earlier value under the same key.
                json.put("biz_device_id", bean.deviceId)
                json.put(
                    "device_status",
                    if (bean.useStatus != 0 && bean.remainTime > 0L) {
                        if (bean.sdkStatus == 0) "offline" else "normal"
                    } else {
                        "expired"
                    }
                )
                val area = bean.area
                // A null or empty area leaves device_region unset; otherwise it is upper-cased
                // with the root locale so the result does not depend on the device language.
                if (!area.isNullOrEmpty()) {
                    json.put("device_region", area.uppercase(Locale.ROOT))
                }
                json.put("series_type", app.track.VipLevels.toVipLabel(bean.cardType))
                Unit
            }
            2 -> {
                val activity = target as IpProxyListActivity
                val filter = value as IpProxyFilter
                // The pending load is cancelled first, then the filter is stored on the view
                // model, the tags redrawn and refreshing stopped, and only then is paging reset
                // and a new page requested.
                activity.cancelPendingLoad()
                activity.viewModel.filterText = filter.provider
                // The filter carries the status in backend form, which ProxyStatus.fromBackend
                // converts.
                activity.viewModel.filterOption = ProxyStatus.fromBackend(filter.status)
                activity.renderFilterTags()
                activity.finishRefreshing()
                // initPage(true) comes before requestPage so the request starts from the reset
                // page.
                activity.viewModel.initPage(true)
                activity.requestPage()
                Unit
            }
            3 -> {
                val activity = target as SecurityPasswordActivity
                val response = value as ApiResponse<*>
                // The extra is cast to a non-null Boolean, so the intent that opened this activity
                // must carry it or the cast throws.
                val fromTransform =
                    activity.intent.getSerializableExtra("security_password_from_transform") as Boolean
                val intent = Intent(activity, SecurityPasswordResultActivity::class.java)
                intent.putExtra("fromTransform", fromTransform)
                // The result screen is started first; this activity finishes only after the config
                // cache has been updated below.
                activity.startActivity(intent)
                // cacheHasTradePwd stores whether the response succeeded, and its return value is
                // used as the server for the next two calls.
                val server = ServiceLocator.getService(IConfigServer::class.java)
                    .cacheHasTradePwd(response.isSuccess())
                val data = response.data as GlobalData?
                server.cacheTradeEmail(data?.tradeAccount)
                // The same response data, null included, is passed on to
                // updateGlobalDataCompatApi.
                server.updateGlobalDataCompatApi(response.data as GlobalData?)
                activity.finish()
                Unit
            }
            4 -> {
                val layout = target as RConstraintLayout
                // Returns the child's measured size as text, e.g. w=120,h=48, so the values are
                // those of the last measure pass; an index with no child makes getChildAt return
                // null and the call fails.
                val index = value as Int
                "w=${layout.getChildAt(index).measuredWidth},h=${layout.getChildAt(index).measuredHeight}"
            }
            5 -> {
                val activity = target as BuyDeviceActivity
                @Suppress("UNCHECKED_CAST")
                val observer = value as ApiLiveData<Any?>.ListenerBuilder
                // Each handler goes to the slot of its shape: (code, msg), () and (data).
                observer.onFailed = { code, msg -> ActivityEventHandler2(activity, 2).invoke(code, msg) }
                observer.onEmpty = { ViewFactory(activity, 5).invoke() }
                // The three lambdas are only stored here; they run later when the listener reports
                // failure, empty data or success, each time building a fresh handler around the
                // activity.
                observer.onSuccess = { UiActionLambda(activity, 2).invoke(it) }
                Unit
            }
            6 -> {
                val activity = target as TransferNewRecordActivity
                val records = value as List<TransferRecordBean>?
                if (records == null) {
                    // A null list is only logged; processing goes on with a zero total and a null
                    // list for the adapter.
                    ServiceLocator.log("search: " + activity.binding.searchInput.text + " record is null")
                }
                // safeMoneyCent values are summed as BigDecimal from zero, so an empty list also
                // totals zero, e.g. 150 and 250 sum to 400.
                val total = records?.map { it.safeMoneyCent }
                    ?.fold(BigDecimal.ZERO) { sum, amount -> sum.add(amount) }
                    ?: BigDecimal.ZERO
                // The sum is divided by bigDecimal_100 through MoneyUtils.divideToString, and the
                // string fills the expense text.
                val expense = MoneyUtils.divideToString(total, bigDecimal_100)
                activity.binding.amountText.text = activity.getString(R.string.expense, expense)
                // The adapter gets the same list after the total is shown, null included.
                activity.adapter.setList(records)
                Unit
            }
            7 -> {
                val dialog = target as YunLeftDialog
                val delay = value as Int
                // Only the shown value is clamped to 0..999, e.g. -5 shows 0ms and 1500 shows
                // 999ms; the bands below test the unclamped delay.
                val shownDelay = if (delay <= 0) 0 else if (delay >= 999) 999 else delay
                dialog.binding.fpsText.text = "${shownDelay}ms"
                val signalIcon: Int
                // Up to 200 gets the green icon, 401 and above the red one, and 201 to 400 the
                // yellow one; text color and icon always come from the same band.
                if (delay <= 200) {
                    dialog.binding.fpsText.setTextColor("#51FC9F".parseColorOrTransparent())
                    signalIcon = com.ld.obdeza.R.drawable.ic_fps_green_wifi
                } else if (delay >= 401) {
                    dialog.binding.fpsText.setTextColor("#FE3D00".parseColorOrTransparent())
                    signalIcon = com.ld.obdeza.R.drawable.ic_fps_red_wifi
                } else {
                    dialog.binding.fpsText.setTextColor("#FE9800".parseColorOrTransparent())
                    signalIcon = com.ld.obdeza.R.drawable.ic_fps_yellow_wifi
                }
                dialog.binding.fpsIcon.setImageResource(signalIcon)
                Unit
            }
            8 -> {
                val fragment = target as SelectDeviceWithAreaFragment
                val states = value as SparseArray<LoadState>
                // Nothing happens until the fragment's started flag is set.
                if (!fragment.started.get()) {
                    return Unit
                }
                // runCatching turns any exception from the mapping into null, which is then
                // handled like a missing main type.
                val mainType = runCatching {
                    ServiceLocator.strategyServer().typeMappingMain(fragment.mainType)
                }.getOrNull()
                if (mainType == null) {
                    ServiceLocator.warn("select with area: main type is null, cur:" + fragment.mainType)
                    return Unit
                }
                // Area and then OS version are read from the view model's current LiveData maps; a
                // missing map or key at either step logs and returns without touching the UI.
                val area = fragment.viewModel.getAreaTypes().value?.get(fragment.mainType)
                if (area == null) {
                    ServiceLocator.log("load status observe: area is null")
                    return Unit
                }
                // The version map is keyed by areaKey of main type and area, not by main type
                // alone.
                val versionKey = DeviceSelectViewModel.areaKey(fragment.mainType, area)
                val version = fragment.viewModel.getOsVersions().value?.get(versionKey)
                if (version == null) {
                    ServiceLocator.log("load status observe: version is null")
                    return Unit
                }
                // The list key comes from the mapped type, area and version, with the mapped
                // mainType passed in the fallback lambda.
                val listKey = CardTypeMapper.mapCardTypeOrFallback(mainType, area, version) { mainType }
                // Loading shows the card frame, End calls showEmptyFooter, Fail hides the frame
                // and sets the common empty layout, and any other state, including a key absent
                // from the SparseArray, hides it.
                when (states[listKey]) {
                    LoadState.Loading -> fragment.binding.frameCard.showView()
                    LoadState.End -> fragment.showEmptyFooter()
                    LoadState.Fail -> { fragment.binding.frameCard.hideView(); fragment.adapter.setEmptyView(R.layout.item_empty_common) }
                    else -> fragment.binding.frameCard.hideView()
                }
                val devices = fragment.viewModel.getDeviceLists().value?.get(listKey)
                // A missing or empty device list for this key triggers refreshList for the area
                // and version with false, after the load state has been applied.
                if (devices.isNullOrEmpty()) {
                    fragment.refreshList(area, version, false)
                }
                Unit
            }
            else -> {
                // Any mode other than 0 to 8 lands here; a null text clears the path view.
                val fragment = target as UploadFileFragment
                val text = value as String?
                fragment.mBinding.path.text = text
                Unit
            }
        }
    }
}
