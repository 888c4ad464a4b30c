/*
 * Lists IpProxyBean rows through one IpProxyItemBinder built from the optional click handler;
 * proxyBinder stays public so callers can reach that binder later.
 */
package com.ld.obdeza.adapter

import app.callbacks2.ProxyItemClickHandler
import app.buy.price.IpProxyItemBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.ipproxy.IpProxyBean

class IpProxyAdapter(set_sign: ProxyItemClickHandler? = null) : BaseBinderAdapter(){
    val proxyBinder = IpProxyItemBinder(set_sign)

    init {
        addItemBinder(IpProxyBean::class.java, proxyBinder)
    }
}
