/*
 * Binds the two kinds of row on a device change screen. One row describes the old devices being
 * replaced; the other holds a nested grid of card types the user can switch to. Binding the old
 * row stores the device's area in currentArea and reports it through selectCallback. Binding the
 * new row reads that area, using Singapore if the old row has not been bound yet, and then
 * rebuilds the grid through refreshCardTypeList. That refresh filters supported types by area,
 * carries over earlier selections, picks a default and writes the chosen type back into the new
 * row's bean.
 */
package com.ld.help.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.callbacks.MultiClickDispatcher;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.ChangeDeviceBean;
import com.ld.common.bean.DeviceItemBean;
import com.ld.common.bean.DeviceItemType;
import com.ld.common.bean.DeviceOSVersionKt;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.view.MachineRoomSelectView;
import com.ld.common.ui.view.OnMachineSelectCallback;
import com.ld.help.R;
import com.ld.help.activity.ChangeDeviceActivity;
import com.ld.help.bean.NewCardTypeBean;

import app.decoration.SpaceItemDecoration;

import app.area.AreaInfo;
import app.area.DeviceAreaRegistry;

import app.util.BusinessKit;
import app.util.CardTypeFormatter;
import app.util.CardTypePattern;
import app.util.LocationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import me.jessyan.autosize.utils.AutoSizeUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import app.log.ServiceLocator;

public class ChangeDeviceAdapter extends BaseQuickAdapter {

    /**
     * Fallback lists of switchable card types, keyed by AreaInfo ordinal. They are used only when
     * the strategy server returns an empty mapping for an area.
     */
    public final SparseArray<List<Integer>> areaCardTypes;
    public final NewCardTypeAdapter cardTypeAdapter = new NewCardTypeAdapter();
    /**
     * May be null. On each grid refresh where some type is selected, it is called with the isExist
     * value of the first selected type.
     */
    public final kotlin.jvm.functions.Function1 crashReporter;
    /**
     * Created on the first bind of the new row and then reused, so the same object can be removed
     * before it is added again.
     */
    public SpaceItemDecoration itemDecoration;

    /**
     * Written while binding the old-device row and read when binding the new-device row, so the
     * new row depends on the old row having been bound first.
     */
    public AreaInfo currentArea;

    public OnMachineSelectCallback selectCallback;

    public ChangeDeviceAdapter(kotlin.jvm.functions.Function1 crashReporter) {
        super(R.layout.adapter_change_device_item, null);

        areaCardTypes = new SparseArray<>();
        this.crashReporter = crashReporter;
        cardTypeAdapter.setOnItemClickListener(new ItemClickListener(this, 6));
        this.addChildClickViewIds(R.id.fl_change_device_item);

        //默认的可换机型，按机房序号存放
        areaCardTypes.put(0, Arrays.asList(72, 52, 53, 1, 9, 2, 31, 32));
        areaCardTypes.put(2, Arrays.asList(52, 53, 54));
        areaCardTypes.put(3, Arrays.asList(9, 11, 1, 2, 17, 20, 19));
        areaCardTypes.put(4, Arrays.asList(53, 52));
        areaCardTypes.put(1, Arrays.asList(1));
        areaCardTypes.put(5, Arrays.asList(53, 52));
        areaCardTypes.put(6, Arrays.asList(1, 11));
        areaCardTypes.put(7, Arrays.asList(34));
    }

