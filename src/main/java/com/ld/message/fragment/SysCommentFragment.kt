/*
 * Lists comment and thumb-up messages in a vertical RecyclerView. The fragment observes the
 * repository's comment stream through a UI-state callback tied to its view lifecycle, then shows
 * the empty view and sets a linear layout manager. The inner adapter binds each CommentBean to an
 * item_comment row. It picks the title by level and author, formats the time as a date, and on
 * click starts openArticleDetails in the fragment's lifecycle scope.
 */
package com.ld.message.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.UiStateCallback
import com.ld.common.R as CommonR
import com.ld.common.bean.CommentBean
import com.ld.message.MessageRepository
import com.ld.message.R
import databinding.CommentBinding
import app.image.loadImage
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchFragment
import com.ld.message.MessageViewModel
import app.log.ServiceLocator
import com.blankj.utilcode.util.TimeUtils
import views.showView

class SysCommentFragment :
    ArchFragment<MessageViewModel, CommentBinding>(CommentBindingInflater, true, true) {


    override fun initViews() {
        super.initViews()
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, even
        // while the fragment lives on.
        MessageRepository.commentMessages.observe(viewLifecycleOwner,Observer(UiStateCallback(this,2)))
    }


    override fun initListeners() {
        super.initListeners()
        binding.apply {
            // The empty view starts out visible here.
            emptyView.flEmptyView.showView()
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        }
    }


    /**
     * Each lookup uses requireViewById, so an item_comment layout missing any of these ids throws
     * when a holder is created.
     */
    inner class CommentViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val titleView: TextView = ViewCompat.requireViewById(root, R.id.tvTitle)
        val contentView: TextView = ViewCompat.requireViewById(root, R.id.tvContent)
        val avatarView: ImageView = ViewCompat.requireViewById(root, R.id.ivAvatar)
        val timeView: TextView = ViewCompat.requireViewById(root, R.id.tvTime)
        val rootView = root
        val goodIcon: ImageView = ViewCompat.requireViewById(root, R.id.iv_good)
    }

    /**
     * Keeps the list it was built with and never changes it, so new data needs a new adapter.
     */
    inner class CommentAdapter2(commentBeans: List<CommentBean>) :
        RecyclerView.Adapter<CommentViewHolder>() {
        val list: List<CommentBean>

        init {
            this.list = commentBeans
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CommentViewHolder {
            return CommentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
            )
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val it = list[position]
            // The thumb icon shows only for level 3, the same case that picks the thumb-up title
            // below.
            holder.goodIcon.isVisible = it.level == 3
            // level 3 is a thumb-up, every other level is a comment
            when (it.level) {
                // Example: a level-3 item whose author equals the current uid shows the user's own
                // name, while any other author shows thumb_up_me.
                3 -> holder.titleView.text =
                    if (ServiceLocator.loginServer.getUid() == it.author)
                        ServiceLocator.loginServer.getUserName() else getString(CommonR.string.thumb_up_me)
                else -> holder.titleView.text =
                    if (ServiceLocator.loginServer.getUid() == it.author)
                        ServiceLocator.loginServer.getUserName() else getString(CommonR.string.comment_me)
            }

            holder.contentView.text = it.content ?: ""
            // ctime is parsed with TimeUtils' default pattern and reformatted to the date alone,
            // so the time of day is dropped.
            holder.timeView.text =
                TimeUtils.millis2String(TimeUtils.string2Millis(it.ctime), "yyyy-MM-dd")

            // The URL comes from the login service and not from the item, so every row loads the
            // same avatar.
            loadImage(
                ServiceLocator.loginServer.getAvatarUrl(),
                holder.avatarView,
                R.drawable.ic_message_user_portrait,
                R.drawable.ic_message_user_portrait
            )
            // The listener captures this row's bean; lifecycleScope cancels a pending request if
            // the fragment is destroyed.
            holder.rootView.setOnClickListener { _ ->
                lifecycleScope.launch {
                    openArticleDetails(this@SysCommentFragment, it)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }
}
