package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.track.Tracker
import ui.binding3.CheckableItemBinding
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.a0_2
import com.bumptech.glide.load.resource.bitmap.t_2
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.server.IConfigServer
import com.ld.obdeza.R
import com.lxj.xpopup.impl.FullScreenPopupView
import app.config.KeyValueStore
import app.device.AnalyticsEvent
import login.LoginManager2
import org.json.JSONObject
import app.device2.AdExposureLogger
import app.device2.PhoneListTracker
import app.log.ServiceLocator
import app.util.AdjustTracker
import app.util.BusinessKit
import views.setOnClickListeners
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Full-screen popup that shows one home card image; tapping the image runs the card action, the
 * close targets only dismiss, and the check box stores today's date for the current user.
 */
@SuppressLint("ViewConstructor")
class PopNoticeDialog(
    context: Context,
    private val cardRsp: CardRsp,
    private val onCustomDismiss: () -> Unit
) : FullScreenPopupView(context), View.OnClickListener {

    /**
     * Lazy so the formatter is built only when the check box is first tapped.
     */
    private val format: SimpleDateFormat by lazy { TimeUtils.getSafeDateFormat("yyyy-MM-dd") }
    private var popBinding: CheckableItemBinding? = null
    private fun initView(binding: CheckableItemBinding) {
        val size = PopupSizes.calculateSpec(context)
        val viewHeight = size.height
        val viewWidth = size.width
        // The image view is sized to the computed spec before loading, so override() below decodes
        // at the same pixel size the view occupies.
        binding.trailingIcon.setLayoutParams(
            (binding.trailingIcon.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {
                width = viewWidth
                height = viewHeight
            }
        )
        val imageUrl = cardRsp.img
        val popImage = binding.trailingIcon
        val corners = size.corners
        val isPlaceholder = imageUrl.isBlank()

        val imageRequest = Glide.with(popImage).run {
            if (isPlaceholder) {
                d()
            } else {
                c()
            }
        }.override(viewWidth, viewHeight).apply {
            // Rounding is applied only for a positive corner radius; a blank URL gets an extra
            // transformation ahead of the rounded corners.
            if (corners > 0) {
                if (isPlaceholder) {
                    J(t_2(), a0_2(corners))
                } else {
                    F(a0_2(corners))
                }
            }
        }
        // A blank URL is still passed to load(); only the request chain differs for it.
        imageRequest.load(imageUrl).into(popImage)
    }

    /**
     * The config flag is updated on every dismissal path, including back press and both click
     * branches, before the popup closes.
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
        // Back press notifies the caller first, then lets the base class decide whether the event
        // is consumed.
        onCustomDismiss()
        return super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Clicks that arrive before onCreate has bound the layout are ignored.
        val popBinding = this.popBinding ?: return
        if (v == popBinding.contentLayout || v == popBinding.leadingIcon) {
            PhoneListTracker.reportHomeCardAd(cardRsp.id, "close", cardRsp.title)
            dismissWith { onCustomDismiss() }
        } else if (v == popBinding.trailingIcon) {
            PhoneListTracker.reportHomeCardAd(cardRsp.id, "content", cardRsp.title)
            // The card action and tracking run only after the dismiss animation ends.
            dismissWith {
                BusinessKit.handleCardMessage(cardRsp, null)
                AdjustTracker.trackByName("EVENT_HOME_POPUP")
                AdjustTracker.trackEvent(AnalyticsEvent.EVENT_HOME_POPUP)
                onCustomDismiss()
            }
        } else if (v == popBinding.checkBox) {
            // With no logged-in user the key ends with an empty suffix, so all signed-out users
            // share one entry.
            val uid: String = LoginManager2.getInstance().getUid() ?: String()
            KeyValueStore.getInstance()
                .putString("key_ad_show_notice_time" + uid, format.format(Date(System.currentTimeMillis())))
        }
    }

    override fun onCreate() {
        super.onCreate()
        val layoutBinding = CheckableItemBinding.bind(popupImplView)
        popBinding = layoutBinding
        val id = cardRsp.id
        var title = cardRsp.title
        // The exposure event is sent once per process-wide flag, not once per dialog instance.
        if (!PhoneListTracker.purchaseShown) {
            PhoneListTracker.purchaseShown = true
            val properties = JSONObject()
            PhoneListTracker.addRefInfo(properties)
            PhoneListTracker.addDeviceInfo(properties, AdExposureLogger(id, title))
            properties.put("page_view_id", PhoneListTracker.pageViewId)
            Tracker.trackViewDialog("phonelist_page", "home_card_ad", properties)
        }
        // The binding must be stored before listeners are attached, since onClick reads
        // popBinding.
        initView(layoutBinding)
        setOnClickListeners(
            this,
            layoutBinding.trailingIcon,
            layoutBinding.leadingIcon,
            layoutBinding.contentLayout,
            layoutBinding.checkBox
        )
    }

    companion object
}
