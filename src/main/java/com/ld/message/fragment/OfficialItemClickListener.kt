package com.ld.message.fragment

import android.view.View
import app.message.ui.MessageActionCallback
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.message.MessageRepository
import com.ld.message.bean.OfficialMessage
import kotlinx.coroutines.launch

/**
 * A tap on an official message marks it read (off the main thread, the table write blocks) and
 * opens its details.
 */
class OfficialItemClickListener(private val fragment: SysOfficialFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItemOrNull(position) as? OfficialMessage ?: return
        MessageRepository.scope().launch { MessageRepository.markOfficialListRead(listOf(item)) }
        MessageActionCallback(0, view, item).invoke()
    }
}
