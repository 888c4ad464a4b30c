/*
 * Lists official messages vertically. prepareData observes the repository's official stream and
 * passes each value to a ResultDispatcher. initListeners hides the empty view and wires up the
 * lazy adapter, the layout manager and the item-click listener.
 */
package com.ld.message.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.message.MessageRepository
import databinding.OfficialBinding
import app.callbacks.ResultDispatcher
import me.kang.engine.arch.mvvm.ArchFragment
import com.ld.message.MessageViewModel
import views.hideView

class SysOfficialFragment :
    ArchFragment<MessageViewModel, OfficialBinding>(OfficialBindingInflater, true, true) {

    /**
     * Not synchronized, so it must be touched only from the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { OfficialAdapter() }

    override fun prepareData() {
        super.prepareData()
        // A new ResultDispatcher is built for each emitted value.
        MessageRepository.officialMessages.observe(viewLifecycleOwner) { ResultDispatcher(this, 7)(it) }
    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            emptyView.flEmptyView.hideView()
            recyclerView.adapter=adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            adapter.setOnItemClickListener(OfficialItemClickListener(this@SysOfficialFragment))
        }
    }
}
