/*
 * Inflates the fragment's view through the supplied binding function and exposes it as mBinding.
 * The layout resource id is 0 because the view comes from the binding.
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
abstract class ViewBindingFragment<VM : BaseViewModel<*>, VB : ViewBinding>(val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseFragment<VM>() {
    /**
     * ViewBinding对象
     */
    private lateinit var _binding: VB
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    val mBinding: VB
        get() = _binding

    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the returned root to the fragment machinery.
        _binding = bindingBlock(inflater, container, false)
        return _binding.root
    }
}
