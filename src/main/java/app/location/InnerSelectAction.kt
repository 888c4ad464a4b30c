/*
 * Handles a tap on an area. It clears isSelect on every InnerLocation in every AreaGroup of the
 * outer adapter, then marks the tapped item. It then rebinds the whole outer list and reports the
 * group's type and area through onSelect.
 */
package app.location

/** 展示在列表弹框中的数据项目点击时的回调 */
class InnerSelectAction(
    private val delegate: LocationGroupDelegate,
    private val areaGroup: AreaGroup
) : (Int, InnerLocation) -> Unit {
    override fun invoke(position: Int, innerData: InnerLocation) {
        var temp: InnerLocation
        /** 执行修改操作之前，先将上一次选中的进行清除 */
        delegate.adapter.data.forEach {
            if (it is AreaGroup) {
                for (index in it.areaList.indices) {
                    temp = it.areaList[index]
                    temp.isSelect = false
                }
            }
        }
        /** 标记当前点击项为选中 */
        innerData.isSelect = true
        delegate.adapter.notifyDataSetChanged()
        /** 通知选中值 */
        delegate.onSelect(areaGroup.type, innerData.area)
    }
}
