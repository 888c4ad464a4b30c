/*
 * Resolves data binding lookups for this app module: layout names to layout ids, layout ids to
 * binding objects, and BR ids to property names. Its own layout tables are empty, so getLayoutId
 * returns 0 and both getDataBinder overloads return null. collectDependencies supplies thirteen
 * further mappers from other packages that the data binding framework can consult for layouts this
 * mapper does not know.
 */
package com.brireria.cloudphonenet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get(layoutId) returns the default 0 for every key and the tag checks in
   * getDataBinder never run.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByLayoutName = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    /**
     * Keyed by BR id: 0 maps to "_all", 1 to "data" and 2 to "firstComment"; convertBrIdToString
     * returns null for any other id.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "data");
      namesById.put(2, "firstComment");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ld.arch.compat.DataBinderMapperImpl());
    result.add(new com.ld.arch.upload.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so only a positive mapped value demands that
    // the view carry a tag.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a name missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByLayoutName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guards the views[0] access below; a null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.namesById.get(localId);
    return tmpVal;
  }
}
