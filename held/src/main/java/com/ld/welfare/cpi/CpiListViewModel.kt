package com.ld.welfare.cpi

import androidx.lifecycle.MutableLiveData

import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.welfare.bean.CpiBean
import com.ld.welfare.bean.CpiTaskStatus.*

import app.shared.debug.log.Logger

import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.PaginationModel

/**
 * 所有Cpi  分页管理
 *
 */
class CpiListViewModel : ArchViewModel() {

    /** 分页管理*/
    private val paginationModel = PaginationModel()

    /** 底部刷新加载动画状态*/
    val pageStatus by lazy { MutableLiveData<LoadMoreStatus>() }

    /*** 全部数据列表*/
    private val totalList by lazy { arrayListOf<CpiBean>() }

    /** Cpi数据列表状态*/
    val cpiLive by lazy { MutableLiveData<List<CpiBean>>() }

    /**
     * 加载更多
     */
    fun loadMore() {
        if (paginationModel.isEnd) return
        pageStatus.value = LoadMoreStatus.Loading
        paginationModel.next()
        val currentPage = paginationModel.currentPage
        // start is clamped to the list size, so a page past the data yields an empty slice
        // instead of an out-of-range start.
        val start = Math.min((currentPage - 1) * paginationModel.size, totalList.size)
        // end is exclusive and clamped to size, so the final item of the list is included
        // in the last page.
        val end = Math.min(paginationModel.size * currentPage, totalList.size)
        Logger.e(msg = "分页加载: $currentPage, start:$start, end:$end")
        val subList = totalList.subList(start, end)
        pageStatus.value = if (paginationModel.isEnd) LoadMoreStatus.End else LoadMoreStatus.Complete
        cpiLive.value = subList
    }

    /**
     * 解析很多的 cpi数据；未启动、已启动、已安装、已验证、已完成
     */
    fun parseCpiData() {
        runCatching {
            CpiService.fetchCpiList()
        }.onSuccess { list ->
            // 根据状态 去分类;
            val startedList = list.filter { it.status == STARTED.serverStatus }
            val installedList = list.filter { it.status == INSTALLED.serverStatus }
            val acceptList = list.filter { it.status == ACCEPT.serverStatus || it.status == DEFAULT.serverStatus }
            val completedList = list.filter { it.status == COMPLETED.serverStatus }

            // 先按照状态 筛选的集合添加到全部数据列表中;
            totalList.addAll(startedList)
            totalList.addAll(installedList)
            totalList.addAll(acceptList)
            totalList.addAll(completedList)

            // Ceiling division: 25 items with size 10 gives 3 pages, and 20 items
            // gives 2.
            paginationModel.totalPage = (list.size + paginationModel.size - 1) / paginationModel.size
            val items = totalList.take(paginationModel.size)// 取一页 展示第一页

            // postValue, since this callback may run off the main thread.
            cpiLive.postValue(items)// 发出第一页数据列表
        }.onFailure {
            Logger.e(msg = "err!: ${it.message}")
        }
    }

}
