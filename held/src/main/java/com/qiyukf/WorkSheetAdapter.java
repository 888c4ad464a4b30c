/*
 * Binds work sheet entries from a SelectWorkSheetListNotifyAttachment list to rows of a list view.
 * getView reuses a row's cached WorkSheetViewHolder when a recycled view is passed in. It then
 * fills the title, the id, the status text and colour, the creation time, the locale-specific
 * icons and the optional comment. The hideComment flag is shared by all rows and can be changed
 * through setHideComment.
 */
package com.qiyukf;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetListNotifyAttachment;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor's list, which is held directly. Later changes
     * to that list appear after the next refresh.
     */
    private List<SelectWorkSheetListNotifyAttachment.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * When true, every row's comment view is set to GONE. The flag is read on each getView call.
     */
    private boolean hideComment;
    private Context context;

    public WorkSheetAdapter(Context context, List<SelectWorkSheetListNotifyAttachment.ListBean> items, boolean hideComment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.hideComment = hideComment;
    }

    /**
     * This affects only rows bound after the call. The method does not trigger a redraw itself.
     */
    public void setHideComment(boolean hideComment) {
        this.hideComment = hideComment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkSheetViewHolder viewHolder;
        // Only a freshly inflated row builds a holder, stored as its tag. A recycled convertView
        // already carries one, so the view lookups run once per row view.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.ysf_item_user_work_sheet, null);
            convertView.setTag(new WorkSheetViewHolder(context, convertView));
        }
        SelectWorkSheetListNotifyAttachment.ListBean item = items.get(position);
        viewHolder = (WorkSheetViewHolder) convertView.getTag();
        // The title falls back to the template name when it is null or empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            WorkSheetViewHolder.getTitleView(viewHolder).setText(item.getTitle());
        } else {
            WorkSheetViewHolder.getTitleView(viewHolder).setText(item.getTemplateName());
        }
        // The creator view is filled with the work sheet id as text.
        WorkSheetViewHolder.getCreatorView(viewHolder).setText(String.valueOf(item.getId()));
        WorkSheetViewHolder.getStateView(viewHolder).setText(item.getActionStatusDesc());

        TextView stateView = WorkSheetViewHolder.getStateView(viewHolder);
        // The status picks the state colour: 5 and 10 blue, 20 green, 25 the f24957 red, and any
        // other value black. Each branch sets a colour, so a recycled row never keeps a previous
        // item's colour.
        switch (item.getStatus()) {
            case 10:
            case 5:
                stateView.setTextColor(context.getResources().getColor(R.color.ysf_blue_337EFF));
                break;

            case 25:
                stateView.setTextColor(context.getResources().getColor(R.color.ysf_rec_f24957));
                break;

            case 20:
                stateView.setTextColor(context.getResources().getColor(R.color.ysf_green_61e19b));
                break;

            default:
                stateView.setTextColor(context.getResources().getColor(R.color.ysf_black_333333));
                break;
        }

        WorkSheetViewHolder.getTimeView(viewHolder).setText(TimeFormatter.format(context, item.getCreateTime(), false));

        // Only language code zh uses the default urge and supplement icons. Every other language
        // uses the _en variants.
        if ("zh".equals(LocaleUtils.getCurrentLocale(context).getLanguage())) {
            WorkSheetViewHolder.getUrgeView(viewHolder).setImageResource(R.drawable.ysf_ic_urge_back);
            WorkSheetViewHolder.getSupplementView(viewHolder).setImageResource(R.drawable.ysf_ic_supplement);
        } else {
            WorkSheetViewHolder.getUrgeView(viewHolder).setImageResource(R.drawable.ysf_ic_urge_back_en);
            WorkSheetViewHolder.getSupplementView(viewHolder).setImageResource(R.drawable.ysf_ic_supplement_en);
        }
        // Each icon shows only when its flag equals 1. Any other value hides it with GONE, which
        // also frees its space.
        WorkSheetViewHolder.getUrgeView(viewHolder).setVisibility(item.getReminderStatus() == 1 ? View.VISIBLE : View.GONE);
        WorkSheetViewHolder.getSupplementView(viewHolder).setVisibility(item.getAppendFieldFlag() == 1 ? View.VISIBLE : View.GONE);

        // Visibility and text are set on every bind, so a recycled row never shows a stale
        // comment.
        WorkSheetViewHolder.getContentView(viewHolder).setVisibility(hideComment ? View.GONE : View.VISIBLE);
        WorkSheetViewHolder.getContentView(viewHolder).setText(item.getComment());
        return convertView;
    }

    /**
     * Caches a row's child views. The static getters give the adapter access to the private
     * fields.
     */
    public static class WorkSheetViewHolder {
        private TextView stateView;
        private TextView timeView;
        private TextView titleView;
        private TextView creatorView;
        private ImageView urgeView;
        private ImageView supplementView;
        private TextView contentView;
        private View dividerView;

        public WorkSheetViewHolder(Context context, View view) {
            this.stateView = (TextView) view.findViewById(R.id.ysf_tv_work_sheet_state);
            this.timeView = (TextView) view.findViewById(R.id.ysf_tv_work_sheet_time);
            this.titleView = (TextView) view.findViewById(R.id.ysf_tv_work_sheet_title);
            this.creatorView = (TextView) view.findViewById(R.id.ysf_tv_work_sheet_creator);
            this.urgeView = view.findViewById(R.id.ysf_iv_item_work_sheet_list_urge);
            this.supplementView = view.findViewById(R.id.ysf_iv_item_work_sheet_list_supplement);
            this.contentView = view.findViewById(R.id.ysf_tv_work_sheet_content);
            this.dividerView = view.findViewById(R.id.ysf_work_sheet_divider);
            // Extra styling is applied only when UIConfigManager reports it enabled. The divider
            // colour string goes through Color.parseColor, which throws on a value it cannot
            // parse.
            if (UIConfigManager.getInstance().isEnabled()) {
                com.applovin.impl.ww.b(titleView);
                com.alibaba.sdk.android.httpdns.f.j_2.b(creatorView);
                com.alibaba.sdk.android.httpdns.f.j_2.b(timeView);
                dividerView.setBackgroundColor(Color.parseColor(UIConfigManager.getInstance().getConfig().getDividerStyle().getColor()));
                // In dark mode the row background is set once, when the holder is built, not on
                // each bind.
                if (ColorUtils.isDarkMode()) {
                    view.setBackgroundColor(context.getResources().getColor(R.color.ysf_dark_module_line));
                }
            }
        }

        public static TextView getTitleView(WorkSheetViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static TextView getCreatorView(WorkSheetViewHolder viewHolder) {
            return viewHolder.creatorView;
        }

        public static TextView getStateView(WorkSheetViewHolder viewHolder) {
            return viewHolder.stateView;
        }

        public static TextView getTimeView(WorkSheetViewHolder viewHolder) {
            return viewHolder.timeView;
        }

        public static ImageView getUrgeView(WorkSheetViewHolder viewHolder) {
            return viewHolder.urgeView;
        }

        public static ImageView getSupplementView(WorkSheetViewHolder viewHolder) {
            return viewHolder.supplementView;
        }

        public static TextView getContentView(WorkSheetViewHolder viewHolder) {
            return viewHolder.contentView;
        }
    }
}
