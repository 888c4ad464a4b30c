/*
 * Binds device records (PhoneRsp.RecordsBean) into a device list row backed by DetailPanelBinding
 * and handles taps on its child views. onCreateViewBinding inflates item_mine_device and builds
 * the binding by hand. convert fills in remaining time, ID, model, OS, area and icon, and toggles
 * the renew and subscription controls. onItemChildClick dispatches the renew, enter-device and
 * cancel-subscription actions. The renewable flag, fixed at construction, decides for every row
 * whether the renew button shows.
 */
package mine.item

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.viewbinding.DetailPanelBinding
import app.base.BaseActivity2
import app.bootstrap.ToastUtils2
import app.log.ServiceLocator
import app.util.BusinessKit
import app.region.AreaNames
import app.coroutine.getStringFromContext
import app.coroutine.showView
import app.coroutine.hideView
import app.coroutine.invisibleView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.arch.base.android.BaseActivity
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.bean.PhoneRsp
import com.ld.common.pop.SubscribeCancelDialog
import com.ld.mine.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder

/**
 * 设备列表item，可选显示续费按钮
 */
class RecordBinderFactory(val renewable: Boolean) : BaseViewBindingAdapter() {
    /**
     * Registers the child views whose taps reach onItemChildClick; the handler then tells them
     * apart by comparing the tapped view with binding fields.
     */
    init {
        addChildClickViewIds(R.id.item_device_renew, R.id.item_device_click_container,
            R.id.tv_cancel_subscribe
        )
    }

