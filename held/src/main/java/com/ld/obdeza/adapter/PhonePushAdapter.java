package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.R$color;
import com.ld.common.R$string;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.R$id;
import com.ld.obdeza.R$layout;
import com.ruffian.library.widget.RTextView;

import app.device.DeviceApiConfig;

import app.util.BusinessKit;
import app.util.DateFormatUtils;
import app.util.LocationUtils;

import java.util.ArrayList;

/**
 * Binds one device row of a push list; what the status button shows depends on displayMode,
 * pushType and pushStatus.
 */
public class PhonePushAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {
    public final int displayMode;

    /**
     * The adapter starts with null data, so rows come from a later data set or add on the base
     * adapter.
     */
    public PhonePushAdapter(int displayMode) {
        super(R$layout.item_phone_push, null);
        this.displayMode = displayMode;
    }

    /**
     * 获取当前选中的设备数据
     */
    public final ArrayList<PhoneRsp.RecordsBean> getSelectedBeans() {
        ArrayList<PhoneRsp.RecordsBean> realBeans = new ArrayList<>();
        if (data.size() > 0) {
            for (PhoneRsp.RecordsBean bean : data) {
                if (bean.isSelected) {
                    realBeans.add(bean);
                }
            }


        }
        return realBeans;
    }


    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        // Stores the layout position on the bean so later handlers can find the row from the bean
        // alone.
        item.position = helper.getLayoutPosition();

        BusinessKit.bindDeviceIcon(item, (ImageView)  helper.getView(R$id.type));
        //设备备注名
        String showName = item.note;
        // The display name falls back from note to alias to the localized device label plus "_"
        // and the device id.
        if (TextUtils.isEmpty(showName)) {
            if (TextUtils.isEmpty(item.alias)) {
                //未设置别名返回ID
                showName = getContext().getString(R$string.my_device2) + "_" + item.deviceId;
            } else {
                showName = item.alias;
            }
        }
            helper.setText(R$id.name, showName);
            //设备所属地区
            String deviceArea = LocationUtils.getRegionName(item.area);
            // The area label is shown only when the region lookup gives a non-empty name;
            // otherwise the view is hidden.
            if (!TextUtils.isEmpty(deviceArea)) {
                //设备所在地区显示
                helper.setGoneWithOldVersion(R$id.tv_device_area, true);
                helper.setText(R$id.tv_device_area, deviceArea);
            } else {
                helper.setGoneWithOldVersion(R$id.tv_device_area, false);
            }
            // Standard and ultra modes show remaining time; every other mode reuses the same view
            // for the root state.
            if (displayMode == DeviceApiConfig.modeStandard || displayMode == DeviceApiConfig.modeUltra) {
                helper.setText(R$id.time, DateFormatUtils.formatRemainTime(item.remainTime, getContext()));
            } else {
                // A null root hides the time view; 1 shows the enabled text in green, any other
                // value shows the disabled text.
                if (item.root == null) {
                    helper.setVisible(R$id.time, false);
                } else {
                    helper.setVisible(R$id.time, true);
                    TextView timeView = helper.getView(R$id.time);
                    // Clears the compound drawables, since the recycled view may still carry the
                    // icon from remaining-time mode.
                    timeView.setCompoundDrawablesRelative(null, null, null, null);
                    helper.setText(R$id.time, item.root == 1 ? getContext().getString(R$string.Enable_2) : getContext().getString(R$string.Disable_2));
                    helper.setTextColor(R$id.time, item.root == 1 ? getContext().getResources().getColor(R$color.color_00AC47) : getContext().getResources().getColor(R$color.color_212121));
                }
            }
            helper.setText(R$id.device_id, "ID " + item.deviceId);
            RTextView push = helper.getView(R$id.push);
            TextView installStatus = helper.getView(R$id.install_status);
            // Status 0 hides the install label and leaves the push button untouched, so recycled
            // rows keep the old text.
            if (item.pushStatus == 0) {
                installStatus.setVisibility(View.GONE);
            } else {
                installStatus.setVisibility(View.VISIBLE);
            }
            // Type 0 is the install flow (install, installing, open, retry); any other type uses
            // push wording for the same states 1 to 4.
            if (item.pushType == 0) {
                // Status values outside 0 to 4 also leave both views as the previous binding left
                // them.
                switch (item.pushStatus) {
                    case 0:
                        break;
                    case 1:
                        push.setText(getContext().getString(R$string.install));
                        installStatus.setText("");
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(R$color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_yellow));
                        break;
                    case 2:
                        installStatus.setText(getContext().getString(R$string.installing2));
                        installStatus.setTextColor(getContext().getResources().getColor(R$color.color_BEBEBE));
                        push.setText(getContext().getString(R$string.installing1));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(R$color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_yellow));
                        break;
                    case 3:
                        push.setText(getContext().getString(R$string.open));
                        installStatus.setText(getContext().getString(R$string.install_succeed));
                        installStatus.setTextColor(getContext().getResources().getColor(R$color.color_gre));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(R$color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_E1E1E1));
                        break;
                    case 4:
                        installStatus.setText(getContext().getString(R$string.retry));
                        installStatus.setTextColor(getContext().getResources().getColor(R$color.text_red));
                        push.setText(getContext().getString(R$string.retry));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.obdeza.R$color.white));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_FF6600));
                        break;
                }
            } else {
                switch (item.pushStatus) {
                    case 0:
                        break;
                    case 1:
                        push.setText(getContext().getString(R$string.push));
                        installStatus.setText("");
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(R$color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_yellow));
                        break;
                    case 2:
                        push.setText(getContext().getString(R$string.pushing1));
                        installStatus.setText(getContext().getString(R$string.pushing1));
                        installStatus.setTextColor(getContext().getResources().getColor(R$color.color_BEBEBE));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(R$color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_yellow));
                        break;
                    case 3:
                        push.setText(getContext().getString(R$string.view));
                        installStatus.setText(getContext().getString(R$string.push_succeed));
                        installStatus.setTextColor(getContext().getResources().getColor(R$color.color_gre));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(R$color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_E1E1E1));
                        break;
                    case 4:
                        push.setText(getContext().getString(R$string.retry));
                        installStatus.setText(getContext().getString(R$string.retry));
                        installStatus.setTextColor(getContext().getResources().getColor(R$color.text_red));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.obdeza.R$color.white));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R$color.color_FF6600));
                        break;
                }
            }
        helper.setChecked(R$id.cb_button, item.isSelected());
        // The divider line is hidden on the last row, so it shows only between items.
        helper.setGoneWithOldVersion(R$id.view_line, helper.getBindingAdapterPosition() != data.size() - 1);
    }
}
