/*
 * Shows a paged, pull-to-refresh list of devices from PhoneViewModel, lets the user toggle devices
 * by tapping rows, and hands the chosen ones back to the calling activity under the key "yunList".
 * initParams reads the return mode, initView wires the refresh, load-more and row-click handlers,
 * and each of these calls initData with the current pageIndex. initViewObservable then replaces or
 * appends adapter data when the phones result arrives. Selection lives on each RecordsBean's
 * isSelected flag, so the confirm click gathers the result straight from the adapter data.
 */
package com.ld.obdeza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.arch.base.android.BaseViewBindingActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;
import com.ld.network.observer.StateLiveData2;
import com.ld.obdeza.adapter.AddDeviceAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.devicelist.PhoneViewModel;

import app.AddDeviceBinder;

import ui.binding3.RefreshListBinding3;

public class AddDeviceActivity extends BaseViewBindingActivity<PhoneViewModel, RefreshListBinding3> {
    public AddDeviceAdapter adapter;
    /**
     * Read from "skip_key_type"; 1 means the selection is packed into a Bundle that is
     * attached to the result, any other value returns it via setResult.
     */
    public int skipType;
    /**
     * The load-more branch of the success handler checks the same page size as the literal 10.
     */
    public final int pageSize = 10;
    /**
     * One-based page number; reset to 1 on refresh and recomputed from the loaded row count on
     * load-more.
     */
    public int pageIndex = 1;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public AppCompatTextView confirmView;
    public TopBarLayout topBar;
    public AddDeviceActivity() {
        super(new AddDeviceBinder(1));
    }

    @Override
    public final void butterKnifeCompat() {
        recyclerView = getMBinding().listView;
        refreshLayout = getMBinding().refreshLayout;
        confirmView = getMBinding().headerText;
        topBar = getMBinding().topBar;
        // The header text acts as the confirm button that returns the selection.
        confirmView.setOnClickListener(this::onViewClicked);
    }

    @Nullable
    @Override
    public final View getImmersionTitleBar() {
        return topBar;
    }

    @Override
    public final void initData() {
        // The result is not returned here; it arrives through getPhones(), which
        // initViewObservable observes.
        getMViewModel().fetchDevices(pageSize, pageIndex, -1);
    }

    @Override
    public final void initParams() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent, which selects the
            // putParcelableArrayListExtra branch in onViewClicked.
            skipType = getIntent().getIntExtra("skip_key_type", 0);
        }
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        topBar.setTitle(getString(R.string.add_device));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddDeviceAdapter();
        adapter.setEmptyView(recyclerView, R.layout.item_empty_common);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Clearing first matters because the success handler leaves the list untouched when
            // the result is empty, so a stale list would otherwise survive an empty refresh.
            adapter.setList(new ArrayList<>());
            pageIndex = 1;
            initData();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Derives the next page from rows already shown, e.g. 20 rows / 10 + 1 = page 3.
            pageIndex = adapter.getData().size() / pageSize + 1;
            initData();
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            PhoneRsp.RecordsBean item = adapter.getData().get(position);
            assert item != null;
            // Flips the row's flag; notifyDataSetChanged redraws every row to show it.
            if (item.isSelected) {
                item.isSelected = false;
            } else {
                item.isSelected = true;
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public final void initViewObservable() {
        getMViewModel().getPhones().observeState(this, new StateLiveData2.StateListener<PhoneRsp>() {
            @Override
            public void onSuccess(PhoneRsp data) {
                // Called for both refresh and load-more results, since either can end here.
                refreshLayout.finishRefresh();
                if (adapter.getLoadMoreModule().isLoading()) {
                    // A full page of 10 or more means another page may exist; a shorter or null
                    // page ends load-more.
                    if (data.getRecords() != null && data.getRecords().size() >= 10) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    if (data.getRecords() != null) {
                        adapter.addData(data.getRecords());
                    }
                } else {
                    // A null or empty first page leaves the adapter as it is, so the empty view
                    // set in initView shows.
                    if (data.getRecords() != null && data.getRecords().size() != 0) {
                        adapter.setList(data.getRecords());
                        if (data.getRecords().size() < pageSize) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                }
            }
        });
    }

    public void onViewClicked(View v) {
        ArrayList<PhoneRsp.RecordsBean> yunList = new ArrayList<>();
        for (PhoneRsp.RecordsBean bean : adapter.getData()) {
            if (bean.isSelected) {
                yunList.add(bean);
            }
        }
        // With nothing selected the user gets a toast and the screen stays open.
        if (yunList.size() == 0) {
            showToast(getString(R.string.toast_choose_device3));
            return;
        }
        // Both branches return RESULT_OK with the list under the same "yunList" key.
        if (skipType == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("yunList", yunList);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("yunList", yunList);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
