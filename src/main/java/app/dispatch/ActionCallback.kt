/*
 * Routes one result value to a handler for a specific screen, chosen by kind. Each branch casts
 * target to the owner type that handler needs and casts data to the payload it expects. Kinds 0 to
 * 5 each name one owner type, and any other value falls through to the device-tab fragment branch.
 * Kind 0 returns whatever PopPreview.initFloatTouch returns, and every other kind returns Unit. A
 * target or data of the wrong type for the kind throws ClassCastException.
 */
package app.dispatch

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.ToastUtils2
import app.devicelist.UploadViewModel
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.UploadFileStatus
import com.ld.help.bean.ArticleItemBean
import com.ld.help.fragment.ArticleFragment
import com.ld.network.entity.ApiResponse
import com.ld.pay.ui.InputDialogFragment
import com.ld.obdeza.activity.IncreaseActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.activity.TransmissionActivity
import com.ld.obdeza.bean.UploadFileCallBackBean
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment
import com.ld.obdeza.pop.PopPreview

class ActionCallback(
    val target: LifecycleOwner,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        when (kind) {

            0 -> {
                return PopPreview.initFloatTouch(target as PopPreview, data as ApiResponse<*>)
            }

            1 -> {
                val activity = target as IncreaseActivity
                @Suppress("UNCHECKED_CAST")
                val response = data as ApiResponse<Any>
                if (response.isSuccess()) {
                    // The success event is posted only for a successful response, but the result
                    // screen is launched and the activity finished in either case.
                    LiveEventBus.get<Any>("event_increase_time_success").post(null)
                }
                LauncherArouterHelper.launcherIncreaseResult(response)
                activity.finish()
            }

            2 -> {
                val owner = target as SelectSyncDeviceActivity
                @Suppress("UNCHECKED_CAST")
                val result = data as ApiResponse<PhoneRsp>?

                owner.loading = false
                val adapter = owner.deviceAdapter
                owner.showLoading(false)

                // A null result, a failed response and a response with null data all collapse to
                // null here.
                val response = result?.takeIf { it.isSuccess() }?.data

                when {

                    response == null -> {
                        // The toast appears only when the list is still empty, so a failed reload
                        // keeps the rows already shown without a message.
                        if (adapter.data.isEmpty()) {
                            owner.showToast(owner.getString(R.string.netwrok_error_tip))
                        }
                    }

                    else -> {
                        val totals = owner.groups
                        val map = owner.selectedDevices

                        owner.totalDeviceCount = response.total
                        val count = owner.totalDeviceCount

                        // -10001 is the same id the else branch assigns to its default-group
                        // placeholder. For that group, row 0 of the group adapter is refreshed.
                        if (owner.currentGroupId == -10001) {

                            totals.find { it.id == -10001 }?.deviceNum = count
                            owner.groupAdapter.notifyItemChanged(0)

                        } else {

                            // If the current group id is not in groups, a new placeholder bean
                            // receives the count. It is not added to the list, so only that
                            // detached object changes.
                            val group = totals.find {
                                it.id == owner.currentGroupId
                            } ?: GroupRsps.DataBean().apply {
                                id = -10001
                                groupName = owner.getString(R.string.default_group)
                                deviceNum = owner.totalDeviceCount
                            }

                            group.deviceNum = owner.totalDeviceCount

                            // indexOfFirst yields -1 for a missing group, and coerceAtLeast turns
                            // that into 0, so row 0 is refreshed instead.
                            val pos = totals.indexOfFirst {
                                it.id == owner.currentGroupId
                            }.coerceAtLeast(0)

                            owner.groupAdapter.notifyItemChanged(pos)
                        }

                        // Null records become an empty list, so setList below clears the device
                        // rows.
                        val list = response.records ?: emptyList()

                        list.forEach { item ->

                            owner.deviceGroupCounts.put(
                                item.deviceId,
                                owner.currentGroupId
                            )

                            // Devices with a block reason are removed from the selection map and
                            // unselected. Allowed devices take their selection from the map. When
                            // a device is selected, the map entry is replaced with this fresh
                            // bean.
                            if (SelectSyncDeviceActivity.getOperationBlockReason(item) == null) {

                                item.isSelected =
                                    map.containsKey(item.deviceId)

                                if (item.isSelected) {
                                    map[item.deviceId] = item
                                }

                            } else {

                                map.remove(item.deviceId)
                                item.isSelected = false
                            }
                        }

                        adapter.setList(list)
                        // The main device is the first key in the map's iteration order, or null
                        // when nothing is selected.
                        adapter.updateMainDeviceId(map.keys.firstOrNull())
                        owner.updateSelectAllState()

                        // The pending id is used once: it is cleared whether or not it matches,
                        // and all devices are toggled only when it equals the current group id.
                        owner.lastSelectedDeviceId?.let {
                            owner.lastSelectedDeviceId = null
                            if (it == owner.currentGroupId) {
                                owner.toggleAllDevices()
                            }
                        }

                        owner.groupsReady = true
                        owner.trackSelectionView()
                    }
                }
            }

            3 -> {
                val activity = target as TransmissionActivity
                val item = data as UploadFileCallBackBean

                when (item.mUploadFileStatus) {

                    UploadFileStatus.UPLOADING -> {
                        // At 100 percent the row whose path equals the tag is removed. A null tag
                        // or a missing path leaves the list unchanged.
                        if (item.currentProgress == 100) {

                            val adapter = activity.adapter
                            item.tags?.let { tag ->
                                adapter.data.indexOfFirst {
                                    it.path == tag
                                }.takeIf { it >= 0 }?.let {
                                    adapter.data.removeAt(it)
                                    adapter.notifyItemRemoved(it)
                                }
                            }

                            (activity.mViewModel as UploadViewModel).loading = true

                        } else {

                            val adapter = activity.adapter
                            val tag: String = item.tags
                            if (!TextUtils.isEmpty(tag)) {
                                // Every row whose path matches is updated and rebound with the
                                // progress payload rather than a full rebind.
                                adapter.data.forEachIndexed { index, value ->
                                    if (tag == value.path) {
                                        value.downLoadingProgress = item.currentProgress
                                        adapter.notifyItemChanged(
                                            index,
                                            adapter.progressPayload
                                        )
                                    }
                                }
                            }

                            (activity.mViewModel as UploadViewModel).loading = true
                        }
                    }

                    else -> {

                        // For any non-uploading status, a null error removes the finished file's
                        // row, "RequestTimeTooSkewed" shows a toast, and any other message does
                        // nothing.
                        when (item.errorMessage) {

                            null -> {

                                val adapter = activity.adapter
                                item.mUploadFileInfo?.let { file ->
                                    adapter.data.indexOfFirst {
                                        // Rows with a null path never match.
                                        it.path != null && it.path == file.path
                                    }.takeIf { it >= 0 }?.let {
                                        adapter.data.removeAt(it)
                                        adapter.notifyItemRemoved(it)
                                    }
                                }
                            }

                            "RequestTimeTooSkewed" -> {
                                ToastUtils2.show("Please check if the local time is correct")
                            }
                        }
                    }
                }
            }

            4 -> {
                // Dismisses with state loss allowed, then closes the loading dialog; data is
                // ignored.
                val dialog = target as InputDialogFragment
                dialog.dismissAllowingStateLoss()
                dialog.cancelLoadingDialog()
            }

            5 -> {
                val fragment = target as ArticleFragment
                val resp = data as ArticleItemBean

                val viewModel = fragment.mViewModel

                // Page 1 replaces the list, shows the empty layout when records are null or empty,
                // resets load-more and inserts the ad view if one is cached. Later pages only
                // append.
                if (viewModel.currentPage == 1) {
                    fragment.adapter.setList(resp.records)
                    if (resp.records.isNullOrEmpty()) {
                        fragment.adapter.setEmptyView(R.layout.item_empty_common)
                    }
                    fragment.adapter.loadMoreModule.resetLoadMore()

                    val ad = fragment.mViewModel.viewLiveData.value
                    ad?.let {
                        fragment.insertAdView(it)
                    }
                } else {
                    resp.records?.let { fragment.adapter.addData(it) }
                }

                // While currentPage is below pages, load-more stays open. Otherwise it ends,
                // passing true when fewer than 15 rows are listed, for example 12 rows gives true
                // and 20 rows gives false.
                if (viewModel.currentPage < resp.pages) {
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                } else {
                    val gone = fragment.adapter.data.size < 15
                    fragment.adapter.loadMoreModule.loadMoreEnd(gone)
                }
            }

            else -> {
                val fragment = target as SelectDeviceWithTabFragment
                @Suppress("UNCHECKED_CAST")
                val map = data as SparseArray<LoadState>
                // The state is looked up by this fragment's tab. A missing key gives null and
                // lands in the completion branch.
                val state = map.get(fragment.tabType)

                when (state) {
                    LoadState.Fail -> {
                        fragment.adapter.loadMoreModule.loadMoreFail()
                    }

                    // The end state resets load-more before ending it with true.
                    LoadState.End -> {
                        fragment.adapter.loadMoreModule.resetLoadMore()
                        fragment.adapter.loadMoreModule.loadMoreEnd(true)
                    }

                    else -> {
                        fragment.adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
        return Unit
    }
}
