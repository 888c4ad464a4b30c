/*
 * Fragment that only shows frg_empty_layout; its view, observer and data hooks are all empty.
 */
package com.ld.common.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.base.arch.base.android.BaseFragment;
import com.ld.common.R;

public class EmptyFragment extends BaseFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.frg_empty_layout;
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void initViewObservable() {
    }

    @Override
    public final void initData() {
    }
}
