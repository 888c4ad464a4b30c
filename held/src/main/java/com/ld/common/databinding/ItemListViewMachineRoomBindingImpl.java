/*
 * Concrete binding for the machine-room list item. It maps the root FrameLayout and the address
 * text view, keeps pending work in a bit mask, and copies data into the text view when
 * executeBindings runs. setData and invalidateAll set bits under the object's lock and request a
 * rebind. executeBindings reads and clears the mask under the same lock, then writes the text
 * outside it. The constructor ends with invalidateAll, so the first pass writes the text even
 * while data is still null.
 */
package com.ld.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.BR;

public class ItemListViewMachineRoomBindingImpl extends ItemListViewMachineRoomBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray sparseIncludes = null;

    @NonNull
    public final FrameLayout rootLayout;

    // Bit 0: data changed; bit 1: full rebind requested
    public long dirtyFlags = -1L;

    public ItemListViewMachineRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-slot array: slot 0 holds the root FrameLayout and slot 1 the
        // address text view, which matches the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIncludes));
    }

    public ItemListViewMachineRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 ,(AppCompatTextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags are cleared once the views are mapped, so these views no longer carry binding
        // tags.
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the mask with 0x2 rather than OR-ing into it. That is harmless because
            // executeBindings treats 0x1 and 0x2 alike.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by the constructor, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false, and a value for data that is not a
        // String throws ClassCastException.
        if (BR.data == variableId) {
            setData((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable String data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setData that races with this pass
            // then sets a new bit and gets another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String data = this.data;

        // Mask 0x3 covers both bits. For example, after only setData the flags are 0x1 and the
        // text is written; with flags 0 the write is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, data);
        }
    }
}
