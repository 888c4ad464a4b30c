package com.ld.base.arch.base.android

import android.os.Bundle
import android.view.View

// 这里代码 请勿随意修改
// 这里代码 请勿随意修改
interface IBaseView {
    /**
     * Called in onViewCreated after initViewObservable and before initView.
     */
    fun initParams() {
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    fun getLayoutId(): Int

    /**
     * 初始化view
     */
    fun initView(savedInstanceState: Bundle?)

    fun initStatusBar() {
    }

    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 初始化ViewObservable
     */
    fun initViewObservable()

    // 子类可以选择性覆盖
    fun getImmersionTitleBar(): View? = null
}
