/*
 * Binder adapter over a caller-supplied list, with an isSelected flag; it registers no binders
 * itself.
 */
package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseBinderAdapter

class DeviceYunFunctionAdapt(list: MutableList<*>?) : BaseBinderAdapter(list as MutableList<Any>?) {

    var isSelected = false
}
