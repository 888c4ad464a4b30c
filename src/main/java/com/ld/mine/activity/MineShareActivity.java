/*
 * Screen built on BaseActivity with a DeviceStateViewModel; it returns layout id 0 and leaves the
 * data, view and observer hooks empty, so it adds no behaviour of its own.
 */
package com.ld.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.base.arch.base.android.BaseActivity;

import app.device3.DeviceStateViewModel;

public class MineShareActivity extends BaseActivity<DeviceStateViewModel> {

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public final void initViewObservable() {

    }

}
