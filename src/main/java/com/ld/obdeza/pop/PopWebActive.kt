/*
 * Shows a full-screen promotional popup with an image from a CardRsp and an hour/minute/second
 * countdown that starts at mills. onCreate confirms the required children, binds them, listens for
 * clicks on the image and the close icon, starts the PopWebActiveTimer and loads the image. The
 * timer writes into the binding each second and closes the popup when time runs out. Closing by
 * icon, back press or timeout calls onClosePage, while tapping the image logs an event and hands
 * the card to BusinessKit; beforeDismiss stops the timer whenever the popup is dismissed.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.reportEvent
import app.click2.ClickDebounceUtils
import app.coroutine.setOnClickListeners
import app.image.loadImage
import app.util.BusinessKit
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.global.CardRsp
import com.ld.obdeza.R
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import com.ld.obdeza.databinding.PopWebActiveNewBinding

/**
 * 类 名：PopWebActive
 */
@SuppressLint("ViewConstructor")
class PopWebActive constructor(
    context: Context,
    private val mills: Long,
    private val cardRsp: CardRsp,
    val onClosePage: () -> Unit
) : FullScreenPopupView(context), View.OnClickListener {

    /**
     * Set in onCreate; both the binding lazy and the timer's ticks read it through binding.
     */
    private var viewBinding: PopWebActiveNewBinding? = null

    /**
     * This lazy has no synchronization, so it is read from a single thread. Reading it before
     * onCreate has set viewBinding throws on the !!, and once read, the value is cached.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { viewBinding!! }
    /**
     * First used in onCreate, so the countdown starts when the popup is built, not when the object
     * is constructed.
     */
    private val timer: PopWebActiveTimer by lazy(LazyThreadSafetyMode.NONE) { PopWebActiveTimer(this, mills) }

    override fun getImplLayoutId() = R.layout.pop_web_active_new

    override fun onCreate() {
        super.onCreate()
        val root: View = popupImplView
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.iv_web_active_bg
        val ivWebActiveBg = ViewFinder.find(missingId, root) as AppCompatImageView?
        if (ivWebActiveBg != null) {
            missingId = R.id.iv_web_active_close
            val ivWebActiveClose = ViewFinder.find(missingId, root) as AppCompatImageView?
            if (ivWebActiveClose != null) {
                missingId = R.id.rtv_web_act_new_hour
                val rtvHour = ViewFinder.find(missingId, root) as RTextView?
                if (rtvHour != null) {
                    missingId = R.id.rtv_web_act_new_min
                    val rtvMinute = ViewFinder.find(missingId, root) as RTextView?
                    if (rtvMinute != null) {
                        missingId = R.id.rtv_web_act_new_second
                        val rtvSecond = ViewFinder.find(missingId, root) as RTextView?
                        if (rtvSecond != null) {
                            missingId = R.id.tv_count_down_title
                            // These three text views must exist, but they are not used here.
                            if (ViewFinder.find(missingId, root) as AppCompatTextView? != null) {
                                missingId = R.id.tv_web_act_new_sub2
                                if (ViewFinder.find(missingId, root) as AppCompatTextView? != null) {
                                    missingId = R.id.tv_web_act_new_sub3
                                    if (ViewFinder.find(missingId, root) as AppCompatTextView? != null) {
                                        viewBinding = PopWebActiveNewBinding.bind(root)
                                        setOnClickListeners(this, binding.ivWebActiveBg, binding.ivWebActiveClose)
                                        timer.start()
                                        loadImage(cardRsp.img, binding.ivWebActiveBg)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the id of the first missing
        // view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        timer.cancel()
    }

    /**
     * The callback runs before the default back handling closes the popup.
     */
    override fun onBackPressed(): Boolean {
        onClosePage()
        return super.onBackPressed()
    }

    override fun onClick(view: View?) {
        view ?: return
        ClickDebounceUtils.disableBriefly(view)
        when (view) {
            // Both branches act inside dismissWith, after the popup has closed. An image tap
            // reports the click event before the card is handled.
            binding.ivWebActiveClose -> dismissWith { onClosePage() }

            binding.ivWebActiveBg -> dismissWith {
                LdAnalytics.getInstance().reportEvent("eventpopup_click")
                BusinessKit.handleCardMessage(cardRsp, null)
            }
        }
    }

    companion object {
        /** The initial value of the binding lazy: the binding built in onCreate. */
        @JvmStatic
        fun createLazyValue(pop: PopWebActive): PopWebActiveNewBinding = pop.viewBinding!!

        @JvmField
        var lastMill: Long = 0
    }
}
