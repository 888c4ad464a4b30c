/*
 * Recycler adapter that binds each String item with SecurityPwdBinder.
 */
package com.ld.pay.widget

import app.adapter2.SecurityPwdBinder
import com.ld.base.rvadapter.BaseBinderAdapter

class SecurityPwdAdapter : BaseBinderAdapter(null) {
	init {
		addItemBinder(String::class.java, SecurityPwdBinder())
	}
}
