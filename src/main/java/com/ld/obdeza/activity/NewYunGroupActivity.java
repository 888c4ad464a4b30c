/*
 * Runs a screen that lists device groups and lets the user go back, start creating a group through
 * a text dialog, pull to refresh and tap rows. initParams keeps the page id from the intent.
 * initData shows a loading dialog and asks the view model for groups. The group-list observer
 * fills the adapter, closes the dialog and ends any refresh, and when the loaded list has no group
 * whose id equals the page id it dispatches event 11 with 4. A success or empty result from the
 * operation stream calls reloadGroups, which dispatches event 21 and loads the groups again.
 */
package com.ld.obdeza.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiCallbackDispatcher;

import com.applovin.impl.xz;
import com.ld.base.arch.base.android.BaseViewBindingActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.R;
import com.ld.common.bean.GroupRsps;
import com.ld.network.observer.StateLiveData2;
import com.ld.smile.login.bridge.ChildClickListener;
import com.ld.smile.login.bridge.TaggedClickListener;
import com.ld.smile.login.bridge.ViewListener;
import com.ld.obdeza.adapter.NewGroupListAdapter;
import com.ld.obdeza.view.CustomEditTextDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.device2.YunGroupLayoutFactory;

import app.util.AppLogger;

import app.devicelist.GroupListViewModel;

import app.event.EventCenter;

import java.util.List;

import ui.binding3.TopBarListBinding2;

public class NewYunGroupActivity extends BaseViewBindingActivity<GroupListViewModel, TopBarListBinding2> {

    /**
     * These three view fields stay null until butterKnifeCompat copies them from the binding;
     * initView and getImmersionTitleBar read them.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TopBarLayout topBar;

    public NewYunGroupActivity() {
        // The binding comes from a layout factory built with 1; the cast throws ClassCastException
        // if the factory returns any other binding type.
        super(inflater -> (TopBarListBinding2) new YunGroupLayoutFactory(1).invoke(inflater));
    }

    public NewGroupListAdapter groupAdapter;

    public static final int INITIAL_INDEX = 0;

    /**
     * Group id that the loaded list is searched for; it stays 0 when there is no intent or no
     * skip_key_page_id extra.
     */
    public int pageId;

    @Override
    public final void butterKnifeCompat() {
        recyclerView = getMBinding().itemList;
        refreshLayout = getMBinding().refreshLayout;
        topBar = getMBinding().topBar;
    }

    @Nullable
    @Override
    public final View getImmersionTitleBar() {
        return topBar;
    }

    @Override
    public final void initData() {
        // The dialog stays up until the group-list observer's onComplete runs.
        showLoadingDialog("");
        getMViewModel().loadGroups();

    }

    @Override
    public final void initParams() {
        if (getIntent() != null) {
            pageId = getIntent().getIntExtra("skip_key_page_id", 0);
        }
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.group_manage));
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackPressed();
        });
        topBar.addRightTextButton(getString(R.string.new_group)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CustomEditTextDialog ced = new CustomEditTextDialog(NewYunGroupActivity.this);
                ced.hintText = getString(R.string.input_group_name);
                ced.titleText = getString(R.string.new_group);
                ced.show();
                // The input callback is bound to this screen and the dialog
                ced.sureListener = new xz(NewYunGroupActivity.this, ced);
            }
        });

        // The adapter starts without data; rows appear only when the group-list observer calls
        // setNewData.
        groupAdapter = new NewGroupListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(groupAdapter);

        groupAdapter.setOnItemClickListener(new MultiCallbackDispatcher(this, 4));

        refreshLayout.setOnRefreshListener(new ChildClickListener(this, 3));
    }

    @Override
    public final void initViewObservable() {
        getMViewModel().getGroupList().observeState(this, new StateLiveData2.StateListener<List<GroupRsps.DataBean>>() {
            @Override
            public void onSuccess(List<GroupRsps.DataBean> data) {
                // A null list is ignored.
                if (data != null) {
                    groupAdapter.setNewData(data);
                    // Linear search for the page id; for example with pageId 0 and groups with ids
                    // 3 and 5, find stays false and the event below is sent.
                    boolean find = false;
                    for (GroupRsps.DataBean datum : data) {
                        if (datum.getId() == pageId) {
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        EventCenter.getInstance().dispatch(11, 4);
                    }
                }
            }

            @Override
            public void onEmpty() {
                // Shows the empty layout in place of the previous items.
                groupAdapter.setNewData(null);
                groupAdapter.setEmptyView(recyclerView, R.layout.item_empty_common);
            }

            @Override
            public void onFailed(Integer code, String msg) {
                // Failures and exceptions are only logged, and the loading dialog and the refresh
                // indicator are still closed by onComplete.
                AppLogger.log(msg);

            }

            @Override
            public void onException(Throwable throwable) {
                AppLogger.log(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                cancelLoadingDialog();
                refreshLayout.finishRefresh();
            }
        });

        getMViewModel().getOperationResult().observeState(this, new StateLiveData2.StateListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Success and empty both reload; failure, exception and completion are passed to
                // the interface's default handlers.
                reloadGroups(INITIAL_INDEX);
            }

            @Override
            public void onEmpty() {
                reloadGroups(INITIAL_INDEX);
            }

            @Override
            public void onFailed(Integer code, String msg) {
                StateLiveData2.StateListener.super.onFailed(code, msg);
            }

            @Override
            public void onException(Throwable throwable) {
                StateLiveData2.StateListener.super.onException(throwable);
            }

            @Override
            public void onComplete() {
                StateLiveData2.StateListener.super.onComplete();
            }
        });

        // Subscribes to event ids 17 and 10, each with its own ViewListener bound to this
        // activity, and hands each built subscription to addDisposable.
        EventCenter.Builder eventBuilder = EventCenter.builder(17);
        eventBuilder.listener = new ViewListener(this);
        addDisposable(eventBuilder.build());
        EventCenter.Builder otherEventBuilder = EventCenter.builder(10);
        otherEventBuilder.listener = new ViewListener(this);
        addDisposable(otherEventBuilder.build());
    }

    /**
     * Dispatches event 21 with 0 before asking the view model for groups; no loading dialog is
     * shown here, but the list observer's onComplete still ends the refresh indicator.
     */
    public final void reloadGroups(int position) {
        EventCenter.getInstance().dispatch(21, 0);
        getMViewModel().loadGroups();
    }


}
