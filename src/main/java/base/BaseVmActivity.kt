package base

import android.view.LayoutInflater
import androidx.core.graphics.Insets
import androidx.viewbinding.ViewBinding
import me.kang.engine.arch.mvvm.ArchActivity
import me.kang.engine.arch.mvvm.ArchViewModel

/**
 * ArchActivity with the short binding()/viewModel() accessors, a data step that runs once the
 * views are set up, and the top-inset padding hook.
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : ArchViewModel>(
    bindingInflater: (LayoutInflater) -> VB,
) : ArchActivity<VB, VM>(bindingInflater) {

    fun binding(): VB = getBinding()

    fun viewModel(): VM = getViewModel()

    /** Loads the page's data; called after initView. */
    open fun initData() {}

    override fun initAfterView() {
        super.initAfterView()
        initData()
    }

    /** Top padding for the given system-bar insets; none unless a page asks for it. */
    open fun resetPaddingTop(insets: Insets): Int = 0

    override fun getTopPadding(insets: Insets): Int = resetPaddingTop(insets)
}
