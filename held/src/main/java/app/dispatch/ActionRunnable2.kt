/*
 * Defers one call until run: the type code chosen at construction decides how target and arg are
 * cast and which static helper receives them. Codes 0 to 6 each forward a single call, and every
 * other code resizes a recycler panel according to a price binder's item count. The casts happen
 * only inside run, so a code paired with mismatched objects throws ClassCastException on whatever
 * thread runs it, not where the runnable is built.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import app.buy.price.NewUserPriceBinder
import com.applovin.impl.gc_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n5_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.ld.common.bean.GroupRsps
import com.ld.obdeza.pop.PopGroup
import com.qiyukf.tb_2
import java.util.concurrent.ScheduledFuture
import ui.binding3.RecyclerPanelBinding

class ActionRunnable2(val type: Int, val target: Any?, val arg: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> PopGroup.notifyGroupSelected(target as PopGroup, arg as GroupRsps.DataBean)
            1 -> gc_2.A(target as AppLovinBidTokenCollectionListener?, arg as String?)
            2 -> MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl?, arg as String?)
            3 -> com.applovin.impl.q1.a_2.j(target as com.applovin.impl.q1.a_2?, arg as n5_2?)
            // Unlike the other codes, the argument comes first here: the Uri is taken from arg and
            // the ImageView from target.
            4 -> ImageViewUtils.e(arg as Uri?, target as ImageView?)
            5 -> Task.b(target as ScheduledFuture<*>?, arg as TaskCompletionSource<*>?)
            6 -> tb_2.a(target as tb_2?, arg as Context?)
            else -> {
                // Reached for any code outside 0 to 6, including negative ones; target must be a
                // NewUserPriceBinder and arg a RecyclerPanelBinding.
                val priceBinder = target as NewUserPriceBinder
                val itemList = arg as RecyclerPanelBinding
                // With zero or one price item, the list and its root stretch to the parent's
                // width; with two or more, for example three cards, both wrap their content.
                if (priceBinder.hostAdapter().data.size < 2) {
                    itemList.list.apply {
                        // A view with no layout params ends the run with this NullPointerException
                        // instead of being resized.
                        val layoutParams = this.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Assigning the params back, rather than only changing width, makes the
                        // view request a new layout so the width change takes effect.
                        this.layoutParams = layoutParams
                    }
                    itemList.root.apply {
                        val layoutParams = this.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        this.layoutParams = layoutParams
                    }
                } else {
                    itemList.list.apply {
                        val layoutParams = this.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        this.layoutParams = layoutParams
                    }
                    itemList.root.apply {
                        val layoutParams = this.layoutParams
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        this.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
