/*
 * Routes clicks from many screens through one View.OnClickListener, where the constructor's
 * actionId picks the branch and the branch decides what type host must be. Each branch casts host
 * with an unchecked `as`, so pairing an actionId with the wrong host type throws
 * ClassCastException on the first click. Most branches follow the same order: read the host's
 * adapter or view model, check the selection and show a toast if it fails, then post an event,
 * start a coroutine, navigate, or show a dialog. The listener keeps no state of its own beyond
 * host and actionId, so all state lives in the hosts and the singletons it calls.
 */
package app.callbacks

import android.view.View
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.bean.AuthorizeManageBean
import com.ld.common.bean.ChangeDeviceBean
import com.ld.common.bean.DeviceItemType
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SelectDeviceLive
import com.ld.common.bean.TransferDeviceBean
import com.ld.common.msg.InAppMsg
import com.ld.common.ui.SelectDialog
import com.ld.help.activity.ChangeDeviceActivity
import com.ld.help.bean.ChangeCardTypeWeightBean
import com.ld.message.MessageRepository
import com.ld.message.MyMessageActivity
import com.ld.message.pop.PopMessageDetail
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.mine.fragment.AccountLogoutFragment1
import com.ld.smile.internal.LDException
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity
import com.ld.obdeza.pop.SyncGridViewPopup
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity
import app.callback.SyncActionFunction
import app.callbacks2.PreviewBinder
import t9.ChangeDeviceClickListener
import app.click2.ClickDebounceUtils
import app.config.KeyValueStore
import app.device4.ListToJsonConverter
import app.devicelist.BatchUnbindIpProxyJob
import app.event.EventCenter
import app.log.ServiceLocator
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.util.CardTypePattern
import app.util.TransferListUtils
import app.viewbinding.CheckTopBarBinding
import kotlinx.coroutines.launch

/**
 * Shared click listener; [actionId] selects which host type it serves and what a click does.
 */