    companion object {
        // 按当前activity类型弹出toast
        @JvmStatic
        fun showToast(msg: String) {
            // Only a BaseActivity2 top activity shows the message through its own showToast; a
            // BaseActivity, any other activity or a null top activity all use
            // ToastUtils2.showShort.
            val activity = ActivityUtils.getTopActivity()
            if (activity is BaseActivity<*>) {
                ToastUtils2.showShort(msg)
            } else if (activity is BaseActivity2<*, *>) {
                activity.showToast(msg)
            } else {
                ToastUtils2.showShort(msg)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        data: Any,
    ) {
        val bindingHolder = holder as BindingViewHolder
        val record = data as PhoneRsp.RecordsBean
        val binding = bindingHolder.viewBinding as DetailPanelBinding

        // 显示机器过期时间
        val timeDuration = BusinessKit.formatDuration(record.remainTime)
        val timeText = binding.secondButton
        val cancelTv = binding.actionTwo
        val autoRenew = binding.actionOne
        val renewText = binding.firstButton
        // The time line reads as the localized device_time_end label, one space, then remainTime
        // formatted by BusinessKit.formatDuration.
        timeText.text = getStringFromContext(com.ld.common.R.string.device_time_end, context) + " " + timeDuration

        // 机器id
        val idText = binding.nameText
        val typeStr = "ID ${record.deviceId}"
        idText.text = typeStr

        // 机型
        val nameText = binding.valueText
        nameText.text = BusinessKit.getDeviceDisplayName(record)

        // renewable is fixed per adapter, so every row it binds shows or hides the renew button
        // and uses the matching time colour.
        if (renewable) {
            // 续费
            renewText.showView()
            timeText.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_F14040))
        } else {
            // 不续费
            renewText.hideView()
            timeText.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_999999))
        }
        // The OS label prefers the Android version name mapped from cardType by the strategy
        // server, and falls back to record.os when that name is empty or null.
        val osMapping = ServiceLocator.getStrategyCompatServer()
            .cardTypeMappingOs(record.cardType)
        var osShow: String? = getAndroidVersionName(osMapping)
        if (TextUtils.isEmpty(osShow)) {
            osShow = record.os
        }

        val groupOs = binding.groupView
        val osText = binding.footerText
        if (TextUtils.isEmpty(osShow)) {
            // 隐藏
            groupOs.hideView()
        } else {
            osText.text = osShow
            groupOs.showView()
        }

        // 【只有订阅】设备显示可取消
        if (record.isSubsDevice) {
            cancelTv.showView()
            autoRenew.showView()
        } else {
            cancelTv.hideView()
            autoRenew.hideView()
        }

        // bind icon
        val iconView = binding.iconView
        // Any exception while binding the icon makes it invisible, which keeps its layout space so
        // neighbouring views do not shift.
        runCatching {
            iconView.showView()
            BusinessKit.bindDeviceIcon(record, iconView)
        }.onFailure {
            iconView.invisibleView()
        }
        val titleText = binding.titleText
        // An area that parseArea cannot resolve yields null and leaves the title empty rather than
        // showing stale text.
        val country = BusinessKit.parseArea(record.area, null)
        titleText.text = country?.let { AreaNames.name(it) } ?: ""
    }

    /**
     * 续费、进入云手机、取消订阅的点击处理
     */
    override fun onItemChildClick(
        holder: BaseViewHolder,
        view: View,
        data: Any,
        position: Int,
    ) {
        val bindingHolder = holder as BindingViewHolder
        val record = data as PhoneRsp.RecordsBean
        val binding = bindingHolder.viewBinding as DetailPanelBinding

        // Dispatches on which child view was tapped; a view matching none of the three branches
        // does nothing.
        if (view == binding.firstButton) {
            LauncherArouterHelper.launchRenewWithDevice(record)
        } else if (view == binding.dividerView) {
            // 进入云手机
            if (record.remainTime <= 0 && record.useStatus == 0) {
                // Reached only when remainTime is 0 or less and useStatus is 0; for example,
                // remainTime 0 with useStatus 1 skips this and falls through to the state checks.
                val errorMsg: String =
                    context.getString(com.ld.common.R.string.toast_device_failure)
                showToast(errorMsg)
                return
            }
            // States are tested in this order and each returns, so a record flagged both running
            // and resetting enters the device instead of showing the reset message.
            if (record.isRunning) {
                // isBDYun records are opened by padCode, with a null padCode passed as an empty
                // string; others use phoneId.
                val id = if (record.isBDYun()) {
                    record.padCode ?: ""
                } else {
                    record.phoneId
                }
                LauncherArouterHelper.launchObdeZa(context, id, record.clone(), false)
                return
            } else if (record.isResetting) {
                // 恢复出厂设置
                val errorMsg: String =
                    context.getString(com.ld.common.R.string.toast_factory_reset1)
                showToast(errorMsg)
                return
            } else if (record.isRestarting) {
                // 重启
                val errorMsg: String =
                    context.getString(com.ld.common.R.string.toast_device_restart)
                showToast(errorMsg)
                return
            } else if (record.isDataRecovering) {
                // 重装系统
                val errorMsg: String = context.getString(com.ld.common.R.string.toast_reoptimizing)
                showToast(errorMsg)
                return
            }

            // Reached when the device is neither running nor in one of the three known busy
            // states, so it is reported as abnormal.
            val errMsg = context.getString(com.ld.common.R.string.toast_device_abnormal)
            showToast(errMsg)
        } else if (view == binding.actionTwo) {
            // 取消弹框
            val activity = ActivityUtils.getTopActivity()
            // Without a FragmentActivity on top there is no fragment manager, so the tap is
            // silently ignored.
            if (activity is FragmentActivity) {
                val fm = activity.supportFragmentManager;
                val fragment = SubscribeCancelDialog().also {
                    // The dialog keeps the holder as its callback; invoking it opens the
                    // subscription page for this record.
                    it.callback = CancelCallbackHolder(activity, record)
                }
                fragment.show(fm)
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_mine_device, parent, false)
        // 当前查找的id，缺失时用于报错
        var id = R.id.group_os_full_name
        // id always holds the view currently being looked up, so when a lookup returns null and
        // run exits early, id names the missing view; for example, a layout without tv_auto_renew
        // leaves id at R.id.tv_auto_renew for the error below.
        run {
            // A found view of the wrong class fails the cast with ClassCastException instead of
            // reaching the missing-view error.
            val group = ViewFinder.find(id, view) as Group? ?: return@run
            id = R.id.item_device_area
            val area = ViewFinder.find(id, view) as AppCompatTextView? ?: return@run
            id = R.id.item_device_click_container
            val clickContainer = ViewFinder.find(id, view) ?: return@run
            id = R.id.item_device_icon
            val icon = ViewFinder.find(id, view) as AppCompatImageView? ?: return@run
            id = R.id.item_device_id
            val deviceId = ViewFinder.find(id, view) as AppCompatTextView? ?: return@run
            id = R.id.item_device_name
            val deviceName = ViewFinder.find(id, view) as AppCompatTextView? ?: return@run
            id = R.id.item_device_renew
            val renew = ViewFinder.find(id, view) as RTextView? ?: return@run
            id = R.id.item_device_time
            val time = ViewFinder.find(id, view) as RTextView? ?: return@run
            id = R.id.item_line
            val itemLine = ViewFinder.find(id, view) ?: return@run
            id = R.id.line_area
            val lineArea = ViewFinder.find(id, view) ?: return@run
            id = R.id.line_os
            val lineOs = ViewFinder.find(id, view) ?: return@run
            id = R.id.tv_auto_renew
            val autoRenew = ViewFinder.find(id, view) as RTextView? ?: return@run
            id = R.id.tv_cancel_subscribe
            val cancelSubscribe = ViewFinder.find(id, view) as RTextView? ?: return@run
            id = R.id.tv_os_full_name
            val osFullName = ViewFinder.find(id, view) as AppCompatTextView? ?: return@run
            // run is inline, so this return leaves onCreateViewBinding itself, and the throw below
            // runs only after an early exit.
            return DetailPanelBinding(
                view as RConstraintLayout, group, area, clickContainer, icon, deviceId, deviceName,
                renew, time, itemLine, lineArea, lineOs, autoRenew, cancelSubscribe, osFullName
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
