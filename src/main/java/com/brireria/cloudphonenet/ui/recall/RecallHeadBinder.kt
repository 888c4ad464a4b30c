/*
 * Creates the view binding for the recall list's header row. convert binds no data, so the header
 * shows only what its layout defines.
 */
package com.brireria.cloudphonenet.ui.recall

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.cph.gl.databinding.ListitemRecallHeadBinding

class RecallHeadBinder : QuickViewBindingItemBinder<RecallHead, ListitemRecallHeadBinding>() {

  override fun convert(
    holder: BinderVBHolder<ListitemRecallHeadBinding>,
    data: RecallHead
  ) {

  }

  override fun onCreateViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): ListitemRecallHeadBinding {
    // Passes false so the adapter, not the inflater, attaches the row to parent.
    return ListitemRecallHeadBinding.inflate(layoutInflater, parent, false)
  }
}
