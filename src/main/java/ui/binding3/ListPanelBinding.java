/*
 * Pairs a ConstraintLayout root and a RecyclerView with a nested EmptyCommonBinding. The included
 * panel's own views are reached through includedPanel rather than as fields here.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.EmptyCommonBinding;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    /**
     * This is a whole binding rather than a single view. getRoot returns rootLayout, never this
     * binding's root.
     */
    @NonNull
    public final EmptyCommonBinding includedPanel;

    public ListPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView itemList,
            @NonNull EmptyCommonBinding includedPanel) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.includedPanel = includedPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