class DispatchClickListener(
    val host: LifecycleOwner,
    val actionId: Int
) : View.OnClickListener {

    /**
     * Runs on the UI thread for every click. Branches 0 and 7 use v!!, so they need a non-null
     * view. The other branches either ignore v or pass it on unchanged.
     */
    override fun onClick(v: View?) {
        // Ids 0 to 8 have their own arms. Any other value, including negative ones, falls to the
        // final else branch and is treated as a PopMessageDetail click.
        when (actionId) {

            // Logout confirmation: the logout runs only when the checkbox in the fragment's
            // CheckTopBarBinding is ticked. requireActivity throws if the fragment is detached,
            // and the catch turns that into null. The safe cast also gives null for any other
            // activity type, and either null makes the click do nothing.
            0 -> {
                val fragment = host as AccountLogoutFragment1
                // The view is disabled before the checkbox is read, so even a click with the box
                // unticked blocks the view for a short time.
                ClickDebounceUtils.disableBriefly(v!!)
                val binding = fragment.binding as CheckTopBarBinding
                if (binding.checkBox.isChecked) {
                    val activity = try {
                        fragment.requireActivity() as? AccountLogoutActivity
                    } catch (_: Exception) {
                        null
                    }
                    activity?.logout()
                }
            }

            1 -> {
                // All handling, including the view that was clicked, is passed to the popup's
                // static onThreeSpanClick.
                val popup = host as SyncGridViewPopup
                SyncGridViewPopup.onThreeSpanClick(popup, v)
            }

            2 -> {
                val activity = host as CustomMachineSearchActivity
                // The ARouter navigation with a request code starts the route for a result, so the
                // result comes back to CustomMachineSearchActivity under request code 1001.
                ARouter.getInstance()
                    .build("/module_phone/custom_wishlist")
                    .navigation(activity, 1001)
            }

            3 -> {
                val activity = host as IpProxyBatchUnbindDeviceActivity
                // Batch unbinding of IP proxies. An empty selection shows a toast and changes
                // nothing. Otherwise pendingCount is set to the number of selected items before
                // any check on the view model.
                val selected = activity.selectDeviceAdapter.getSelectedItems()
                if (selected.isEmpty()) {
                    activity.showToastRes(R.string.select_unbind_device)
                } else {
                    activity.pendingCount = selected.size
                    val vm = activity.viewModel
                    // From here on, failures are not shown as a toast. They are written to
                    // resultApi as an LDResultWrapper with code -1 and a localized message, so the
                    // activity sees them through that value.
                    val result = vm.resultApi
                    when {
                        selected.isEmpty() -> {
                            result.value = LDResultWrapper(-1, ResourceStrings.getString(R.string.select_unbind_device), null)
                        }
                        // Missing task numbers stop the job before it starts. In that case
                        // pendingCount has already been set, but retryCount has not.
                        vm.taskNos.isEmpty() -> {
                            result.value = LDResultWrapper(-1, ResourceStrings.getString(R.string.ip_proxy_error_missing_proxy_id), null)
                        }
                        else -> {
                            // retryCount is set to the selection size before the job starts, e.g.
                            // three selected devices give pendingCount 3 and retryCount 3.
                            // Launching in viewModelScope ties the job's life to the view model,
                            // not to the activity.
                            vm.retryCount = selected.size
                            vm.viewModelScope.launch(block = BatchUnbindIpProxyJob(vm, selected))
                        }
                    }
                }
            }

            4 -> {
                val activity = host as SelectAuthorizeDeviceActivity
                // An empty selection shows a toast and keeps the screen open. A non-empty one
                // posts the selection and then always finishes the activity.
                val selected = activity.adapter.selectedRecords
                if (selected.isEmpty()) {
                    ToastUtils2.showToast(ResourceStrings.getString(R.string.toast_choose_device1))
                } else {
                    // The view model's count decides how the selection is sent. When it equals 10,
                    // the records go out as a JSON conversion on LiveEventBus. Any other count
                    // posts EventCenter code 46 with an AuthorizeManageBean holding the raw list.
                    if (activity.mViewModel.count == 10) {
                        LiveEventBus.get(SelectDeviceLive::class.java)
                            .post(SelectDeviceLive(ListToJsonConverter.convert(selected)))
                    } else {
                        EventCenter.getInstance().post(46, AuthorizeManageBean(selected))
                    }
                    activity.finish()
                }
            }

            5 -> {
                val activity = host as SelectTransferDeviceActivity
                val viewModel = activity.mViewModel
                // The SyncActionFunction is built on every click but invoked only after the
                // transfer event is posted. When the selection is empty, the toast is the only
                // effect.
                val listener = SyncActionFunction(activity, 5)
                val selected = viewModel.getAdapter().selectedRecords
                if (selected.isEmpty()) {
                    ToastUtils2.showToast(ResourceStrings.getString(R.string.toast_choose_device2))
                } else {
                    // The event code 49 with TransferDeviceBean is posted first, so receivers get
                    // the selection before the follow-up action in listener.invoke() runs.
                    EventCenter.getInstance().post(49, TransferDeviceBean(selected))
                    listener.invoke()
                }
            }

            6 -> {
                // Marks every message as read. The badges are hidden at once, while the repository
                // updates run as coroutines that do not block this click. Everything after the
                // launches runs straight away, without waiting for them to finish.
                val activity = host as MyMessageActivity
                // The badges are walked with the SparseArray forEach extension. The key is
                // ignored, and `?.` skips entries that have no badge view.
                activity.badges.forEach { _, titleView ->
                    titleView.badgeView?.visibility = View.GONE
                }
                MessageRepository.scope().launch { MessageRepository.readAllMessages() }
                val officialList = MessageRepository.officialMessages.value
                // Each list is a snapshot of the current value. If a source has not loaded yet
                // (null), no mark-read coroutine starts for it.
                if (officialList != null) {
                    MessageRepository.scope().launch { MessageRepository.markOfficialListRead(officialList) }
                }
                val maneuverList = MessageRepository.maneuverMessages.value
                if (maneuverList != null) {
                    MessageRepository.scope().launch { MessageRepository.markManeuverListRead(maneuverList) }
                }
                // All four in-app notification counters are reset to 0, whatever the repository
                // coroutines later do.
                InAppMsg.setCount(0, "official_notify")
                InAppMsg.setCount(0, "wel_notify")
                InAppMsg.setCount(0, "comment_notify")
                InAppMsg.setCount(0, "transfer_notify")
                // The number of comments present now is stored as the read count, e.g. 7 loaded
                // comments store 7. If the list is null, 0 is stored.
                val commentCount = MessageRepository.commentMessages.value?.size ?: 0
                KeyValueStore.getInstance().putInt(commentCount, "read_comment_count")
                // Ids of wallet transfer messages, from both message sources
                val officialTransferIds = MessageRepository.officialMessages.value
                    ?.filter { "WALLET_TRANSFER".equals(it.title, ignoreCase = true) }
                    ?.map { it.id.toInt() }
                // The title check ignores case, so "wallet_transfer" also matches, and a null
                // title fails the check. When a source is null, its id list is null as well.
                val maneuverTransferIds = MessageRepository.maneuverMessages.value
                    ?.filter { "WALLET_TRANSFER".equals(it.title, ignoreCase = true) }
                    ?.map { it.id.toInt() }
                // The two lists are passed separately and as they are, so a null list from an
                // unloaded source still reaches addToTransferList.
                TransferListUtils.addToTransferList(officialTransferIds)
                TransferListUtils.addToTransferList(maneuverTransferIds)
            }

            7 -> {
                val activity = host as ChangeDeviceActivity
                // The view is disabled for 500 ms to stop a double tap from opening two
                // confirmation dialogs.
                ClickDebounceUtils.disableFor(v!!, 500L)
                val deviceAdapter = activity.adapter
                val oldDevices = deviceAdapter?.getOldDeviceIds()
                // Each old device is mapped through PreviewBinder(1) and the results are joined
                // with commas, e.g. two devices give "p,q". The value is null if there is no
                // adapter or no old-device list, and empty if the list is empty. Both cases lead
                // to the first toast below.
                val deviceIds = oldDevices?.joinToString(",") { PreviewBinder(1).invoke(it) as CharSequence }
                var selectedCardType: String? = null
                deviceAdapter?.let { safeAdapter ->
                    selectedCardType = safeAdapter.cardTypeAdapter.data.firstOrNull { it.isSelect }?.cardType
                    ServiceLocator.logMessage("change-type: language>>${safeAdapter.currentArea}")
                    // Two selected card types are swapped for others before they are checked or
                    // sent: "34" becomes "53" and "35" becomes "52". The compare is on strings, so
                    // only these exact texts are changed.
                    if (34.toString() == selectedCardType) {
                        selectedCardType = 53.toString()
                    } else if (35.toString() == selectedCardType) {
                        selectedCardType = 52.toString()
                    }
                }
                ServiceLocator.logWithTag(null, "change-type: $selectedCardType")
                // Old devices whose useStatus is 2 are collected. If any exist, the change is
                // refused by the fourth check below.
                val sharedDevices = oldDevices?.let { safeDeviceList ->
                    safeDeviceList.filterTo(ArrayList()) { record: PhoneRsp.RecordsBean -> record.useStatus == 2 }
                }
                when {
                    // The arms run in order, so only the first failing check shows its toast: no
                    // devices, then no card type, then a card type that fails CardTypePattern,
                    // then shared devices. The !! on selectedCardType cannot throw, because the
                    // arm before it already handled null.
                    deviceIds.isNullOrEmpty() -> {
                        val msg = activity.getString(R.string.select_change_device)
                        activity.showToast(msg)
                    }
                    selectedCardType.isNullOrEmpty() -> {
                        val msg = activity.getString(R.string.select_change_package)
                        activity.showToast(msg)
                    }
                    !CardTypePattern.pattern.matcher(selectedCardType!!).matches() -> {
                        val msg = activity.getString(R.string.type_error)
                        activity.showToast(msg)
                    }
                    !sharedDevices.isNullOrEmpty() -> {
                        val msg = activity.getString(R.string.device_shared_cannot_replace)
                        activity.showToast(msg)
                    }
                    else -> {
                        // This "confirm" string is used as the label for the right-hand button of
                        // the dialog.
                        val negativeText = activity.getString(R.string.confirm)
                        val safeAdapter = activity.adapter
                        if (safeAdapter != null) {
                            val items = safeAdapter.data
                            if (items != null) {
                                // The old and new device items are found by their item type. If an
                                // item is missing, or its bean or card type is missing, -99 is
                                // used instead.
                                val oldItem = items.firstOrNull {
                                    (it as ChangeDeviceBean).mDeviceItemType == DeviceItemType.OLD_DEVICE_ITEM_TYPE
                                } as ChangeDeviceBean?
                                val oldCardType = oldItem?.mDeviceItemBean?.cardType ?: -99
                                val newItem = items.firstOrNull {
                                    (it as ChangeDeviceBean).mDeviceItemType == DeviceItemType.NEW_DEVICE_ITEM_TYPE
                                } as ChangeDeviceBean?
                                val newCardType = newItem?.mDeviceItemBean?.cardType ?: -99
                                // onClick returns without a dialog only when both card types are
                                // -99. If only one is missing, the flow goes on, its weight lookup
                                // fails, and the upgrade text is shown.
                                if (oldCardType == -99 && oldCardType == newCardType) {
                                    return
                                }
                                val selectDialog = SelectDialog(true, true)
                                selectDialog.showIcon = false
                                selectDialog.title = activity.getString(R.string.tip)
                                // The dialog width is the Int conversion of
                                // activity.lazyViewModel.value.
                                val screenWidth = activity.lazyViewModel.value
                                selectDialog.dialogWidth = screenWidth.toInt()
                                selectDialog.contentTextSize = 14

                                val weightViewModel = activity.mViewModel
                                val liveData = weightViewModel.lazyValue.value
                                // Weights are taken from the view model's live value first, then
                                // from the list cached under its sortKey. If both are null or
                                // empty, the built-in list below is used.
                                var serverWeightList = liveData.value
                                if (serverWeightList == null) {
                                    val cacheKey = weightViewModel.sortKey
                                    serverWeightList = KeyValueStore.getInstance().getList(cacheKey)
                                }
                                ServiceLocator.logWithTag(null, "server权重队列:$serverWeightList")

                                // Built-in weights per card type, used when the server sent none
                                val weightList: Iterable<ChangeCardTypeWeightBean> = if (serverWeightList == null || serverWeightList.isEmpty()) {
                                    listOf(
                                        ChangeCardTypeWeightBean(values = 100, cardType = 20),
                                        ChangeCardTypeWeightBean(values = 100, cardType = 72),
                                        ChangeCardTypeWeightBean(values = 100, cardType = 35),
                                        ChangeCardTypeWeightBean(values = 100, cardType = 52),
                                        ChangeCardTypeWeightBean(values = 100, cardType = 11),
                                        ChangeCardTypeWeightBean(values = 90, cardType = 58),
                                        ChangeCardTypeWeightBean(values = 90, cardType = 9),
                                        ChangeCardTypeWeightBean(values = 85, cardType = 19),
                                        ChangeCardTypeWeightBean(values = 85, cardType = 101),
                                        ChangeCardTypeWeightBean(values = 80, cardType = 73),
                                        ChangeCardTypeWeightBean(values = 80, cardType = 14),
                                        ChangeCardTypeWeightBean(values = 80, cardType = 34),
                                        ChangeCardTypeWeightBean(values = 70, cardType = 53),
                                        ChangeCardTypeWeightBean(values = 70, cardType = 32),
                                        ChangeCardTypeWeightBean(values = 70, cardType = 1),
                                        ChangeCardTypeWeightBean(values = 60, cardType = 17),
                                        ChangeCardTypeWeightBean(values = 60, cardType = 74),
                                        ChangeCardTypeWeightBean(values = 60, cardType = 12),
                                        ChangeCardTypeWeightBean(values = 60, cardType = 54),
                                        ChangeCardTypeWeightBean(values = 60, cardType = 55),
                                        ChangeCardTypeWeightBean(values = 50, cardType = 16),
                                        ChangeCardTypeWeightBean(values = 50, cardType = 8),
                                        ChangeCardTypeWeightBean(values = 50, cardType = 31),
                                        ChangeCardTypeWeightBean(values = 50, cardType = 2),
                                        ChangeCardTypeWeightBean(values = 10, cardType = 3)
                                    )
                                } else {
                                    serverWeightList
                                }

                                // The lookups use the card types of the adapter items, not the
                                // remapped selectedCardType, and the first match wins if a card
                                // type appears twice. With the built-in list, old 1 (70) and new
                                // 20 (100) give 30, old 20 and new 3 give -90, and old 52 with new
                                // 35 give 0.
                                val oldWeight = weightList.firstOrNull { it.cardType == oldCardType }
                                val newWeight = weightList.firstOrNull { it.cardType == newCardType }
                                val statusTag: Int
                                if (oldWeight != null && newWeight != null) {
                                    statusTag = newWeight.values - oldWeight.values
                                } else {
                                    // A missing weight for either side sets the result to 1, so
                                    // the dialog falls into the upgrade branch below.
                                    statusTag = 1
                                    ServiceLocator.logWithTag(null, "当前获取权重为null!")
                                }
                                ServiceLocator.logWithTag(null, "new:$newCardType, old:$oldCardType, 当前权重计算值:$statusTag")

                                // The sign of the weight difference picks one of three texts:
                                // positive for the upgrade text, negative for the downgrade text,
                                // and zero for the same-level text. Each setForegroundColor styles
                                // the segment appended just before it. Normal parts get the
                                // color_999999 resource and the "_light" parts get color_F14040.
                                when {
                                    statusTag > 0 -> {
                                        val spanUtils = SpanUtils()
                                        spanUtils.append(activity.getString(R.string.change_low_to_high_1))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append("\n")
                                        spanUtils.append(activity.getString(R.string.change_low_to_high_2))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append(activity.getString(R.string.change_low_to_high_2_light))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_F14040))
                                        spanUtils.append("\n")
                                        spanUtils.append(activity.getString(R.string.change_low_to_high_3))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.setLineHeight(24, SpanUtils.ALIGN_CENTER)
                                        selectDialog.contentSpannable = spanUtils.create()
                                    }
                                    statusTag < 0 -> {
                                        val spanUtils = SpanUtils()
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_1))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append("\n")
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_2))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_2_light))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_F14040))
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_2_suffix))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append("\n")
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_3))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_3_light))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_F14040))
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_3_suffix))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append("\n")
                                        spanUtils.append(activity.getString(R.string.change_high_to_low_4))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.setLineHeight(24, SpanUtils.ALIGN_CENTER)
                                        selectDialog.contentSpannable = spanUtils.create()
                                    }
                                    else -> {
                                        val spanUtils = SpanUtils()
                                        spanUtils.append(activity.getString(R.string.change_same_level_1))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append("\n")
                                        spanUtils.append(activity.getString(R.string.change_same_level_2))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.append(activity.getString(R.string.change_same_level_2_light))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_F14040))
                                        spanUtils.append(activity.getString(R.string.change_same_level_2_suffix))
                                        spanUtils.setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                                        spanUtils.setLineHeight(24, SpanUtils.ALIGN_CENTER)
                                        selectDialog.contentSpannable = spanUtils.create()
                                    }
                                }

                                // dismissOnRightClick is false, so the dialog stays open after
                                // confirm and ChangeDeviceClickListener handles what happens next.
                                // It receives the joined device ids and the remapped card type.
                                selectDialog.rightText = negativeText
                                selectDialog.leftText = activity.getString(R.string.cancel)
                                selectDialog.rightClickListener = ChangeDeviceClickListener(activity, deviceIds, selectedCardType)
                                selectDialog.dismissOnRightClick = false
                                selectDialog.countDownMillis = 3100L
                                val fragmentManager = activity.supportFragmentManager
                                // The dialog is shown in the activity's fragment manager under the
                                // activity's TAG, after its countDownMillis has been set to 3100.
                                selectDialog.show(fragmentManager, activity.TAG)
                            }
                        }
                    }
                }
            }

            8 -> {
                val activity = host as LoginMobileActivity
                // Event 50 carries a new Any() with no data, so receivers can only act on the
                // code. The event is posted before the activity finishes.
                EventCenter.getInstance().post(50, Any())
                activity.finish()
            }

            else -> {
                // Every unlisted actionId ends here. The host is cast to PopMessageDetail and the
                // view, which may be null, is passed to its bridge.
                PopMessageDetail.onInitViewClickBridge(host as PopMessageDetail, v)
            }
        }
    }
}
