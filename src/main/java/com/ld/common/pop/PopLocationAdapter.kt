package com.ld.common.pop

import com.ld.base.rvadapter.BaseBinderAdapter
import app.location.AreaGroup

/**
 * 位置区域的，外部多组合列适配器
 */
class PopLocationAdapter(data: List<AreaGroup>? = null) : BaseBinderAdapter(data?.toMutableList<Any>())
