/*
 * Runs batch actions on the user's devices: in standard mode the two action buttons restart or
 * factory-reset, otherwise they enable or disable root. Devices load through
 * MultiOperationViewModel.loadDevices and return in getDevicesResult, where onRecordsLoaded fills
 * the adapter page by page; rows are toggled by tapping or by the select-all checkbox. An action
 * click gathers the selected running devices into selectDevice, joins their ids into selectedIds
 * and opens a confirmation dialog whose listener carries the action on. Outcomes come back through
 * the restart, reset and root-switch observers, which post EventCenter events and close the screen
 * on success.
 */
package com.ld.obdeza.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.base.arch.base.android.BaseViewBindingActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;
import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.DeviceOrderBy;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.network.observer.StateLiveData2;
import com.ld.obdeza.adapter.PhonePushAdapter;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.AdjustTracker;

import app.device2.BatchPhoneLayoutFactory;

import java.util.HashSet;
import java.util.List;

import app.devicelist.SwitchResult;
import app.devicelist.SwitchState;
import app.devicelist.MultiOperationViewModel;

import login.LoginManager2;

import app.callbacks2.MultiOperationClickListener;
import app.callbacks2.MultiOperationConfirmListener;

import app.log.ServiceLocator;

import app.device.DeviceApiConfig;

import event.EventCenter;

import app.util.BusinessKit;

import ui.binding3.RefreshListBinding;

/**
 * Registered with ARouter under this path so other modules can open it by route.
 */
@Route(path = "/module_phone/operation")
public class MultiOperationActivity extends BaseViewBindingActivity<MultiOperationViewModel, RefreshListBinding> {

    public static final int DEFAULT_VALUE = 0;
    public PhonePushAdapter adapter;
    /**
     * Always 1.
     */
    public final int localPager = 1;
    /**
     * Set by the load-more listener before its request and cleared in onComplete, so
     * onRecordsLoaded can tell an appended page from a fresh load.
     */
    private boolean loadingMore;
    /**
     * Pages shown since the last fresh load: 1 after a fresh load, plus one for each load-more.
     */
    private int loadedPages;
    public MUIAlphaImageButton mButtonRight;
    /**
     * 操作类型
     */
    public int operationType;
    /**
     * 请求规格key
     */
    public int cardType;
    /**
     * Comes from the "groupId" extra, -1 when absent, and is passed to every loadDevices call.
     */
    public int groupId;
    /**
     * 默认选中 设备id
     */
    public int selectDeviceId;

    public int selectedCount;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public CheckBox selectAllCheckBox;
    public RTextView mTvThirdButton = null;
    public RTextView mTvFirstButton = null;
    /**
     * Joined ids of the devices chosen for the last action; posted with event 30 or 31 when a
     * restart or reset succeeds.
     */
    public String selectedIds;

    public TopBarLayout topBar;

    public MultiOperationActivity() {
        // The factory's result is cast to RefreshListBinding, so it has to inflate that binding
        // type.
        super(inflater -> (RefreshListBinding) new BatchPhoneLayoutFactory(1).invoke(inflater));
    }


    /**
     * Rebuilt from scratch on each action click; a set, so a device is held once.
     */
    public final HashSet<PhoneRsp.RecordsBean> selectDevice = new HashSet<>();

    @Override
    public final void butterKnifeCompat() {
        topBar = getMBinding().topBar;
        recyclerView = getMBinding().list;
        refreshLayout = getMBinding().refreshLayout;
        mTvThirdButton = getMBinding().thirdButton;
        RTextView mTvSecondButton = getMBinding().secondButton;
        mTvFirstButton = getMBinding().firstButton;
        selectAllCheckBox = getMBinding().selectAllCheckBox;

        selectAllCheckBox.setOnClickListener(this::onViewClicked);
        mTvThirdButton.setOnClickListener(this::onViewClicked);
        mTvFirstButton.setOnClickListener(this::onViewClicked);
    }

    @Nullable
    @Override
    public final View getImmersionTitleBar() {
        return topBar;
    }

    @Override
    public final void initData() {
        // The dialog is dismissed in the devices observer's onComplete.
        showLoadingDialog("");
        getMViewModel().loadDevices(cardType, groupId, true);
    }

