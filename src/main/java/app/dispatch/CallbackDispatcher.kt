/*
 * Serves as one adapter object for several callback interfaces. Each method casts the stored
 * target to the screen or view holder it serves and, where more than one screen is handled,
 * branches on the integer kind. Card-message clicks, sync completion and load-more are plain
 * forwards. The Rx consumer reloads cloud-disk files or starts a device page fetch, and item
 * clicks drive selection on several lists or a menu dialog. A kind that does not match the
 * target's real type throws ClassCastException at the cast, so the two must be paired correctly.
 */
package app.dispatch

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.article.DeviceChangeViewModel
import app.article.FetchPageCoroutine
import app.bootstrap.ToastUtils2
import app.callbacks2.MultiActionCallback
import app.callbacks2.SelectDeviceReportFunction0
import app.callbacks2.SyncDeviceDeselectCallback
import app.config.KeyValueStore
import app.device2.DeviceSyncTracker
import app.device2.DeviceTrack
import app.device4.FileSizeFormatter
import app.devicelist.CloudDiskViewModel
import app.devicelist.UploadPictureViewModel
import app.dialog.tabs.ItemSelectAction
import app.sync.preview.SyncStage
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.common.R
import com.ld.common.listener.SmileCallback
import com.ld.common.ui.base.BaseActivityWithRefresh
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.obdeza.activity.AddDeviceActivity
import com.ld.obdeza.activity.CloudDiskActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.fragment.UploadPictureFragment
import com.ld.obdeza.pop.PopPreview
import com.ld.obdeza.pop.SyncConfirmPopup
import com.qiyukf.j5_2
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * The target is held strongly for the dispatcher's lifetime. Kind picks the branch only in accept
 * and onItemClick; the other overrides ignore it.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    SmileCallback<Any>,
    OnLoadMoreListener,
    j5_2.a_2,
    OnItemClickListener,
    Consumer<Any> {

    /**
     * Forwards both card beans, unchanged, to the static c on the view holder that the target must
     * be.
     */
    override fun a(bean: CardMessageAttachment.CardBean, dataBean: CardMessageAttachment.CardDataBean) {
        MsgViewHolderCardMessage.c(target as MsgViewHolderCardMessage, bean, dataBean)
    }

    /**
     * The emitted value is ignored; only the event matters. Kind 4 reloads the cloud disk's own
     * files with true, and every other kind is treated as the change-device screen.
     */
    override fun accept(unused: Any) {
        when (kind) {
            4 -> {
                val activity = target as CloudDiskActivity
                (activity.mViewModel as CloudDiskViewModel).loadMineFiles(true)
            }
            else -> {
                val activity = target as ChangeDeviceActivity
                val mViewModel = activity.mViewModel as DeviceChangeViewModel
                // A page fetch runs only once a device id is set, so an empty or null id makes the
                // event a no-op. The coroutine is launched in viewModelScope, so it is cancelled
                // when that ViewModel is cleared.
                if (!TextUtils.isEmpty(mViewModel.deviceId)) {
                    val task = FetchPageCoroutine(mViewModel)
                    mViewModel.viewModelScope.launch { task() }
                }
            }
        }
    }

    /**
     * Data arrives untyped and is cast to a nullable byte array, so a non-null value of another
     * type throws here. A null body and the error go through as given.
     */
    override fun done(data: Any?, error: Throwable?) {
        PopPreview.onSyncComplete(target as PopPreview, data as ByteArray?, error)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> {
                val activity = target as AddDeviceActivity
                // Indexes the list directly, so position must be in range. Flipping isSelected and
                // notifying only that row redraws its check state.
                val item = activity.adapter.data[position]
                item.isSelected = !item.isSelected
                activity.adapter.notifyItemChanged(position)
            }
            5 -> {
                val activity = target as SelectSyncDeviceActivity
                val selectedDevices = activity.selectedDevices
                val deviceAdapter = activity.deviceAdapter
                // getOrNull turns an out-of-range position into a no-op. The map is keyed by
                // deviceId, so membership there, not the item's flag, decides whether this tap
                // deselects or selects.
                val device = deviceAdapter.data.getOrNull(position)
                if (device != null) {
                    val operationType = deviceAdapter.mainDeviceId
                    if (selectedDevices.containsKey(device.deviceId)) {
                        selectedDevices.remove(device.deviceId)
                        device.isSelected = false
                        activity.onDeviceItemChanged(position)
                        val ids = activity.selectedDeviceIds()
                        DeviceSyncTracker.reportDeviceSelection("unselect_device", ids, operationType)
                    } else {
                        // A non-null block reason is used as a string resource id; the device
                        // stays unselected and the user only sees the toast.
                        val tipRes = SelectSyncDeviceActivity.getOperationBlockReason(device)
                        if (tipRes != null) {
                            val tip = activity.getString(tipRes.toInt())
                            activity.showToast(tip)
                        } else if (selectedDevices.isEmpty()) {
                            val confirm = SelectDeviceReportFunction0(activity, operationType)
                            selectedDevices[device.deviceId] = device
                            device.isSelected = true
                            activity.onDeviceItemChanged(position)
                            val keys = selectedDevices.keys.toList()
                            val ids = keys.distinct()
                            // Sync stage for the new selection; the result is not used further
                            if (ids.isEmpty()) {
                                val stage = SyncStage.IDLE
                                val stageIds = emptyList<Int>()
                            } else {
                                val stage = SyncStage.MASTER_CONFIRM
                                val masterId = ids.first()
                            }
                            val cancel = SyncDeviceDeselectCallback(activity, device, position)
                            if (KeyValueStore.getInstance().getBoolean("sync_master_no_more_tip", false)) {
                                confirm.invoke()
                            } else {
                                val title = activity.getString(R.string.tip)
                                val content = activity.getString(R.string.yun_phone_sync_master_confirm_content)
                                val onConfirm = MultiActionCallback(confirm, 1)
                                val contentColor = Color.parseColor("#333333")
                                SyncConfirmPopup.show(activity, title, content, true, contentColor, -1, onConfirm, cancel as () -> Unit)
                            }
                        } else {
                            // Later picks are added without a prompt and reported as select_device
                            // with every currently selected id.
                            selectedDevices[device.deviceId] = device
                            device.isSelected = true
                            activity.onDeviceItemChanged(position)
                            val ids = activity.selectedDeviceIds()
                            DeviceSyncTracker.reportDeviceSelection("select_device", ids, operationType)
                        }
                    }
                }
            }
            7 -> {
                // The switch_device click is tracked before dismissal, and an item action built
                // from the tapped position is handed to dismissWith.
                val dialog = target as YunLeftDialog
                DeviceTrack.menuClick(0, "switch_device", null)
                dialog.dismissWith(ItemSelectAction(dialog, position))
            }
            else -> {
                val fragment = target as UploadPictureFragment
                val items = fragment.mViewModel.adapter.data
                if (items.size > position) {
                    val info = items[position]
                    val selectedCount = fragment.mViewModel.adapter.getCheckedItems().size
                    if (info.isCheck) {
                        info.isCheck = false
                    } else {
                        // Unchecking is always allowed, but checking is refused once five items
                        // are checked. For example, with 5 checked, a sixth tap shows the limit
                        // toast and returns before any row or label update.
                        if (selectedCount >= 5) {
                            val template = fragment.getString(R.string.toast_limit_upload_picture)
                            val message = String.format(template, "5")
                            ToastUtils2.show(message)
                            return
                        }
                        info.isCheck = true
                    }
                    val selected = fragment.mViewModel.adapter.getCheckedItems()
                    val selectedSize = selected.size
                    val tvSelectInfo = fragment.mBinding.tvUploadFile
                    // The label shows the checked count and their total formatted size: 1 picks
                    // the singular string and 3 the plural. With none checked, the label is empty
                    // and the upload button is hidden.
                    val text = if (selectedSize > 0) {
                        val template = fragment.getString(
                            if (selectedSize == 1) R.string.upload_show_select_image
                            else R.string.upload_show_select_images
                        )
                        String.format(
                            template,
                            selectedSize,
                            FileSizeFormatter.format((fragment.mViewModel as UploadPictureViewModel).getTotalSize(selected))
                        )
                    } else {
                        ""
                    }
                    tvSelectInfo.text = text
                    fragment.mBinding.btnUploadPicture.visibility =
                        if (selectedSize <= 0) View.GONE else View.VISIBLE
                    fragment.mViewModel.adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Delegates paging to the refresh base activity's static load-more handler.
     */
    override fun onLoadMore() {
        BaseActivityWithRefresh.handleLoadMore(target as BaseActivityWithRefresh<*, *>)
    }
}
