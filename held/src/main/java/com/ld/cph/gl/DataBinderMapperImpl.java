/*
 * Maps this module's data-binding layout tags and binding-resource ids, and lists other modules'
 * mappers for the data-binding runtime to consult. As declared, tagRequirements and the layout
 * lookup are empty, so the getDataBinder methods return null and getLayoutId returns 0. Only the
 * three-entry id-to-name table holds data.
 */
package com.ld.cph.gl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout id; SparseIntArray.get yields 0 for an absent key, which the getDataBinder
   * methods read as no tag check needed.
   */
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @SuppressWarnings("unchecked")
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 matches the twelve mappers added below, and they are returned in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ld.arch.compat.DataBinderMapperImpl());
    result.add(new com.ld.base.DataBinderMapperImpl());
    result.add(new com.ld.comm.api.DataBinderMapperImpl());
    result.add(new com.ld.common.DataBinderMapperImpl());
    result.add(new com.ld.data.DataBinderMapperImpl());
    result.add(new com.ld.device.timer.DataBinderMapperImpl());
    result.add(new com.ld.flavor.DataBinderMapperImpl());
    result.add(new com.ld.help.DataBinderMapperImpl());
    result.add(new com.ld.huawei.obs.DataBinderMapperImpl());
    result.add(new com.ld.login.DataBinderMapperImpl());
    result.add(new com.ld.welfare.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = tagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns early so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequirements.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early, and an unknown tag also gives 0 through the null check below,
    // which avoids unboxing a null Integer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2, so callers may get null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "firstComment");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
