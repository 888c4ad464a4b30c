/*
 * Inflates the view through the binding function like ViewBindingFragment. It also defers initData
 * until the first onResume in which the fragment is not hidden. isLoaded records that load for the
 * current view, and onDestroyView clears it, so a recreated view loads its data again.
 */
package com.ld.base.arch.base.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/**
 * 使用ViewBinding的Fragment基类
 * @param bindingBlock 一个用于新建ViewBinding的函数（三个参数为LayoutInflater, ViewGroup?, Boolean，返回值为VB，你只需要填入xxxBinding::inflate)
 */
abstract class ViewBindingLazyFragment<VM : BaseViewModel<*>, VB : ViewBinding>(
    val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VM>() {

    private lateinit var _binding: VB
    val mBinding: VB
        get() = _binding
    /**
     * 数据是否已懒加载
     */
    var isLoaded = false

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingBlock(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // A fragment hidden with hide() skips loading here and loads on a later resume once
        // visible.
        if (!isLoaded && !isHidden) {
            onLazyLoad()
        }
    }

    private fun onLazyLoad() {
        initData()
        // The flag is set only after initData returns, so if initData throws, the flag stays
        // false.
        isLoaded = true
    }

    /**
     * Runs the setup hooks in the fixed order initCommentView, initViewObservable, initParams,
     * initView, without calling the superclass.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initCommentView(view)
        initViewObservable()
        initParams()
        initView(savedInstanceState)
    }
}
