/*
 * Maps the layout ids and view tags of the comment module's two data-bound layouts to their
 * binding classes, and names the module's bindable variables. A caller first resolves a root
 * view's tag to a layout id through getLayoutId. It then passes that id and the tagged root to
 * getDataBinder, which checks the tag before constructing the matching Impl. Unknown layouts get
 * null or 0 here, and collectDependencies lists further mappers for the caller to consult.
 */
package com.ld.comment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.comment.databinding.CommentChildItemListBindingImpl;
import com.ld.comment.databinding.CommentItemListFirstBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_COMMENT_CHILD_ITEM_LIST = 1;

  public static final int LAYOUT_COMMENT_ITEM_LIST_FIRST = 2;

  /**
   * Turns resource layout ids into the small case numbers used by the switch. SparseIntArray.get
   * returns 0 for an unlisted id, which is why the lookups test for > 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_child_item_list, LAYOUT_COMMENT_CHILD_ITEM_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_list_first, LAYOUT_COMMENT_ITEM_LIST_FIRST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so it fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: passing R.layout.comment_item_list_first looks up 2. A root tagged
      // "layout/comment_item_list_first_0" then yields a CommentItemListFirstBindingImpl, and any
      // other tag throws IllegalArgumentException instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMENT_CHILD_ITEM_LIST: {
          if ("layout/comment_child_item_list_0".equals(tag)) {
            return new CommentChildItemListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_child_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENT_ITEM_LIST_FIRST: {
          if ("layout/comment_item_list_first_0".equals(tag)) {
            return new CommentItemListFirstBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_item_list_first is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Multi-root variant: a null or empty array returns null, and otherwise only views[0]'s tag is
    // checked before null is returned.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 both for a null tag and for a tag missing from LayoutLookup, the same 0 that
    // getDataBinder treats as unknown.
    Integer tmpVal = LayoutLookup.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get yields null for any id not in BrLookup.
    String tmpVal = BrLookup.keys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ld.arch.compat.DataBinderMapperImpl());
    result.add(new com.ld.base.DataBinderMapperImpl());
    result.add(new com.ld.comm.api.DataBinderMapperImpl());
    result.add(new com.ld.common.DataBinderMapperImpl());
    result.add(new com.ld.huawei.obs.DataBinderMapperImpl());
    result.add(new com.ld.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to name; 0 is the "_all" entry, and 2, "firstComment", is the variable
   * of CommentItemListFirstBinding.
   */
  public static class BrLookup {
    public static final SparseArray<String> keys = new SparseArray<String>(3);

    static {
      keys.put(0, "_all");
      keys.put(1, "data");
      keys.put(2, "firstComment");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId, keyed by the same strings getDataBinder expects on
   * root views.
   */
  public static class LayoutLookup {
    public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(2);

    static {
      keys.put("layout/comment_child_item_list_0", R.layout.comment_child_item_list);
      keys.put("layout/comment_item_list_first_0", R.layout.comment_item_list_first);
    }
  }
}
