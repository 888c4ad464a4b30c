/*
 * Turns the multi-type adapter into a single-layout one: the init block registers one delegate
 * that claims every item, uses layoutId for every row and forwards binding to convert, which
 * subclasses implement.
 */
package ui.adapter

import androidx.annotation.LayoutRes

import com.lxj.easyadapter.ItemDelegate
import com.lxj.easyadapter.MultiItemTypeAdapter

abstract class DelegateAdapter<T>(data: List<T>, @LayoutRes val layoutId: Int) : MultiItemTypeAdapter<T>(data) {
    init {
        // a single delegate that accepts every item and uses the adapter's layout
        addItemDelegate(object : ItemDelegate<T> {
            override fun getLayoutId(): Int {
                return this@DelegateAdapter.layoutId
            }

            override fun isThisType(item: T, pos: Int): Boolean {
                return true
            }

            override fun bind(vh: ViewHolder, item: T, position: Int) {
                convert(vh, item, position)
            }

        });
    }

    abstract fun convert(vh: ViewHolder, item: T, position: Int);
}
