/*
 * Bottom sheet offering home list styles 3, 4 and 5, plus style 1 when showOneStyle is set. The
 * item whose number equals the stored style is marked selected, and the choices are laid out in a
 * single-row grid. A tap marks only that item, passes its number to onStyleSelected, and then
 * closes the sheet. The dialog writes nothing to storage itself, so persisting the choice is left
 * to the callback.
 */
package com.ld.obdeza.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.obdeza.R;
import com.ld.obdeza.adapter.HomeListStyleAdapter;
import com.ld.obdeza.bean.ListStyleBean;
import com.ld.obdeza.service.UploadSubscriber;

import app.config.KeyValueStore;

import java.util.ArrayList;

/**
 * 首页列表样式选择弹窗
 */
public class HomeListStyleDialog extends BottomSheetDialogFragment  {
    public View contentView;
    public Context context;
    public ArrayList styleList;
    public UploadSubscriber service;
    public boolean showOneStyle;
    /**
     * Called with the chosen style (1, 3, 4 or 5) when an item is tapped, before the dialog closes.
     */
    public kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onStyleSelected;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the Material light bottom-sheet theme instead of the fragment's default dialog.
        return new BottomSheetDialog(getContext(), com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        contentView = inflater.inflate(R.layout.home_list_style_layout, container, false);
        if(null==styleList){
            styleList = new ArrayList();
        }
        // The list may survive from an earlier view, so it is emptied to keep items from doubling
        // each time onCreateView runs.
        styleList.clear();
        // Each item's selected flag is set by comparing its number with this stored value; if no
        // number matches, no item starts selected.
        int currentStyle = KeyValueStore.getInstance().getInt(3, "ld_sudoku");
        // showOneStyle must be set before the view is created, since it is read only here.
        if (showOneStyle) {
            styleList.add(new ListStyleBean(R.mipmap.ic_home_list_style_one, R.mipmap.ic_home_list_style_one_check, currentStyle==1, 1));
        }
        styleList.add(new ListStyleBean(R.mipmap.ic_home_list_style_three, R.mipmap.ic_home_list_style_three_check, currentStyle==3, 3));
        styleList.add(new ListStyleBean(R.mipmap.ic_home_list_style_four, R.mipmap.ic_home_list_style_four_check, currentStyle==4, 4));
        styleList.add(new ListStyleBean(R.mipmap.ic_home_list_style_five, R.mipmap.ic_home_list_style_five_check, currentStyle==5, 5));
        RecyclerView recyclerView = contentView.findViewById(R.id.recycleview);
        // Span count equals the item count, so every choice sits in one row: 3 or 4 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, styleList.size()));
        BaseQuickAdapter<ListStyleBean, BaseViewHolder> adapter = new HomeListStyleAdapter(R.layout.item_list_style, styleList);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            // 更新选中的样式并关闭弹窗
            if (null != styleList && styleList.size() > position) {
                // All flags are cleared before one is set, so exactly one item shows as selected.
                for (int i = 0; i < styleList.size(); i++) {
                    ((ListStyleBean) styleList.get(i)).isSelect = (false);
                }
                ListStyleBean styleBean = (ListStyleBean) styleList.get(position);
                styleBean.isSelect = (true);
                quickAdapter.notifyDataSetChanged();
                if (onStyleSelected != null) {
                    // The callback runs before dismiss, while the fragment is still attached.
                    onStyleSelected.invoke(styleBean.listTypeNum);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        return contentView;
    }



    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            // The sheet container comes from the Material layout id; making its background
            // transparent lets the inflated layout's own background show.
            View bottomSheet = dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // 底部弹窗的背景改为透明
            bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface OnListTypeClick {
    }
}
