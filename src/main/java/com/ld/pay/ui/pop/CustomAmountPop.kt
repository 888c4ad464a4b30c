/*
 * Shows a centered popup where the user types an amount, keeps that text to two decimals and
 * between 1 and 5000 while it is edited, and hands a confirmed BigDecimal to onConfirm. show
 * builds the popup with a starting amount and the callback. onCreate binds the layout, fills the
 * field and attaches a TextWatcher. The confirm button goes through onConfirmClick, which checks
 * the range again before calling onConfirm and dismissing. popBinding stays null until onCreate
 * runs.
 */
package com.ld.pay.ui.pop

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.coroutine.parseColorOrTransparent
import com.ld.pay.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.math.BigDecimal
import com.ld.pay.databinding.DialogCustomPriceBinding

class CustomAmountPop : CenterPopupView {
    /**
     * Receives the amount only after onConfirmClick has checked it; when null, a valid confirm
     * just closes the popup.
     */
    var onConfirm: ((BigDecimal) -> Unit)? = null
    private var popBinding: DialogCustomPriceBinding? = null
    private var showAmount: BigDecimal = BigDecimal.ZERO


    constructor(context: Context) : super(context) {
        showAmount = BigDecimal.ZERO
    }

    constructor(context: Context, showAmount: BigDecimal) : this(context) {
        this.showAmount = showAmount
    }

    override fun getImplLayoutId() = R.layout.dialog_custom_price

    override fun onCreate() {
        super.onCreate()
        popBinding = DialogCustomPriceBinding.bind(popupImplView)
        popBinding?.let { binding ->
            binding.tvCancel.setOnClickListener { dismiss() }
            binding.tvConfirm.setOnClickListener { onConfirmClick(this, it) }
            binding.etAmount.apply {
                setText(showAmount.toString())
                setSelection(length())

                // A zero in any scale, such as 0.00, has signum 0, so the field starts empty
                // rather than showing 0.
                if (showAmount.signum() == 0) setText("")

                // The watcher is attached after the initial text is set, so the starting amount is
                // neither corrected nor used to recolour the confirm button.
                addTextChangedListener(object : TextWatcher {
                    // set while the watcher rewrites the text itself, so the change is not handled again
                    private var correcting = false
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                        // Confirm is clickable and orange only while the field has text;
                        // onConfirmClick also returns early on empty text.
                        if (s.isEmpty()) {
                            binding.tvConfirm.isClickable = false
                            binding.tvConfirm.setTextColor("#C0C0C0".parseColorOrTransparent())
                        } else {
                            binding.tvConfirm.isClickable = true
                            binding.tvConfirm.setTextColor("#FFB330".parseColorOrTransparent())
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable) {
                        if (correcting) return
                        val raw = s.toString()
                        // An empty field or a lone dot is left alone so the user can keep typing.
                        if (raw.isEmpty() || raw == ".") return

                        runCatching {
                            // Drops one leading zero unless it starts a fraction: 05 becomes 5
                            // with the cursor at index 1, while 0.5 goes on to the checks below.
                            if (raw.startsWith("0") &&
                                raw.length > 1 &&
                                !raw.startsWith("0.")
                            ) {
                                correcting = true
                                binding.etAmount.setText(raw.substring(1))
                                binding.etAmount.setSelection(raw.length - 1)
                                correcting = false
                                return
                            }

                            // Keeps at most two digits after the first dot: 12.345 has dotIndex 2,
                            // so it is cut to substring(0, 5), which is 12.34, and the cursor goes
                            // to 5.
                            val dotIndex = raw.indexOf(".")
                            if (dotIndex != -1) {
                                val decimals = raw.substring(dotIndex + 1)
                                if (decimals.length > 2) {
                                    correcting = true
                                    binding.etAmount.setText(raw.substring(0, dotIndex + 3))
                                    binding.etAmount.setSelection(dotIndex + 3)
                                    correcting = false
                                    return
                                }
                            }

                            val value = raw.toDouble()
                            // Clamps to the same range that onConfirmClick enforces: 6000 becomes
                            // 5000, and 0.5 or a bare 0. becomes 1, with the cursor at the end.
                            if (value > 5000) {
                                correcting = true
                                binding.etAmount.setText("5000")
                                binding.etAmount.setSelection(4)
                                correcting = false
                                return
                            } else if (value < 1) {
                                correcting = true
                                binding.etAmount.setText("1")
                                binding.etAmount.setSelection(1)
                                correcting = false
                                return
                            }
                        }
                    }
                })
            }
        }
    }

    companion object {
        /** Confirm: an amount from 1 to 5000 goes to onConfirm and closes the popup. */
        @JvmStatic
        fun onConfirmClick(pop: CustomAmountPop, v: View) {
            // Before onCreate has set popBinding, the click does nothing.
            val binding = pop.popBinding ?: return
            if (binding.etAmount.text?.length == 0) {
                return
            }
            // Text that is not a number gives null and gets the same toast as an out-of-range
            // value. The checks use compareTo, so 5000.00 counts as 5000 and is accepted.
            val amount = binding.etAmount.text.toString().toBigDecimalOrNull()
            if (amount == null || amount < BigDecimal.ONE || amount > BigDecimal(5000)) {
                ToastUtils2.show(ResourceStrings.getString(com.ld.common.R.string.wallet_input_number))
            } else {
                pop.onConfirm?.invoke(amount)
                pop.dismiss()
            }
        }

        /** Shows the popup over [context], starting from [showAmount]; a confirmed amount goes to [onConfirm]. */
        @JvmStatic
        fun show(context: Context, showAmount: BigDecimal, onConfirm: (BigDecimal) -> Any?) {
            val pop = CustomAmountPop(context, showAmount)
            // Wraps the caller's lambda so that its Any? result is dropped, matching the
            // Unit-returning property.
            pop.onConfirm = { onConfirm(it) }
            XPopup.Builder(context).asCustom(pop).show()
        }
    }
}
