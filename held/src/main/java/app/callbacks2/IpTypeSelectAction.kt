/*
 * Handles picking an IP type option. When d() has a non-null value and IpProxyFilter.j returns
 * false for the stored g and the item, the item is stored and the g, i, h and j fields are
 * recomputed in a fixed chain, each step feeding the next. k is then cleared and g() is called.
 * Filters are re-rendered and l() is called whether or not anything changed.
 */
package app.callbacks2

import app.device4.IpProxyFilter
import app.devicelist.IpProxyRenewViewModel
import app.devicelist.IpProxyRenewViewModel2
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.obdeza.activity.IpProxyRenewActivity

class IpTypeSelectAction(private val activity: IpProxyRenewActivity, private val item: IpTypeOption) : () -> Unit {
    override fun invoke() {
        val k2 = activity.viewModel as IpProxyRenewViewModel2
        val option = k2.d().value

        // 如果选中的和当前不一样
        if (option != null && !IpProxyFilter.j(k2.g, item)) {
            k2.g = item

            // 依次重新校正各级已选项
            k2.i = IpProxyRenewViewModel.h(
                IpProxyFilter.c(
                    option,
                    item.value
                ), k2.i
            )
            // h is computed after i because it takes the i value that was just produced.
            k2.h = IpProxyRenewViewModel.h(
                IpProxyFilter.h(
                    option,
                    item.value,
                    k2.i?.value
                ), k2.h
            )

            k2.g = IpProxyRenewViewModel.h(
                IpProxyFilter.f(
                    option
                ), k2.g
            )
            // i is recomputed here because the step above may have replaced g.
            k2.i = IpProxyRenewViewModel.h(
                IpProxyFilter.c(
                    option,
                    k2.g?.value
                ), k2.i
            )

            val providerOption = IpProxyFilter.g(
                option,
                k2.g?.value,
                k2.i?.value,
                k2.h
            )

            // 没有匹配项时保留当前选项
            k2.h = providerOption ?: k2.h
            k2.j = IpProxyRenewViewModel.h(
                IpProxyFilter.b(k2.h),
                k2.j
            )
            k2.k = null

            k2.g()
        }
        activity.renderFilters()
        (activity.viewModel as IpProxyRenewViewModel2).l()
    }
}
