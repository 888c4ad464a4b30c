/*
 * Shows a mixed list of items through the binders registered on BaseBinderAdapter and adds no
 * behaviour of its own.
 */
package com.ld.obdeza.pop

import com.ld.base.rvadapter.BaseBinderAdapter

class PreviewPopAdapter(data: MutableList<Any>?) : BaseBinderAdapter(data)
