/*
 * Handles the back key for a sync master preview dialog in two stages: a visible floating window
 * is hidden first, and only when none is showing is an action posted to the preview event
 * controller. Both branches return true, consuming the key.
 */
package com.ld.obdeza.sync;

import app.callback.ControllerActionFunction;

import com.ld.lib_sdk.preview.ObdeZaDialog;
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog;

import app.caldevel.FloatingWindowController;

public final class SyncMasterBackInterceptor extends ObdeZaDialog.BackInterceptor {

    public final SyncMasterPreviewDialog dialog;
    public final SyncOperationPreviewEventController controller;

    public SyncMasterBackInterceptor(SyncOperationPreviewEventController controller, SyncMasterPreviewDialog dialog) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final boolean onBack() {
        FloatingWindowController floatingWindowController = this.dialog.windowController;
        // A null window controller, or one that is not showing, falls through to the controller
        // action.
        if (floatingWindowController != null && floatingWindowController.isShowing) {
            this.dialog.hideFloatingWindow();
            return true;
        }
        SyncOperationPreviewEventController controller = this.controller;
        // Posts ControllerActionFunction, built from the controller and action code 2, onto the UI
        // thread.
        controller.runOnUiThread(new ControllerActionFunction(controller, 2));
        return true;
    }

}
