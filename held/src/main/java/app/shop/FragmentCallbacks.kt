/*
 * Adapts callbacks from several screens into one Function1: each instance pairs a target with a
 * kind number, and invoke casts the target and the argument to the types that kind expects, so a
 * mismatched pair fails with a ClassCastException. Kind 0 renders a diamond balance and VIP state,
 * kind 1 formats a map entry, and kinds 2 to 4 refresh the proxy, device-selection and message
 * views. Any other kind handles an upload refresh flag. Only kind 1 returns a value other than
 * Unit.
 */
package app.shop

import android.util.SparseIntArray
import androidx.core.text.HtmlCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.welfare.bean.DiamondBalanceBean
import com.ld.welfare.delegate.VipUIDelegate
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.SelectDeviceWithTabActivity
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.message.fragment.SysActFragment
import app.coroutine.showView
import app.coroutine.hideView
import app.log.ServiceLocator
import ui.binding3.TabSelectBinding
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlin.collections.AbstractMap
import kotlin.jvm.functions.Function1

internal class FragmentCallbacks(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val delegate = target as VipUIDelegate
                val data = p1 as DiamondBalanceBean?

                val binding = delegate.binding
                val vm = delegate.viewModel

                // A VIP flag from either the balance or the view model shows the VIP state, so a
                // null balance can still show it.
                val isValidVip = data?.isVip() == true || vm.isVipUser
                if (isValidVip) {
                    // Show the VIP flag icon and hide the VIP info group.
                    binding.iconSix.showView()
                    binding.group.hideView()
                } else {
                    binding.group.showView()
                    binding.iconSix.hideView()
                    val label = binding.textFive
                    val text = label.context.getString(R.string.welfare_vip_extra_info)
                    label.text = HtmlCompat.fromHtml(text, 0)
                }
                // Without a balance the counter becomes two spaces and the title is emptied.
                if (data == null) {
                    binding.counter.text = "  "
                    binding.titleText.text = ""
                } else {
                    val usable = data.usableDiamond
                    // At or above thresholdData, the balance is divided by divisorData to two
                    // places, rounded down, and suffixed with "W". For example, 15000 over a
                    // divisor of 10000 gives 1.50, printed as "1.5W".
                    binding.counter.content =
                        if (usable >= vm.thresholdData.value) {
                            usable.divide(vm.divisorData.value, 2, RoundingMode.DOWN).let {
                                // Zero is swapped for an unscaled zero so it prints as "0", not as
                                // a scaled form like "0.00".
                                val i = (if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()).toPlainString()
                                "${i}W"
                            }
                        } else {
                            usable.run { (if (signum() == 0) BigDecimal(BigInteger.ZERO, 0) else stripTrailingZeros()).toPlainString() }
                        }
                    // The balance over 20, rounded down, is shown as minutes or whole hours. 2400
                    // gives 120, and 120/60 = 2.0 picks the hour plural with 2. 600 gives 30, and
                    // 0.5 picks the minute plural with 30. 150 minutes truncates to 2 hours.
                    binding.titleText.text =
                        data.usableDiamond
                            .divide(BigDecimal(20), RoundingMode.DOWN)
                            .let {
                                val minTime = it.divide(BigDecimal(60), 1, RoundingMode.DOWN)
                                val parseTime =
                                    if (minTime >= BigDecimal.ONE) {
                                        val time = it.divide(BigDecimal(60), 0, RoundingMode.DOWN).toInt()
                                        delegate.activity.resources.getQuantityString(R.plurals.wel_duration_hour, time, time)
                                    } else {
                                        delegate.activity.resources.getQuantityString(R.plurals.wel_duration_min, it.toInt(), it.toInt())
                                    }
                                "≈" + parseTime
                            }
                }
                Unit
            }
            1 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                // A map that holds itself as key or value is written as "(this Map)".
                val key = if (entry.key === map) "(this Map)" else entry.key.toString()
                // Identity, not equality, decides the substitution, and a null key or value prints
                // as "null".
                val value = if (entry.value === map) "(this Map)" else entry.value.toString()
                "$key=$value"
            }
            2 -> {
                val activity = target as IpProxyRenewActivity
                // Any emission, null included, just triggers renderProxies.
                val list = p1 as List<*>?

                activity.renderProxies()
                Unit
            }
            3 -> {
                val activity = target as SelectDeviceWithTabActivity
                val selectedCountMap = p1 as SparseIntArray

                // SparseIntArray.get returns 0 for a missing tab, so no count label is shown for
                // it.
                val eeType = selectedCountMap.get(activity.getTabType())
                val selectCount = if (eeType > 0) "($eeType)" else ""
                val binding = activity.getBinding() as TabSelectBinding

                binding.actionText.text = selectCount
                val nowListCount = activity.getRecords()?.size ?: 0
                val tabType = activity.getTabType()
                ServiceLocator.buildLog(null, "当前类型:$tabType, 选中的item数:$eeType,总数:$nowListCount")
                // The box is checked only when the selection is non-zero and equals the record
                // count. 5 of 5 checks it, 0 of 0 does not, and null records count as 0.
                binding.checkBox.setChecked(eeType != 0 && eeType == (activity.getRecords()?.size ?: 0))
                Unit
            }
            4 -> {
                val fragment = target as SysActFragment
                val msgList = p1 as List<Nothing>?

                when {
                    // A null or empty list shows the empty view and clears the adapter.
                    msgList.isNullOrEmpty() -> {
                        val binding = fragment.getBinding()
                        binding.emptyView.flEmptyView.showView()
                        fragment.msgAdapter.value.J(emptyList<Nothing>())
                    }
                    else -> {
                        fragment.getBinding().emptyView.flEmptyView.hideView()
                        fragment.msgAdapter.value.J(msgList)
                        // The read event is posted only for a non-empty list.
                        LiveEventBus.get("point_user_read_msg", Int::class.java).post(1)
                    }
                }
                Unit
            }
            else -> {
                val fragment = target as UploadFileFragment
                // Only true reloads; false and null do nothing.
                val refreshSubFragment = p1 as Boolean?

                if (refreshSubFragment == true) {
                    fragment.showLottieHidePicture()

                    // The refresh event goes out only when loadFiles invokes this callback.
                    fragment.getMViewModel().loadFiles(
                        {
                            LiveEventBus.get("event_file_refresh").post(true)
                        },
                    )
                }
                Unit
            }
        }
}
