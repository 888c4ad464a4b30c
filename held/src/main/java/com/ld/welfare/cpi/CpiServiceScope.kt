package com.ld.welfare.cpi

import k.b.i1
import k.b.k3
import k.b.u0
import k.b.v0

/**
 * 创建一个独立的服务作用域,不依赖 Activity 或者 Fragment 取消执行任务
 */
object CpiServiceScope : () -> u0 {
    /**
     * Each call builds a new scope, so callers never share one.
     */
    override fun invoke(): u0 =
        v0.a(k3.c() + i1.a() + CpiService.f())
}
