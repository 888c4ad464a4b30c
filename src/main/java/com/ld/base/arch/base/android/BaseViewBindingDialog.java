/*
 * Dialog base that builds its content from a subclass-supplied view binding in onCreate and then
 * runs setup hooks in a fixed order. Subclasses must supply onViewBind and butterKnifeCompat;
 * onBeforeCreateView and initView are optional no-ops.
 */
package com.ld.base.arch.base.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindingDialog<VB extends ViewBinding> extends Dialog {
    protected Context mContext;
    protected VB mBinding;

    public BaseViewBindingDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }


    public BaseViewBindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onBeforeCreateView();
        // mBinding stays null until onCreate; if onViewBind returns null, the getRoot call throws.
        mBinding = onViewBind();
        setContentView(mBinding.getRoot());

        // These hooks run only after setContentView, so the views in the binding root are attached
        // when they execute.
        butterKnifeCompat();
        initView();
    }

    public void onBeforeCreateView() {
    }

    public void initView() {
    }

    public abstract void butterKnifeCompat();

    public abstract VB onViewBind();
}
