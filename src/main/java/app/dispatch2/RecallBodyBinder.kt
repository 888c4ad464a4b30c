/*
 * Binds one recall offer row. onCreateViewBinding inflates the row and collects its views into a
 * DetailBinding, and convert fills those views from a RecallBody. The card type drives the icon,
 * the name and the device spec, which is read from the strategy server. Prices are set as text,
 * with the original price struck through and several labels painted with a vertical two-colour
 * gradient. The binder's only state is buyAnimation, a pulse started on the first bind; taps on
 * the pulsing view are posted to LiveEventBus under key_recall_buy.
 */
package app.dispatch2

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.bootstrap.ResourceStrings
import com.brireria.cloudphonenet.R
import views.hideView
import views.showView
import app.layoutbinding.DetailBinding
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.region.AreaNames
import app.util.CardTypeFormatter
import app.util.LocationUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.bean.YunDeviceConf
import com.brireria.cloudphonenet.ui.recall.RecallBody
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder

/**
 * Each binder instance keeps its own buyAnimation, so the once-only pulse check applies per
 * instance, not per row.
 */
class RecallBodyBinder : BaseViewBindingAdapter() {
    /**
     * Null until the first convert call starts the pulse. After that it stays set and blocks any
     * later start.
     */
    var buyAnimation: ScaleAnimation? = null

