/*
 * Multi-select list of IpProxyBean rows, with the selection kept as string ids in selectedIds. The
 * adapter itself is handed to IpProxySelectDelegate and to a ProxyItemClickHandler, together with
 * onSelectChanged. setData drops selected ids that are no longer listed. selectAll, deselectAll
 * and updateSelectedProxies rebuild the set and rebind every row.
 */
package com.ld.obdeza.adapter

import app.buy.price.IpProxySelectDelegate
import app.callbacks2.ProxyItemClickHandler
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.ipproxy.IpProxyBean

class IpProxySelectAdapter(
    val onSelectChanged: ((Int) -> Unit)? = null
) : BaseBinderAdapter() {

    /**
     * Ids are kept as strings so that bean ids and ids passed in from elsewhere compare by their
     * text; insertion order is preserved.
     */
    val selectedIds = LinkedHashSet<String>()

    init {
        addItemBinder(IpProxyBean::class.java, IpProxySelectDelegate(this, onSelectChanged, ProxyItemClickHandler(this, 1)))
    }

    override fun setData(data: Collection<Any>?) {
        super.setData(data)
        // Example: selection {"3","7"} and new ids 3 and 5 leave {"3"}; null data yields an empty
        // id set, which clears the selection.
        val currentIds = data?.filterIsInstance<IpProxyBean>()?.mapNotNull { it.id?.toString() }?.toSet() ?: emptySet()
        if (selectedIds.isNotEmpty()) {
            selectedIds.retainAll(currentIds)
        }
    }

    fun selectAll() {
        selectedIds.clear()
        data.filterIsInstance<IpProxyBean>().forEach { bean ->
            bean.id?.toInt()?.let {
                selectedIds.add(it.toString())
            }
        }
        notifyDataSetChanged()
    }

    fun deselectAll() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    /** The selected proxy ids, in the order they were picked. */
    fun getSelList(): List<String> = selectedIds.toList()

    /** Whether every listed proxy is selected. */
    fun isAllSelected(): Boolean {
        val beans = data.filterIsInstance<IpProxyBean>()
        // An empty list reports false, so "all selected" is never true with nothing to select; a
        // bean with a null id also makes the result false.
        if (beans.isEmpty()) return false
        return beans.all { bean ->
            val id = bean.id?.toString() ?: return@all false
            selectedIds.contains(id)
        }
    }

    /** Replaces the selection with [ids] (proxy ids, stored as strings). */
    fun updateSelectedProxies(ids: List<Any?>) {
        selectedIds.clear()
        ids.filterNotNull().forEach { selectedIds.add(it.toString()) }
        notifyDataSetChanged()
    }
}
