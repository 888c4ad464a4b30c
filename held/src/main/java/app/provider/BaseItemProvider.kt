/*
 * Base class for one row type of a multi-type list adapter. Subclasses give the type id, the
 * layout resource and a convert() that binds an item to a BaseViewHolder, and may override the
 * empty onItemChildClick. The owning adapter is held only through a weak reference.
 */
package app.provider

import android.view.View
import androidx.annotation.LayoutRes
import com.ld.base.rvadapter.BaseProviderMultiAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

abstract class BaseItemProvider<T> {
    /**
     * Provider is attached BaseProviderAdapter
     */
    var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    abstract fun getItemType(): Int

    /**
     * layout id
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * override powerful convert()
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        item: T,
        position: Int,
    ) {
    }

    /**
     * Created on first access without locking (LazyThreadSafetyMode.NONE), so it must only be
     * touched from one thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
}
