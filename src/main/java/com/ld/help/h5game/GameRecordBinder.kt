/*
 * Binds one game record into a grid cell: the holder's binding is inflated as ItemlistGameBinding,
 * and convert draws only the record's icon into it.
 */
package com.ld.help.h5game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.image.loadImage
import app.ui.adapter.BaseViewBindingAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.help.R
import com.ld.help.databinding.ItemlistGameBinding

class GameRecordBinder : BaseViewBindingAdapter() {
    
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemlistGameBinding.inflate(layoutInflater, parent, false)
    }
    override fun convert(holder: BaseViewHolder, data: Any) {
        // Both casts are unchecked, so a holder or item of another type throws ClassCastException.
        val viewBinding = (holder as BaseViewBindingAdapter.BindingViewHolder).viewBinding as ItemlistGameBinding
        val item = data as GameRecordBean
        // A null icon is passed as an empty string, with the placeholder drawable as the fallback.
        loadImage(item.icon.orEmpty(), viewBinding.rivGameItem, R.drawable.ic_game_placeholder)
    }
    
}
