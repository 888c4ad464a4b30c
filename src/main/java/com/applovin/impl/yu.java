package com.applovin.impl;

import androidx.fragment.app.FragmentActivity;

import com.ld.cloudsdk.callback.QueryDiskCallback;
import com.ld.cloudsdk.entity.QueryDiskRes;
import com.ld.common.R;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.util.DialogUtils;

import money.DialogCallback;

import kotlin.Unit;

/**
 * The sync controller's disk query result (R8 placed this app callback under an AppLovin name):
 * only a disk alarm matters, and it shows the low disk space warning on the UI thread while the
 * controller's activity is alive, as the sync preview's own callback does.
 */
public final class yu implements QueryDiskCallback {

    private final SyncOperationPreviewEventController controller;

    public yu(SyncOperationPreviewEventController controller) {
        this.controller = controller;
    }

    @Override
    public void onQueryDisk(long code, String msg, QueryDiskRes res) {
        if (res == null || !res.alarm) {
            return;
        }
        controller.runOnUiThread(() -> {
            FragmentActivity activity = controller.getActivity();
            if (activity != null) {
                // -1 keeps the dialog's default icon, radius and line spacing.
                DialogUtils.INSTANCE.showSelectDialog(activity.getString(R.string.warm_tip),
                        activity.getString(R.string.yun_disk_space_enough), "",
                        activity.getString(R.string.determine), -1, -1, -1f, new DialogCallback(3), 0);
            }
            return Unit.INSTANCE;
        });
    }
}
