/*
 * Builds and binds the row holding the server area list and the Android version picker. Binding
 * runs only inside a SelectWithAreaAdapter. It loads the OS list for the device type and its
 * selected area, restores the saved OS and area choices, shows ping values and hooks change
 * listeners. An area change goes through OsSelectCallback, which rebuilds this same version
 * picker.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.log.ServiceLocator
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.ui.view.AndroidVersionView
import com.ld.obdeza.R
import com.ld.obdeza.adapter.SelectWithAreaAdapter
import com.ld.obdeza.bean.DeviceInfo
import com.ld.obdeza.view.ServerListUIView
import support.ViewFinder
import ui.binding3.ServerInfoBinding

internal class ServerOsInfoDelegate : QuickViewBindingItemBinder<DeviceInfo, ServerInfoBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ServerInfoBinding {
        val root = layoutInflater.inflate(R.layout.item_server_os_info, parent, false)
        // id holds the id of the lookup in progress, so a failed lookup reports that view's
        // resource name in the exception.
        var id = R.id.mrs_local
        val mrs_local = ViewFinder.findViewById(id, root) as ServerListUIView?
        if (mrs_local != null) {
            id = R.id.systemVersion
            val systemVersion = ViewFinder.findViewById(id, root) as AndroidVersionView?
            if (systemVersion != null) {
                id = R.id.tvAndroidVersion
                val tvAndroidVersion = ViewFinder.findViewById(id, root) as AppCompatTextView?
                if (tvAndroidVersion != null) {
                    return ServerInfoBinding(root as LinearLayoutCompat, mrs_local, systemVersion)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ServerInfoBinding>,
        data: DeviceInfo
    ) {
        val adapter = this.adapter
        // Any other host adapter gets no binding, leaving the row's views unset.
        if (adapter !is SelectWithAreaAdapter) return
        val osInfoBinding = holder.viewBinding
        val pair = ServiceLocator.strategyServer().getOsList(data.mainType, data.selectArea)
        val versionView = osInfoBinding.versionView
        val serverListUI = osInfoBinding.serverList
        // Only the list half of the pair is used here; the stored selectOsVersion is the choice
        // shown.
        versionView.setAndroidList(pair.second, data.selectOsVersion)
        versionView.setOnChangeListener(
            AndroidVersionSelectAction(adapter, data, osInfoBinding)
        )
        serverListUI.setLanguage(data.areas, data.selectArea)
        // A null ping passes null as the ping map.
        serverListUI.setServerPingList(data.ping?.pingMap)
        serverListUI.setOnChangeListener(
            OsSelectCallback(adapter, data, osInfoBinding)
        )
    }
}
