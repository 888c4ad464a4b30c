/*
 * Shows one message as a bottom sheet. onCreate binds the inflated layout and fills it from the
 * constructor's message fields. A tap on the image closes the sheet and then hands the message
 * link to the shared link dispatcher. The image is hidden when there is no URL or the load fails;
 * otherwise its height is set from the picture's aspect ratio at a fixed width. The back button
 * only closes the sheet, and both click paths briefly disable the tapped view first.
 */
package com.ld.message.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.util.BusinessKit
import app.click2.ClickDebounceUtils
import app.log.AppLog
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ld.message.R
import com.lxj.xpopup.core.BottomPopupView
import me.jessyan.autosize.utils.AutoSizeUtils
import com.ld.message.databinding.PopMessageDetailBinding
import app.screen.StatusBarUtil
import views.hideView
import views.showView

@SuppressLint("ViewConstructor")
class PopMessageDetail(
    context: Context,
    private val title: String,
    private val content: String,
    private val imgUrl: String?,
    private val createTime: String,
    private val msgType: Int,
    private val msgLink: String?,
    private val linkType: Int
) : BottomPopupView(context) {

    /**
     * Bound in onCreate from the popup's inflated view; because it is lateinit, any access before
     * that throws.
     */
    private lateinit var binding: PopMessageDetailBinding

    private fun initView() {
        binding.messageTitle.text = if (msgType == 5) context.getString(com.ld.message.R.string.message_activity_title) else context.getString(R.string.message_activity_title)
        binding.back.setOnClickListener { onInitViewClickBridge(this, it) }

        // If the body already contains the title, it is shown as is; otherwise the title goes
        // above it with a blank line, so title "Sale" and body "Ends today" show as "Sale", an
        // empty line, then "Ends today".
        binding.content.text = if (content.contains(title)) content else "$title\n\n$content"

        binding.image.setOnClickListener {
            onItemClick(it)
        }

        // 消息详情的图片高度，要跟图片实际的宽高适配
        if (imgUrl.isNullOrEmpty()) {
            binding.image.hideView()
        } else {
            binding.image.showView()
            Glide.with(binding.image).load(imgUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        binding.image.hideView()
                        // Returning false lets Glide go on with its usual failure handling for the
                        // target after the view is hidden.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val layoutParams = binding.image.layoutParams as ViewGroup.MarginLayoutParams
                        // Target width is the screen width minus 64dp of margins.
                        val setNewWid = ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(context, 64f)
                        val imgWid = resource.intrinsicWidth
                        val imgHei = resource.intrinsicHeight
                        // Height is the target width divided by the image's width-to-height ratio:
                        // a 1000 px target and an 800 by 400 image give a ratio of 2 and a height
                        // of 500 px.
                        val setNewHei = (setNewWid / (imgWid.toFloat() / imgHei)).toInt()
                        layoutParams.height = setNewHei
                        AppLog.debug("msg:$title, new:$setNewWid, img-wid:${layoutParams.width}, ${binding.image.width}, wid:$imgWid, hei:$imgHei")
                        AppLog.debug("msg:$title, computer-img-height:$setNewHei")
                        // The changed params are set back on the view so it lays out again with
                        // the new height.
                        binding.image.layoutParams = layoutParams

                        // False lets Glide still put the drawable into the image view.
                        return false
                    }
                }).into(binding.image)
        }
    }

    private fun onItemClick(view: View) {
        ClickDebounceUtils.disableBriefly(view)
        // The block runs once the dismissal has finished, so the link is dispatched after the
        // sheet is gone.
        dismissWith {
            // Link type 20 is not dispatched, but the sheet has still closed.
            if (linkType == 20) {
                AppLog.debug("ignore message type click")
                return@dismissWith
            }
            // A null link is passed on as an empty string.
            BusinessKit.dispatchLink(linkType, msgLink ?: "", 0, "", "") {
                AppLog.info("launch app msg other handle invoke!")
            }

        }
    }

    override fun getImplLayoutId(): Int = com.ld.message.R.layout.pop_message_detail

    /**
     * The sheet can grow to the screen height minus the status bar, so it never slides under the
     * status bar.
     */
    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight() - StatusBarUtil.getSystemStatusBarHeight()
    }

    override fun onCreate() {
        super.onCreate()
        // Binding must come before initView, which reads it.
        binding = PopMessageDetailBinding.bind(popupImplView)
        initView()
    }

    companion object {

        private var lastMill = 0L

        /** Click entry used by the shared click dispatchers; same handling as a tap on the sheet. */
        @JvmStatic
        fun onItemClickBridge(pop: PopMessageDetail, view: View) = pop.onItemClick(view)

        /** Click entry of the back button set up in initView: closes the sheet. */
        @JvmStatic
        fun onInitViewClickBridge(pop: PopMessageDetail, view: View?) {
            // A null view skips the debounce, but the sheet still closes.
            view?.let { ClickDebounceUtils.disableBriefly(it) }
            pop.dismiss()
        }

    }

}
