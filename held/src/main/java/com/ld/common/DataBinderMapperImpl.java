/*
 * Maps this module's single bound layout to ItemListViewMachineRoomBindingImpl. A layout resource
 * id first becomes a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must
 * then equal the expected tag string before a binding is built. getLayoutId does the reverse
 * lookup from tag string to resource id, and convertBrIdToString names the two known variable ids.
 * collectDependencies returns the mappers of five other modules to be consulted alongside this
 * one.
 */
package com.ld.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.common.databinding.ItemListViewMachineRoomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means a layout not handled here and the
   * local constants start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  public static final int LAYOUT_ITEMLISTVIEWMACHINEROOM = 1;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ld.comment.R.layout.item_list_view_machine_room, LAYOUT_ITEMLISTVIEWMACHINEROOM);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_list_view_machine_room_0", com.ld.comment.R.layout.item_list_view_machine_room);
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Only ids 0 and 1 have names; any other id makes convertBrIdToString return null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ld.arch.compat.DataBinderMapperImpl());
    result.add(new com.ld.base.DataBinderMapperImpl());
    result.add(new com.ld.comm.api.DataBinderMapperImpl());
    result.add(new com.ld.huawei.obs.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    if (tmpVal != null) {
      return tmpVal;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id not in the table gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMLISTVIEWMACHINEROOM: {
          // The tag is compared with equals, so a tag that is not this exact string, including a
          // non-String tag, ends in the IllegalArgumentException.
          if ("layout/item_list_view_machine_room_0".equals(tag)) {
            return new ItemListViewMachineRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_view_machine_room is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both return 0, the same miss value getDataBinder uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With several root views, only the first view's tag is checked. For a known layout it throws
    // if that tag is missing; in every other case it returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
