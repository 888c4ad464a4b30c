/*
 * Binds a paged list of device records to rows that show a display name, an area, a time slot, the
 * device ID and a push/install button whose text and colours follow the record's push type and
 * status. convert runs for each row: it writes the layout position into the record, picks the name
 * by fallback, fills the time slot according to displayMode and hides the separator on the last
 * row. Selection is stored on the records themselves, so getSelectedBeans only has to scan the
 * adapter's data for flagged entries. displayMode is fixed at construction and applies to every
 * row.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.module.BaseLoadMoreModule;
import com.ld.base.rvadapter.module.LoadMoreModule;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ruffian.library.widget.RTextView;

import app.device.DeviceApiConfig;

import app.util.BusinessKit;
import app.util.DateFormatUtils;
import app.region.AreaNames;

import java.util.ArrayList;

public class PhonePushAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>
        implements LoadMoreModule {

    /** The list pages in more rows through loadMoreModule. */
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Compared with DeviceApiConfig.modeStandard and modeUltra in convert: either one shows a
     * formatted remaining time, any other value shows the enable/disable label from getRoot.
     */
    public final int displayMode;

    public PhonePushAdapter(int displayMode) {
        // Every row inflates the same item_phone_push layout, and no initial list is given, so
        // rows arrive later through the base adapter's data.
        super(com.ld.obdeza.R.layout.item_phone_push, null);
        this.displayMode = displayMode;
    }

    /**
     * 获取当前选中的设备数据
     */
    public final ArrayList<PhoneRsp.RecordsBean> getSelectedBeans() {
        // Builds a new list on every call, in the order of the adapter's data, so the caller can
        // change it without touching the rows. With no rows or no selected rows it returns an
        // empty list, never null.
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
        // Rewritten on every bind, so the stored value is the position at the record's last bind
        // and can lag behind after inserts or moves until the row binds again.
        item.setPosition(helper.getLayoutPosition());

        BusinessKit.bindDeviceIcon(item, (ImageView)  helper.getView(com.ld.obdeza.R.id.type));
        //设备备注名
        String showName = item.getNote();
        // TextUtils.isEmpty treats null and "" alike. The name falls back from note to alias to
        // the localized my_device2 text joined to the ID by an underscore, e.g. with empty note
        // and alias and ID 42 it reads that text followed by "_42".
        if (TextUtils.isEmpty(showName)) {
            if (TextUtils.isEmpty(item.getAlias())) {
                //未设置别名返回ID
                showName = getContext().getString(com.ld.common.R.string.my_device2) + "_" + item.getDeviceId();
            } else {
                showName = item.getAlias();
            }
        }
            helper.setText(com.ld.obdeza.R.id.name, showName);
            //设备所属地区
            String deviceArea = AreaNames.displayName(item.getArea());
            // A null or empty area name passes false and leaves the old text in place; a non-empty
            // one passes true and sets the text.
            if (!TextUtils.isEmpty(deviceArea)) {
                //设备所在地区显示
                helper.setGoneWithOldVersion(com.ld.obdeza.R.id.tv_device_area, true);
                helper.setText(com.ld.obdeza.R.id.tv_device_area, deviceArea);
            } else {
                helper.setGoneWithOldVersion(com.ld.obdeza.R.id.tv_device_area, false);
            }
            // Only these two modes use getRemainTime; in every other mode the time slot shows the
            // root state instead.
            if (displayMode == DeviceApiConfig.modeStandard || displayMode == DeviceApiConfig.modeUltra) {
                helper.setText(com.ld.obdeza.R.id.time, DateFormatUtils.formatRemainTime(item.getRemainTime(), getContext()));
            } else {
                // getRoot is a boxed value: null hides the slot, 1 shows Enable_2 in color_00AC47,
                // and any other value shows Disable_2 in color_212121.
                if (item.getRoot() == null) {
                    helper.setVisible(com.ld.obdeza.R.id.time, false);
                } else {
                    helper.setVisible(com.ld.obdeza.R.id.time, true);
                    TextView timeView = helper.getView(com.ld.obdeza.R.id.time);
                    // Removes all four compound drawables, so only the enable/disable text shows
                    // in this mode.
                    timeView.setCompoundDrawablesRelative(null, null, null, null);
                    helper.setText(com.ld.obdeza.R.id.time, item.getRoot() == 1 ? getContext().getString(com.ld.common.R.string.Enable_2) : getContext().getString(com.ld.common.R.string.Disable_2));
                    helper.setTextColor(com.ld.obdeza.R.id.time, item.getRoot() == 1 ? getContext().getResources().getColor(com.ld.common.R.color.color_00AC47) : getContext().getResources().getColor(com.ld.common.R.color.color_212121));
                }
            }
            helper.setText(com.ld.obdeza.R.id.device_id, "ID " + item.getDeviceId());
            RTextView push = helper.getView(com.ld.obdeza.R.id.push);
            TextView installStatus = helper.getView(com.ld.obdeza.R.id.install_status);
            // Status 0 hides the status label, and its switch cases below change nothing on the
            // button; every other status, including values outside 1 to 4, shows the label.
            if (item.getPushStatus() == 0) {
                installStatus.setVisibility(View.GONE);
            } else {
                installStatus.setVisibility(View.VISIBLE);
            }
            // Push type 0 uses the install wording (install, installing, open, retry) and any
            // other type uses the push wording (push, pushing, view, retry). In both, statuses 1
            // and 2 use a color_yellow background, 3 uses color_E1E1E1 with a succeeded label in
            // color_gre, and 4 uses color_FF6600 with white text and a text_red label.
            if (item.getPushType() == 0) {
                switch (item.getPushStatus()) {
                    case 0:
                        break;
                    case 1:
                        push.setText(getContext().getString(com.ld.common.R.string.install));
                        // Status 1 clears the label text, but the label stays visible because only
                        // status 0 hides it.
                        installStatus.setText("");
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_yellow));
                        break;
                    case 2:
                        installStatus.setText(getContext().getString(com.ld.common.R.string.installing2));
                        installStatus.setTextColor(getContext().getResources().getColor(com.ld.common.R.color.color_BEBEBE));
                        push.setText(getContext().getString(com.ld.common.R.string.installing1));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_yellow));
                        break;
                    case 3:
                        push.setText(getContext().getString(com.ld.common.R.string.open));
                        installStatus.setText(getContext().getString(com.ld.common.R.string.install_succeed));
                        installStatus.setTextColor(getContext().getResources().getColor(com.ld.common.R.color.color_gre));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_E1E1E1));
                        break;
                    case 4:
                        installStatus.setText(getContext().getString(com.ld.common.R.string.retry));
                        installStatus.setTextColor(getContext().getResources().getColor(com.ld.common.R.color.text_red));
                        push.setText(getContext().getString(com.ld.common.R.string.retry));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.white));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_FF6600));
                        break;
                }
            } else {
                switch (item.getPushStatus()) {
                    case 0:
                        break;
                    case 1:
                        push.setText(getContext().getString(com.ld.common.R.string.push));
                        installStatus.setText("");
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_yellow));
                        break;
                    case 2:
                        push.setText(getContext().getString(com.ld.common.R.string.pushing1));
                        installStatus.setText(getContext().getString(com.ld.common.R.string.pushing1));
                        installStatus.setTextColor(getContext().getResources().getColor(com.ld.common.R.color.color_BEBEBE));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_yellow));
                        break;
                    case 3:
                        push.setText(getContext().getString(com.ld.common.R.string.view));
                        installStatus.setText(getContext().getString(com.ld.common.R.string.push_succeed));
                        installStatus.setTextColor(getContext().getResources().getColor(com.ld.common.R.color.color_gre));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_222222));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_E1E1E1));
                        break;
                    case 4:
                        push.setText(getContext().getString(com.ld.common.R.string.retry));
                        installStatus.setText(getContext().getString(com.ld.common.R.string.retry));
                        installStatus.setTextColor(getContext().getResources().getColor(com.ld.common.R.color.text_red));
                        push.getHelper().setTextColorNormal(getContext().getResources().getColor(com.ld.common.R.color.white));
                        push.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(com.ld.common.R.color.color_FF6600));
                        break;
                }
            }
        // The checkbox mirrors the record's isSelected, which getSelectedBeans reads.
        helper.setChecked(com.ld.obdeza.R.id.cb_button, item.isSelected());
        // Compares the binding position with the last index, so the separator is off only on the
        // final row; e.g. with 5 rows, position 4 passes false and positions 0 to 3 pass true.
        helper.setGoneWithOldVersion(com.ld.obdeza.R.id.view_line, helper.getBindingAdapterPosition() != data.size() - 1);
    }
}
