package com.ld.message.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackSwitch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.message.MessageRepository
import com.ld.message.MessageViewModel
import databinding.OfficialBinding
import me.kang.engine.arch.mvvm.ArchFragment
import views.hideView
import views.showView

/**
 * Activity (maneuver) messages tab of the message centre; a tapped message is marked read and
 * opened (CallbackSwitch's item click).
 */
class SysActFragment :
    ArchFragment<MessageViewModel, OfficialBinding>(OfficialBindingInflater, true, true) {

    val msgAdapter by lazy(LazyThreadSafetyMode.NONE) { WelMsgAdapter() }

    override fun prepareData() {
        super.prepareData()
        MessageRepository.maneuverMessages.observe(viewLifecycleOwner) { msgList ->
            // A null or empty list shows the empty view and clears the adapter.
            if (msgList.isNullOrEmpty()) {
                binding.emptyView.flEmptyView.showView()
                msgAdapter.setList(null)
            } else {
                binding.emptyView.flEmptyView.hideView()
                msgAdapter.setList(msgList)
                // Posted only when messages were delivered to the adapter.
                LiveEventBus.get("point_user_read_msg", Int::class.java).post(1)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            emptyView.flEmptyView.hideView()
            recyclerView.adapter = msgAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            msgAdapter.setOnItemClickListener(CallbackSwitch(this@SysActFragment, 8))
        }
    }
}
