package com.ld.base.arch.base.android

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Bottom sheet dialog whose Rx subscriptions (given to [addDisposable]) are disposed when it is
 * destroyed.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var disposables: CompositeDisposable? = null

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
