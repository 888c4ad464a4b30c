/*
 * Sets up a list adapter that maps SimpleGoogleGrades items to a SimpleGoogleGradesBinder.
 */
package com.ld.obdeza.pop

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.wallet.SimpleGoogleGrades
import o00o0oO.SimpleGoogleGradesBinder

class GoogleInnerGradeAdapter : BaseBinderAdapter() {
    init {
        // Registered in init, so each instance has this binder from construction.
        addItemBinder(SimpleGoogleGrades::class.java, SimpleGoogleGradesBinder())
    }
}
