/*
 * Shows a list of devices and lets the user search, reorder and open them. initData shows a
 * loading indicator and asks the view model for the device list. initViewObservable sends both the
 * full-list result and search results to showDevices, which fills the one shared adapter or shows
 * an empty view. The top bar's right button asks the view model to toggle the order and redraws
 * its icon once the toggle calls back. Tapping a row launches the device only when it is running;
 * any other state shows a toast explaining why.
 */
package com.ld.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.arch.base.android.BaseViewBindingActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.DeviceOrderBy;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.adapter.CommonDeviceAdapter;
import com.ld.common.utils.DeviceQueryUtils;
import com.ld.mine.databinding.ActDeviceListLayoutBinding;
import com.ld.mine.viewmodel.MineDeviceViewModel;
import com.ld.network.observer.StateLiveData2;
import com.ruffian.library.widget.REditText;

import java.util.Collections;
import java.util.List;

/**
 * 云机列表
 */
@Deprecated
public class MineDeviceActivity extends BaseViewBindingActivity<MineDeviceViewModel, ActDeviceListLayoutBinding> {

    public REditText searchEditText;
    public RecyclerView recyclerView;

    public TopBarLayout topBar;
    public MUIAlphaImageButton rightButton;

    /**
     * Created in initView, and showDevices reads it without a null check, so no list result may be
     * delivered before initView has run.
     */
    public CommonDeviceAdapter adapter;

    public MineDeviceActivity() {
        // The binding's inflate method is handed to the base class so it can build the layout;
        // bindViews then copies views out of getBinding().
        super(ActDeviceListLayoutBinding::inflate);
    }

    @Override
    public void bindViews() {
        searchEditText = getBinding().search;
        recyclerView = getBinding().rcyDevice;
        // rightButton is not taken from the binding; initView creates it on the top bar.
        topBar = getBinding().topBar;
    }

    @Nullable
    @Override
    public View getImmersionTitleBar() {
        return topBar;
    }

