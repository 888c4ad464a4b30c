/*
 * Routes key events for the preview dialog: Back (key code 4) may be claimed by the back
 * interceptor, and other keys, including a null event, go to the controller coordinator, or return
 * false when it is absent.
 */
package app.caldevel;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ld.lib_sdk.controller.ControllerCoordinator;
import com.ld.lib_sdk.preview.ObdeZaDialog;
import com.ld.obdeza.sync.preview.SyncPreviewDialog;

public final class PreviewKeyListener implements DialogInterface.OnKeyListener {
    public final SyncPreviewDialog preview;

    public PreviewKeyListener(SyncPreviewDialog preview) {
        this.preview = preview;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyEvent == null || keyEvent.getKeyCode() != 4) {
ControllerCoordinator coordinator = this.preview.getCoordinator();
            if (coordinator != null) {
                return coordinator.onKeyEvent(keyEvent);
            }
            return false;
        }

        // Each Back down (action 0) re-arms the flag only when an interceptor exists and its
        // onBack returns true.
        if (keyEvent.getAction() == 0) {
            ObdeZaDialog.BackInterceptor backInterceptor = this.preview.backInterceptor;
            this.preview.keyInterceptorArmed = backInterceptor != null && backInterceptor.onBack();
        }

        // Armed: the up (action 1) clears the flag and the whole press is consumed. Not armed:
        // Back goes to the coordinator like any other key.
        if (this.preview.keyInterceptorArmed) {
            if (keyEvent.getAction() == 1) {
                this.preview.keyInterceptorArmed = false;
            } else {
                return true;
            }
        } else {
ControllerCoordinator coordinator = this.preview.getCoordinator();
            if (coordinator != null) {
                return coordinator.onKeyEvent(keyEvent);
            }
            return false;
        }

        return true;
    }
}
