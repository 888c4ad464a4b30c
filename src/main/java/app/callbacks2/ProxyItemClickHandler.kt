/*
 * Handles two kinds of untyped click callback, chosen by type. Type 0 treats target as
 * IpProxyListActivity and reacts to the edit, unbind and bind buttons of one proxy item. Any other
 * type treats target as IpProxySelectAdapter and toggles an id in its selection. Each branch casts
 * p1 and p2 to the types it expects, so arguments of other types throw ClassCastException.
 */
package app.callbacks2

import android.view.View
import app.callback.ActionDispatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.adapter.IpProxySelectAdapter
import com.ld.obdeza.pop.PopIpProxyEdit

class ProxyItemClickHandler(private val target: Any, private val type : Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when(type){
            0->{
                val activity = target as IpProxyListActivity
                p1 as IpProxyBean
                val dto = p1
                p2 as View
                val view = p2
                // Clicks on views with other ids are ignored.
                when (view.id) {
                    R.id.tv_edit_button -> {
                        // Opens the edit popup for this proxy, with ProxyEditCallback(0) and a
                        // lambda that forwards each result to ActionDispatcher with type 4.
                        PopIpProxyEdit.show(
                            activity,
                            dto,
                            ProxyEditCallback(0),
                            { ActionDispatcher(activity, 4)(it) }
                        )
                    }
                    R.id.tv_unbind_button -> {
                        // 判断是否有设备绑定
                        val safeBoundDeviceCount = dto.getSafeBoundDeviceCount()
                        // A bound-device count of zero or less ends here with a toast, so the
                        // unbind picker opens only when at least one device is bound.
                        if (safeBoundDeviceCount <= 0) {
                            activity.showToast(activity.getString(CommonR.string.ip_proxy_no_device_bound))
                            return
                        }

                        // Unbind and bind both route to the same device selection screen. The
                        // operation string and the proxy id, passed as text, tell it what to do,
                        // and only unbind passes a custom title.
                        ARouter.getInstance().build("/module_phone/device_unbind_select")
                            .withString("extra_operation_type", "unbind")
                            .withString("extra_proxy_id", dto.id.toString())
                            .withString(
                                "skip_key_unbind_device_title",
                                activity.getString(CommonR.string.select_unbind_device)
                            )
                            .navigation()
                    }
                    R.id.tv_bind_button -> {
                        ARouter.getInstance().build("/module_phone/device_unbind_select")
                            .withString("extra_operation_type", "bind")
                            .withString("extra_proxy_id", dto.id.toString())
                            .navigation()
                    }
                }
            }
            else->{
                val adapter = target as IpProxySelectAdapter
                val selected = adapter.selectedIds
                p1 as String
                val id = p1
                p2 as Boolean
                val isSelected = p2
                // The id set is the adapter's own, so changes here apply to it directly. With two
                // ids selected, checking a third makes the listener receive 3. The whole list is
                // then redrawn.
                if (isSelected) {
                    selected.add(id)
                } else {
                    selected.remove(id)
                }
                adapter.onSelectChanged?.invoke(selected.size)
                adapter.notifyDataSetChanged()
            }
        }

    }
}
