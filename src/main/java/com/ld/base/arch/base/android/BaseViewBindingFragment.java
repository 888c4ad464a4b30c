/*
 * Fragment base over ViewBindingFragment that takes an inflate function of inflater, parent and
 * attach flag, and requires subclasses to provide a binding hook that runs as the view is created.
 */
package com.ld.base.arch.base.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

public abstract class BaseViewBindingFragment<VM extends BaseViewModel<?>, VB extends ViewBinding> extends ViewBindingFragment<VM, VB> {


    public BaseViewBindingFragment(@NonNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> block) {
        super(block);
    }

    /**
     * Butter Knife 适配器
     */
    public abstract void butterKnifeCompat();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The hook runs before the inherited onViewCreated, so any work started in that step
        // already sees the bindings.
        butterKnifeCompat();
        super.onViewCreated(view, savedInstanceState);
    }

}
