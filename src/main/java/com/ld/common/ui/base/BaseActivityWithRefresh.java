/*
 * Gives list activities pull-to-refresh plus paged load-more over a SmartRefreshLayout and
 * RecyclerView found by fixed ids. initView must run first: it reads the overridable colour, page
 * size and first page, then wires both listeners to the adapter from initAdapter. A refresh resets
 * the page counter and calls onDownRefresh. A load-more request checks whether a next page exists,
 * using a known total row count, then a known page count, then a full-page test, and either calls
 * onLoadMore with the next page or marks loading as ended.
 */
package com.ld.common.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.R;
import com.ld.common.listener.OnPullRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BaseActivityWithRefresh<VM extends BaseViewModel<?>, T> extends BaseActivity<VM> implements OnPullRefreshListener {

    SmartRefreshLayout mSmartRefresh;
    BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    RecyclerView mRecyclerView;

    /**
     * 第一页页码
     */
    private int firstStartPage;

    private int currentPage;

    /**
     * 每页数量
     */
    private int pageSize;
    /**
     * Holds a colour resource id, not a colour value; it is resolved through
     * getResources().getColor in initView.
     */
    private int mbgColor;

    /**
     * 数据总数
     */
    private int totalSize = -1;

    /**
     * 总共页数
     */
    private int totalPage = -1;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Page settings are read before the views are wired, because the refresh and load-more
        // callbacks use them.
        mbgColor = initBgColor();
        pageSize = initPageSize();
        firstStartPage = currentPage = initFirstPage();
        mSmartRefresh = findViewById(R.id.refreshView);
        mSmartRefresh.setBackgroundColor(getResources().getColor(mbgColor));
        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = initAdapter();
        // The empty layout is set before the adapter is attached to the RecyclerView.
        mAdapter.setEmptyView(mRecyclerView, getEmptyLayoutId());
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefresh.setOnRefreshListener(this::refreshData);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreData);
    }

    public int initBgColor(){
        return R.color.white;
    }

    public int initPageSize(){
        return 10;
    }

    public int initFirstPage(){
        return 1;
    }


    /**
     * Refresh is skipped while a load-more is running, so the two requests never reset and advance
     * currentPage at the same time. Load-more is turned off here and is not turned back on in this
     * class.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        if (!canRefresh()){
            mSmartRefresh.finishRefresh();
            return;
        }
        if (!mAdapter.getLoadMoreModule().isLoading()) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            firstStartPage = currentPage = initFirstPage();
            onDownRefresh();
        } else {
            mSmartRefresh.finishRefresh();
        }
    }

    /** The list asked for its next page (load-more listener). */
    public static void handleLoadMore(BaseActivityWithRefresh<?, ?> activity) {
        activity.loadMoreData();
    }

    /**
     * For example, with totalSize 25 and 20 rows loaded, the next page is requested. With no
     * totals, page 2, size 10 and 20 rows gives 2 * 10 == 20, so page 3 is requested, while 17
     * rows ends loading.
     */
    private void loadMoreData() {
        final int orginalSize = mAdapter.getData().size();
        //直接跟总数做对比
        if (totalSize > 0) {
            if (totalSize > orginalSize) {
                onLoadMore(++currentPage, pageSize);
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
            return;
        }
        //如果没有总数，根据总页数匹配
        if (totalPage > 0) {
            if (totalPage > currentPage) {
                onLoadMore(++currentPage, pageSize);
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
            return;
        }
        //如果以上都没有匹配到 就根据默认的逻辑 加载
        if (currentPage * pageSize == orginalSize) {
            onLoadMore(++currentPage, pageSize);
        } else {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    public boolean canRefresh(){
         return true;
    }

    /**
     * A positive value makes loadMoreData compare row count against it, ahead of totalPage and the
     * full-page test.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Called with currentPage already reset to initFirstPage().
     */
    public abstract void onDownRefresh();

    /**
     * The page argument is already incremented and stored in currentPage before this is called.
     */
    public abstract void onLoadMore(int page, int size);

    public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

    public abstract int getEmptyLayoutId();

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    /**
     * 获取起始页
     *
     * @return 起始页
     */
    public int getFirstStartPage() {
        return firstStartPage;
    }

    /**
     * 获取当前分页
     *
     * @return 当前页
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 获取分页大小
     *
     * @return 分页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getSmartRefresh() {
        return mSmartRefresh;
    }
}
