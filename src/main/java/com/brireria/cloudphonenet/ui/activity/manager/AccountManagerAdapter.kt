package com.brireria.cloudphonenet.ui.activity.manager

import app.account.list.AccountAddItemAdapter
import app.account.list.AccountItemAdapter
import app.account.list.ThirdPartyAccountAdapter
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.AccountAddFlag
import com.ld.common.bean.AccountState
import com.ld.common.bean.ThirdPartyAccountBean
import com.brireria.cloudphonenet.R

/**
 * Each item class is paired with its own binder, so the list may mix account rows, the add row and
 * third-party rows in one adapter.
 */
class AccountManagerAdapter : BaseBinderAdapter() {
    init {
        //绑定item布局
        addItemBinder(AccountState::class.java, AccountItemAdapter())
        addItemBinder(AccountAddFlag::class.java, AccountAddItemAdapter())
        addItemBinder(ThirdPartyAccountBean::class.java, ThirdPartyAccountAdapter())
        // Registers the view id used for child clicks: an account row's delete icon.
        addChildClickViewIds(R.id.iconTwo)
    }

    /** Drops every row, before the list is rebuilt. */
    fun reset() = setList(null)

}
