/*
 * Fetches the a_2 instance from DBHelper once, on first access.
 */
package com.ld.welfare.cpi

import com.ld.common.local.DBHelper

import d.s.d.n.a.a_2

private val cpiDao by lazy(object : () -> a_2 {
    override fun invoke(): a_2 {
        return DBHelper.a().c()
    }
})
