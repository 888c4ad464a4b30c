package app.callbacks2

import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.arouter.LauncherArouterHelper

/**
 * Edit callback of the proxy edit popup: opens the add-proxy screen with the chosen proxy, which
 * then edits it. kind is kept for the shared case-dispatch shape; every kind opens the editor.
 */
class ProxyEditCallback(private val kind: Int) : (IpProxyBean) -> Unit {
    override fun invoke(proxy: IpProxyBean) {
        LauncherArouterHelper.launchIpProxyEdit(proxy)
    }
}
