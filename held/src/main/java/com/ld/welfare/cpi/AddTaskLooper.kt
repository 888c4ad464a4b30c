/*
 * While the scope is active, each pass scans a copy of the shared CPI list; entries whose package
 * name passes d_2.N leave the shared list and their name joins the packagesLiveData list. A caught
 * throwable instead gives matching doing tasks the INSTALLED server status and refreshes tasks;
 * the loop then waits one second.
 */
package com.ld.welfare.cpi

import com.ld.welfare.bean.CpiBean
import com.ld.welfare.bean.CpiTaskStatus

import d.d.a.c.d_2
import d.s.d.q.k_2

import k.b.i1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 添加cpi任务循环
 */
suspend fun CoroutineScope.addTaskLooper() {
    while (isActive) {
        try {
            val originList = mutableListOf<CpiBean>()
            // Iterating a copy lets the shared list be edited below without breaking this
            // iterator.
            originList.addAll(CpiService.allCpiList())
            val iterator = originList.iterator()
            while (iterator.hasNext()) {
                val cpi = iterator.next()
                val packageName = cpi.packageName
                if (d_2.N(packageName)) {
                    // ==== installed packageName
                    withContext(i1.e()) {
                        iterator.remove()
                        CpiService.allCpiList().remove(cpi)
                        // If the current value is null, it stays null and the name is not
                        // recorded.
                        CpiService.packagesLiveData().value = CpiService.packagesLiveData().value?.also { list ->
                            list.add(packageName)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            k_2.e(msg = "wtf: ${e.message}")
            for (it in CpiService.doingTaskList()) {
                if (d_2.N(it.packageName)) {
                    // ==== installed packageName
                    it.status = CpiTaskStatus.INSTALLED.serverStatus
                }
            }
            withContext(i1.e()) {
                CpiService.refreshTasks()
            }
        }
        delay(1000L)
    }
}
