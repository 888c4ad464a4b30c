/*
 * Activity base that calls a subclass binding hook once the inherited content-view setup has run,
 * so bindings can be wired to the layout that setup installs.
 */
package com.ld.base.arch.base.android;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

public abstract class BaseViewBindingActivity<VM extends BaseViewModel<?>, VB extends ViewBinding> extends ViewBindingActivity<VM, VB> {

    public BaseViewBindingActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> block) {
        super(block);

    }

    /**
     * Butter Knife 适配器
     */
    public abstract void butterKnifeCompat();

    @Override
    public void initContentView() {
        super.initContentView();

        // The hook is called after super.initContentView, so it runs against whatever layout that
        // step has installed.
        butterKnifeCompat();
    }
}
