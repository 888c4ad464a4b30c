/*
 * Feeds area names to a wheel picker: getItemsCount is the list size, and getItem maps an area to
 * its display name through AreaNames.
 */
package app.callback2;

import com.contrarywind.adapter.WheelAdapter;

import app.area.AreaInfo;
import app.region.AreaNames;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** 地区滚轮选择器的数据适配器。 */
public final class RegionWheelAdapter implements WheelAdapter {
  @NotNull
  public List<? extends AreaInfo> items;

  @Override
  public final Object getItem(int index) {
    // 越界时回退到第一项
    return index >= 0 && index < items.size()
        ? AreaNames.nameOf(items.get(index))
        : AreaNames.nameOf(items.get(0));
  }

  @Override
  public final int getItemsCount() {
    return items.size();
  }
}
