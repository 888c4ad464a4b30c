/*
 * Shows a bottom-anchored amount-entry dialog that turns the typed decimal amount into a
 * whole-number string in cents and starts a payment task with it. onCreate reads the pay type,
 * currency host and USDT flag from the arguments and passes the host to a fragment-scoped
 * WalletViewModel2. onViewCreated sets up input filters, a button-colour watcher and click
 * handlers, then opens the keyboard. submitAmount checks the text, converts it, and for USDT
 * payments first asks for confirmation through a SelectDialog guarded by isConfirmShowing.
 */
package com.ld.pay.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ClickDispatcher4
import app.dispatch.ConfirmClickHandler
import callback.LoadingDataCallback
import app.factory2.ActivityClickHandler
import app.factory2.ClickDispatcherF
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.base.arch.utils.LoadingDialog
import com.ld.common.R as CommonR
import com.ld.common.ui.SelectDialog
import com.ld.pay.R
import ui.binding2.ButtonInputBinding
import pay.input.DecimalInputFilter
import app.util.AppLogger
import app.pay3.DialogInvokeTask
import app.pay3.InputEditorActionListener
import app.bootstrap.ToastUtils2
import app.wallet3.WalletViewModel2
import com.blankj.utilcode.util.KeyboardUtils.hideSoftInput
import com.blankj.utilcode.util.KeyboardUtils.showSoftInput

class InputDialogFragment : BaseDialogFragment() {
    lateinit var binding: ButtonInputBinding
    lateinit var viewModel: WalletViewModel2

    // 是否是u支付
    var isUsdtPay: Boolean = false
    var isConfirmShowing = false // 防重复弹窗
    var payType: String = ""
    var payHost: String = ""
    /**
     * Created lazily by showLoadingDialog; null until the first request, then reused.
     */
    private var loadingDialog: LoadingDialog? = null

    /** Loading dialog shown while the order request runs; created once, closed with this dialog. */
    fun showLoadingDialog() {
        // Creates the dialog on first use only, so repeated calls share one instance and
        // cancelLoadingDialog closes the same one.
        val dialog = loadingDialog ?: LoadingDialog(activity).also { loadingDialog = it }
        // isAdded keeps the dialog from opening after the fragment has left its activity.
        if (!dialog.isShowing && isAdded) dialog.show()
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments keep the defaults: empty type and host, and no USDT confirmation step.
        arguments?.let {
            payType = it.getString("pay_type", "")
            payHost = it.getString("pay_host", "")
            isUsdtPay = it.getBoolean("pay_is_usdt", false)
        }
        // Scoped to this fragment, so the view model's state ends with this dialog rather than the
        // host activity.
        viewModel = ViewModelProvider(this)[WalletViewModel2::class.java]
        viewModel.isFirstLoad = false
        viewModel.currency = payHost
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = CommonR.style.DialogTheme
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_input)
        dialog.setCanceledOnTouchOutside(true)
        // 底部显示，全宽，高度56dp
        dialog.window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // Converts 56dp to pixels and rounds to nearest; at density 3.0 this is 168 + 0.5,
            // truncated to 168px.
            it.height = (56f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
        return dialog
    }

    /** Closes this dialog's own loading dialog and the host page's. */
    fun cancelLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismissSafely()
        (activity as? com.ld.base.arch.base.android.BaseActivity<*>)?.cancelLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the loading dialog is closed here; the host activity's own loading dialog is left
        // alone, unlike cancelLoadingDialog.
        loadingDialog?.takeIf { it.isShowing }?.dismissSafely()
        activity?.let {
            // Closes the keyboard opened by showSoftInput in onViewCreated so it does not stay up
            // after the dialog goes.
            hideSoftInput(
                it
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            ButtonInputBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingData.observe(
            this,
            Observer(LoadingDataCallback(this, 4))
        )
        binding.input.setOnEditorActionListener(
            InputEditorActionListener(this)
        )
        // The length cap counts every character, decimal point included, so "1234.56" is the
        // longest seven-character entry.
        binding.input.filters = arrayOf(
            DecimalInputFilter(),
            InputFilter.LengthFilter(7)
        )
        binding.input.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only the text colour changes; the button stays clickable, so an empty amount is
                // still caught in submitAmount.
                override fun afterTextChanged(s: Editable?) {
                    binding.confirmButton.setTextColor(
                        resources.getColor(
                            if (s.toString().isNotBlank()) CommonR.color.color_000000
                            else CommonR.color.color_30000000
                        )
                    )
                }
            }
        )
        binding.confirmButton.setOnClickListener(
            ClickDispatcher4(this, 5)
        )

