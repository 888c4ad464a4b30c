/*
 * Routes transform, accept and item-click callbacks to one held target, with the index choosing
 * the branch in transform and accept. Each branch casts the target differently, so the index and
 * the target type must match when the object is built.
 */
package com.qiyukf

import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.CustomAppBean
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.activity.PreViewActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.fragment.HomeFragment
import com.qiyukf.nimlib.sdk.msg.model.IMMessage
import io.reactivex.functions.Consumer

class MultiActionListener(@JvmField val target: Any?, @JvmField val index: Int) : CollectionUtils2.Transformer,
    OnItemClickListener, Consumer<Any?> {

    override fun transform(obj: Any?): Any? {
        return when (index) {
            // Index 0 checks an IMMessage against a list through MessageMatcher. Every other index
            // tests whether a string is in a set.
            0 -> MessageMatcher.matches(target as List<*>, obj as IMMessage)
            else -> (target as Set<*>).contains(obj as String)
        }
    }

    override fun accept(obj: Any?) {
        when (index) {
            3 -> {
                val activity = target as PreViewActivity
                activity.finish()
            }
            4 -> {
                val fragment = target as CloudDiskFragment
                if (!fragment.isDetached) {
                    fragment.viewModel.refresh(true)
                }
            }
            else -> HomeFragment.onRestartEvent(target as HomeFragment, obj)
        }
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val activity = target as CustomMachineSearchActivity
        // getOrNull and the safe cast turn an out-of-range position, or a row of another type,
        // into a silent no-op.
        val bean = activity.searchAdapter.data.getOrNull(i) as? CustomAppBean
        if (bean != null) {
            activity.onAppClick(bean, i)
        }
    }
}
