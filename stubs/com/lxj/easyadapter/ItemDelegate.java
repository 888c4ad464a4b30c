// Stand-in for the EasyAdapter library (com.lxj.easyadapter), written for this project from its callers.
package com.lxj.easyadapter;

import ui.adapter.ViewHolder;

/** One kind of row of a MultiItemTypeAdapter: which items it takes, its layout, and how it binds. */
public interface ItemDelegate<T> {
    int getLayoutId();

    boolean isThisType(T item, int position);

    void bind(ViewHolder holder, T item, int position);
}
