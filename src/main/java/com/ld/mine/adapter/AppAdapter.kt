/*
 * Recycler adapter starting with no data that renders each LocaleApp item through a
 * LocaleAppBinder.
 */
package com.ld.mine.adapter

import mine.item.LocaleAppBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.library.virtual.LocaleApp

class AppAdapter: BaseBinderAdapter(null) {

    init {
        addItemBinder(LocaleApp::class.java, LocaleAppBinder())
    }
}
