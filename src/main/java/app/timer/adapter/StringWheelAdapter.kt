/*
 * Supplies a fixed string list to a wheel picker. getItem throws for indices outside 0 until size.
 */
package app.timer.adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * 时间选择器 适配器
 */
class StringWheelAdapter(val items: List<String>) : WheelAdapter<String> {

    override fun getItemsCount(): Int {
        return items.size
    }

    override fun getItem(index: Int): String {
        return items[index]
    }
}
