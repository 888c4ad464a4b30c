/*
 * Abstract data-binding holder for the item_list_view_machine_room layout: it exposes the address
 * text view and a bindable String named data, and leaves setData to a concrete subclass that
 * records the change and schedules a rebind. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout, using the default DataBindingComponent when
 * none is passed. bind wraps a view that is already inflated. A value given to setData reaches the
 * text view on the next binding pass, not at the moment of the call.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.common.R;

public abstract class ItemListViewMachineRoomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressText;

  /**
   * Value shown in addressText. Writing this public field directly skips setData, so no dirty bit
   * is set and the view is not refreshed.
   */
  @Bindable
  public String data;

  public ItemListViewMachineRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvItemAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = tvItemAddress;
  }

  /**
   * The implementation must mark the data bit dirty and request a rebind; the text view is written
   * later, in executeBindings.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return data;
  }

  @NonNull
  public static ItemListViewMachineRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListViewMachineRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListViewMachineRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListViewMachineRoomBinding>inflateInternal(inflater, R.layout.item_list_view_machine_room, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemListViewMachineRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListViewMachineRoomBinding>inflateInternal(inflater, R.layout.item_list_view_machine_room, root, attachToRoot, component);
  }

  public static ItemListViewMachineRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListViewMachineRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for the view. The cast holds only when view is
    // the root of item_list_view_machine_room.
    return (ItemListViewMachineRoomBinding)bind(component, view, R.layout.item_list_view_machine_room);
  }
}
