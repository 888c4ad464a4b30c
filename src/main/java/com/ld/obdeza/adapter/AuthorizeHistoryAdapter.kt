/*
 * Multi-type list adapter for authorization history; adds nothing to BaseBinderAdapter.
 */
package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseBinderAdapter

class AuthorizeHistoryAdapter(data: MutableList<Any>?) : BaseBinderAdapter(data)
