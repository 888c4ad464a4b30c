/*
 * Serves wheel items from a list; any out-of-range index returns the first item, so an empty list
 * throws.
 */
package text

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter<T>(val items: ArrayList<T>) : WheelAdapter<T> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int) = when {
        index >= 0 && index < items.size -> items[index]
        else -> items[0]
    }
}
