/*
 * Binds the "add account" row and picks its corner rounding from whether any AccountState row is
 * in the same adapter list.
 */
package com.brireria.cloudphonenet.ui.activity.manager

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.bean.AccountAddFlag
import com.ld.common.bean.AccountState
import com.brireria.cloudphonenet.databinding.ListitemAccountAddBinding

import me.jessyan.autosize.utils.AutoSizeUtils

class AccountAddBinder : QuickViewBindingItemBinder<AccountAddFlag, ListitemAccountAddBinding>() {
    private val cornerRadius : Float by lazy { AutoSizeUtils.dp2px(context, 10f).toFloat() }
    override fun convert(
        holder: BinderVBHolder<ListitemAccountAddBinding>, data: AccountAddFlag
    ) {
        with(holder.viewBinding){
            val hasAccount = adapter.data.any { it is AccountState }
            if (hasAccount) {
                // When account rows exist, the radius goes only to the last two corner arguments
                // and the first two are 0, so the row fits with AccountManagerBinder's rows, which
                // leave their bottom corners square outside edit mode.
                contentLayout.helper.setCornerRadius(0f,0f,cornerRadius,cornerRadius)
            } else {
                // With no accounts, all four corners are rounded and the row stands alone as its
                // own card.
                contentLayout.helper.setCornerRadius(cornerRadius)
            }
        }

    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ListitemAccountAddBinding {
        return ListitemAccountAddBinding.inflate(inflater, parent,false)
    }
}
