package com.ld.obdeza.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.devicelist.CloudPlayViewModel
import app.dialog.tabs.PwdEditFocusListener
import app.dialog.tabs.PwdKeyListener
import app.dialog.tabs.PwdVerifyCoroutine
import app.dialog.tabs.SecurityPasswordKeyListener
import app.dispatch.ActionClickListener
import app.dispatch.ViewClickDispatcher2
import app.dispatch.ViewClickListener
import app.util.DisplayUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R as CommonR
import com.ld.obdeza.databinding.DialogSecurityPasswordBinding
import com.ruffian.library.widget.REditText
import kotlinx.coroutines.launch

/**
 * Asks for the six-digit security password of a locked device (argument "deviceId") before the
 * stream starts. The digits are verified as soon as the last box is filled; the result goes to
 * onConnect (accepted) or modifyPassword (code 1002, the password must be changed).
 */
class SecurityPasswordDialog : BaseDialogFragment() {
    lateinit var mBinding: DialogSecurityPasswordBinding

    /** The six digit boxes, left to right. */
    lateinit var edits: List<REditText>

    /** The view model of the hosting play activity, which sends the verification. */
    val viewModelLazy = activityViewModels<CloudPlayViewModel>()

    var isModifyMode = false
    var isGlobalPwd = false
    var isVerifying = false
    var passwordVisible = false
    var isPasswordFree = false
    var passwordFreeChanged = false

    var onBack: (() -> Unit)? = null
    var onConnect: (() -> Unit)? = null
    var modifyPassword: (() -> Unit)? = null

    /** Run by the back button: reports back to the caller and closes. */
    var confirmCallback: (() -> Unit)? = {
        onBack?.invoke()
        dismissSafely()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), CommonR.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(SecurityPasswordKeyListener(this@SecurityPasswordDialog))
            window?.attributes?.apply {
                gravity = Gravity.CENTER
                width = DisplayUtils.dipToPx(320f).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogSecurityPasswordBinding.inflate(inflater, container, false)
        edits = mBinding.run { listOf(edit1, edit2, edit3, edit4, edit5, edit6) }
        edits.forEachIndexed { index, editText ->
            editText.onFocusChangeListener = PwdEditFocusListener(index, this, editText)
            editText.setOnKeyListener(PwdKeyListener(index, this, editText))
            editText.addTextChangedListener(DigitWatcher(index))
        }
        mBinding.tvBack.setOnClickListener(ActionClickListener(this, 5))
        mBinding.llCheckThis.setOnClickListener(ViewClickListener(this, 5))
        mBinding.llCheckAll.setOnClickListener(ViewClickDispatcher2(this, 1))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edits[0].requestFocus()
        showSoftInput(edits[0])
    }

    /** Empties every box and puts the cursor back into the first one. */
    fun clearInput() {
        edits.forEach { it.setText("") }
        edits[0].requestFocus()
    }

    fun showSoftInput(view: View) {
        view.requestFocus()
        KeyboardUtils.showSoftInput(view)
    }

    /** Moves on to the next box after a digit, and verifies once all six hold one. */
    private inner class DigitWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) return
            if (index < edits.size - 1) {
                edits[index + 1].requestFocus()
                return
            }
            val digits = ArrayList(edits.map { it.text?.toString().orEmpty() })
            if (isVerifying || digits.any { it.isEmpty() }) return
            isVerifying = true
            lifecycleScope.launch { PwdVerifyCoroutine(this@SecurityPasswordDialog, digits)(this) }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
