/*
 * Binds rows listing cloud-phone functions and opens the device support page on long press.
 * convert fills the title and description and shows or hides the update flag. When the adapter
 * counts as selected, it shows the support icon instead of the description on the last row only.
 * The long-click handler uses the same selection check, then looks through the adapter's data for
 * an item with a supportUrlType before launching the page. The query for that page uses the
 * cardType given to the constructor.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import app.coroutine.hideView
import app.coroutine.showView
import com.ld.common.constants.SpecialEvent
import app.device4.CardQueryUrls
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import app.util.AdjustTracker
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.R
import com.ld.obdeza.adapter.DeviceYunFunctionAdapt
import com.ld.obdeza.bean.YunFunctionBean
import support.ViewFinder
import ui.binding3.IconRowBinding2

class YunFunctionBinder(val cardType: Int) : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_yun_new_function, parent, false)
        // id follows each lookup so the exception names the missing child.
        var id = R.id.iv_function_update_flag
        val aiv = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
        if (aiv != null) {
            id = R.id.iv_support
            val aiv2 = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (aiv2 != null) {
                id = R.id.tvDescription
                val acv = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (acv != null) {
                    id = R.id.tv_function_desc
                    val acv2 = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                    if (acv2 != null) {
                        return IconRowBinding2(
                            view as LinearLayoutCompat,
                            aiv, aiv2, acv, acv2
                        )
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bindingHolder = holder as BindingViewHolder
        val yunFunctionBean = item as YunFunctionBean
        val binding = bindingHolder.viewBinding as IconRowBinding2
        val ivUpdate = binding.firstIcon
        val ivSupport = binding.secondIcon
        // The flag is hidden when showUpdateFlag is false and shown otherwise; this runs before
        // any early return below.
        bindingHolder.setGone(ivUpdate.getId(), !yunFunctionBean.showUpdateFlag)
        val description = binding.secondText
        description.text = yunFunctionBean.functionDec
        val tvFunctionTitle = binding.firstText
        tvFunctionTitle.text = yunFunctionBean.functionTitle
        // Alpha is set back to 1 on every bind, so a recycled row does not keep another value.
        tvFunctionTitle.alpha = 1f
        val adapter = adapter
        // Any adapter that is not a DeviceYunFunctionAdapt is treated as selected, so it gets the
        // last-row support icon too.
        val checkSelected =
            if (adapter is DeviceYunFunctionAdapt) adapter.isSelected else true
        if (checkSelected) {
            // Adding 1 turns the zero-based position into a count, so equality with itemCount
            // means this is the last row. Example: with 5 items, position 4 gives 5 == 5 and shows
            // the support icon; position 2 gives 3 and shows the description.
            val current = bindingHolder.getBindingAdapterPosition() + 1
            val adapterItemCount = adapter.itemCount
            if (current == adapterItemCount) {
                ivSupport.showView()
                description.hideView()
                return
            } else {
                ivSupport.hideView()
                description.showView()
                return
            }
        }
        // Reached only when a DeviceYunFunctionAdapt is not selected; every row then shows its
        // description and no support icon.
        ivSupport.hideView()
        description.showView()
    }

    override fun onItemChildLongClick(
        holder: BaseViewHolder,
        view: View,
        item: Any,
        position: Int
    ): Boolean {
        val bindingHolder = holder as BindingViewHolder
        val yunFunctionBean = item as YunFunctionBean
        val adapter = adapter
        val checkSelected =
            if (adapter is DeviceYunFunctionAdapt) adapter.isSelected else true
        // When the adapter is a DeviceYunFunctionAdapt that is not selected, nothing opens but the
        // method still returns true.
        if (checkSelected) {
            // With another adapter type, checkSelected is true but this cast gives null, so
            // nothing opens and true is returned.
            val functionAdapter = adapter as? DeviceYunFunctionAdapt
            if (functionAdapter != null) {
                // The support page opens only when some item in the list carries a support URL type
                val supportBean = functionAdapter.data.firstOrNull {
                    (it as? YunFunctionBean)?.supportUrlType != null
                } as? YunFunctionBean
                // Returning false leaves the long press unhandled when no item has a
                // supportUrlType.
                if (supportBean == null) {
                    return false
                }
                val context = view.context
                // The query uses the binder's cardType, not a value from the long-pressed item or
                // supportBean.
                val query = CardQueryUrls.buildQuery(cardType, context)
                AdjustTracker.trackPlain("buy_support")
                AdjustTracker.trackEvent(SpecialEvent.EVENT_BUY_SUPPORT)
                LauncherArouterHelper.launchWeb(
                    view.context.getString(com.ld.common.R.string.buy_support_title),
                    ServiceLocator.getConfigServer().obtainDeviceSupportUrl() + query,
                    100861
                )
            }
        }
        return true
    }
}
