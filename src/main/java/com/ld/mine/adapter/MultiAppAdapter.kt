/*
 * Adapter for LocaleApp rows with a selection mode. Each add, removal or list replacement through
 * the overridden methods fires onDataChanged after the base class has updated the data, so a
 * listener always sees the new list.
 */
package com.ld.mine.adapter

import android.annotation.SuppressLint
import mine.item.LocaleAppSelectBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.library.virtual.LocaleApp

class MultiAppAdapter : BaseBinderAdapter(null) {
    var isSelectMode = false
    /**
     * Optional listener; null means list changes are not reported.
     */
    var onDataChanged: (() -> Unit)? = null
    init {
        addItemBinder(LocaleApp::class.java, LocaleAppSelectBinder())
    }

    override fun removeAt(position: Int) {
        super.removeAt(position)
        onDataChanged?.invoke()
    }

    override fun setList(newData: Collection<Any>?) {
        super.setList(newData)
        onDataChanged?.invoke()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        data.forEach {
            if (it is LocaleApp) {
                it.isSelect = false
            }
        }
        isSelectMode = false
        notifyDataSetChanged()
    }

    override fun addData(data: Any) {
        super.addData(data)
        onDataChanged?.invoke()
    }
}
