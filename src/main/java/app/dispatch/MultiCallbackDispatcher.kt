/*
 * Implements seven callback interfaces in one object, so a single class can act as dialog-dismiss
 * listener, function, critical section, item click listener, RxJava consumer, select listener and
 * item-child click listener. Each interface method casts the stored target to the one class it
 * expects, and only onItemClick also branches on the type code. The language path saves the chosen
 * locale to preferences, applies it through LanguageUtils, retries reflectively on failure, and
 * then runs the after-hook.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import androidx.arch.core.util.Function
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.tl_2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.ui.SelectDialog
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.device.timer.DeviceTimerTaskActivity
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.mine.activity.SettingActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.BathPhoneActivity
import com.ld.obdeza.activity.NewYunGroupActivity
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.pop.PopPaymentMethod
import com.lxj.xpopup.interfaces.OnSelectListener
import io.reactivex.functions.Consumer
import app.device3.UpdateViewModel
import app.coroutine.hideView
import app.coroutine.showView
import lambda.IndexedLambda
import app.log.ServiceLocator
import app.ui.binding.ItemListBinding
import com.ld.pay.databinding.ActWalletLayoutBinding

class MultiCallbackDispatcher(
    val target: Any?,
    val type: Int,
) : SelectDialog.SelectDialogDismissListener,
    Function<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    OnItemClickListener,
    Consumer<Any?>,
    OnSelectListener,
    OnItemChildClickListener {
    /**
     * A non-Int argument, null included, counts as 0. The transfer tip shows only for a positive
     * count, so 0 or a negative value hides it.
     */
    override fun accept(p1: Any?) = run {
        val activity = target as WalletActivity
        val i = WalletActivity.DEFAULT_FLAG
        (p1 as? Int ?: 0).let {
            ServiceLocator.log(null, "wallet_transfer: $it")
            val tvTransferTip = (activity.mBinding as ActWalletLayoutBinding).tvTransferTip
            if (it > 0) tvTransferTip.showView() else tvTransferTip.hideView()
        }
    }

    override fun apply(p1: Any?) = b_2.D((target as b_2), p1 as tl_2)

    override fun dismiss() {
        PopPaymentMethod.onUsdtDialogDismissed(target as PopPaymentMethod)
    }

    override fun execute() = (target as EventStore).cleanUp()

    override fun onItemChildClick(
        p1: BaseQuickAdapter<*, *>,
        p2: View,
        p3: Int,
    ) = HomeFragment.handleItemChildClick(target as HomeFragment, p1, p2, p3)

    override fun onItemClick(
        p1: BaseQuickAdapter<*, *>,
        p2: View,
        p3: Int,
    ) {
        when (type) {
            // Type 3 handles the timer-task list; every other type treats the target as the group
            // activity.
            3 -> { val activity = target as DeviceTimerTaskActivity; val i1 = DeviceTimerTaskActivity.DEFAULT_INDEX
            // If the item at this position is not a TimerTaskBean, the safe cast yields null and
            // the click does nothing.
            val taskBean = activity.adapter.data[p3] as? TimerTaskBean
            taskBean?.let { data ->
                if (activity.viewModel.allChecked.value == false) {
                    data.isCheck = !data.isCheck
                    // Counts the checked items after the toggle. With 2 of 5 checked, devices
                    // becomes true and the select-all box stays unchecked; with 5 of 5, the box is
                    // checked.
                    val selectedCount = activity.adapter.data.filter { o -> (o as TimerTaskBean).isCheck }
                    activity.viewModel.devices.value = selectedCount.size > 0
                    (activity.binding as ItemListBinding).selectCheckBox.isChecked =
                        selectedCount.size == activity.adapter.data.size
                    activity.setSelectedCount(selectedCount.size)
                    activity.adapter.notifyItemChanged(p3)
                } else {
                    // Serializes the tapped task to JSON and passes it in the skip_key_data extra.
                    val json = GsonUtils.toJson(
                        data
                    )
                    val intent = Intent(activity, CreateEditTimerTaskActivity::class.java)
                    intent.putExtra("skip_key_data", json)
                    activity.startActivity(intent)
                }
            } }

            else -> { val activity = target as NewYunGroupActivity; val id = activity.groupAdapter.data[p3].id; val groupName = activity.groupAdapter.data[p3].groupName
            // Opens the batch phone screen for the tapped group, passing its id and name as the
            // page id and title extras.
            val intent = Intent(activity, BathPhoneActivity::class.java)
            intent.putExtra("skip_key_page_id", id)
            intent.putExtra("skip_key_page_title", groupName)
            activity.startActivity(intent) }
        }
    }

    override fun onSelect(p1: Int, p2: String?) {
        val activity = target as SettingActivity
        val code = SettingActivity.DEFAULT_INDEX
        // p2 must be non-null; a null name throws NullPointerException before anything is logged.
        val name = p2!!
        val vm = activity.mViewModel as UpdateViewModel
        ServiceLocator.log(null, "当前选中的name: $name")
        val languages = vm.lazyRepository
        // Uses the entry whose name matches. With no match it falls back to the first entry, which
        // throws if the list is empty.
        val locale = languages.value.firstOrNull { it.name == name }?.local ?: languages.value.first().local
        ServiceLocator.log(null, "当前选中的语言是: ${locale.language} ${locale.country}")
        val onBefore = IndexedLambda(7)
        val onAfter = ActivityLambda(activity, 7)
        // The country is saved before the apply attempt, so it stays recorded even if applying
        // fails.
        SPUtils.getInstance("").put("last_setting_local", locale.country, false)
        // onBefore, the KEY_LOCALE write and the apply call all run inside runCatching, so an
        // exception from any of them is captured rather than thrown. For example, language en with
        // country US is stored as en$US.
        val result = runCatching {
            onBefore.invoke()
            SPUtils.getInstance("Utils").put("KEY_LOCALE", locale.language + "\$" + locale.country, true)
            // utilcode's apply-language step (update the app context's locale, then restart the
            // activities), through its public entry point.
            LanguageUtils.applyLanguage(locale, false)
        }
        // Fall back to the reflective language apply when the direct one fails
        if (result.exceptionOrNull() != null) {
            // The reflective retry is wrapped as well, so its own failure is ignored. onAfter then
            // runs whichever path was taken.
            runCatching {
                ReflectUtils.reflect(LanguageUtils::class.java).method("applyLanguageReal", null, false)
            }
        }
        onAfter.invoke()
    }
}
