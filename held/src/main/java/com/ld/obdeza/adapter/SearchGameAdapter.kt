/*
 * Recycler adapter that shows CustomAppBean rows through a SearchGameItemProvider registered at
 * construction; it maps no other item type.
 */
package com.ld.obdeza.adapter

import app.buy.price.SearchGameItemProvider
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.CustomAppBean

class SearchGameAdapter: BaseBinderAdapter() {

    init {
        addItemBinder(
            CustomAppBean::class.java,
            SearchGameItemProvider()
        )
    }
}
