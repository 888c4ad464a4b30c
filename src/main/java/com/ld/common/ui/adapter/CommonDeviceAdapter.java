/*
 * Renders device rows with an optional selection checkbox, an area label, an OS version, a display
 * name and remaining time, and pages in more rows through the load-more module. Selection lives on
 * each row bean's isSelected flag, so every selection helper reads or writes the adapter's data
 * list directly. The bulk select and clear helpers then redraw every row.
 */
package com.ld.common.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.module.BaseLoadMoreModule;
import com.ld.base.rvadapter.module.LoadMoreModule;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.R;
import com.ld.common.bean.DeviceOSVersionKt;
import com.ld.common.bean.PhoneRsp;

import app.region.AreaNames;

import app.util.BusinessKit;
import app.util.DateFormatUtils;

import java.util.ArrayList;

import app.log.ServiceLocator;

public class CommonDeviceAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>
        implements LoadMoreModule {

    /** The list pages in more rows through loadMoreModule. */
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }


    /** Rows match by device id; any field change (the selection too) rebinds the row. */
    public static final DiffUtil.ItemCallback<PhoneRsp.RecordsBean> defaultDiffItemCallback =
            new DiffUtil.ItemCallback<PhoneRsp.RecordsBean>() {
                @Override
                public boolean areItemsTheSame(@NonNull PhoneRsp.RecordsBean oldItem, @NonNull PhoneRsp.RecordsBean newItem) {
                    return oldItem.getDeviceId() == newItem.getDeviceId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull PhoneRsp.RecordsBean oldItem, @NonNull PhoneRsp.RecordsBean newItem) {
                    return oldItem.equals(newItem);
                }
            };

    /**
     * Chooses the remaining-time format in convert: true uses BusinessKit.formatDuration, false
     * uses DateFormatUtils.formatRemainTime with the context.
     */
    public boolean compactTime;
    /**
     * Set to true by the constructor, so convert takes the checkbox branch for every row.
     */
    public final boolean showCheckbox;

    public CommonDeviceAdapter() {
        // Binds every row to item_select_device and starts with no data; rows arrive later through
        // the base adapter's data methods.
        super(R.layout.item_select_device, null);
        this.showCheckbox = true;
    }

    /**
     * Builds a new list on each call, in adapter order, skipping null rows; later edits to the
     * returned list do not change the adapter.
     */
    @NonNull
    public final ArrayList<PhoneRsp.RecordsBean> getSelectedRecords() {
        final ArrayList<PhoneRsp.RecordsBean> selected = new ArrayList<>();
        for (PhoneRsp.RecordsBean record : getData()) {
            if (record != null && record.isSelected) {
                selected.add(record);
            }
        }
        return selected;
    }

    /** Marks every row selected and redraws the list. */
    public final void checkAllItem() {
        setAllSelected(true);
    }

    /** Clears the selection of every row and redraws the list. */
    public final void clearAllItem() {
        setAllSelected(false);
    }

    /**
     * Flags are changed in place on the existing beans, so nothing is diffed, and the full
     * notifyDataSetChanged is what makes the checkboxes redraw.
     */
    private void setAllSelected(boolean selected) {
        for (PhoneRsp.RecordsBean record : getData()) {
            if (record != null) {
                record.isSelected = selected;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the same rows getSelectedRecords would return, without building a list.
     */
    public final int getSelectedCount() {
        int count = 0;
        for (PhoneRsp.RecordsBean record : getData()) {
            if (record != null && record.isSelected) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final void convert(BaseViewHolder holder, PhoneRsp.RecordsBean item) {
        if (showCheckbox) {
            CheckBox checkBox = ((CheckBox) holder.getView(R.id.cb_button));
            checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
            checkBox.setChecked(item.isSelected());
        }
        ImageView imageView = (ImageView) holder.getView(R.id.iv_type);
        // Writes the holder's current layout position back into the bean, so the stored position
        // follows the latest bind.
        item.setPosition(holder.getLayoutPosition());
        BusinessKit.bindDeviceIcon(item, imageView);
        // The area text and the divider line_area_to_os are driven together; when the area is null
        // or empty, the divider is hidden.
        if (!TextUtils.isEmpty(item.getArea())) {
            String areaName = AreaNames.displayName(item.getArea());
            holder.setGoneWithOldVersion(R.id.tv_device_area, true);
            holder.setText(R.id.tv_device_area, areaName);
            holder.setGone(R.id.line_area_to_os, false);
        } else {
            holder.setGone(R.id.line_area_to_os, true);
            holder.setGoneWithOldVersion(R.id.tv_device_area, false);
        }
        // The card type is mapped to an OS value and then to an Android version name; if that
        // yields nothing, the raw getOs() string is used instead.
        String strVersionCode = DeviceOSVersionKt.getAndroidVersionName(ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(item.getCardType()));
        if (TextUtils.isEmpty(strVersionCode)) {
            strVersionCode = item.getOs();
        }
        // With no version text from either source, the OS label and its following divider are both
        // hidden, so no stray separator is left.
        if (TextUtils.isEmpty(strVersionCode)) {
            holder.setGone(R.id.tv_os_full_name, true);
            holder.setGone(R.id.line_os_to_id, true);
        } else {
            holder.setGone(R.id.tv_os_full_name, false);
            holder.setGone(R.id.line_os_to_id, false);
            holder.setText(R.id.tv_os_full_name, strVersionCode);
        }
        // Name priority is note, then alias, then the my_device2 string plus "_" and the id; for
        // example, device id 42 with no note or alias shows "<my_device2>_42".
        String showName = item.getNote();
        if (TextUtils.isEmpty(showName)) {
            if (TextUtils.isEmpty(item.getAlias())) {
                showName = getContext().getString(R.string.my_device2) + "_" + item.getDeviceId();
            } else {
                showName = item.getAlias();
            }
        }
        holder.setText(R.id.ip_type, "ID " + item.getDeviceId());
        holder.setText(R.id.name, showName);
        // The device_time_end label and a space are prefixed to whichever remaining-time format
        // compactTime selects.
        String time = getContext().getString(R.string.device_time_end) + " ";
        if (compactTime) {
            holder.setText(R.id.ip_time_tv, time + BusinessKit.formatDuration(item.getRemainTime()));
        } else {
            holder.setText(R.id.ip_time_tv, time + DateFormatUtils.formatRemainTime(item.getRemainTime(), getContext()));
        }
    }
}
