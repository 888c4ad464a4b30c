/*
 * Shows a full-screen popup where the user enters a security password to confirm a transfer, with
 * the payee and amount from transferBean shown above the input. onCreate binds the layout, fills
 * in the text, focuses the input, opens the soft keyboard and disables the confirm button. It then
 * registers callbacks for password changes and keyboard height. Each password change re-enables
 * confirm only at exactly six characters. A confirm click rechecks the input, hides the keyboard,
 * dismisses the popup and only then passes the password to onConfirm.
 */
package com.ld.pay.ui.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.R.color
import com.ld.common.R.string
import com.ld.pay.R
import com.ld.pay.entity.TransferBean
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ld.pay.databinding.PopNewSecurityInputBinding
import ext.disableView
import ext.enableView
import ext.setOnClickListeners
import app.log.ServiceLocator
import app.bootstrap.ResourceStrings

@SuppressLint("ViewConstructor")
class PopSecurityInput constructor(
    private val popAct: Activity,
    private val transferBean: TransferBean,
    private val onConfirm: (pwd: String) -> Unit
) : FullScreenPopupView(popAct),
    View.OnClickListener {

    /**
     * Stays null until onCreate binds the popup's inflated layout; it is set once there.
     */
    private var viewBinding: PopNewSecurityInputBinding? = null

    /**
     * An unsynchronized lazy that caches viewBinding on its first read, so any access before
     * onCreate fails on the !! assertion.
     */
    private val binding: PopNewSecurityInputBinding by lazy(LazyThreadSafetyMode.NONE) {
        viewBinding!!
    }

    override fun onCreate() {
        super.onCreate()

        // Has to come before any use of binding below, or the lazy would read a null and throw.
        viewBinding = PopNewSecurityInputBinding.bind(popupImplView)

        binding.payeeText.text =
            ResourceStrings.getString(string.transfer_to_payee_text, transferBean.transferUid)
        binding.amountText.text = transferBean.amountDollar
        setOnClickListeners(this, binding.cancelButton, binding.confirmButton)

        binding.securityInputView.requestFocusByEdit()
        KeyboardUtils.showSoftInput(binding.securityInputView.editText)
        // The input is empty when the popup opens, so confirm starts disabled.
        updateConfirm(false)

        binding.securityInputView.setCallback(this, popAct,
            { password -> onPasswordChanged(password) },
            { height ->
                ServiceLocator.logTagged("transfer", "\u76d1\u542cinput-height:$height")
                // Lift the input container above the soft keyboard
                val container: View = binding.securityContainer
                // Only the bottom margin follows the keyboard. A reported height of 600 sets
                // margins (0, 0, 0, 600), which also resets the left, top and right margins to
                // zero.
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, height)
                container.layoutParams = params
            })
    }

    fun onPasswordChanged(password: String) {
        ServiceLocator.logBusinessLdap("transfer security confirm btn enable")
        // Exactly six characters enables confirm; five or seven disable it again.
        updateConfirm(password.length == 6)
    }

    private fun updateConfirm(enable: Boolean) {
        if (enable) {
            binding.confirmButton.enableView()
            binding.confirmButton.setTextColor(ColorUtils.getColor(color.color_FFB83D))
        } else {
            binding.confirmButton.disableView()
            binding.confirmButton.setTextColor(ColorUtils.getColor(color.color_c4c4c4))
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        KeyboardUtils.hideSoftInput(binding.securityInputView.editText)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_new_security_input
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.cancelButton -> {
                dismiss()
            }
            binding.confirmButton -> {
                confirmCheck()
            }
        }
    }

    private fun confirmCheck() {
        // Uses the input view's own completeness flag instead of the length rule above. An
        // incomplete password is only logged and the popup stays open.
        if (!binding.securityInputView.isPasswdInputComplete) {
            ServiceLocator.logBusinessLdap("transfer security pwd length not match")
            return
        }

        KeyboardUtils.hideSoftInput(binding.securityInputView.editText)

        val pwd = binding.securityInputView.passwd

        // onConfirm receives the password only after the dismissal finishes.
        dismissWith { onConfirm(pwd) }
    }

    companion object {
        @JvmField
        var last = 0L

        /** Initializer of the binding lazy (MultiViewFunction0 case 6): valid only after onCreate. */
        @JvmStatic
        fun createLazyValue(pop: PopSecurityInput): PopNewSecurityInputBinding = pop.viewBinding!!
    }
}
