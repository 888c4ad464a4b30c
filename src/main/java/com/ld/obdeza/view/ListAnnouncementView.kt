package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click2.ClickDebounceUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.MessageInfo
import com.ld.message.pop.PopMessageDetail
import com.lxj.xpopup.XPopup
import com.ld.obdeza.databinding.ViewListAnnouncementBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import views.hideView
import views.showView

/**
 * List of system notices shown on the home screen (view_list_announcement): up to a given number
 * of messages with a close button. Hidden until [showMsgList] gets messages.
 */
class ListAnnouncementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewListAnnouncementBinding =
        ViewListAnnouncementBinding.inflate(LayoutInflater.from(context), this, true)

    /** One adapter per view, built on first use. */
    private val noticeAdapter: NoticeListAdapter by lazy(LazyThreadSafetyMode.NONE) { createNoticeAdapter() }

    /** Space between two notices, 8dp. */
    private val itemSpacing: Int by lazy(LazyThreadSafetyMode.NONE) { computeDp8(context) }

    private var closeBlock: (() -> Unit)? = null

    init {
        binding.rvNoticeList.layoutManager = createWithContext(context)
        binding.rvNoticeList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // No gap above the first notice.
                if (parent.getChildAdapterPosition(view) > 0) outRect.top = itemSpacing
            }
        })
        binding.rvNoticeList.adapter = noticeAdapter
        noticeAdapter.setOnItemClickListener { adapter, view, position -> onNoticeItemClick(adapter, view, position) }
        binding.tvNoticeClose.setOnClickListener { v -> onCloseClick(this, v) }
        hideView(this)
    }

    /** Runs after the close button has hidden the list. Replaces the previous block. */
    fun setOnCloseBlock(block: () -> Unit) {
        closeBlock = block
    }

    /**
     * Shows at most [maxCount] of [data], in order; an empty list hides the view.
     */
    fun showMsgList(data: List<MessageInfo>, maxCount: Int) {
        if (data.isEmpty()) {
            hideView(this)
            return
        }
        noticeAdapter.setList(data.take(maxCount))
        showView(this)
    }

    /** A tapped notice opens in full in the message detail sheet. */
    fun onNoticeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val msg = adapter.data[position] as? MessageInfo ?: return
        XPopup.Builder(context).asCustom(
            PopMessageDetail(
                context, msg.msgTitle ?: "", msg.msgContent ?: "", msg.msgImgUrl, msg.createTime ?: "",
                msg.msgType, msg.msgLink, msg.linkType
            )
        ).show()
    }

    companion object {
        @JvmStatic
        fun createNoticeAdapter(): NoticeListAdapter = NoticeListAdapter()

        @JvmStatic
        fun createWithContext(context: Context): LinearLayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        @JvmStatic
        fun computeDp8(context: Context): Int = AutoSizeUtils.dp2px(context, 8f)

        /**
         * The close button hides the list and then tells the host, which moves on to the next
         * queued popup.
         */
        @JvmStatic
        fun onCloseClick(view: ListAnnouncementView, v: View) {
            ClickDebounceUtils.disableBriefly(v)
            hideView(view)
            view.closeBlock?.invoke()
        }
    }
}
