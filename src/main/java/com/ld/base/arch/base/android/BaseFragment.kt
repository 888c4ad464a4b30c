/*
 * Base fragment that inflates the layout from getLayoutId. Once the view exists, it runs the
 * IBaseView hooks in a fixed order: title-bar padding, initViewObservable, initParams, initView,
 * then initData. Its view model is built lazily from the subclass's first generic argument, which
 * is read by reflection. Disposables from both RxJava generations and the loading dialog are kept
 * for the view and released in onDestroyView, dialog first.
 */
package com.ld.base.arch.base.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.ToastUtils2
import app.rx.CompositeDisposableHolder
import app.rx3.CompositeDisposableHolder3
import app.screen.StatusBarUtil
import com.ld.base.arch.utils.LoadingDialog
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType

// 这里代码 请勿随意修改
// 这里代码 请勿随意修改
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), IBaseView {

    private var mRootView: View? = null
    private var mCompositeDisposable: CompositeDisposableHolder? = null
    private var mCompositeDisposable3: CompositeDisposableHolder3? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built on first access through a ViewModelProvider scoped to this fragment, so later reads
     * return the same instance.
     */
    val mViewModel: VM by lazy {
        resolveViewModel(this)
    }

    @Suppress("UNCHECKED_CAST")
    private val tClass: Class<VM>
        get() {
            val genericSuperclass = javaClass.genericSuperclass
            // This holds only when the concrete class extends BaseFragment directly with a type
            // argument. A subclass of such a class sees a plain Class here and throws.
            if (genericSuperclass !is ParameterizedType) {
                throw IllegalStateException("Cannot resolve generic type for ${javaClass.name}, genericSuperclass is ${genericSuperclass?.javaClass?.name}")
            }
            // The first type argument, for example MyViewModel in BaseFragment<MyViewModel>, is
            // taken as the view model class.
            return genericSuperclass.actualTypeArguments[0] as Class<VM>
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initCommentView(view)
        initViewObservable()
        initParams()
        initView(savedInstanceState)
        initData()
    }

    open fun initCommentView(view: View) {
        // Padding is added only when a subclass overrides getImmersionTitleBar, whose default
        // returns null.
        if (getImmersionTitleBar() != null) {
            StatusBarUtil.addStatusBarPadding(activity, getImmersionTitleBar())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0 inflates nothing, so this returns whatever mRootView already holds,
        // which is null on first creation. Fragment calls onViewCreated only for a non-null view.
        if (getLayoutId() != 0) mRootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false)
        return mRootView
    }


    open fun addDisposable(disposable: Disposable?) {
        // The holder is created on the first add, and again after dispose has cleared it, so each
        // new view collects into a fresh holder.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposableHolder()
        }
        mCompositeDisposable?.add(disposable!!)
    }

    open fun addDisposable3(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        if (mCompositeDisposable3 == null) {
            mCompositeDisposable3 = CompositeDisposableHolder3()
        }
        mCompositeDisposable3!!.add(disposable)
    }

    private fun dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.dispose()
            mCompositeDisposable = null
        }
        if (mCompositeDisposable3 != null) {
            mCompositeDisposable3!!.dispose()
            mCompositeDisposable3 = null
        }
    }

    fun cancelLoadingDialog() {
        if (loadingDialog != null && isShowLoading()) {
            loadingDialog!!.dismissSafely()
        }
    }

    override fun initStatusBar() {}

    override fun initParams() {

    }


    fun isShowLoading(): Boolean {
        return if (loadingDialog != null) {
            loadingDialog!!.isShowing
        } else {
            false
        }
    }

    fun showLoadingDialog(
        value: String? = ""
    ) {
        // The dialog is built once per fragment and reused. It can be cancelled with back but not
        // by touching outside.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            // Stops the spinner on every dismissal, including a cancel, not only on dismissSafely.
            loadingDialog?.setOnDismissListener { loadingDialog?.stopSpinner() }
        }
        // Skips showing when the dialog is already up, so dialogs don't stack, and when the
        // fragment is detached.
        if (!isShowLoading() && !isDetached) {
            loadingDialog!!.show()
        }
    }


    open fun isNeedButterKnife(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelLoadingDialog()
        dispose()

    }


    fun showToast(msg: String) {
        ToastUtils2.show(msg)
    }

    fun showToast(@StringRes msg: Int) {
        ToastUtils2.show(msg)
    }

    val TAG: String
        get() = javaClass.simpleName

    companion object {
        /** The fragment's view model, of the class its generic argument names. */
        @JvmStatic
        fun <VM : BaseViewModel<*>> resolveViewModel(fragment: BaseFragment<VM>): VM =
            ViewModelProvider(fragment).get(fragment.tClass)
    }
}
