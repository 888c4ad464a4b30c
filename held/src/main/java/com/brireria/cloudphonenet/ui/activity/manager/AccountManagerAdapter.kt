package com.brireria.cloudphonenet.ui.activity.manager

import app.account.list.AccountAddItemAdapter
import app.account.list.AccountItemAdapter
import account.ThirdPartyAccountItemAdapter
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
        M(AccountState::class.java, AccountItemAdapter())
        M(AccountAddFlag::class.java, AccountAddItemAdapter())
        M(ThirdPartyAccountBean::class.java, ThirdPartyAccountItemAdapter())
        // Registers the view id used for child clicks.
        a(R.id.group)
    }

}
