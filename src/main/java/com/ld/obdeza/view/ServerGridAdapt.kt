/*
 * Binder-based adapter that renders each ServerLocaleBean entry through ServerLocaleItemBinder.
 */
package com.ld.obdeza.view

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.ui.view.ServerLocaleBean

class ServerGridAdapt : BaseBinderAdapter() {
    init {
        addItemBinder(ServerLocaleBean::class.java, ServerLocaleItemBinder())

    }
}
