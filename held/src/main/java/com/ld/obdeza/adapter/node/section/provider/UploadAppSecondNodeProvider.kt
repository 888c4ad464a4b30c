/*
 * Renders one app row in the upload list and toggles its selection on tap, allowing at most five
 * selected apps. A tap counts the selected rows across the adapter's data, then unselects the
 * tapped app, shows a toast if five are already chosen, or selects it, and redraws that row.
 */
package com.ld.obdeza.adapter.node.section.provider

import android.view.View
import android.widget.ImageView
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import com.bumptech.glide.Glide
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.rvadapter.BaseNodeAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.R
import com.ld.obdeza.adapter.node.UploadAppSectionAdapter
import com.ld.obdeza.bean.section.UploadAppSecondNode
import node.TreeNode
import provider.AppNodeProvider
import java.util.ArrayList

/**
 *@Description: 上传应用列表中的单个应用，点击切换勾选，最多勾选 5 个
 */
class UploadAppSecondNodeProvider : AppNodeProvider() {

    override fun getItemViewType(): Int {
        // Must equal the type UploadAppSectionAdapter.getItemType returns for UploadAppSecondNode,
        // or these rows would not bind here.
        return 2
    }

    override fun getLayoutId(): Int {
        return R.layout.item_upload_app_second_note_provider
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: TreeNode,
        position: Int
    ) {
        // If the adapter is gone or is not an UploadAppSectionAdapter, the tap does nothing.
        val baseNodeAdapter = adapter?.get() as? BaseNodeAdapter
        if (baseNodeAdapter is UploadAppSectionAdapter) {
            // 当前已勾选的应用
            val value = ArrayList<TreeNode>()
            // The count is taken before the toggle, so it includes the tapped row if that row is
            // selected. With 5 selected, tapping a selected row still unselects it, because that
            // branch is checked first.
            for (node in baseNodeAdapter.data) {
                if (node is UploadAppSecondNode) {
                    val checkedInfo = node.uploadApkInfo
                    if (checkedInfo != null && checkedInfo.isSelected) {
                        value.add(node)
                    }
                }
            }
            if (data is UploadAppSecondNode) {
                val uploadApkInfo: UploadFileInfo? = data.uploadApkInfo
                if (uploadApkInfo != null && uploadApkInfo.isSelected) {
                    uploadApkInfo.isSelected = false
                } else if (value.size >= 5) {
                    ToastUtils2.show(
                        String.format(
                            ResourceStrings.getString(CommonR.string.toast_upload_application, "5"),
                        ),
                    )
                } else {
                    // This branch runs only when at most 4 are selected, so the count can reach 5
                    // but not go past it. A row whose uploadApkInfo is null stays unchanged.
                    data.uploadApkInfo?.isSelected = true
                }
            }
            baseNodeAdapter.notifyItemChanged(position)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        data: TreeNode
    ) {
        val uploadAppSecondNode = data as UploadAppSecondNode
        uploadAppSecondNode.uploadApkInfo?.let { app ->
            holder.setText(R.id.fileName, app.name)
                .setText(R.id.size, app.ssize)
            Glide.with(BaseApplication.instance).load(app.icon).into(holder.getView<ImageView>(R.id.icon))
            val imageView = holder.getView<ImageView>(R.id.check)
            // The check icon follows isSelected, which onChildClick changes before
            // notifyItemChanged rebinds this row.
            if (app.isSelected) {
                imageView.setImageResource(CommonR.drawable.radio2_sel)
            } else {
                imageView.setImageResource(CommonR.drawable.radio2_nor)
            }
        }
    }

    interface SelectAppChangeCallBack
}
