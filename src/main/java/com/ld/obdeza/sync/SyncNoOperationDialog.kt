/*
 * Builds a centered dialog that warns about a long idle period, with a continue button, a close
 * icon and an exit button whose label carries a countdown. The view binding is set in onCreateView
 * and cleared in onDestroyView, so it is only usable between them. onViewCreated sets the texts,
 * wires the three click listeners and starts the countdown timer. onDestroyView cancels that
 * timer, drops the binding and then invokes the dismiss listener.
 */
package com.ld.obdeza.sync

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.callbacks.DispatchFunction0
import app.callbacks.DispatchFunction1
import app.listener.DialogClickListener
import app.listener.LifecycleClickListener
import app.listener.SafeClickListener
import app.sync.preview.SyncNoOperationTimer
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.obdeza.R
import ui.binding3.DialogSyncNoOperationBinding

/**
 * Dialog shown after a long time without operation, offering to keep operating or to exit with a countdown.
 */
internal class SyncNoOperationDialog : BaseDialogFragment() {

    var binding: DialogSyncNoOperationBinding? = null
    var confirmListener: DispatchFunction0? = null
    var dismissListener: DispatchFunction1? = null
    /**
     * Held so onDestroyView can cancel the countdown started in onViewCreated.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.ld.common.R.style.SelectStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sync_no_operation, container, false)
        binding = DialogSyncNoOperationBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer stops with the view, and the dismiss listener runs last, after the timer and
        // binding are released.
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // Width of 311 dp converted to pixels; at density 2.0 this is 622 px.
            params.width = (311 * resources.displayMetrics.density).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without wiring anything if the binding is already cleared.
        val safeBinding = binding ?: return
        val btnExit = safeBinding.btnExit
        val btnContinue = safeBinding.btnContinue
        safeBinding.tvTitle.setText(com.ld.common.R.string.tip)
        safeBinding.tvSubtitle.setText(com.ld.common.R.string.tip_long_time_not_operate)
        btnContinue.setText(com.ld.common.R.string.keep_operating)
        // The label starts at 5 seconds, matching the countdown's first shown value.
        btnExit.setText(buildExitLabel(5))
        safeBinding.ivClose.setOnClickListener(LifecycleClickListener(this, 2))
        btnContinue.setOnClickListener(DialogClickListener(this, 4))
        btnExit.setOnClickListener(SafeClickListener(this, 3))

        // Start the exit countdown
        countDownTimer = SyncNoOperationTimer(this).start()
    }

    /**
     * Appends the seconds in parentheses with an s suffix, so 5 gives the exit text followed by
     * (5s).
     */
    fun buildExitLabel(seconds: Int): String =
        "${getString(com.ld.common.R.string.exit)}(${seconds}s)"
}
