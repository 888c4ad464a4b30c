package com.ld.common.ui.view

import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * ServerLocaleView 内部的网格适配器，条目由外部注册的 binder 绘制
 */
class InnerGridAdapter(data: MutableList<Any>?) : BaseBinderAdapter(data)
