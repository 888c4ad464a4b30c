/*
 * Creates one empty mutable CPI list on first access, shared by later reads.
 */
package com.ld.welfare.cpi

import com.ld.welfare.bean.CpiBean

/**
 * 下载任务
 */
private val downloadTaskList by lazy(object : () -> MutableList<CpiBean> {
    override fun invoke(): MutableList<CpiBean> {
        return mutableListOf()
    }
})
