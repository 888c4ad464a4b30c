/*
 * Recycler adapter that starts with no data and renders each MenuBean through a MenuItemBinder.
 */
package com.ld.obdeza.pop

import app.dispatch.MenuItemBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.obdeza.bean.MenuBean

class MenuAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(MenuBean::class.java,MenuItemBinder())
    }
}
