/*
 * Shows a bottom sheet that lists the given options in a two-column grid and hands the picked one
 * to onConfirm. onCreate looks up the layout's child views and wires close and cancel to a plain
 * dismiss. It also installs a CountrySelectorAdapter whose callback writes each pick into
 * currentSelected. The confirm button goes through onConfirmClick, which reads that field. If
 * nothing has been picked, confirm only dismisses the sheet and onConfirm is never called.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.obdeza.R
import com.ld.obdeza.view.MaxHeightRecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import app.buy.price.CountrySelectorAdapter
import app.buy.price.GridSpacingItemDecoration
import support.ViewFinder
import kotlin.jvm.internal.Ref
import ui.binding3.DropdownListBinding

/**
 * 国家/地区选择弹窗。
 */
@SuppressLint("ViewConstructor")
class PopIpProxyCountrySelector(
    context: Context,
    private val options: List<OptionItem>,
    private val selected: OptionItem?,
    private val onConfirm: (OptionItem) -> Unit,
) : BottomPopupView(context) {

    private var binding: DropdownListBinding? = null

    /**
     * Starts as the preselected option and is replaced by each pick the adapter reports; while it
     * is null, confirm closes without a callback.
     */
    private var currentSelected: OptionItem? = selected

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_country_selector

    /**
     * Height cap for the sheet in pixels: 487 dp at density 2.0 gives 974 px.
     */
    override fun getMaxHeight(): Int = dp(487)

    override fun onCreate() {
        super.onCreate()
        val root = popupImplView
        // Every required child view is looked up; the first missing one is reported.
        var id = R.id.iv_close
        val ivClose = ViewFinder.findChildView(id, root) as ImageView?
        if (ivClose != null) {
            id = R.id.ll_bottom_bar
            if (ViewFinder.findChildView(id, root) as LinearLayout? != null) {
                id = R.id.rv_options
                val rvOptions = ViewFinder.findChildView(id, root) as MaxHeightRecyclerView?
                if (rvOptions != null) {
                    id = R.id.tv_cancel
                    val tvCancel = ViewFinder.findChildView(id, root) as RTextView?
                    if (tvCancel != null) {
                        id = R.id.tv_confirm
                        val tvConfirm = ViewFinder.findChildView(id, root) as RTextView?
                        if (tvConfirm != null) {
                            id = R.id.tv_title
                            if (ViewFinder.findChildView(id, root) as TextView? != null) {
                                // The binding is built only after every lookup has succeeded; the
                                // bottom bar and the title are checked for presence but are not
                                // passed to it.
                                binding = DropdownListBinding(root as RFrameLayout, ivClose, rvOptions, tvCancel, tvConfirm)
                                ivClose.setOnClickListener { dismiss() }
                                tvCancel.setOnClickListener { dismiss() }

                                // The adapter receives the constructor's selected value for its
                                // initial state; later taps only update currentSelected and do not
                                // change selected.
                                val adapter = CountrySelectorAdapter(options, selected) { option ->
                                    currentSelected = option
                                }
                                binding?.itemList?.apply {
                                    layoutManager = GridLayoutManager(context, 2)
                                    addItemDecoration(
                                        GridSpacingItemDecoration(
                                            spanCount = 2,
                                            spacing = dp(12),
                                        ),
                                    )
                                    this.adapter = adapter
                                }
                                // The list is capped 150 dp below the sheet's cap: at density 2.0
                                // that is 974 − 300 = 674 px.
                                binding?.itemList?.setMaxHeightPx(getMaxHeight() - dp(150))
                                tvConfirm.setOnClickListener { onConfirmClick(this, it) }
                                return
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID that failed the lookup, and getResourceName turns it into a full
        // package:type/entry name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Converts dp to px by multiplying by the display density and truncating: 12 dp at density
     * 2.75 gives 33 px, and 487 dp gives 1339.25, which becomes 1339.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        @JvmStatic
        fun onConfirmClick(popup: PopIpProxyCountrySelector, v: View) {
            // let skips onConfirm when no option has been picked; dismiss runs in either case.
            popup.currentSelected?.let(popup.onConfirm)
            popup.dismiss()
        }

        /** Confirm with the pick held in [selected] (an [OptionItem], or null when nothing is picked). */
        @JvmStatic
        fun confirmSelection(selected: Ref.ObjectRef<*>, popup: PopIpProxyCountrySelector, v: View) {
            (selected.element as? OptionItem)?.let(popup.onConfirm)
            popup.dismiss()
        }
    }
}