    @Override
    public final void initParams() {
        if (getIntent() != null) {
            // Falls back to standard mode when the extra is absent.
            operationType = getIntent().getIntExtra("skip_key_int", DeviceApiConfig.modeStandard);
            ServiceLocator.logBusinessLdap("multi-page: type:" + operationType);
            getIntent().getStringExtra("deviceIds");
            cardType = getIntent().getIntExtra("cardType", 0);
            groupId = getIntent().getIntExtra("groupId", -1);
            selectDeviceId = getIntent().getIntExtra("selectDeviceId", -1);

        }
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        // The titles and button texts chosen here match the branches in onViewClicked, where
        // standard mode means reset or restart and any other mode means root disable or enable.
        if (operationType == DeviceApiConfig.modeStandard) {
            topBar.setTitle(getString(R.string.batch_operate));
            mTvThirdButton.setText(getString(R.string.factory_reset));
            mTvFirstButton.setText(R.string.restart);
        } else {
            topBar.setTitle("Root");
            mTvThirdButton.setText(getString(R.string.Disable));
            mTvFirstButton.setText(R.string.Enable);
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        // The icon mirrors the view model's current order and is refreshed after each toggle.
        mButtonRight = topBar.addRightImageButton(getMViewModel().getOrderBy() == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC ? R.mipmap.ic_right_ascending_order : R.mipmap.ic_right_descending_order);
        mButtonRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceOrderBy type;
                // Flips between ascending and descending device time, then resets the page to 1
                // and reloads. loadingMore stays false, so onRecordsLoaded treats the result as a
                // fresh first page.
                if (getMViewModel().getOrderBy() == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC){
                    type = DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC;
                }else {
                    type = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC;
                }
                getMViewModel().setOrderBy(type);
                getMViewModel().setPage(1);
                mButtonRight.setImageResource(getMViewModel().getOrderBy() == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC ? R.mipmap.ic_right_ascending_order : R.mipmap.ic_right_descending_order);
                getMViewModel().loadDevices(cardType,groupId,true);
            }
        });
        // finish() does not leave this method, so the setup below still runs before the activity
        // closes.
        if (!LoginManager2.getInstance().isLogged()) {
            LauncherArouterHelper.launchLogin();
            finish();
        }
        String selectAll = getString(R.string.select_all);
        selectAllCheckBox.setText(" "+selectAll);
        // SmartRefreshLayout handles pull-to-refresh only; paging goes through the adapter's
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getMViewModel().loadDevices(cardType,groupId,true));

        // The adapter is built once and keeps the operationType it was given.
        if (null == adapter) {
            adapter = new PhonePushAdapter(operationType);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            PhoneRsp.RecordsBean entity = adapter.getData().get(position);
            assert entity != null;
            if (entity.isSelected) {
                //设置取消选择
                entity.isSelected = false;
            } else {
                entity.isSelected = true;
            }
            adapter.notifyDataSetChanged();
            // Recounts after each toggle; if every row is selected the box is checked and labelled
            // with the count, e.g. 3 of 3 selected shows the label followed by " (3)".
            selectedCount = 0;
            for (PhoneRsp.RecordsBean beans : adapter.getData()) {
                if (beans.isSelected) {
                    selectedCount++;
                }
            }
            if (selectedCount == adapter.getData().size()) {
                selectAllCheckBox.setText(selectAll + " (" + adapter.getData().size() + ")");
                selectAllCheckBox.setChecked(true);
            } else {
                selectAllCheckBox.setText(selectAll);
                selectAllCheckBox.setChecked(false);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Set before the request so that onRecordsLoaded appends instead of replacing.
            loadingMore = true;
            getMViewModel().loadDevices(cardType, groupId, false);
        });
    }

    @Override
    public final void initViewObservable() {
        getMViewModel().getDevicesResult().observeState(this, new StateLiveData2.StateListener<PhoneRsp>() {
            @Override
            public void onSuccess(PhoneRsp data) {
                onRecordsLoaded(data);
            }

            @Override
            public void onFailed(Integer code, String msg) {
                ServiceLocator.logErrorMessage("batch setList fail, code" + code + ", msg:" + msg);
            }


            @Override
            public void onComplete() {
                // Runs after each device result, so the flag, the loading dialog and the refresh
                // spinner are all reset here.
                loadingMore = false;
                cancelLoadingDialog();
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onEmpty() {
                // An empty result goes through the same path as null data.
                onRecordsLoaded(null);
            }
        });

        // Restart outcomes go to onBatchResult with type 1; an exception uses code -1, and success
        // or empty uses code 0.
        getMViewModel().getRestartResult().observeState(this, new StateLiveData2.StateListener() {

            @Override
            public void onException(Throwable e) {
                int res = R.string.batch_restart_failed;
                onBatchResult(-1, 1, getString(res));
            }

            @Override
            public void onFailed(Integer code, String msg) {
                onBatchResult(code, 1, msg);
            }

            @Override
            public void onSuccess(Object data) {
                int res = R.string.toast_succeed;
                onBatchResult(0, 1, getString(res));
            }

            @Override
            public void onEmpty() {
                int res = R.string.toast_succeed;
                onBatchResult(0, 1, getString(res));
            }

        });

        // Reset outcomes go to onBatchResult with type 2, with the same code rules as restart.
        getMViewModel().getResetResult().observeState(this, new StateLiveData2.StateListener() {

            @Override
            public void onException(Throwable e) {
                int res = R.string.batch_reset_failed;
                onBatchResult(-1, 2, getString(res));
            }

            @Override
            public void onFailed(Integer code, String msg) {
                onBatchResult(code, 2, msg);
            }

            @Override
            public void onSuccess(Object data) {
                int res = R.string.toast_succeed;
                onBatchResult(0, 2, getString(res));
            }

            @Override
            public void onEmpty() {
                int res = R.string.toast_succeed;
                onBatchResult(0, 2, getString(res));
            }

        });

        getMViewModel().getRootSwitchResult().observe(this, result->{
            // A null result only dismisses the loading dialog.
            if (null == result) {
                cancelLoadingDialog();
                return;
            }
            String httpIdsFail =result.getHttpIds();
            SwitchState type = result.getType();
            // The switch is tracked unless every device failed.
            if (type != SwitchState.ALL_FAIL) {
                if (getMViewModel().getRootMode() == 0) {
                    //设置0表示关闭，1表示开启
                    AdjustTracker.trackPlain("ROOT关");
                } else {
                    AdjustTracker.trackPlain("ROOT开");
                }
            }
            switch (type) {
                // On full success the failed HTTP ids, if any, are posted with event 30 and event
                // 44 follows before the screen closes.
                case ALL_SUCC:
                    cancelLoadingDialog();
                    if (!TextUtils.isEmpty(httpIdsFail)) {
                        EventCenter.getInstance().post(30, httpIdsFail);
                    }
                    EventCenter.getInstance().post(44, 0);

                    showToast(getString(R.string.operation_root_success));
                    finish();
                    break;
                case ALL_FAIL:
                    cancelLoadingDialog();
                    showToast(getString(R.string.operation_root_fail));
                    break;
                // This case keeps the dialog open and reloads the list; the devices observer's
                // onComplete then dismisses it.
                case PART_FAIL:
                    showToast(getString(R.string.operation_root_some_fail));
                    if (!TextUtils.isEmpty(httpIdsFail)) {
                        EventCenter.getInstance().post(30, httpIdsFail);
                    }
                    getMViewModel().loadDevices(cardType, groupId, true);
                    break;
            }

        });
    }

    /**
     * Code 0 means success: type 1 (restart) posts selectedIds as event 30 and type 2 (reset) as
     * event 31. Either is followed by event 44 and finish. Any other code only shows errorMessage,
     * e.g. a reset exception gives onBatchResult(-1, 2, text), which toasts.
     */
    public final void onBatchResult(int code, int type, String errorMessage) {

        if (code == 0) {
            if (type == 1) {
                AdjustTracker.trackPlain("批量重启");
                EventCenter.getInstance().post(30, selectedIds);
            } else if (type == 2) {
                AdjustTracker.trackPlain("批量重置");
                EventCenter.getInstance().post(31, selectedIds);
            }
            EventCenter.getInstance().post(44, 0);
            finish();
        } else {
            showToast(errorMessage);
        }
    }

    /**
     * Renders one device page. With data.pages = 3, a fresh load sets loadedPages to 1 and keeps
     * load-more open, and the second load-more reaches 3 and ends it.
     */
    public final void onRecordsLoaded(PhoneRsp data) {
        refreshLayout.finishRefresh(true);
        loadedPages = loadingMore ? loadedPages + 1 : 1;
        // Missing data clears the list on a first page but only ends load-more on a later one.
        if (data == null || data.getRecords() == null) {
            // 数据异常回来
            if (loadedPages == 1) {
                adapter.setList(null);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            if (adapter.hasEmptyView()) {
                adapter.removeEmptyView();
            }
            //设置传入的默认设备选中状态
            for (PhoneRsp.RecordsBean entity : data.getRecords()) {
                if (null!=entity&&entity.getDeviceId() == selectDeviceId) {
                    entity.isSelected = true;
                }
            }
            if (loadedPages == 1) {
                // Rows pass through filterRecords for the current operationType before display;
                // only the append branch guards against a null result.
                adapter.setList(getMViewModel().filterRecords(operationType, data.getRecords()));
            } else {
                List<PhoneRsp.RecordsBean> rs = getMViewModel().filterRecords(operationType, data.getRecords());
                if (rs!=null) {
                    adapter.addData(rs);
                }
            }
            // More pages remain while the loaded page is below data.pages; otherwise loading more ends.
            if (loadedPages < data.getPages()) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
        // The empty view is added again whenever the list ends up empty.
        if (adapter.getData().isEmpty()) {
            //无数据
            adapter.setEmptyView(recyclerView, R.layout.item_empty_common);
        }
        // The box is unchecked after each load, even when selectDeviceId has preselected a row.
        selectAllCheckBox.setChecked(false);
    }

    /**
     * Operation 1 is restart and 2 is factory reset. For reset the dialog stays open on confirm
     * and gets a 5100 ms countdown. The listener receives the dialog, the operation and the joined
     * ids.
     */
    public final void showConfirmDialog(int operation,  String tip, String httpIds) {
        SelectDialog dialog = new SelectDialog();
        dialog.showIcon = false;
        dialog.title = getString(R.string.tip);
        dialog.content = tip;
        dialog.rightText = getString(R.string.confirm);
        dialog.leftText = getString(R.string.cancel);
        if (operation == 2) {
            dialog.dismissOnRightClick = false;
            dialog.countDownMillis = 5100L;
        }
        MultiOperationConfirmListener listener = new MultiOperationConfirmListener(MultiOperationActivity.this, dialog, operation, httpIds);
        dialog.rightClickListener = listener;
        dialog.show(getSupportFragmentManager(), getTAG());

    }

    /**
     * Mode 1 comes from the enable button and 0 from the disable button; the listener acts on
     * confirm.
     */
    public final void showSwitchRootDialog(int mode) {
        SelectDialog dialog = new SelectDialog();
        dialog.showIcon = false;
        dialog.title = getString(R.string.tip);
        dialog.content = getString(R.string.switch_root_tip);
        dialog.rightText = getString(R.string.confirm);
        dialog.leftText = getString(R.string.cancel);
        MultiOperationClickListener listener = new MultiOperationClickListener(MultiOperationActivity.this, dialog, mode);
        dialog.rightClickListener = listener;
        dialog.show(getSupportFragmentManager(), getTAG());
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        String all = getString(R.string.all);
        if (id == getMBinding().selectAllCheckBox.getId()) {
            List<PhoneRsp.RecordsBean> deviceBeans = adapter.getData();
            // By the time the click listener runs, the CheckBox has already toggled, so isChecked
            // is the new state.
            if (selectAllCheckBox.isChecked()) {
                for (PhoneRsp.RecordsBean bean : deviceBeans) {
                    bean.isSelected = true;
                    selectedCount = deviceBeans.size();
                }
                selectAllCheckBox.setText(all + " (" + deviceBeans.size() + ")");
            } else {
                for (PhoneRsp.RecordsBean bean : deviceBeans) {
                    bean.isSelected = false;
                    selectedCount = 0;
                }
                selectAllCheckBox.setText(all);
            }
            adapter.notifyDataSetChanged();
        } else if (id == getMBinding().thirdButton.getId()) {
            List<PhoneRsp.RecordsBean> deviceBeans = adapter.getData();
            selectDevice.clear();
            // Unselected rows are skipped, but any selected device that is not running aborts the
            // whole action with a toast.
            for (PhoneRsp.RecordsBean device : deviceBeans) {
                if (!device.isSelected) {
                    continue;
                } else {
                    if (!device.isRunning()) {
                        showToast( getString(R.string.tip_device_abnormal));
                        return;
                    }
                }
                selectDevice.add(device);
            }
            int resId;
            if (selectDevice.isEmpty()) {
                resId = R.string.toast_choose_device2;
                showToast(getString(resId));
                return;
            }
            // Standard mode asks to confirm factory reset (operation 2); otherwise it asks to
            // disable root (mode 0).
            selectedIds  = BusinessKit.joinDeviceIds(selectDevice);
            if (operationType == DeviceApiConfig.modeStandard) {
                resId = R.string.content_factory_reset;
                showConfirmDialog(2,  getString(resId),selectedIds);
            } else {
                showSwitchRootDialog(0);
            }
        } else if (id == getMBinding().firstButton.getId()) {
            List<PhoneRsp.RecordsBean> deviceBeans = adapter.getData();
            selectDevice.clear();
            for (PhoneRsp.RecordsBean device : deviceBeans) {
                if (!device.isSelected) {
                    continue;
                } else {
                    if (!device.isRunning()) {
                        showToast(getString(R.string.tip_device_abnormal));
                        return;
                    }
                }
                selectDevice.add(device);
            }
            int resId;
            if (selectDevice.isEmpty()) {
                resId = R.string.toast_choose_device2;
                showToast(getString(resId));
                return;
            }
            // Standard mode asks to confirm restart (operation 1); otherwise it asks to enable
            // root (mode 1).
            selectedIds = BusinessKit.joinDeviceIds(selectDevice);
            if (operationType == DeviceApiConfig.modeStandard) {
                resId = R.string.content_device_restart;
                showConfirmDialog(1, getString(resId), selectedIds);
            } else {
                showSwitchRootDialog(1);
            }
        }
    }
}
