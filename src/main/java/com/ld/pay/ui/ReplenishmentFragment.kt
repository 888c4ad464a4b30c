/*
 * Shows a centred dialog with the current balance and a replenishment amount. onCreateDialog
 * builds an untitled dialog that closes on an outside tap. onCreateView inflates the layout, looks
 * up seven views, throws if any is missing and wraps six of them in a PriceBinding. onViewCreated
 * must run after that binding exists: it queries the balance and, on every balance update, writes
 * the balance and the requested amount into the two price views.
 */
package com.ld.pay.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ui.binding2.PriceBinding
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R as CommonR
import com.ld.common.ui.PriceView
import com.ld.pay.R
import com.ruffian.library.widget.RLinearLayout
import support.ViewFinder
import app.wallet3.WalletViewModel2

/**
 * 补余额提示弹窗
 */
class ReplenishmentFragment : BaseDialogFragment() {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on first access, which happens in onViewCreated, and scoped to this fragment.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(WalletViewModel2::class.java)
    }
    lateinit var mBinding: PriceBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), CommonR.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_replenishment)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_replenishment, container, false)

        // Each lookup is cast to a nullable type, so an absent view gives null while a view of
        // another type throws ClassCastException.
        val bottom = ViewFinder.findChildViewById(R.id.bottom, root) as LinearLayout?
        val btnLeft = ViewFinder.findChildViewById(R.id.btn_left, root) as AppCompatTextView?
        val btnRight = ViewFinder.findChildViewById(R.id.btn_right, root) as AppCompatTextView?
        val ivIcon = ViewFinder.findChildViewById(R.id.iv_icon, root) as AppCompatImageView?
        val line = ViewFinder.findChildViewById(R.id.line, root) as View?
        val priceCurrentBalance = ViewFinder.findChildViewById(R.id.price_current_balance, root) as PriceView?
        val priceGetBalance = ViewFinder.findChildViewById(R.id.price_get_balance, root) as PriceView?

        if (bottom == null ||
            btnLeft == null ||
            btnRight == null ||
            ivIcon == null ||
            line == null ||
            priceCurrentBalance == null ||
            priceGetBalance == null
        ) {
            // Report the first view that is missing
            val missingId = when {
                // Checks run in lookup order and only the first missing id is named, e.g. with
                // btn_right and line both absent the error names btn_right.
                bottom == null -> R.id.bottom
                btnLeft == null -> R.id.btn_left
                btnRight == null -> R.id.btn_right
                ivIcon == null -> R.id.iv_icon
                line == null -> R.id.line
                priceCurrentBalance == null -> R.id.price_current_balance
                else -> R.id.price_get_balance
            }
            // getResourceName gives the full package:type/entry form for the message.
            val name = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $name")
        }

        // The root is cast to RLinearLayout, so a layout with another root type fails here.
        mBinding = PriceBinding(
              root as RLinearLayout,
              btnLeft,
              btnRight,
              line,
              priceCurrentBalance,
              priceGetBalance,
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听加载状态
        viewModel.loadingData.observe(this) { }

        //刷新余额
        viewModel.queryBalance()

        // The value is written as the money unit, a space and usableDiamond as delivered, with no
        // division by 100.
        viewModel.balanceData.observe(this, Observer { balanceData ->
            mBinding.priceView.second =
                context?.getString(CommonR.string.money_unit) + " " + balanceData.usableDiamond
        })

        // The amount is read once; a missing key gives 0f. Each balance update then rewrites it,
        // e.g. 12.5f shows as "12.5" and 100f as "100.0".
        val bundle = this.arguments
        if (bundle != null) {
            val amount = bundle.getFloat("replenishment_amount")
            viewModel.balanceData.observe(this, Observer {
                mBinding.totalPriceView.second = amount.toString()
            })
        }

        mBinding.titleText.setOnClickListener {

        }

        mBinding.subtitleText.setOnClickListener {

        }

    }
}
