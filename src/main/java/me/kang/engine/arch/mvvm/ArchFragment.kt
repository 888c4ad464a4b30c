/*
 * Base fragment that inflates its view binding through the supplied lambda, resolves its ViewModel
 * from the first generic type argument and runs a fixed setup sequence once the view exists. It
 * mirrors visibility onto lifecycleRegistry: onViewCreated sends ON_CREATE, onResume sends
 * ON_START once and then ON_RESUME, onPause sends ON_PAUSE, onStop sends ON_STOP and onDestroyView
 * sends ON_DESTROY. prepareData and then initData run once per view, in onViewCreated or, when
 * isLazy, in the first onResume. The loading dialog and Rx disposables are released in
 * onDestroyView.
 */
package me.kang.engine.arch.mvvm

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.LifecycleSavedStateOwner
import app.bootstrap.ToastUtils2
import com.ld.base.arch.utils.LoadingDialog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable as CompositeDisposableHolder
import java.lang.reflect.ParameterizedType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * mvvm Fragment基类
 *
 * @param isShareActVM fragment的viewModel是否通过activity获取（共享viewModel），默认false
 * @param isLazy 为true时在onResume中才加载数据（如viewpager懒加载），默认false
 */
abstract class ArchFragment<VM : ViewModel, VB : ViewBinding>(
    val bindingBlock: (layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean) -> VB,
    private val isShareActVM: Boolean = false,
    private val isLazy: Boolean = false,

    ) : Fragment() {

    //viewModel的懒加载实现
    private val viewModelLazy = lazy<VM> {
        // Runs on the first read of viewModel, so any init hook can use it without arranging
        // creation order.
        createViewModel()
    }

    /**
     * 获取ViewModel
     */
    val viewModel: VM get() = viewModelLazy.value

    /**
     * Set in onCreateView; isBindingInitialized lets callers check before reading binding.
     */
    private lateinit var _binding: VB
    val binding: VB get() = _binding

    //是否已经初始化数据
    private var dataInitialized = false

    //标记Fragment是否可见
    private var visibleToUser = false

    //当前Fragment的Lifecycle
    val lifecycleRegistry = LifecycleSavedStateOwner()

    //防止多次调用启动lifecycleRegistry; also whether its observers are active
    val started = AtomicBoolean()

    /**
     * With isShareActVM the activity is the owner, so fragments asking for the same class share
     * one instance; otherwise it is scoped to this fragment.
     */
    fun createViewModel(): VM {
        return if (isShareActVM) {
            ViewModelProvider(requireActivity()).get(getTClass())
        } else {
            ViewModelProvider(this).get(getTClass())
        }
    }

    //通过泛型参数获取ViewModel的Class
    private fun getTClass(): Class<VM> {
        // Reads the direct superclass's type arguments, so resolution relies on the concrete
        // subclass extending ArchFragment with the ViewModel type written first.
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) throw IllegalStateException("Cannot resolve generic type for ${javaClass.name}")
        return type.actualTypeArguments[0] as Class<VM>
    }

    open fun initParams() {}

    open fun initViews() {}

    open fun initListeners() {}

    open fun initData() {}

    open fun prepareData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {


        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingBlock(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Pairs with the ON_DESTROY in onDestroyView, so the registry's create and destroy follow
        // the view.
        lifecycleRegistry.dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE)

        //初始化状态栏
        initStatusBar()

        initParams()
        initViews()
        initListeners()
        // Non-lazy fragments load here; lazy ones pass false and wait for onResume, which passes
        // isLazy.
        loadOrCacheData(!isLazy)


    }

    open fun initStatusBar() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleRegistry.dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        dispose()
        loadingDialog?.dismiss()
        // Reset so a recreated view loads its data again.
        dataInitialized = false
    }

    //加载数据
    private fun loadOrCacheData(load: Boolean) {
        // With isLazy true, onViewCreated passes false and skips, the first onResume passes true
        // and loads, and later resumes skip because dataInitialized is set.
        if (load && !dataInitialized) {
            prepareData()
            initData()
            dataInitialized = true
        }
    }

    /**
     * 判断是否可见
     */
    fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    fun isBindingInitialized(): Boolean {
        return ::_binding.isInitialized
    }

    /**
     * 设置是否可见，并分发对应的生命周期事件
     */
    fun setVisibleToUser(visible: Boolean) {

        // Repeated values return early, so ON_RESUME or ON_PAUSE is never sent twice in a row.
        if (visible == this.visibleToUser) return
        this.visibleToUser = visible

        if (visible) {
            // Sends ON_START before ON_RESUME after a stop, so the registry sees start before
            // resume.
            dispatchStartStop(false)
            lifecycleRegistry.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            lifecycleRegistry.dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }


    override fun onStop() {
        super.onStop()
        dispatchStartStop(true)
    }

    private fun dispatchStartStop(isStop: Boolean) {
        if (isStop) {
            // compareAndSet makes ON_START and ON_STOP alternate; a second stop or start without
            // the opposite one sends nothing.
            if (started.compareAndSet(true, false)) {
                lifecycleRegistry.dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        } else {
            if (started.compareAndSet(false, true)) {
                lifecycleRegistry.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        //标记为可见
        setVisibleToUser(true)
        loadOrCacheData(isLazy)
    }

    /**
     * 加载动画
     */
    private var loadingDialog: LoadingDialog? = null
    open fun showLoadingDialog() {

        // Built once and reused, only while added, since it takes the host activity.
        if (loadingDialog == null && isAdded) {
            loadingDialog = LoadingDialog(activity).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                setOnDismissListener { onLoadingDismissed(it) }
            }
        }
        // Skips showing while it is already visible or the fragment is not added to or is detached from its activity.
        if (!isShowLoading() && isAdded && !isDetached) {
            loadingDialog!!.show()
        }
    }

    open fun cancelLoadingDialog() {
        if (loadingDialog != null && isShowLoading()) {
            loadingDialog!!.dismissSafely()
        }
    }

    /**
     * 判断加载对话框是否显示
     * @return Boolean
     */
    private fun isShowLoading(): Boolean {
        return loadingDialog?.isShowing ?: false
    }

    private fun onLoadingDismissed(di: DialogInterface) {
        loadingDialog?.stopSpinner()
    }

    /**
     * 显示提示文本消息
     */
    fun showToast(msg: String) {
        ToastUtils2.showText(msg)
    }

    fun showToast(@StringRes msg: Int) {
        ToastUtils2.showTextRes(msg)
    }

    open fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposableHolder()
        }
        // The container is created on first add and dropped in onDestroyView, so later additions
        // start a new one.
        disposables?.add(disposable!!)
    }

    private var disposables: CompositeDisposableHolder? = null

    private fun dispose() {
        disposables?.dispose()
        disposables = null
    }
}
