/*
 * A single-argument callback whose type code, fixed at construction, picks one of five behaviours
 * for the captured target and the value it is invoked with. Codes 0 to 3 store a proxy country
 * choice, set a timer's repeat days, test a waiter's uid, or add batch filter items; any other
 * code applies authorize-phone search results. Code 2 returns a Boolean, code 0 returns whatever
 * storeSelection returns, and the rest return Unit.
 */
package app.dispatch

import app.devicelist.AuthorizePhoneViewModel
import app.dispatch3.TimerTaskViewModel
import app.safety.ProfileSwitcher
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.common.R
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.pop.PopIpProxyCountrySelector
import kotlin.jvm.internal.Ref

class CallbackFunction(val target: Any?, val type: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                PopIpProxyCountrySelector.storeSelection(
                    target as Ref.ObjectRef<OptionItem?>,
                    arg as OptionItem
                )
            }

            1 -> {
                val target = target as CreateEditTimerTaskActivity
                val data = arg as MutableList<Int>
                // An empty selection is ignored, so the previous repeat days stay in place rather
                // than being cleared.
                if (data.isEmpty()) {
                    return Unit
                }
                (target.viewModel as TimerTaskViewModel).repeatScope.value = data
                Unit
            }

            2 -> {
                val uid = target as String
                val s = arg as ProfileSwitcher.SafetyWaiter
                // Predicate form: true only when the waiter belongs to the captured uid.
                s.uid == uid
            }

            3 -> {
                //添加
                val activity = target as IpProxyBatchOperationActivity

                val items = (arg as MutableList<Any?>)

                activity.adapter.addFilterItems(items)

                activity.updateSelectedCount(0)
                Unit
            }

            else -> {
                val fragment = target as AuthorizePhoneListFragment
                val items = (arg as MutableList<Any?>)
                val viewModel = fragment.mViewModel as AuthorizePhoneViewModel

                // 更新搜索数量统计
                fragment.showSearchResult(items.size, viewModel.keyword)

                // The empty view is set before the items are added, and load-more is ended on
                // every result, empty or not.
                if (items.isEmpty()) {
                    viewModel.getAdapter().setEmptyView(R.layout.item_empty_common)
                }
                viewModel.getAdapter().addFilterItems(items)
                viewModel.getAdapter().getLoadMoreModule().loadMoreEnd()
                fragment.updateSelectCount()
                Unit
            }
        }
    }
}
