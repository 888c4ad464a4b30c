/*
 * Lets the user pick devices from a list filtered by a card-type radio option and ordered by the
 * view model, then hands the picked devices to one of several follow-up paths chosen by the
 * skipMode intent extra. loadData asks the view model for card types, and setRadioOptions fills
 * the radio group with them. Each checked option goes through loadDevices, which clears the
 * current selection and requests the device list; results arrive in showDevices and fill the
 * adapter. Item clicks and the select-all box keep selectedCount and each item's isSelected flag
 * in step. The confirm button collects the flagged items and either posts an event and finishes,
 * or starts the renew flow.
 */
package com.ld.obdeza.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.base.arch.base.android.BaseViewBindingActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.common.R;
import com.ld.common.bean.ChangeDeviceBean;
import com.ld.common.bean.DeviceItemBean;
import com.ld.common.bean.DeviceItemType;
import com.ld.common.bean.DeviceOrderBy;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.SelectDeviceLive;
import com.ld.common.databinding.ItemEmptyBuyBinding;
import com.ld.common.ui.CircleRadioGroup;
import com.ld.common.ui.adapter.CommonDeviceAdapter;
import com.ld.common.utils.DeviceModeUtils;
import com.ld.network.observer.StateLiveData2;
import com.ld.obdeza.bean.ReselectRenewBean;
import com.ld.obdeza.databinding.ActSelectDeviceRenewBinding;
import com.ld.obdeza.viewmodel.RenewViewModel;
import com.ruffian.library.widget.RCheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxbus.RxEventBus;

import errors.RequestErrorHandler;

import renew.SelectDeviceConverter;
import renew.RenewNavigator;

/**
 * Selection state lives in the fields below and in each record's isSelected flag, and every
 * callback here changes it.
 */
@Deprecated
public class SelectDeviceRenewActivity extends BaseViewBindingActivity<RenewViewModel, ActSelectDeviceRenewBinding> {

    /**
     * Reused buffer that showDevices clears and refills before passing it to the adapter.
     */
    public List<PhoneRsp.RecordsBean> deviceList = new ArrayList<>();
    public CommonDeviceAdapter deviceAdapter;
    /**
     * Group id of the checked card-type option; it starts at 32 until the radio group reports a
     * check, and it is passed both to the device request and to every confirm payload.
     */
    public int selectedOption = 32;
    public RecyclerView recyclerView;
    /**
     * Running count of selected items: loadDevices resets it, item clicks and select-all change
     * it, and it drives the 50-item limit and the select-all checkbox.
     */
    public int selectedCount;
    public CircleRadioGroup deviceRadioGroup;
    public ItemEmptyBuyBinding emptyBinding;
    public LinearLayout bottomLayout;
    public TopBarLayout topBar;
    /**
     * Comma-joined device ids, with a trailing comma, built only on the renew path.
     */
    public String selectedDeviceIds;
    public int vipType;
    /**
     * Read from the intent; DeviceModeUtils uses it to choose the change-device, long-IP or renew
     * path, and long-IP mode also turns on the selection limits.
     */
    public int skipMode;
    public String skipStringExtra;
    public RCheckBox selectAllCheckBox;
    public TextView selectedCountText;
    public MUIAlphaImageButton orderButton;
    /**
     * On the renew path, true means posting the choice back and finishing instead of opening the
     * renew flow.
     */
    public boolean reselect;

    public SelectDeviceRenewActivity() {
        super(ActSelectDeviceRenewBinding::inflate);
    }

