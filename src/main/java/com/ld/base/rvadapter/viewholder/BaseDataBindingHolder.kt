/*
 * View holder that exposes the view's data binding, obtained through DataBindingUtil.bind, typed
 * as BD and nullable.
 */
package com.ld.base.rvadapter.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * DataBinding封装的viewHolder
 */
open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) :
    BaseViewHolder(view) {
    val binding: BD? = DataBindingUtil.bind<BD>(view)
}
