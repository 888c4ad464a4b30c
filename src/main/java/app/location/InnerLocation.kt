/*
 * Holds one selectable area for the location list, with a mutable selection flag and a ping in ms
 * that starts at -1; equality compares the area by reference, plus isSelect and ping.
 */
package app.location

import app.area.AreaInfo

/** 用于展示在选择列表的数据容器 */
class InnerLocation(val area: AreaInfo, var isSelect: Boolean) {
    var ping: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerLocation) return false
        if (area !== other.area) return false
        if (isSelect != other.isSelect) return false
        return ping == other.ping
    }

    override fun hashCode(): Int = (area.hashCode() * 31 + isSelect.hashCode()) * 31 + ping

    override fun toString(): String = "InnerLocationBean(area=$area, isSelect=$isSelect, ping=$ping)"
}
