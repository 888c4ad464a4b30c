/*
 * Click handler for one group row; it asks the view model to apply that row's group to the
 * activity's pageId.
 */
package com.ld.obdeza.activity

import android.view.View
import com.ld.common.bean.GroupRsps

internal  class GroupApplyClickListener(
    private val activity: ChangeGroupActivity,
    private val bean: GroupRsps.DataBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.mViewModel.applyGroup(activity.pageId!!, bean.id)
    }
}
