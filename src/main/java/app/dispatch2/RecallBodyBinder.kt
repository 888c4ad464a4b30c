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
 * Binds one RecallBody row: card icon and name, region, prices, device spec and a pulsing buy
 * button.
 */
class RecallBodyBinder : BaseViewBindingAdapter() {
    var buyAnimation: ScaleAnimation? = null

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Every looked-up child is required; a missing one throws NullPointerException with the
        // resource name, so a layout change fails at inflate time rather than at bind time.
        val rootView = layoutInflater.inflate(2131624663, parent, false)
        ViewFinder.findChildViewById(2131428304, rootView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131428304)))
        ViewFinder.findChildViewById(2131428562, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131428562)))
        val titleView = ViewFinder.findChildViewById(2131428563, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131428563)))
        ViewFinder.findChildViewById(2131428564, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131428564)))
        val buyTitle = ViewFinder.findChildViewById(2131429279, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429279)))
        ViewFinder.findChildViewById(2131429280, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429280)))
        val cancelButton = ViewFinder.findChildViewById(2131429281, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429281)))
        ViewFinder.findChildViewById(2131429282, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429282)))
        val cloudPhoneIcon = ViewFinder.findChildViewById(2131429283, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429283)))
        val subtitleView = ViewFinder.findChildViewById(2131429284, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429284)))
        ViewFinder.findChildViewById(2131429285, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429285)))
        val confirmButton = ViewFinder.findChildViewById(2131429289, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429289)))
        val closeButton = ViewFinder.findChildViewById(2131429290, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429290)))
        val contentLayout = ViewFinder.findChildViewById(2131429291, rootView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429291)))
        val tagButton = ViewFinder.findChildViewById(2131429294, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429294)))
        val sideButton = ViewFinder.findChildViewById(2131429295, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429295)))
        val footerText = ViewFinder.findChildViewById(2131429624, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429624)))
        val badgeFloatParent = ViewFinder.findChildViewById(2131429625, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429625)))
        ViewFinder.findChildViewById(2131429626, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429626)))
        ViewFinder.findChildViewById(2131429627, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429627)))
        ViewFinder.findChildViewById(2131429628, rootView) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429628)))
        ViewFinder.findChildViewById(2131429629, rootView) as RConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429629)))
        val actionButton = ViewFinder.findChildViewById(2131429630, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429630)))
        val originPriceMarker = ViewFinder.findChildViewById(2131429631, rootView) as RTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429631)))
        ViewFinder.findChildViewById(2131429632, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131429632)))
        val detailText = ViewFinder.findChildViewById(2131430893, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131430893)))
        val tvPriceUnit = ViewFinder.findChildViewById(2131430896, rootView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(2131430896)))
        // Only the views kept in locals are passed on; the others are checked for presence but not
        // stored.
        return DetailBinding(rootView as ConstraintLayout, titleView, buyTitle, cancelButton, cloudPhoneIcon, subtitleView, confirmButton, closeButton, contentLayout, tagButton, sideButton, footerText, badgeFloatParent, actionButton, originPriceMarker, detailText, tvPriceUnit)
    }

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
        val str = CardTypeFormatter.getCardTypeName(ri.cardType)
        tv.text = str;
        val area = LocationUtils.parseRegion(ri.area)
        binding.actionTitleDialogTitleCancelText.text = AreaNames.nameOf(area)
        binding.divider3CardSubtitleText.text = ResourceStrings.getString(2131953032, str)
        binding.detailCardRemarkText.text = ri.getMonthProductPrice()
        binding.actionTitleDialogHandleOkText.text = ri.getFormerUsersPrice()
        // The 60-day original price is shown with a leading "$" and struck through to mark it as
        // the old price.
        binding.dividerCardTextOkText.text = "$" + ri.get60DayOriginPrice()
        binding.dividerCardTextOkText.paint.apply { flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG }
        val s = ri.cornerMarker
        // The corner marker is shown only when it is non-null and non-empty; otherwise it is
        // hidden so a recycled row never keeps an old marker.
        if (!(s == null || s.length == 0)) {
            showView(binding.dividerDialogCancelText)
            binding.dividerDialogCancelText.text = ri.cornerMarker
        } else {
            hideView(binding.dividerDialogCancelText)
        }
        binding.receiveMessageCardRemarkText.applyGradientText()
        // The "$" text is set before applyGradientText, and the real price replaces it afterwards;
        // the shader stays on the paint.
        binding.dividerDialogTitleText.text = "$"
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
            binding.centerImageHandleText.text = conf.androidVer
            binding.closeImageHandleText.text = conf.cpu
            binding.deleteButtonHandleText.text = conf.rom
            binding.constraintLayoutBottomCardRightTopText.text = conf.ram
        };
        val view = binding.actionTitleDialogTitleText
        // The pulse animation is started only once per binder
        if (buyAnimation != null) return
        // Scales between 100% and 85% around the view centre (pivot type 1 is relative to self at
        // 0.5), repeating forever and reversing (mode 2) every 600 ms.
        ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, 1, 0.5f, 1, 0.5f).apply {
            duration = 600L
            repeatCount = -1
            repeatMode = 2
        }.let { anim -> view.startAnimation(anim);buyAnimation = anim }
    }

    override fun onItemChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        val vh = holder as BaseViewBindingAdapter.BindingViewHolder
        val ri = data as RecallBody
        val binding = vh.viewBinding as DetailBinding
        val r = binding.actionTitleDialogTitleText
        // Only taps on cancelButton post the selected body on "key_recall_buy"; other children are
        // ignored.
        if (r != view) return
        LiveEventBus.get("key_recall_buy", RecallBody::class.java).post(ri)
    }

    /**
     * Shades the text with a vertical gradient one line high, so each line shows the same colour
     * run.
     */
    fun AppCompatTextView.applyGradientText() = paint.run { LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), Color.parseColor("#EB512F"), Color.parseColor("#EF894A"), Shader.TileMode.REPEAT).let { r -> this.shader = r } }
}
