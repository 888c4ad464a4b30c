/*
 * Binds one account row so that consecutive rows look like a single card with rounded ends. Only
 * the first adapter position gets rounded top corners. Bottom corners are rounded only in edit
 * mode, and only on the final adapter item. Outside edit mode the bottom stays square, and
 * AccountAddBinder rounds its own bottom corners whenever account rows exist. Edit mode also swaps
 * the check mark for a delete icon.
 */
package com.brireria.cloudphonenet.ui.activity.manager

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.bean.AccountState
import com.brireria.cloudphonenet.databinding.ListitemAccountBinding

import image.ImageLoader

import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.hide
import me.kang.engine.showOrHide
import me.kang.engine.visibleIf

class AccountManagerBinder : QuickViewBindingItemBinder<AccountState, ListitemAccountBinding>() {
    /**
     * The 10dp radius is converted to pixels once, on first use, and reused for all corners.
     */
    private val cornerRadius : Float by lazy { AutoSizeUtils.dp2px(context, 10f).toFloat() }
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BinderVBHolder<ListitemAccountBinding>, data: AccountState
    ) {
        with(holder.viewBinding){
            // Each corner is set both ways, radius or 0, so a recycled view does not keep the
            // corners of its old position.
            val position = holder.bindingAdapterPosition
            if (position == 0) {
                contentLayout.helper.setCornerRadiusTopLeft(cornerRadius)
                contentLayout.helper.setCornerRadiusTopRight(cornerRadius)
            } else {
                contentLayout.helper.setCornerRadiusTopLeft(0f)
                contentLayout.helper.setCornerRadiusTopRight(0f)
            }
            val hasAccountFlag = data.isShowEditFlag
            // Example: with 3 items in edit mode, position 2 gives 2+1 == 3, so the row is last.
            // Outside edit mode no row counts as last.
            val isLast = hasAccountFlag && adapter.data.size == position+1
            if (isLast) {
                contentLayout.helper.setCornerRadiusBottomLeft(cornerRadius)
                contentLayout.helper.setCornerRadiusBottomRight(cornerRadius)
            } else {
                contentLayout.helper.setCornerRadiusBottomLeft(0f)
                contentLayout.helper.setCornerRadiusBottomRight(0f)
            }
            // The divider is hidden under the row that closes the card.
            vListitemAcmLine.showOrHide(!isLast, true)
            ivListitemAcmDel.visibleIf(data.isShowEditFlag)
            // In edit mode the check mark is always hidden. Otherwise it shows only for the
            // selected account.
            if (data.isShowEditFlag){
                ivListitemAcmCheck.hide()
            }else{
                ivListitemAcmCheck.visibleIf(data.isSelect)
            }
            val userPortrait = data.bean.userPortrait
            // Only values starting with "http", which includes https, are loaded. A null, empty or
            // other value falls back to the default logo, which also clears a recycled image.
            if (!userPortrait.isNullOrEmpty() &&
                userPortrait.startsWith("http")
            ) {
                ImageLoader.load(userPortrait,ivListitemActHead ,R.drawable.ic_mine_logo)
            } else {
                ivListitemActHead.setImageResource(R.drawable.ic_mine_logo)
            }
            tvUserName.text = data.bean.userName
            tvUid.text = data.bean.uid
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ListitemAccountBinding {
        return ListitemAccountBinding.inflate(inflater, parent,false)
    }
}
