package com.ld.obdeza.delegate;

import android.content.Context;

import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.fragment.CloudDiskFragment;
import com.ld.obdeza.view.ServerListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of four actions picked by i; target must be of the type that branch casts to, or
 * invoke throws ClassCastException.
 */
public final class ActionInvoker implements Function0 {
    public final int i;
    public final Object target;

    public ActionInvoker(Object obj, int i) {
        this.i = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.i) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                return ServerListView.dp15Px((Context) this.target);
            case 3:
                // Record permission granted: start the recording the device asked for.
                ((ObdeZaControlActivity) this.target).startAudioRecord();
                return Unit.INSTANCE;
            // Any other i treats target as a CloudDiskFragment.
            default:
                ((CloudDiskFragment) this.target).getAdapter().setEmptyView(R.layout.item_empty_cloud_disk);
                return Unit.INSTANCE;
        }
    }
}