    //检测旧模型是否存在嵌套模型
    public static boolean hasSubsDevice(@Nullable List<PhoneRsp.RecordsBean> items) {
        // Returns true as soon as any record reports isSubsDevice; a null or empty list gives
        // false.
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (PhoneRsp.RecordsBean item : items) {
            if (item.isSubsDevice()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the area of the first device in the first old-device row, paired with an OS name. It
     * is null when there is no data, no old row, no bean or no devices. The OS name comes from the
     * card type mapping and falls back to the first device's own os string when that mapping is
     * empty.
     */
    @Nullable
    public final Pair<String, String> getOldDeviceAreaAndOs() {
        List<ChangeDeviceBean> data = this.data;
        if (data.isEmpty()) {
            return null;
        }
        List<ChangeDeviceBean> tmpData = null;
        for (ChangeDeviceBean datum : data) {
            if (datum.getMDeviceItemType() != DeviceItemType.OLD_DEVICE_ITEM_TYPE) {
                continue;
            }
            if (tmpData == null) {
                tmpData = new ArrayList<>();
            }
            tmpData.add(datum);
        }
        if (tmpData == null || tmpData.isEmpty()) {
            return null;
        }

        DeviceItemBean deviceItemBean = tmpData.get(0).getMDeviceItemBean();
        if (deviceItemBean == null) {
            return null;
        }

        List<PhoneRsp.RecordsBean> deviceIds = deviceItemBean.getDeviceIds();
        if (deviceIds == null || deviceIds.isEmpty()) {
            return null;
        }

        String osFullName = BusinessKit.INSTANCE.cardTypeToOsFullName(deviceItemBean.getCardType());
        if (TextUtils.isEmpty(osFullName)) {
            osFullName =deviceItemBean.getDeviceIds().get(0).getOs();
        }

        return new Pair<>(deviceItemBean.getDeviceIds().get(0).getArea(), osFullName);
    }

    /**
     * Returns the device list of the first non-null old-device row, and that list may itself be
     * null. It returns null when the data is empty or has no old row.
     */
    public final List<PhoneRsp.RecordsBean> getOldDeviceIds() {
        List<ChangeDeviceBean> data = this.data;
        if (data.isEmpty()) {
            return null;
        }
        for (ChangeDeviceBean datum : data) {
            if (datum == null) {
                continue;
            }
            if (datum.getMDeviceItemType() == DeviceItemType.OLD_DEVICE_ITEM_TYPE) {
                DeviceItemBean mDeviceItemBean = datum.getMDeviceItemBean();
                return mDeviceItemBean != null ? mDeviceItemBean.getDeviceIds() : null;
            }
        }
        return null;
    }

    /**
     * 刷新当前机型数据
     */
    public final void refreshCardTypeList(boolean isAutoRenew,
                                    AreaInfo areaType,
                                    @Nullable Integer currentCardType) {
        // A null area is treated as Singapore, both for the mapping lookup and for the beans
        // created below.
        areaType = areaType == null ? AreaInfo.SINGAPORE : areaType;
        // When the old device has a real card type and is on auto renewal, only that same type may
        // be offered. Example: currentCardType 52 with isAutoRenew true yields at most one bean,
        // for 52. With -1 or null, every supported type passes.
        boolean blockType = currentCardType != null && currentCardType != -1
                && isAutoRenew;

        ServiceLocator.logWarn("当前类型: source:" + currentCardType + ",isAuto:" + isAutoRenew + ", area:" + areaType + ", block type:" + blockType);
        // The server mapping is preferred. The hard-coded areaCardTypes list is consulted only
        // when the mapping is empty, and a missing entry there leaves supportChangeType null,
        // which filters out every type.
        List<Integer> supportChangeType =   ServiceLocator.getStrategyCompatServer().mappingChangeTypeInt(areaType);
        if (supportChangeType.isEmpty()) {
            //原算法
            ServiceLocator.logErrorMessage("使用原change-mapping");
            supportChangeType = areaCardTypes.get(areaType.ordinal());
        }

        List<NewCardTypeBean> temp = new ArrayList<>();

        List<Integer> obtainSupportCardTypeList ;

        obtainSupportCardTypeList = ServiceLocator.getStrategyCompatServer().obtainSupportCardTypeList(true);

        // Grid order follows obtainSupportCardTypeList; the area list only decides which types are
        // included.
        for (Integer supportCardType : obtainSupportCardTypeList) {
            if (supportCardType == null) {
                continue;
            }
            //过滤不在该机房的机型
            if (supportChangeType == null || !supportChangeType.contains(supportCardType)) {
                continue;
            }
            //添加之前，需要检测当前是否是真的续费状态
            if (blockType) {
                if (supportCardType.equals(currentCardType)) {
                    ServiceLocator.logErrorMessage("block pass:" + supportCardType);
                    // Blocked types are built with the third constructor flag set to true, unlike
                    // the normal path below.
                    temp.add(new NewCardTypeBean(String.valueOf(supportCardType), areaType, true, true));
                }
                else {
                    ServiceLocator.logErrorMessage("block check cond:: source:" + currentCardType + ", cur:" + supportCardType);
                }
                // In blocked mode the normal add below is skipped for every type, whether it
                // matched or not.
                continue;
            }
            temp.add(new NewCardTypeBean(String.valueOf(supportCardType), areaType, false, true));
        }

        //数据合并
        List<NewCardTypeBean> copyEntity = (List) cardTypeAdapter.data;
        for (NewCardTypeBean bean : temp) {
            if (!copyEntity.isEmpty()) {
                for (NewCardTypeBean entity : copyEntity) {
                    if (Objects.equals(bean.getCardType(), entity.getCardType())) {
                        bean.setSelect(entity.isSelect());
                    }
                }
            }
        }

        //机型如果没有选中，则默认请选最匹配的机型
        boolean hasCardSelect = false;
        for (NewCardTypeBean bean : temp) {
            if (bean.isSelect()) {
                hasCardSelect = true;
                break;
            }
        }
        // The old device's own card type is preselected only when no selection carried over, and
        // only if that type is among the offered types.
        if (!hasCardSelect && currentCardType != null) {
            for (NewCardTypeBean bean : temp) {
                if (currentCardType.toString().equals(bean.getCardType())) {
                    bean.setSelect(true);
                    break;
                }
            }
        }

        if (crashReporter != null) {
            for (NewCardTypeBean bean : temp) {
                if (bean.isSelect()) {
                    crashReporter.invoke(bean.isExist());
                    break;
                }
            }
        }

        cardTypeAdapter.setNewData(temp);
        //为了设置cardType，强行循环一次
        for (NewCardTypeBean bean : temp) {
            if (bean.isSelect()) {
                String cardType = bean.getCardType();
                if (cardType != null && CardTypePattern.pattern.matcher(cardType).matches()) {
                    for (ChangeDeviceBean datum : (List<ChangeDeviceBean>) data) {
                        if (datum == null) {
                            continue;
                        }
                        if (datum.getMDeviceItemType() == DeviceItemType.NEW_DEVICE_ITEM_TYPE) {
                            datum.setMDeviceItemBean(new DeviceItemBean(null, Integer.parseInt(cardType)));
                        }
                    }
                }
                break;
            }
        }
    }



    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        ChangeDeviceBean item = (ChangeDeviceBean) o;
        if (item == null) {
            return;
        }
        DeviceItemType mDeviceItemType = item.getMDeviceItemType();
        DeviceItemBean mDeviceItemBean = item.getMDeviceItemBean();
        // Rows with no type or no bean are skipped entirely.
        if (mDeviceItemType == null || mDeviceItemBean == null) {
            return;
        }

        List<PhoneRsp.RecordsBean> deviceIds = mDeviceItemBean.getDeviceIds();
        Integer cardType = mDeviceItemBean.getCardType();


        // In the old-device branch, the first three visibility toggles take the opposite flags to
        // those in the new-device branch.
        if (mDeviceItemType.equals(DeviceItemType.OLD_DEVICE_ITEM_TYPE)) {
            helper.setGoneWithOldVersion(R.id.line_old_device, true);
            helper.setGoneWithOldVersion(R.id.mrs_address_view, false);
            helper.setGoneWithOldVersion(R.id.line_new_device, false);
            // Without a card type or any device, the icon and area group are hidden and an empty
            // hint with blank text is shown. currentArea and the callback are left untouched in
            // this case.
            if (cardType == null || deviceIds == null || deviceIds.isEmpty()) {
                helper.setGone(R.id.group_area_container, true);
                helper.setGone(R.id.ig_select_desc, true);
                helper.setVisible(R.id.tv_empty_hint, true);
                helper.setText(R.id.tv_empty_hint, "");
                return;
            }

            helper.setGone(R.id.ig_select_desc, false);
            CardTypeFormatter.bindIcon((ImageView) helper.getView(R.id.ig_select_desc), cardType);
            String cardTypeName = CardTypeFormatter.getCardTypeName(cardType);
            // A single device gets full details. Several devices collapse into a count line: the
            // type name, then the number, such as 3, then the unit string.
            if (deviceIds.size() == 1) {
                helper.setVisible(R.id.tv_empty_hint, false);
                helper.setGone(R.id.group_area_container, false);
                PhoneRsp.RecordsBean device = deviceIds.get(0);
                if (device != null) {
                    String name = device.getNote();
                    String alias = device.getAlias();
                    // The display name falls back from note to alias, then to the localized
                    // default label joined to the device id by a hyphen.
                    if (TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(alias)) {
                            name = getContext().getString(com.ld.common.R.string.my_device2) + "-" + device.getDeviceId();
                        }
                        else {
                            name = alias;
                        }
                    }
                    helper.setText(R.id.tv_old_device_name, cardTypeName + " " + name);
                    helper.setText(R.id.tv_old_device_id, "ID " + device.getDeviceId());
                    helper.setGoneWithOldVersion(R.id.tv_old_device_id, true);

                    String region = LocationUtils.getRegionName(deviceIds.get(0).getArea());
                    if (!TextUtils.isEmpty(region)) {
                        helper.setGoneWithOldVersion(R.id.tv_device_area, true);
                        helper.setGone(R.id.line_1, false);
                        helper.setText(R.id.tv_device_area, region);
                    }
                    else {
                        helper.setGoneWithOldVersion(R.id.tv_device_area, false);
                        helper.setGone(R.id.line_1, true);
                    }

                    // The OS label prefers the version name of the OS mapped from the card type,
                    // then the device's own os string. If both are empty, the label and its
                    // divider are hidden.
                    String androidVersionName = DeviceOSVersionKt.getAndroidVersionName(
                            ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(device.getCardType()));
                    if (TextUtils.isEmpty(androidVersionName)) {
                        androidVersionName = device.getOs();
                    }
                    if (TextUtils.isEmpty(androidVersionName)) {
                        helper.setGone(R.id.line_2, true);
                        helper.setGone(R.id.tv_os_full_name, true);
                    }
                    else {
                        helper.setText(R.id.tv_os_full_name, androidVersionName);
                        helper.setGone(R.id.line_2, false);
                        helper.setGone(R.id.tv_os_full_name, false);
                    }
                    // An area that cannot be parsed falls back to Singapore.
                    currentArea = BusinessKit.parseArea(device.getArea(), AreaInfo.SINGAPORE);
                }
            }
            else {
                helper.setVisible(R.id.tv_empty_hint, true);
                helper.setGone(R.id.group_area_container, true);
                helper.setText(R.id.tv_empty_hint, CardTypeFormatter.getCardTypeName(cardType) + " " + deviceIds.size() + " "
                        + getContext().getString(com.ld.common.R.string.set_unit));
                helper.setGoneWithOldVersion(R.id.tv_old_device_id, false);
                helper.setGoneWithOldVersion(R.id.tv_device_area, false);
                // With several devices no single area applies, so Singapore is used.
                currentArea = AreaInfo.SINGAPORE;
            }

            OnMachineSelectCallback callback = selectCallback;
            if (callback != null) {
                callback.onSelected(currentArea);
            }
            //优惠机房优先，否则使用原设备所在机房
            List<AreaInfo> offerAreas = mDeviceItemBean.obtainSpecialOfferArea();
            // An offer area, when present, overrides currentArea only for this selector view. The
            // callback has already received currentArea, which keeps the device's area.
            AreaInfo location = offerAreas != null && !offerAreas.isEmpty() ? offerAreas.get(0) : currentArea;
            ((MachineRoomSelectView) helper.getView(R.id.mrs_address_view)).setSpecifyLocation(location);
            helper.setGoneWithOldVersion(R.id.tv_old_device_name, true);
        }
        else if (mDeviceItemType.equals(DeviceItemType.NEW_DEVICE_ITEM_TYPE)) {
            boolean hasAutoRenews = false;
            Integer oldCardType = null;
            // Finds the first old-device row that has a type and a bean. The loop breaks after
            // that row whether or not reading its devices threw, so later old rows are ignored.
            for (ChangeDeviceBean datum : (List<ChangeDeviceBean>) data) {
                if (datum.getMDeviceItemType() == null || datum.getMDeviceItemBean() == null
                        || !DeviceItemType.OLD_DEVICE_ITEM_TYPE.equals(datum.getMDeviceItemType())) {
                    continue;
                }
                try {
                    List<PhoneRsp.RecordsBean> devices = datum.getMDeviceItemBean().getDeviceIds();
                    if (devices != null && !devices.isEmpty()) {
                        // hasAutoRenews stays false and oldCardType stays null when that row has
                        // no devices or the read fails. That leaves blocking off in
                        // refreshCardTypeList.
                        hasAutoRenews = hasSubsDevice(devices);
                        oldCardType = devices.get(0).getCardType();
                    }
                }
                catch (Throwable e) {
                    ServiceLocator.logErrorMessage("changeDevice adapt, checkAutoRenews crash:"+e.getMessage());
                }
                break;
            }

            helper.setGoneWithOldVersion(R.id.line_old_device, false);
            helper.setGoneWithOldVersion(R.id.mrs_address_view, true);
            helper.setGoneWithOldVersion(R.id.line_new_device, true);
            if (cardType != null) {
                helper.setVisible(R.id.tv_empty_hint, false);
                CardTypeFormatter.bindIcon((ImageView) helper.getView(R.id.ig_select_desc), cardType);
            }
            else {
                helper.setVisible(R.id.tv_empty_hint, true);
                helper.setText(R.id.tv_empty_hint, getContext().getString(com.ld.common.R.string.please_select_package_type));
            }

            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_new_device);
            // On every bind the nested grid gets a new three-column layout manager and the shared
            // cardTypeAdapter.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(cardTypeAdapter);
            // The single decoration is removed before it is added again, so repeated binds do not
            // stack extra 8 dp spacing.
            if (itemDecoration == null) {
                int mux = AutoSizeUtils.dp2px(getContext(), 8);
                itemDecoration = new SpaceItemDecoration(0, mux);
            }
            else {
                recyclerView.removeItemDecoration(itemDecoration);
            }

            recyclerView.addItemDecoration(itemDecoration);

            //restore default selected
            if (currentArea == null) {
                currentArea = AreaInfo.SINGAPORE;
            }

            List<AreaInfo> areaList = mDeviceItemBean.obtainSpecialOfferArea();
            ServiceLocator.logErrorMessage("change-adapt, set area list, spe:"+areaList);
            // Area choices fall back from the bean's offer areas to the server list, then to the
            // registry's current value.
            if (areaList == null || areaList.isEmpty()) {
                areaList = ServiceLocator.getStrategyCompatServer().obtainRemoteAreaList();
                if (areaList.isEmpty()) {
                    areaList = DeviceAreaRegistry.areaList.getValue();
                }
            }
            ((MachineRoomSelectView)helper.getView(R.id.mrs_address_view)).setData(areaList, currentArea, false,
                    new MultiClickDispatcher(this, mDeviceItemBean));
            //按原设备机型刷新可选的新机型
            refreshCardTypeList(hasAutoRenews, currentArea, oldCardType);
        }
    }


    public interface IChangeMappedCallback {
    }
}