    @Override
    public void initData() {
        // Only the full-list observer's onComplete hides this indicator; search results never hide
        // it.
        showLoading("");
        getViewModel().loadDeviceList(DeviceQueryUtils.getQueryParam(this));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.my_device2));
        // The icon follows the current order: ORDER_BY_DEVICE_TIME_ASC shows the ascending icon
        // and any other value the descending one, which comes from the mine module's resources.
        rightButton = topBar.addRightImageButton(getViewModel().getOrderBy() == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC ? R.mipmap.ic_right_ascending_order : com.ld.mine.R.mipmap.ic_right_descending_order);
        // toggleOrder takes a callback that re-reads the order and updates the icon after the
        // change; the callback returns null because its type demands a return value.
        rightButton.setOnClickListener(v -> getViewModel().toggleOrder(() -> {
            rightButton.setImageResource(getViewModel().getOrderBy() == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC ? R.mipmap.ic_right_ascending_order : com.ld.mine.R.mipmap.ic_right_descending_order);
            return null;
        }));
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());

        adapter = new CommonDeviceAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onDeviceItemClick);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a search with the whole current text, untrimmed, and
                // the same fixed arguments as the keyboard search.
                getViewModel().searchDevice(1000, 1, null, -1, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
                    // 判断是否是"搜索"操作或回车键
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        // Only the key-down event or a null event, which an IME search action
                        // can send, is handled.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Unlike the text watcher, this path trims the keyword, so "abc "
                            // searches as "abc" here but as "abc " while typing.
                            String keyword = searchEditText.getText().toString().trim();
                            getViewModel().searchDevice(1000, 1, null, -1, keyword);
                            return true; // 事件已处理
                        }
                    }
                    // Returning false leaves any other editor action to default handling.
                    return false;
                }
        );
    }

    public final void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops a click whose position lies past the current data, for example one that arrives
        // after a new result shortened the list; the check uses the field adapter, not the
        // parameter.
        if (position >= this.adapter.getData().size()) {
            return;
        }
        PhoneRsp.RecordsBean deviceInfo = this.adapter.getData().get(position);
        //已过期
        if (deviceInfo.remainTime <= 0 && deviceInfo.useStatus == 0) {
            showToast(getString(R.string.toast_device_failure));
            return;
        }

        // The launcher receives the result of clone() rather than the list item itself; every
        // non-running state ends in a toast.
        if (deviceInfo.isRunning()) {
            LauncherArouterHelper.launchObdeZa(this, deviceInfo.phoneId, deviceInfo.clone(), false);
        } else if (deviceInfo.isResetting()) {
            showToast(getString(R.string.toast_factory_reset1));
        } else if (deviceInfo.isRestarting()) {
            showToast(getString(R.string.toast_device_restart));
        } else if (deviceInfo.isDataRecovering()) {
            showToast(getString(R.string.toast_reoptimizing));
        } else {
            showToast(getString(R.string.toast_device_abnormal));
        }
    }


    @Override
    public void initViewObservable() {
        getViewModel().getDeviceListLiveData().observeState(this, new StateLiveData2.StateListener<PhoneRsp>() {
            @Override
            public void onSuccess(PhoneRsp data) {
                // A successful full-list load replaces whatever a search showed before.
                showDevices(data);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onFailed(Integer errorCode, String errorMessage) {
                // Failure, exception and empty responses all clear the list and show the empty
                // view, the same as a null response.
                showDevices(null);
            }

            @Override
            public void onException(Throwable throwable) {
                showDevices(null);
            }

            @Override
            public void onEmpty() {
                showDevices(null);
            }
        });
        // Search results go into the same adapter as the full list; this listener has no
        // onComplete, so it does not touch the loading indicator.
        getViewModel().getSearchResultLiveData().observeState(this, new StateLiveData2.StateListener<PhoneRsp>() {
            @Override
            public void onSuccess(PhoneRsp data) {
                showDevices(data);
            }

            @Override
            public void onFailed(Integer errorCode, String errorMessage) {
                showDevices(null);
            }

            @Override
            public void onException(Throwable throwable) {
                showDevices(null);
            }

            @Override
            public void onEmpty() {
                showDevices(null);
            }
        });
    }

    public void showDevices(PhoneRsp deviceInfoRsp) {
        // A response whose records are null also counts as empty, while a non-null but empty
        // records list skips this branch and goes straight to setList.
        if (deviceInfoRsp == null || deviceInfoRsp.records == null) {
            adapter.setList(null);
            adapter.setEmptyView(R.layout.item_empty_common, recyclerView);
            return;
        }

        List<PhoneRsp.RecordsBean> deviceDetails = deviceInfoRsp.records;
        adapter.setList(deviceDetails);
    }

    /**
     * For remainTime 5 against 10, result is -1, kept when isLoadMore() is true and flipped to 1
     * when false, so the larger time sorts first.
     */
    public final int compareByRemainTime(PhoneRsp.RecordsBean o1, PhoneRsp.RecordsBean o2) {
        int result = Long.compare(o1.remainTime, o2.remainTime);
        // 为true是升序，false是降序
        return getViewModel().isLoadMore() ? result : -result;
    }

    public final void toggleSortByRemainTime() {
        // With nothing to sort, the method returns before the flag is touched, so the order does
        // not change on an empty list.
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }

        // The flag is flipped before sorting because compareByRemainTime reads it to choose the
        // direction.
        getViewModel().setLoadMore(!getViewModel().isLoadMore());
        List<PhoneRsp.RecordsBean> updatedList = adapter.getData();
        // Sorts the list returned by getData() and then passes that list back to setList.
        Collections.sort(updatedList, (o1, o2) -> compareByRemainTime(o1, o2));
        adapter.setList(updatedList);
        // rightButton must already exist, which initView ensures.
        rightButton.setImageResource(getViewModel().isLoadMore() ? R.mipmap.ic_right_ascending_order : com.ld.mine.R.mipmap.ic_right_descending_order);
    }
}
