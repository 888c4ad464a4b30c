/*
 * Holds one mutable CPI list, created empty on first access.
 */
package com.ld.welfare.cpi

import com.ld.welfare.bean.CpiBean

private val allCpiList by lazy(object : () -> MutableList<CpiBean> {
    override fun invoke(): MutableList<CpiBean> {
        return mutableListOf()
    }
})
