/*
 * Shows the message list from the activity-scoped MessageViewModel as a vertical list of cards, or
 * an empty-state view when there are none. The view binding exists only between onCreateView and
 * onDestroyView, and every later access goes through it with null checks. Each update of myMsgs
 * builds a fresh RecyclerAdapter over that list. The adapter shows each message's text and date,
 * and a banner image only when an image URL is present.
 */
package com.ld.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.oo00o_2
import com.ld.common.bean.MessageInfo
import com.ld.common.utils.DateFormatUtils
import com.ld.mine.R
import com.ld.mine.databinding.FragmentOfficialBinding
import com.ld.mine.viewmodel.MessageViewModel
import imageloader.ImageLoader

class SysOfficialFragment : Fragment() {
    /**
     * activityViewModels scopes the view model to the host activity, so this fragment reads the
     * same myMsgs data as any other fragment of that activity.
     */
    private val viewModel by activityViewModels<MessageViewModel>()
    /**
     * Nullable because the views exist only while the fragment's view does; it is cleared in
     * onDestroyView.
     */
    private var binding: FragmentOfficialBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOfficialBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so callbacks
        // never run against a cleared binding.
        viewModel.myMsgs.observe(viewLifecycleOwner) {
            // A null or empty list shows the empty view and returns early, so the list's adapter
            // is left unchanged.
            if (it.isNullOrEmpty()) {
                binding?.emptyView?.contentLayout?.visibility = View.VISIBLE
                return@observe
            }
            binding?.emptyView?.contentLayout?.visibility = View.GONE
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The whole list is rebound on every emission rather than updated item by item.
            binding?.recyclerView?.adapter = RecyclerAdapter(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment instance can outlive its view.
        binding = null
    }


    inner class RecyclerAdapter(private val messages: List<MessageInfo>) :
        RecyclerView.Adapter<RecyclerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_official, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            val message = messages[position]
            holder.content.text = message.msgContent
            // The banner is hidden when the URL is null or empty, and the image is loaded only in
            // the other case, which is what lets the non-null assertion below hold.
            holder.banner.visibility = if (message.msgImgUrl.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // createTime passes through oo00o_2.o0000OO0 before DateFormatUtils formats it as
            // year-month-day.
            holder.time.text =
                DateFormatUtils.formatDate(oo00o_2.o0000OO0(message.createTime), "yyyy-MM-dd")
            if (!message.msgImgUrl.isNullOrEmpty()) {
                ImageLoader.loadImage(message.msgImgUrl!!, holder.banner)
            }
        }

        override fun getItemCount(): Int {
            return messages.size
        }
    }

    inner class RecyclerViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val content: TextView = itemView.findViewById(R.id.tvContent)
        val banner: ImageView = itemView.findViewById(R.id.ivBanner)
        val time: TextView = itemView.findViewById(R.id.tvTime)
    }
}
