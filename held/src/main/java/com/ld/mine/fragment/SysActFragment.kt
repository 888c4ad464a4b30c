/*
 * Shows the welfare messages from the activity-scoped MessageViewModel, after filterMessages, as a
 * vertical list of cards with text, a day-only date, an optional banner and a click action. The
 * binding exists only between onCreateView and onDestroyView. The observer is tied to
 * viewLifecycleOwner, so it runs only while the view exists. Each update with messages builds a
 * new RecyclerAdapter over that list. Each holder keeps the Glide target that sizes its banner,
 * and the target is cleared on every rebind.
 */
package com.ld.mine.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ld.common.bean.MessageInfo
import com.ld.common.utils.BusinessKit
import com.ld.common.utils.TimeKit
import com.ld.mine.R
import com.ld.mine.databinding.FragmentWelfareBinding
import com.ld.mine.viewmodel.MessageViewModel
import imageloader.ImageLoader
import me.kang.engine.hide
import me.kang.engine.show

class SysActFragment : Fragment() {
    private var binding: FragmentWelfareBinding? = null
    /**
     * activityViewModels gives this fragment the host activity's MessageViewModel instance, so
     * welfareMsgs is the same LiveData other fragments of that activity observe.
     */
    private val viewModel by activityViewModels<MessageViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelfareBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.welfareMsgs.observe(viewLifecycleOwner) {
            val messages = viewModel.filterMessages(it)
            // Null or empty filtered results show the empty view and leave any adapter already set
            // in place; the empty view is hidden again when messages arrive.
            if (!messages.isNullOrEmpty()) {
                binding?.emptyView?.contentLayout?.isVisible = false
                // A new layout manager and adapter are set on every non-empty update instead of
                // changing the current adapter's list.
                binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding?.recyclerView?.adapter = RecyclerAdapter(messages)
            } else {
                binding?.emptyView?.contentLayout?.isVisible = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here releases the view tree,
        // and the safe calls above then do nothing.
        binding = null
    }

    inner class RecyclerAdapter(private val messages: List<MessageInfo>) :
        RecyclerView.Adapter<RecyclerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity, parent, false)
            return RecyclerViewHolder(view)
        }

        override fun getItemCount(): Int {
            return messages.size
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            val item = messages[position]
            holder.contentView.text = item.msgContent
            // createTime is parsed with TimeUtils' default pattern, and only year, month and day
            // are shown.
            holder.timeView.text = TimeKit.format(
                TimeUtils.string2Millis(item.createTime),
                "yyyy-MM-dd"
            )
            val msgImgUrl = item.msgImgUrl
            // A recycled holder may still have a size request pending for its previous item;
            // clearing it stops that callback from resizing the banner for this one.
            Glide.with(this@SysActFragment).clear(holder.sizeTarget)
            holder.sizeTarget = null
            if (!msgImgUrl.isNullOrEmpty()) {
                holder.bannerView.show()
                // ImageLoader is handed the view itself, while the Glide bitmap request below is
                // used only to read the image's pixel size and never sets the image.
                ImageLoader.loadImage(msgImgUrl, holder.bannerView)
                holder.sizeTarget = Glide.with(this@SysActFragment)
                    .asBitmap()
                    .load(item.msgImgUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Scale the banner height to keep the bitmap's aspect ratio
                            holder.bannerView.post {
                                // Posting waits for layout so measuredWidth is known; e.g. width
                                // 1080 with a 600×300 bitmap gives 1080*300/600 = 540, multiplying
                                // first to keep integer precision.
                                val height =
                                    holder.bannerView.measuredWidth * resource.height / resource.width
                                val params = holder.bannerView.layoutParams
                                params.height = height
                                holder.bannerView.layoutParams = params
                            }
                        }
                    })
            } else {
                holder.bannerView.hide()
            }
            holder.rootLayout.setOnClickListener {
                openLink(item, it)
            }
        }

        private fun openLink(item: MessageInfo, view: View) {
            // Null link, title and time are passed as empty strings, and the clicked view is not
            // forwarded.
            BusinessKit.jumpTo(
                item.linkType,
                item.msgLink ?: "",
                item.id,
                item.msgTitle ?: "",
                item.createTime ?: ""
            )
        }
    }

    inner class RecyclerViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val contentView: TextView = root.findViewById(R.id.tvContent)
        val bannerView: ImageView = root.findViewById(R.id.ivBanner)
        val timeView: TextView = root.findViewById(R.id.tvTime)
        val rootLayout: ConstraintLayout = root.findViewById(R.id.root)
        /**
         * Glide target for this holder's current banner size request, or null when the row has no
         * image URL.
         */
        var sizeTarget: SimpleTarget<Bitmap>? = null
    }
}
