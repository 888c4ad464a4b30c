/*
 * Shows a row with a banner of icons and a title, and opens the device support web page when the
 * row is tapped or long-pressed. The init block registers the root and the banner as clickable
 * children. Both the click and long-click handlers cast their arguments and call the shared
 * companion function. That function builds a query from the item's cardType, records two tracking
 * events and launches the web page.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ld.common.constants.SpecialEvent
import app.device4.CardQueryUrls
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import app.util.AdjustTracker
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.R
import com.ld.obdeza.bean.SupportGameBean
import com.ld.obdeza.view.OverlayBannerView
import support.ViewFinder
import ui.binding3.OverlayBannerBinding

class SupportGameBinder : BaseViewBindingAdapter() {

    /**
     * The 84dp size is converted to pixels once, on first access, and reused for every bind. The
     * NONE mode adds no locking, so it relies on all binds running on one thread.
     */
    val imageSizeLazy = lazy(LazyThreadSafetyMode.NONE) { com.blankj.utilcode.util.SizeUtils.dp2px(84f) }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_yun_support_game, parent, false)
        var id = R.id.banner_view
        val bannerView = ViewFinder.findChildViewById(id, view) as OverlayBannerView?
        if (bannerView != null) {
            id = R.id.tv_desc
            val tv = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
            if (tv != null) {
                // The root cast to ConstraintLayout throws ClassCastException if the layout root
                // is another type.
                return OverlayBannerBinding(
                    view as ConstraintLayout,
                    bannerView,
                    tv
                )
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val bean = item as SupportGameBean
        val binding = bindingHolder.viewBinding as OverlayBannerBinding
        val banner = binding.bannerView
        // The cap of 3 visible items and the image size are set again on every bind, before the
        // URLs, so a recycled banner gets the same settings.
        banner.setMaxVisibleItems(3)
        val imageSize = imageSizeLazy.value
        banner.setImageSize(imageSize, imageSize)
        banner.setImageUrls(bean.icons)
        binding.closeText.text = bean.title
    }

    init {
        // Only these two IDs are registered, so child clicks and long clicks on other views of the
        // row do not reach the handlers below.
        addChildClickViewIds(R.id.cl_root, R.id.banner_view)
    }

    override fun onItemChildClick(holder: BaseViewHolder, view: View, item: Any, position: Int) {
        val bindingHolder = holder as BindingViewHolder
        val bean = item as SupportGameBean
        onBuySupportClick(bindingHolder, view, bean)
    }

    override fun onItemChildLongClick(
        holder: BaseViewHolder,
        view: View,
        item: Any,
        position: Int
    ): Boolean {
        onBuySupportClick(
            holder as BindingViewHolder,
            view,
            item as SupportGameBean
        )
        // Returning true marks the long press as handled, so it is not also treated as a normal
        // click.
        return true
    }

    companion object {
        @JvmStatic
        fun onBuySupportClick(
            holder: BindingViewHolder,
            v: View,
            mDatas: SupportGameBean
        ) {
            // The context comes from the clicked view, so the support title string and the query
            // use that view's resources.
            val context = v.context
            val cardType = mDatas.cardType
            mDatas.supportUrlType
            // The query depends only on the item's cardType and the context; it is appended
            // directly to the support URL from the config server.
            val query = CardQueryUrls.buildQuery(cardType, context)
            AdjustTracker.trackPlain("buy_support")
            AdjustTracker.trackEvent(SpecialEvent.EVENT_BUY_SUPPORT)
            // The title, full URL and the code 100861 are passed as they stand; this function
            // builds no other part of the request.
            LauncherArouterHelper.launchWeb(
                v.context.getString(com.ld.common.R.string.buy_support_title),
                ServiceLocator.getConfigServer().obtainDeviceSupportUrl() + query,
                100861
            )
        }
    }
}
