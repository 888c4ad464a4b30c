/*
 * Grid adapter that is BaseBinderAdapter unchanged, passing its list through.
 */
package com.ld.common.ui.view

import com.ld.base.rvadapter.BaseBinderAdapter

class SystemGridAdapter(data: MutableList<Any>?) : BaseBinderAdapter(data)
