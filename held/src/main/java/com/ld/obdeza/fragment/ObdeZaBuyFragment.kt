/*
 * Shows a pager of ObdeZaPayFragment pages for one device type, built from the server's price tab
 * configuration. initParams reads the device type from the fragment arguments. initView waits for
 * the price tab list and, on its first emission only, builds the tab list and registers the pager.
 * getCurrentTabPair reports the device type plus the tab type of the page now shown, and
 * onDestroyView unregisters the pager.
 */
package com.ld.obdeza.fragment

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.TabBean
import com.ld.common.server.ServerManager
import com.ld.obdeza.activity2.ObdeZaPayFragment
import com.ld.obdeza.databinding.FragObdeZaBuyBinding
import com.ld.obdeza.viewmodel.ObdeZaNewViewModel
import me.kang.engine.arch.mvvm.ArchFragment
import java.util.concurrent.atomic.AtomicBoolean

class ObdeZaBuyFragment : ArchFragment<ObdeZaNewViewModel, FragObdeZaBuyBinding>(
    FragObdeZaBuyBinding::inflate,
    true,
    true
) {

    companion object {
        const val PAGE_TYPE_KEY = "page_type_key"
        /**
         * The type is stored under PAGE_TYPE_KEY and read back in initParams; a fragment made
         * without it falls back to ANDROID.
         */
        fun newInstance(type: DeviceTypeTabBean): Fragment {
            return ObdeZaBuyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PAGE_TYPE_KEY, type)
                }
            }
        }
    }

    private var deviceType: DeviceTypeTabBean = DeviceTypeTabBean.ANDROID

    /**
     * Set on the first price tab emission, so later emissions never register the pager a second
     * time.
     */
    private val initialized = AtomicBoolean(false)

    override fun initView() {
        super.initView()
        ServerManager.getServerConfig().observePriceTabList(this) {
            if (initialized.compareAndSet(false, true)) {
                buildTabPair().apply {
                    ServerManager.logInfo("buy-initV: tabPair:$this,tabList:${this.second}")
                    // first is the preselected tab and second is the tab list; each page also gets
                    // deviceType under PAGE_TYPE_KEY.
                    binding.payViewPager.registerCompat(childFragmentManager, lifecycle, ObdeZaPayFragment::class.java,
                        second, selectType = first, pair = PAGE_TYPE_KEY to deviceType)
                }
                // Connects the host view to the inner pager's view.
                binding.host.setChildViewPagerView(binding.payViewPager.viewPager)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // API 33+ uses the typed getSerializable; older versions use a safe cast, so a value of
        // another type becomes null.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PAGE_TYPE_KEY, DeviceTypeTabBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(PAGE_TYPE_KEY) as? DeviceTypeTabBean
        }
        // A missing argument keeps the ANDROID default.
        if (type == null) {
            ServerManager.logWarn("obdezaFrag: arg type is null, use default.")
            return
        }
        deviceType = type
    }


    /**
     * Maps each configured type to a TabBean, using its category for two fields. A device type
     * with no config entry gives (null, empty list).
     */
    private fun buildTabPair(): Pair<Int?, List<TabBean>> {
        val pair = ServerManager.getServerConfig().getTabConfiguration()[deviceType]
        val list = pair?.second?.map { type ->
            val category = ServerManager.getServerConfig().type2Category(type)
            TabBean(type, category, category)
        } ?: emptyList()
        return Pair(pair?.first, list)
    }

    fun getCurrentTabPair(): Pair<DeviceTypeTabBean, Int?> {
        // Before the binding exists, no page can be queried, so the child type is null.
        if (!isBindingInitialized()) {
            return deviceType to null
        }
        val childType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Reads the TabBean that the current page holds under "ld-tab-arg". The result is null
            // when there is no page or no such argument.
            binding.payViewPager.currentFragment?.arguments?.getSerializable(
                "ld-tab-arg",
                TabBean::class.java
            )?.type
        } else {
            binding.payViewPager.currentFragment?.arguments?.getSerializable("ld-tab-arg")
                ?.let { if (it is TabBean) it.type else null }
        }
        ServerManager.logInfo("obdeZa buy frag_info: $deviceType, child:$childType, this:$this")
        return deviceType to childType
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.payViewPager.unRegister()
    }
}
