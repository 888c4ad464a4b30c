package com.ld.common.pop

import com.ld.base.rvadapter.BaseBinderAdapter
import app.location.InnerLocation

/**
 * 每个一组的，内部选项列表
 */
class PopInnerLocationAdapt(data: List<InnerLocation>? = null) : BaseBinderAdapter(data?.toMutableList<Any>())
