/*
 * Binder adapter that registers no item binders itself and takes its initial list from the caller.
 */
package com.ld.mine.adapter

import com.ld.base.rvadapter.BaseBinderAdapter

class MineDeviceAdapter(data: MutableList<Any>?) :
    BaseBinderAdapter(data)
