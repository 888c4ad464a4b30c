/*
 * Shows a full-screen popup with one card image and routes its taps. onCreate binds the layout and
 * reports a view event if the shared flag allows it. It then sizes and loads the image and
 * registers this class as the click listener. Close and image taps dismiss with an animation and
 * then run handleDismiss or handleConfirm, and both of those end by calling onCustomDismiss. A
 * back press calls onCustomDismiss at once, before the popup closes.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.track.Tracker
import com.ld.obdeza.databinding.DialogNoticeBinding
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.server.IConfigServer
import com.ld.obdeza.R
import com.lxj.xpopup.impl.FullScreenPopupView
import app.config.KeyValueStore
import com.ld.common.constants.SpecialEvent
import login.LoginManager2
import org.json.JSONObject
import app.device2.AdExposureLogger
import app.device2.LoginTracker
import app.log.ServiceLocator
import app.util.AdjustTracker
import app.util.BusinessKit
import views.setOnClickListeners
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ViewConstructor")
class PopNoticeDialog(
    context: Context,
    private val cardRsp: CardRsp,
    private val onCustomDismiss: () -> Unit
) : FullScreenPopupView(context), View.OnClickListener {

    /**
     * Created on first use as a "yyyy-MM-dd" formatter; only the checkbox branch of onClick uses
     * it.
     */
    private val format: SimpleDateFormat by lazy { dateFormat_delegate_lambda_9() }
    /**
     * Stays null until onCreate binds the layout; onClick ignores taps while it is null.
     */
    private var popBinding: DialogNoticeBinding? = null
    private fun initView(binding: DialogNoticeBinding) {
        // A single size spec supplies the width, height and corner radius. The layout params and
        // the Glide override use the same numbers, so the image is decoded at the view's size.
        val size = PopupSizes.calculateSpec(context)
        val viewHeight = size.height
        val viewWidth = size.width
        binding.img.setLayoutParams(
            (binding.img.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {
                width = viewWidth
                height = viewHeight
            }
        )
        val imageUrl = cardRsp.img
        val popImage = binding.img
        val corners = size.corners
        val isPlaceholder = imageUrl.isBlank()

        // Loaded as a Drawable, so a GIF card plays as well as a still one.
        val imageRequest = Glide.with(popImage).asDrawable().override(viewWidth, viewHeight).apply {
            // With a radius of 0, no transform is applied. With a blank URL, CenterCrop runs
            // before the rounding; otherwise only the rounding runs.
            if (corners > 0) {
                if (isPlaceholder) {
                    transform(CenterCrop(), RoundedCorners(corners))
                } else {
                    transform(RoundedCorners(corners))
                }
            }
        }
        imageRequest.load(imageUrl).into(popImage)
    }

    /**
     * Every call to this override updates the config flag before the popup's own dismiss runs.
     */
    override fun dismiss() {
        (ServiceLocator.getService(
            IConfigServer::class.java
        ) as IConfigServer).updateCphFlag()
        super.dismiss()
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_notice
    }

    public override fun onBackPressed(): Boolean {
        // Unlike the close and image paths, the callback runs here before super closes the popup,
        // not after an animation.
        onCustomDismiss()
        return super.onBackPressed()
    }

    override fun onClick(v: View?) {
        val popBinding = this.popBinding ?: return
        // A tap on the root layout outside the image counts as a close, the same as the cancel
        // button.
        if (v == popBinding.rootLayout || v == popBinding.cancel) {
            LoginTracker.reportHomeCardAd(cardRsp.id, "close", cardRsp.title)
            dismissWith { handleDismiss(this) }
        } else if (v == popBinding.img) {
            LoginTracker.reportHomeCardAd(cardRsp.id, "content", cardRsp.title)
            dismissWith { handleConfirm(this) }
        } else if (v == popBinding.cbNoticeNotTips) {
            // A null uid becomes an empty string, so the key is then the bare prefix. The value is
            // today's date formatted by format.
            val uid: String = LoginManager2.getInstance().getUid() ?: String()
            KeyValueStore.getInstance()
                .putString("key_ad_show_notice_time" + uid, format.format(Date(System.currentTimeMillis())))
        }
    }

    override fun onCreate() {
        super.onCreate()
        val layoutBinding = DialogNoticeBinding.bind(popupImplView)
        popBinding = layoutBinding
        val id = cardRsp.id
        var title = cardRsp.title
        // LoginTracker.purchaseShown is shared state. Only the first onCreate that finds it false
        // reports the view event, and later popups skip the tracking block.
        if (!LoginTracker.purchaseShown) {
            LoginTracker.purchaseShown = true
            val properties = JSONObject()
            LoginTracker.addRefInfo(properties)
            LoginTracker.addDeviceInfo(properties) { AdExposureLogger(id, title).invoke(it) }
            properties.put("page_view_id", LoginTracker.pageViewId)
            Tracker.trackViewDialog("phonelist_page", "home_card_ad", properties)
        }
        // Runs after popBinding is set and before the listeners are attached, so the image is
        // sized before any tap can reach onClick.
        initView(layoutBinding)
        setOnClickListeners(
            this,
            layoutBinding.img,
            layoutBinding.cancel,
            layoutBinding.rootLayout,
            layoutBinding.cbNoticeNotTips
        )
    }

    companion object {
        @JvmStatic
        fun dateFormat_delegate_lambda_9(): SimpleDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")

        /** Close: only tells the caller, after the dismiss animation. */
        @JvmStatic
        fun handleDismiss(pop: PopNoticeDialog) = pop.onCustomDismiss()

        /** Image tap: runs the card action and tracking, then tells the caller. */
        @JvmStatic
        fun handleConfirm(pop: PopNoticeDialog) {
            // The card action runs first, then the two Adjust events, and the caller is told last.
            BusinessKit.handleCardMessage(pop.cardRsp, null)
            AdjustTracker.trackByName("EVENT_HOME_POPUP")
            AdjustTracker.trackEvent(SpecialEvent.EVENT_HOME_POPUP)
            pop.onCustomDismiss()
        }

        /**
         * Shows the card popup over the given activity; onCustomDismiss runs when it closes.
         */
        @JvmStatic
        fun show(context: Context, cardRsp: CardRsp, onCustomDismiss: () -> Unit) {
            // Each call builds a new popup instance around the given card and callback.
            com.lxj.xpopup.XPopup.Builder(context)
                .asCustom(PopNoticeDialog(context, cardRsp, onCustomDismiss))
                .show()
        }
    }
}