    /**
     * All 27 child lookups are required. A missing id throws NullPointerException naming the
     * resource, and a view of the wrong class throws ClassCastException from the nullable cast.
     * Eleven lookups are only checked and then dropped; the other sixteen go into the binding.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.listitem_recall_body, parent, false)
        ViewFinder.findChildViewById(R.id.current_price_container, rootView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.current_price_container)))
        ViewFinder.findChildViewById(R.id.former_name, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.former_name)))
        val titleView = ViewFinder.findChildViewById(R.id.former_price, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.former_price)))
        ViewFinder.findChildViewById(R.id.former_unit, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.former_unit)))
        val buyTitle = ViewFinder.findChildViewById(R.id.list_item_recall_area, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_area)))
        ViewFinder.findChildViewById(R.id.list_item_recall_body_bg, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_body_bg)))
        val cancelButton = ViewFinder.findChildViewById(R.id.list_item_recall_body_buy, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_body_buy)))
        ViewFinder.findChildViewById(R.id.list_item_recall_body_card, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_body_card)))
        val cloudPhoneIcon = ViewFinder.findChildViewById(R.id.list_item_recall_iv_card_type, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_iv_card_type)))
        val subtitleView = ViewFinder.findChildViewById(R.id.list_item_recall_tv_card_type, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_tv_card_type)))
        ViewFinder.findChildViewById(R.id.list_item_recall_tv_packet, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.list_item_recall_tv_packet)))
        val confirmButton = ViewFinder.findChildViewById(R.id.listitem_recall_android, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_android)))
        val closeButton = ViewFinder.findChildViewById(R.id.listitem_recall_cpu, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_cpu)))
        val contentLayout = ViewFinder.findChildViewById(R.id.listitem_recall_device_conf_container, rootView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_device_conf_container)))
        val tagButton = ViewFinder.findChildViewById(R.id.listitem_recall_ram, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_ram)))
        val sideButton = ViewFinder.findChildViewById(R.id.listitem_recall_rom, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.listitem_recall_rom)))
        val footerText = ViewFinder.findChildViewById(R.id.origin_a_month_price, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_a_month_price)))
        val badgeFloatParent = ViewFinder.findChildViewById(R.id.origin_a_month_price_name, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_a_month_price_name)))
        ViewFinder.findChildViewById(R.id.origin_add, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_add)))
        ViewFinder.findChildViewById(R.id.origin_container, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_container)))
        ViewFinder.findChildViewById(R.id.origin_equal, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_equal)))
        ViewFinder.findChildViewById(R.id.origin_former, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_former)))
        val actionButton = ViewFinder.findChildViewById(R.id.origin_price, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_price)))
        val originPriceMarker = ViewFinder.findChildViewById(R.id.origin_price_marker, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_price_marker)))
        ViewFinder.findChildViewById(R.id.origin_unit, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.origin_unit)))
        val detailText = ViewFinder.findChildViewById(R.id.tv_price, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tv_price)))
        val tvPriceUnit = ViewFinder.findChildViewById(R.id.tv_price_unit, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tv_price_unit)))
        // The arguments are positional, so their order must match the DetailBinding constructor.
        // The root must be a ConstraintLayout, or the cast fails.
        return DetailBinding(rootView as ConstraintLayout, titleView, buyTitle, cancelButton, cloudPhoneIcon, subtitleView, confirmButton, closeButton, contentLayout, tagButton, sideButton, footerText, badgeFloatParent, actionButton, originPriceMarker, detailText, tvPriceUnit)
    }

    /**
     * The holder must be a BindingViewHolder whose binding came from onCreateViewBinding, and data
     * must be a RecallBody; anything else fails at the casts.
     */
    override fun convert(holder: BaseViewHolder, data: Any) {
        val vh = holder as BaseViewBindingAdapter.BindingViewHolder
        val ri = data as RecallBody
        val binding = vh.viewBinding as DetailBinding
        val i = ri.cardType
        binding.centerImageHandleButton.let { iv -> CardTypeFormatter.setCardTypeIcon(iv, i) }
        val tv = binding.centerImageHandleOkText
        // The gradient runs vertically over one line height, which is known before the first
        // layout.
        tv.applyGradientText()
        // The card-type name is reused below inside the recall_30_days text.
        val str = CardTypeFormatter.getCardTypeName(ri.cardType)
        tv.text = str;
        val area = LocationUtils.parseRegion(ri.area)
        // ri.area is first parsed into a region, and AreaNames turns that region into the shown
        // name.
        binding.actionTitleDialogTitleCancelText.text = AreaNames.nameOf(area)
        binding.divider3CardSubtitleText.text = ResourceStrings.getString(R.string.recall_30_days, str)
        binding.detailCardRemarkText.text = ri.getMonthProductPrice()
        binding.actionTitleDialogHandleOkText.text = ri.getFormerUsersPrice()
        // The original 60-day price gets a leading dollar sign and a strike-through. Assigning
        // flags replaces every paint flag with just these two, so a flag such as underline, if set
        // earlier, is dropped.
        binding.dividerCardTextOkText.text = "$" + ri.get60DayOriginPrice()
        binding.dividerCardTextOkText.paint.apply { flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG }
        val s = ri.cornerMarker
        // The marker is shown only for non-empty text; null or empty hides it. The explicit hide
        // keeps a recycled row from still showing the previous item's marker.
        if (!(s == null || s.length == 0)) {
            showView(binding.dividerDialogCancelText)
            binding.dividerDialogCancelText.text = ri.cornerMarker
        } else {
            hideView(binding.dividerDialogCancelText)
        }
        binding.receiveMessageCardRemarkText.applyGradientText()
        binding.dividerDialogTitleText.text = "$"
        // The shader depends only on line height, not on the text, so it still applies after the
        // text is replaced on the next line.
        binding.dividerDialogTitleText.applyGradientText()
        binding.dividerDialogTitleText.text = ri.get60DayPrice();
        val context = context
        (ServiceLocator.getStrategyCompatServer().let { ss -> ss.getDeviceInfoByCardType(ri.cardType) }).let { info ->
            YunDeviceConf(info?.os.toString(),
                info?.core.toString(),
                if (info?.ramV?.isEmpty() == false) info?.ramM.toString() + "+" + info?.ramV.toString() else info?.ramM.toString(),
                info?.rom.toString())
        }.let { conf ->
            binding.constraintLayoutBottomCardLeftTopText.run { showView() }
            // conf is built from the strategy server's device info for ri.cardType. RAM reads as
            // "ramM+ramV" when ramV is non-empty, so 8G and 4G give "8G+4G"; otherwise it is ramM
            // alone. When no info is found, each field's toString gives the text null.
            binding.centerImageHandleText.text = conf.androidVer
            binding.closeImageHandleText.text = conf.cpu
            binding.deleteButtonHandleText.text = conf.rom
            binding.constraintLayoutBottomCardRightTopText.text = conf.ram
        };
        // The pulse runs on this view, which is also the only view that onItemChildClick reacts
        // to.
        val view = binding.actionTitleDialogTitleText
        // The pulse animation is started only once per binder
        if (buyAnimation != null) return
        // Pivot type 1 is RELATIVE_TO_SELF, so with 0.5 the view scales about its own centre, from
        // 100% down to 85%. repeatCount -1 is INFINITE and mode 2 is REVERSE, so each 600 ms
        // shrink is followed by a 600 ms grow, without end. The early return above comes after all
        // the text binding, so later rows are still fully filled.
        ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, 1, 0.5f, 1, 0.5f).apply {
            duration = 600L
            repeatCount = -1
            repeatMode = 2
        }.let { anim -> view.startAnimation(anim);buyAnimation = anim }
    }

    /**
     * Clicks on any other registered child view return without effect. The whole RecallBody is
     * posted on the bus, so subscribers receive its card type and prices, not just an id.
     */
    override fun onItemChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        val vh = holder as BaseViewBindingAdapter.BindingViewHolder
        val ri = data as RecallBody
        val binding = vh.viewBinding as DetailBinding
        val r = binding.actionTitleDialogTitleText
        if (r != view) return
        LiveEventBus.get("key_recall_buy", RecallBody::class.java).post(ri)
    }

    /**
     * The LinearGradient runs vertically from the top of the text to one lineHeight down. REPEAT
     * tiles it, so every further line of a multi-line text gets the same gradient. Only the
     * paint's shader is set, so the caller still sets the text.
     */
    fun AppCompatTextView.applyGradientText() = paint.run { LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), Color.parseColor("#EB512F"), Color.parseColor("#EF894A"), Shader.TileMode.REPEAT).let { r -> this.shader = r } }
}
