/*
 * Creates the h_2 instance from a_2.a().j once, on first access.
 */
package com.ld.welfare.cpi

import d.s.l.d.a_2
import d.s.q.h_2

private val api by lazy(object : () -> h_2 {
    override fun invoke(): h_2 {
        return a_2.a().j(h_2::class.java)
    }
})
