/*
 * Abstract fragment base that builds its view through createRootView, stores it in mRootView, and
 * calls initView then initObserver once the view exists. lazyLoadData fires once per view
 * lifetime, on the first resume while not hidden. A loading dialog is created on demand and
 * released with the view.
 */
package com.ld.share2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ld.smile.widget.LDProgressDialog

abstract class LDBaseFragment : Fragment() {

    /**
     * This stays true until lazyLoadData has run for the current view. It is reset in
     * onCreateView.
     */
    private var isFirst = true

    abstract fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {
    }

    var mRootView: View? = null

    private var loadingDialog: LDProgressDialog? = null

    open fun lazyLoadData() {
    }

    private fun onVisible() {
        if (!isFirst) {
            return
        }
        // A fragment resumed while hidden, for example by a hide transaction, keeps isFirst true
        // and tries again on its next resume.
        if (!isHidden) {
            lazyLoadData()
            isFirst = false
        }
    }

    /**
     * This fragment is the ViewModelStoreOwner, so repeated calls return the same instance for as
     * long as the fragment lives.
     */
    inline fun <reified ViewModel : androidx.lifecycle.ViewModel> getViewModel(): ViewModel {
        val viewModelStoreOwner = this
        viewModelStoreOwner.let {
            val vmProvider = ViewModelProvider(it)
            return vmProvider.get(ViewModel::class.java)
        }
    }

    fun showLoading(msg: String) {
        if (!isAdded) {
            return
        }
        if (loadingDialog == null) {
            // The dialog is created once and then reused. The dismiss listener stops its animation
            // whatever caused the dismissal.
            loadingDialog = LDProgressDialog(requireContext()).apply {
                setCanceledOnTouchOutside(false)
                setOnDismissListener {
                    this@LDBaseFragment.loadingDialog?.stopAnimation()
                }
            }
        }
        loadingDialog?.showLoading(msg)
    }

    fun dismissLoading() {
        loadingDialog?.dismissSafely()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
        Bundle?
    ): View? {
        isFirst = true
        mRootView = createRootView(inflater, container)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
        // Dropping the reference keeps the dialog from outliving the view, so the next showLoading
        // creates a fresh one.
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserver()
    }
}
