/*
 * Adapts several callback interfaces onto one object, so a CallbackRouter can serve as an RxJava
 * Function or Consumer, an adapter item listener, a drag listener, an activity-result callback or
 * a daemon callback. Callbacks that serve a single screen cast target at once, while accept and
 * onItemClick first branch on kind. The activity-result path does the most work. It finds the
 * chosen store app in the cached custom list and brings it to the front on the selected device. It
 * then picks an area and renders prices.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.DragFloatBean
import com.ld.common.bean.UploadFileInfo
import com.ld.network.entity.ApiResponse
import com.ld.welfare.component.CorSelectAllDeviceActivity
import com.ld.obdeza.activity.BathPhoneActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.fragment.CustomMachineFragment
import com.ld.obdeza.pop.PopGroup
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.view.DragFloatActionButton
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.device4.LastUpdateHolder
import app.devicelist.CloudPlayViewModel
import app.log.ServiceLocator
import app.config.KeyValueStore
import app.supplier.PhoneListViewModel
import app.wallet3.WalletViewModel2
import app.area.AreaInfo
import app.util.BusinessKit
import kotlin.collections.emptyList

/**
 * Implements several callback interfaces for one captured [target]; [kind] selects the
 * branch where a callback handles more than one case.
 */
class CallbackRouter(val target: Any, val kind: Int) :
    OnItemClickListener,
    DaemonRequest.Callback,
    Function<Any, UploadFileInfo>,
    Consumer<Any>,
    DragFloatActionButton.DragChangeListener,
    ActivityResultCallback<Any> {
    /**
     * Used as an Rx mapping step: HWFactory combines the captured UploadFileInfo with the API
     * response, and its result is returned.
     */
    override fun apply(t: Any): UploadFileInfo {
        return HWFactory.doSaveApkPathResult(target as UploadFileInfo, t as ApiResponse<*>)
    }

    override fun onActivityResult(result: Any) {
        val fragment = target as CustomMachineFragment
        val res = result as ActivityResult
        if (res.resultCode == Activity.RESULT_OK) {
            // A missing intent or a missing extra reads as 0, which the next check treats as no
            // selection.
            val newStoreId = res.data?.getIntExtra("extra_selected_store_app_id", 0) ?: 0
            if (newStoreId != 0) {
                val listToFind: List<CustomAppBean>? =
                    ServiceLocator.strategyServer().getCustomListCache()
                var targetGame: CustomAppBean? = null
                if (listToFind != null) {
                    // Apps are matched by storeAppId and the first match wins; with no match the
                    // handler ends without changing anything.
                    targetGame = listToFind.find { it.storeAppId == newStoreId }
                }
                if (targetGame != null) {
                    val adapter = fragment.adapter
                    val device = fragment.getSelectedDeviceInfo()
                    if (device != null) {
                        device.bringGameToFront(targetGame)
                        // The row previously at the custom-device index (the pair's second value)
                        // is redrawn only when that index is non-negative.
                        val priorIndex = adapter.findCustomDeviceIndex().second
                        if (priorIndex >= 0) {
                            adapter.notifyItemChanged(priorIndex)
                        }
                        // These are the areas the game is priced in. Each price item's area code
                        // (empty when absent) is parsed, codes that parse to null are dropped, and
                        // a null priceList gives an empty list.
                        val availableAreas: List<AreaInfo> = targetGame.priceList
                            ?.let { priceList ->
                                priceList.map { item ->
                                    val countryCode = item.area.orEmpty()
                                    BusinessKit.parseArea(countryCode, null)
                                }.filterNotNull()
                            }
                            ?: emptyList()
                        val currentArea = device.selectArea
                        // The device keeps its current area only if the game is priced there;
                        // otherwise the fragment's default area for the game is used. Example: a
                        // current area that is in availableAreas is kept, and one that is not is
                        // replaced by the default. If the default is null, the area and the prices
                        // stay as they were.
                        val areaToUse = when {
                            currentArea != null && availableAreas.contains(currentArea) -> currentArea
                            else -> fragment.findDefaultArea(targetGame)
                        }
                        if (areaToUse != null) {
                            device.selectArea = areaToUse
                            fragment.renderPrices(targetGame, areaToUse)
                        }
                    }
                }
            }
        }
    }

    override fun onCompleted(response: GraphResponse) {
        // Facebook's own cloud context-choose callback (private in the served SDK, which runs it
        // itself); nothing in the app registers this one.
        target as ContextChooseDialog
    }

    override fun onDragChange(offsetX: Float, offsetY: Float) {
        val activity = target as ObdeZaControlActivity
        // Records when this drag happened, then stores the offsets as JSON under the portrait key
        // in KeyValueStore.
        LastUpdateHolder.lastUpdateTime = System.currentTimeMillis()
        activity.getViewModel() as CloudPlayViewModel
        KeyValueStore.getInstance().putString(
            "drag_orientation_portrait",
            com.blankj.utilcode.util.GsonUtils.toJson(DragFloatBean(offsetX, offsetY))
        )
    }

    override fun accept(t: Any?) {
        // Kind 4 finishes the batch phone screen, and every other kind sets the wallet view
        // model's loading flag to true; the emitted value is ignored either way.
        when (kind) {
            4 -> {
                val activity = target as BathPhoneActivity
                activity.finish()
            }
            else -> {
                val viewModel = target as WalletViewModel2
                viewModel.loadingData.setValue(true)
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> PopGroup.handleItemClick(target as PopGroup, adapter, view, position)
            // Single selection: the previous record is cleared, and its row redrawn if it is still
            // in the adapter's data. The tapped row is then marked, redrawn and stored as the new
            // selection.
            3 -> {
                val activity = target as CorSelectAllDeviceActivity
                val viewModel = activity.getViewModel() as PhoneListViewModel
                // 找到之前选中的项
                val previousSelected = viewModel.selectedRecord
                if (previousSelected != null) {
                    // 在当前适配器数据中查找位置
                    val previousPos = activity.getDeviceAdapter().data.indexOf(previousSelected)
                    previousSelected.isSelected = false
                    ServiceLocator.logWithTag(null, "上一个pos: $previousPos")
                    // indexOf gives -1 when the old record is no longer in the list, so no row is
                    // redrawn, though its flag has still been cleared.
                    if (previousPos != -1 && previousPos < activity.getDeviceAdapter().data.size) {
                        activity.getDeviceAdapter().notifyItemChanged(previousPos)
                    }
                }
                // 选中当前项
                activity.getDeviceAdapter().data.get(position).isSelected = true
                activity.getDeviceAdapter().notifyItemChanged(position)
                viewModel.selectedRecord = activity.getDeviceAdapter().data.get(position)
            }
            else -> {
                // Multi-selection: each tap flips one device's flag, then the bottom bar is
                // refreshed to match.
                val activity = target as IpProxyBatchUnbindDeviceActivity
                val device = activity.selectDeviceAdapter.data.get(position)
                device.isSelected = !device.isSelected
                activity.selectDeviceAdapter.notifyItemChanged(position)
                activity.updateBottomBar()
            }
        }
    }
}