    /**
     * Caches views from the binding; initView and the click handlers read these fields, so they
     * stay null until this runs.
     */
    @Override
    public void bindViews() {
        topBar = getBinding().topBarLayout;
        deviceRadioGroup = getBinding().typeRadioGroup;
        recyclerView = getBinding().defaultRecyclerView;
        selectAllCheckBox = getBinding().defaultIpCheckBox;
        selectedCountText = getBinding().defaultNumText;
        bottomLayout = getBinding().bottomContainer;
        getBinding().defaultIpCheckBox.setOnClickListener(this::onViewClicked);
        getBinding().sureText.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topBar.getBackButton().setOnClickListener(this::onBackClicked);
        topBar.setTitle(getString(R.string.choose_device));
        // The icon shows the view model's current order; a click flips the order, redraws the icon
        // and reloads the list.
        orderButton = topBar.addRightImageButton(getOrderIcon());
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().switchOrderBy();
                orderButton.setImageResource(getOrderIcon());
                loadDevices();
            }
        });
        deviceAdapter = new CommonDeviceAdapter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceAdapter);
        // Inflated with the RecyclerView as parent only to resolve layout params and not attached,
        // then given match-parent FrameLayout params so the empty view fills the list area.
        emptyBinding = ItemEmptyBuyBinding.inflate(getLayoutInflater(), recyclerView, false);
        deviceAdapter.setEmptyView(emptyBinding.getRoot());
        emptyBinding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        deviceAdapter.setOnItemClickListener(this::onItemClick);
        deviceRadioGroup.setOnCheckedCallback(this::onOptionChecked);
    }

    private int getOrderIcon() {
        // Only ORDER_BY_DEVICE_TIME_ASC shows the ascending icon; any other order shows the
        // descending one.
        return getViewModel().getOrderBy() == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC ?
                R.mipmap.ic_right_ascending_order : R.mipmap.ic_right_descending_order;
    }

    @Override
    public void loadData() {
        // Only the card types load here; devices load once an option is checked.
        getViewModel().requestCardTypes();
    }

    @Override
    public void bindLiveData() {
        getViewModel().getCardTypes().observe(this, this::setRadioOptions);
        // Success and empty both go through showDevices, with null in the empty case, so an empty
        // result clears the list and shows the empty view.
        getViewModel().getDeviceList().observeState(this, new StateLiveData2.StateListener<PhoneRsp>() {
            @Override
            public void onSuccess(PhoneRsp data) {
                showDevices(data);
            }

            @Override
            public void onFail(Integer code, String msg) {

            }

            @Override
            public void onError(Throwable throwable) {
                RequestErrorHandler.handle(this, throwable);
            }

            @Override
            public void onEmpty() {
                showDevices(null);
            }

            @Override
            public void onComplete() {
                // The loading dialog is closed only if the view model flag is set, and the flag is
                // then cleared, so later reloads show no dialog unless the view model sets it
                // again.
                if (getViewModel().isShowLoading()) {
                    dismissLoading();
                    getViewModel().setShowLoading(false);
                }
            }
        });
        // Listens for RxEventBus code 11 and lets onCloseEvent decide whether to finish;
        // addDisposable registers the subscription with the activity.
        addDisposable(RxEventBus.receive(11).onEvent(this::onCloseEvent).subscribe());
    }

    @Override
    public void readIntentExtras() {
        if (getIntent() != null) {
            // Missing extras leave skipMode at 0, skipStringExtra null and reselect false.
            skipMode = getIntent().getIntExtra("skip_key_int", 0);
            skipStringExtra = getIntent().getStringExtra("skip_key_string");
            reselect = getIntent().getBooleanExtra("skip_key_boolean", false);
        }
    }

    public final void onOptionChecked(int groupId) {
        // The option is stored before reloading, because loadDevices reads selectedOption for its
        // request.
        selectedOption = groupId;
        loadDevices();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // By the time this click handler runs, the checkbox already holds its new state, so
        // isChecked() tells whether to select or clear.
        if (id == getBinding().defaultIpCheckBox.getId()) {
            List<PhoneRsp.RecordsBean> data = deviceAdapter.getData();
            boolean isLongIp = DeviceModeUtils.isLongIp(skipMode);
            int count = 0;
            // In long-IP mode, checking selects, in list order, the first 50 items whose
            // remainTime is above 60; for example, 70 such items select the first 50 and give
            // count 50. Unchecking clears every item.
            if (isLongIp) {
                for (PhoneRsp.RecordsBean RecordsBean : data) {
                    if (selectAllCheckBox.isChecked()) {
                        if (RecordsBean.remainTime > 60 && count < 50) {
                            RecordsBean.isSelected = true;
                            count++;
                        }
                    } else {
                        RecordsBean.isSelected = false;
                    }
                }
            } else {
                for (PhoneRsp.RecordsBean RecordsBean : data) {
                    RecordsBean.isSelected = selectAllCheckBox.isChecked();
                }
            }
            // selectedCount first becomes the whole list size or 0, and in long-IP mode it is then
            // replaced by the number actually selected.
            if (!selectAllCheckBox.isChecked()) {
                selectedCount = 0;
            } else {
                selectedCount = data.size();
            }
            deviceAdapter.notifyDataSetChanged();
            if (isLongIp) {
                selectedCount = count;
            }
            updateCountText(selectedCount, selectedCountText);
        } else if (id == getBinding().sureText.getId()) {
            // Confirm: gather every item whose isSelected flag is set.
            ArrayList<PhoneRsp.RecordsBean> selectedList = new ArrayList<>();
            for (PhoneRsp.RecordsBean recordsBean : deviceAdapter.getData()) {
                if (recordsBean.isSelected) {
                    selectedList.add(recordsBean);
                }
            }
            int selectSize = selectedList.size();
            if (selectSize > 0) {
                //换机
                if (DeviceModeUtils.isChangeDevice(skipMode)) {
                    LiveEventBus.get(SelectDeviceLive.class).post(new SelectDeviceLive(SelectDeviceConverter.convert(selectedList)));
                    finish();
                } else if (DeviceModeUtils.isLongIp(skipMode)) {
                    //换到长期
                    DeviceItemBean deviceItemBean = new DeviceItemBean(selectedList, selectedOption);
                    ChangeDeviceBean changeDeviceBean = new ChangeDeviceBean(deviceItemBean, DeviceItemType.OLD_DEVICE_ITEM_TYPE);
                    RxEventBus.getInstance().post(39, changeDeviceBean);
                    finish();
                } else {
                    // vipType comes from the first selected item only.
                    vipType = selectedList.get(0).ipVipType;
                    StringBuilder appendStr = new StringBuilder();
                    for (PhoneRsp.RecordsBean recordsBean : selectedList) {
                        appendStr.append(recordsBean.deviceId).append(",");
                    }
                    selectedDeviceIds = appendStr.toString();
                    if (!TextUtils.isEmpty(selectedDeviceIds)) {
                        // Drops the trailing comma: ids 7 and 9 build "7,9," and become "7,9"; at
                        // least one item is selected here, so the string is never empty.
                        String deviceIds = selectedDeviceIds.substring(0, selectedDeviceIds.length() - 1);
                        // When reselecting, the choice goes back by RxEventBus code 56 and the
                        // activity finishes; otherwise RenewNavigator starts the renew flow and
                        // this screen stays open.
                        if (reselect) {
                            ReselectRenewBean reselectRenewBean = new ReselectRenewBean(selectedOption, deviceIds, selectSize, selectedList);
                            RxEventBus.getInstance().post(56, reselectRenewBean);
                            finish();
                        } else {
                            RenewNavigator.startRenew(this, selectedOption, deviceIds, selectSize, selectedList);
                        }
                    }
                }
            } else {
                showToast(getString(R.string.toast_choose_device1));
            }
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Parses the event's toString() as an int; a non-numeric payload throws NumberFormatException
     * through the declared throws, and only the value 2 closes the screen.
     */
    public final void onCloseEvent(Object event) throws Exception {
        if (Integer.parseInt(event.toString()) == 2) {
            finish();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhoneRsp.RecordsBean RecordsBean = (PhoneRsp.RecordsBean) deviceAdapter.getData().get(position);
        boolean isLongIp = DeviceModeUtils.isLongIp(skipMode);
        // In long-IP mode, selecting a new item is blocked once 50 are selected; deselecting still
        // works.
        if (isLongIp && selectedCount >= 50 && !RecordsBean.isSelected) {
            showToast(getString(R.string.select_max_device_limit_tip));
            return;
        }
        //剩余时长不足的机型不能选择
        if (isLongIp && RecordsBean.remainTime < 60) {
            showToast(getString(R.string.device_remain_deficiency_time));
            return;
        }
        // The count changes before the flag flips, so it is read from the old state.
        if (RecordsBean.isSelected) {
            selectedCount--;
        } else {
            selectedCount++;
        }
        RecordsBean.isSelected = !RecordsBean.isSelected;
        deviceAdapter.notifyItemChanged(position);
        // The select-all box is checked only when the count equals the adapter's item count; for
        // example, 3 of 3 selected checks it and 2 of 3 clears it.
        if (selectedCount == deviceAdapter.getItemCount()) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
        updateCountText(selectedCount, selectedCountText);
    }

    /**
     * Copies records into deviceList; a null response, null records or an empty list all call
     * setList(null), which leaves the adapter showing its empty view.
     */
    public void showDevices(PhoneRsp data) {
        if (data != null && data.records != null) {
            deviceList.clear();
            for (PhoneRsp.RecordsBean datum : data.records) {
                deviceList.add(datum);
            }
            if (deviceList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                deviceAdapter.setList(deviceList);
            } else {
                deviceAdapter.setList(null);
            }
        } else {
            deviceAdapter.setList(null);
        }
    }

    /**
     * The old selection is cleared before the request because the new list replaces every item;
     * the loading dialog shows only if the view model flag is set.
     */
    public final void loadDevices() {
        if (getViewModel().isShowLoading()) {
            showLoading("");
        }
        selectAllCheckBox.setChecked(false);
        selectedCount = 0;
        updateCountText(0, selectedCountText);
        // Requests devices for the current option, passing 1000 and -1 as given.
        getViewModel().loadDeviceList(1000, selectedOption, -1);
    }

    public final void setRadioOptions(List list) {
        // Hands any non-empty type list to the radio group together with skipStringExtra;
        // otherwise the group loads its types itself.
        if (list != null && !list.isEmpty()) {
            deviceRadioGroup.setCardTypes(list, skipStringExtra);
        } else {
            deviceRadioGroup.loadCardTypes(skipStringExtra);
        }
    }

    @Nullable
    @Override
    public View getTopBar() {
        return topBar;
    }

    /**
     * Sorts the given list in place, ascending by remainTime.
     */
    public void sortByRemainTime(List<PhoneRsp.RecordsBean> list) {
        Collections.sort(list, (o1, o2) -> Long.compare(o1.remainTime, o2.remainTime));
    }

    public final void updateCountText(int count, TextView numText) {
        // Shows "(3)" for 3 and clears the text for zero or negative counts.
        if (count > 0) {
            numText.setText("(" + count + ")");
        } else {
            numText.setText("");
        }
    }
}
