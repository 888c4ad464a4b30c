/*
 * Runs a screen for changing the security email: the user types an address, requests a
 * verification code, types the code and submits. Text watchers on both inputs call
 * updateConfirmButtons on every change, which keeps the code-request label and the submit button
 * enabled only when their inputs allow it. onClick checks the inputs again before calling the view
 * model's sendSecurityEmail or updateSecurityEmail. The change result comes back through
 * changeEmailEvent, which is observed in initViewObservable.
 */
package com.ld.obdeza.activity

import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseActivity2
import ui.binding3.FormBinding3
import app.callbacks2.FocusBorderListener
import app.callbacks2.SecondInputFocusBorderListener
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.R
import com.ld.common.delegate.CountDownDelegate
import views.disableView
import views.enableView
import views.setOnClickListeners
import app.devicelist.ChangeSecurityEmailViewModel
import app.log.ServiceLocator
import app.watcher.SimpleTextWatcher
import app.util.EmailValidator
import app.util.UiCallback

class ChangeSecurityEmailActivity :
    BaseActivity2<FormBinding3, ChangeSecurityEmailViewModel>(FormBinding3::inflate),
    View.OnClickListener {

    /**
     * Built lazily without locking, so it is first created on the UI thread when the label is
     * clicked, after binding exists; the count of 60 and both colours are handed to
     * CountDownDelegate.
     */
    private val countDownDelegate by lazy(mode = LazyThreadSafetyMode.NONE) {
        CountDownDelegate(this, binding.labelText, 60, "： 重新获取", R.color.color_1BB621, R.color.gray2)
    }

    private val emailWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Passing true makes an email edit also refresh the code-request label, not just the
            // submit button.
            updateConfirmButtons(true)
        }
    }

    private val codeWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A code edit can only affect the submit button, so the label state is left alone.
            updateConfirmButtons(false)
        }
    }

    override fun initView() {
        super.initView()
        setOnClickListeners(
            this,
            binding.icon,
            binding.panelFirst,
            binding.panelSecond,
            binding.button,
            binding.labelText,
        )
        binding.inputFirst.addTextChangedListener(emailWatcher)
        binding.inputSecond.addTextChangedListener(codeWatcher)
        binding.inputFirst.onFocusChangeListener = FocusBorderListener(this, 0)
        binding.inputSecond.onFocusChangeListener = SecondInputFocusBorderListener(this, 0)
        // Sets the initial button state before any typing; with empty inputs the submit button
        // starts disabled at alpha 0.4.
        updateConfirmButtons(false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.changeEmailEvent.value.observe(
            this,
            Observer<Boolean?> { UiCallback(this, 2)(it) }
        )
    }

    override fun getImmersionTitleBar(): View {
        return binding.frame
    }

    override fun onClick(v: View?) {
        v ?: return
        // Disables the tapped view briefly so a double tap does not send two requests.
        ClickDebounceUtils.disableBriefly(v)
        when (v) {
            binding.icon -> {
                closeWithKeyboardHide()
            }

            binding.panelFirst -> {
                KeyboardUtils.showSoftInput(binding.inputFirst)
            }

            binding.panelSecond -> {
                KeyboardUtils.showSoftInput(binding.inputSecond)
            }

            binding.labelText -> {
                val title = binding.inputFirst.text.toString()
                // The address is validated again here, so an invalid one shows a toast and neither
                // starts the countdown nor sends a request.
                if (!EmailValidator.isValid(title)) {
                    val message = getString(R.string.set_security_email_format)
                    showToast(message)
                    return
                }
                // The countdown starts before the request is sent and does not wait for its
                // result.
                countDownDelegate.startTimer()
                viewModel.sendSecurityEmail(title)
            }

            binding.button -> {
                val title = binding.inputFirst.text.toString()
                val code = binding.inputSecond.text.toString()
                if (!EmailValidator.isValid(title)) {
                    val message = getString(R.string.set_security_email_format)
                    showToast(message)
                    return
                }
                // An empty code is rejected here even though the button should already be disabled
                // in that case.
                if (code.isEmpty()) {
                    showToast(getString(R.string.toast_input_correct_ver))
                    return
                }
                ServiceLocator.logBusiness("change security email: btn check complete")
                viewModel.updateSecurityEmail(title, code)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same watcher instances added in initView, so the inputs no longer call back
        // into this activity.
        binding.inputFirst.removeTextChangedListener(emailWatcher)
        binding.inputSecond.removeTextChangedListener(codeWatcher)
    }


    /**
     * For example, if EmailValidator accepts the address and the code is "1234", the button
     * becomes fully opaque and enabled; if the code is then cleared, it goes back to alpha 0.4 and
     * disabled.
     */
    private fun updateConfirmButtons(firstChange: Boolean) {
        val title = binding.inputFirst.text.toString()
        val code = binding.inputSecond.text.toString()
        val enabled = EmailValidator.isValid(title)
        // The label is recoloured and toggled only when the email changed; a code edit keeps its
        // current state.
        if (firstChange) {
            if (enabled) {
                binding.labelText.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
                binding.labelText.enableView()
            } else {
                binding.labelText.setTextColor(ColorUtils.getColor(R.color.color_DFDFDF))
                binding.labelText.disableView()
            }
        }
        if (enabled && code.isNotEmpty()) {
            binding.button.alpha = 1f
            binding.button.enableView()
        } else {
            binding.button.alpha = 0.4f
            binding.button.disableView()
        }
    }
}