        binding.container?.setOnClickListener(
            ClickDispatcherF(
                this,
                9
            )
        )
        // Opens the keyboard right away so the user can type without tapping the field first.
        showSoftInput(
            binding.input
        )
    }

    /**
     * Reads the trimmed input, rejects empty or zero amounts with a toast, and turns the rest into
     * cents; the same DialogInvokeTask then runs either directly or after USDT confirmation.
     */
    fun submitAmount() {
        // 输入框金额
        val strAmount = binding.input.text.toString().trim()
        // Maps the text to a case code: -1 for empty, DEFAULT_ZERO for anything else.
        when (
            if (strAmount.isEmpty()) -1
            else DEFAULT_ZERO
        ) {
            //所有数据都需要输入完整
            -1 ->
                ToastUtils2.show(
                    getString(
                        CommonR.string.input_empty
                    )
                )
            DEFAULT_ZERO -> {
                // Catches only these literal zero forms; entries such as "0.00" pass here and are
                // rejected after conversion, when the result is "0".
                if (strAmount != "0" && strAmount != "0.") {
                    // The decimal text is moved two places exactly, so "0.29" becomes "29"; any
                    // further digits are truncated. Parse failures (such as a lone ".") surface
                    // their message in the failure toast.
                    strAmount.runCatching {
                        // toInt drops any fraction left after the shift: "12.345" becomes 1234.5
                        // and then "1234", and "0.001" becomes "0".
                        toBigDecimal().movePointRight(2).toInt().toString()
                    }.onSuccess {
                        // 单位分
                        AppLogger.log("金额：${it}--${payType}")
                        // Rejects amounts that round down to zero cents, such as "0.00" or
                        // "0.004".
                        if (it == "0") {
                            ToastUtils2.show(
                                getString(
                                    CommonR.string.input_empty
                                )
                            )
                        } else {
                            // Built once so the confirm handler and the direct path run the same
                            // task with the same cents value.
                            val invokeTask = DialogInvokeTask(
                                this,
                                it,
                                0
                            )
                            if (isUsdtPay) {
                                // If the flag is already set, a repeated submit does nothing while
                                // a confirmation is pending.
                                if (!this.isConfirmShowing) {
                                    this.isConfirmShowing = true
                                    val usdtPayConfirmDialog = SelectDialog(
                                        true,
                                        true
                                    )
                                        .apply {
                                            title = this@InputDialogFragment.getString(CommonR.string.usdt_pay_confirm_title)
                                            content = this@InputDialogFragment.getString(CommonR.string.usdt_pay_confirm_content)
                                            leftText = this@InputDialogFragment.getString(CommonR.string.cancel)
                                            rightText = this@InputDialogFragment.getString(CommonR.string.continue_to_pay)
                                            dismissListener =
                                                ActivityClickHandler(this@InputDialogFragment, 2)
                                            rightClickListener = ConfirmClickHandler(this@InputDialogFragment, invokeTask, 1)
                                        }
                                    // If showing fails, for example when the fragment manager
                                    // cannot take the transaction, the flag is cleared and payment
                                    // goes ahead without confirmation.
                                    kotlin.runCatching {
                                        usdtPayConfirmDialog.show(
                                            parentFragmentManager,
                                            "usdt_pay_confirm"
                                        )
                                    }.onFailure {
                                        isConfirmShowing = false
                                        invokeTask.invoke()
                                    }
                                }
                            } else {
                                invokeTask.invoke()
                            }
                        }
                    }.onFailure {
                        // Covers text that cannot be parsed as a decimal and values that fail the
                        // integer conversion.
                        ToastUtils2.show(it.message)
                    }
                } else {
                    // Reached for "0" or "0.", which share the empty-input message.
                    ToastUtils2.show(
                        getString(
                            CommonR.string.input_empty
                        )
                    )
                }
            }
        }
    }
}
