package com.ld.base.arch.base.android

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ld.base.arch.utils.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Bottom sheet dialog whose Rx subscriptions (given to [addDisposable]) are disposed when it is
 * destroyed.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var disposables: CompositeDisposable? = null
    private var loadingDialog: LoadingDialog? = null

    /** Same loading dialog as BaseFragment's: created once, shown at most once at a time. */
    fun showLoadingDialog() {
        val dialog = loadingDialog ?: LoadingDialog(activity).also {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            it.setOnDismissListener { _ -> it.stopSpinner() }
            loadingDialog = it
        }
        if (!dialog.isShowing && !isDetached) dialog.show()
    }

    fun cancelLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismissSafely()
    }

    open fun addDisposable(subscription: Disposable?) {
        if (subscription == null) return
        val set = disposables ?: CompositeDisposable().also { disposables = it }
        set.add(subscription)
    }

    override fun onDestroy() {
        disposables?.dispose()
        disposables = null
        super.onDestroy()
    }
}
