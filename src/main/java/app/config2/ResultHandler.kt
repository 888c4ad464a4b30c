/*
 * Routes one callback value to one of eight per-screen handlers, casting target and p to the types
 * that branch expects. A target or p of the wrong type for the chosen case fails with
 * ClassCastException. Most branches return Unit, while case 1 returns a Boolean membership test.
 */
package app.config2

import androidx.lifecycle.viewModelScope
import app.coroutine.hideView
import kotlinx.coroutines.cancel
import app.log.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.TransferResultBean
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.library.virtual.LocaleApp
import com.ld.mine.activity.AppActivity
import com.ld.welfare.exchange.KocExchangeActivity
import com.ld.welfare.pop.PopCpiExchange
import com.ld.obdeza.activity.DeviceTransferActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.brireria.cloudphonenet.ui.activity.splash.LDIncSplashAd
import com.brireria.cloudphonenet.ui.activity.splash.SplashActivity
import me.kang.engine.http.Result
import com.ld.welfare.bean.KocReward

// Shared callback; caseIndex selects which screen's handler runs on the given target
class ResultHandler(private val target: Any, private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val `this$0` = target as KocExchangeActivity
                val data = p as Result<KocReward>?
                if (data == null) {
                    ServiceLocator.logBusinessLdap("wel-koc exchange-result is :$data")
                } else {
                    PopCpiExchange.show(`this$0`.binding.tvKocExchange, data)
                }
                Unit
            }
            1 -> {
                val temp = target as Collection<*>
                // Uses the collection's contains, so the result is true when any element equals p.
                p in temp
            }
            2 -> {
                val `this$0` = target as CreateEditTimerTaskActivity
                val isSuccess = p as Boolean
                if (!isSuccess) {
                    // A non-null task means an existing task was being edited, so the failure text
                    // says modify rather than create.
                    `this$0`.showToast(if (`this$0`.viewModel.task != null) "Modify failed" else "Create failed")
                } else {
                    // Posts null on this key before finish(), so observers are notified of the new
                    // or changed task while the screen closes.
                    LiveEventBus.get<Int>("key_create_task").post(null)
                    `this$0`.finish()
                }
                Unit
            }
            3 -> {
                val `this$0` = target as DeviceTransferActivity
                val bean = p as String
                // Cancels the view model's whole scope, stopping its running coroutines, before
                // the result screen opens. The cancelled scope cannot start new work afterwards.
                `this$0`.mViewModel.viewModelScope.cancel()
                LauncherArouterHelper.launcherTransferResult(TransferResultBean(0, bean ))
                `this$0`.cancelLoadingDialog()
                `this$0`.finish()
            }
            4 -> {
                val `this$0` = target as SelectSyncDeviceActivity
                val isLimit = p as Boolean
                `this$0`.startSync(isLimit)
                Unit
            }
            5 -> {
                val `this$0` = target as ObdeZaControlActivity
                val click = p as Unit
                val mInputDelegate = `this$0`.inputDelegate
                // When the soft keyboard is showing, a click only drops input focus. Otherwise it
                // is handled as a click on frameTop.
                if (mInputDelegate != null && mInputDelegate.isKeyboardVisible) {
                    mInputDelegate.clearInputFocus(false)
                } else {
                    `this$0`.onClick(`this$0`.binding.frameTop)
                }
                Unit
            }
            6 -> {
                val `this$0` = target as AppActivity
                val list = p as List<LocaleApp?>
                `this$0`.binding.groupLoading.hideView()
                `this$0`.adapter.setNewData(list as MutableList<Any>?)
                // Checks the adapter's data after replacing it. An empty list shows the empty
                // layout and a permission hint instead of refreshing.
                if (`this$0`.adapter.data.isEmpty()) {
                    `this$0`.adapter.setEmptyView(R.layout.item_empty_common)
                    `this$0`.showToast("Check whether the query app permission is set")
                } else {
                    `this$0`.adapter.notifyDataSetChanged()
                }
                Unit
            }
            else -> {
                // Covers every caseIndex other than 0 to 6, including negative values.
                val `this$0` = target as SplashActivity
                val adBan = p as LDIncSplashAd
                // The splash ad loads at most once a day. If one was already shown, onEnd runs at
                // once so the flow continues without an ad.
                if (!ServiceLocator.getAdBusinessServer().isSplashDisplayToday) {
                    ServiceLocator.logBusinessLdap("exec max delegate logic")
                    ServiceLocator.getAdBusinessServer().loadSplash(`this$0`, adBan.onEnd)
                } else {
                    ServiceLocator.logBusinessLdap("今日已经显示过广告, last:${ServiceLocator.getAdBusinessServer().lastSplashDisplayTime}")
                    adBan.onEnd.invoke()
                }
                Unit
            }
        }
    }
}
