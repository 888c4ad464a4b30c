/*
 * Handles cancellation of the update dialog by starting the pop queue.
 */
package app;

import app.log.ServiceLocator;

import com.ld.common.bean.UpdateRsp;
import com.ld.common.server.IPopQueueServer;
import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment;

import java.util.LinkedHashMap;

public final class UpdateCancelListener implements NewUpdateDialogFragment.OnClickListener {

    public final UpdateRsp update;

    public UpdateCancelListener(UpdateRsp update) {
        this.update = update;
    }

    @Override
    public final void onCancel() {
        LinkedHashMap map = ServiceLocator.serviceMap;
        // Looks up IPopQueueServer through ServiceLocator and calls onAction, then logs the start.
        // The UpdateRsp held by this listener is not read on this path.
        ServiceLocator.getService(IPopQueueServer.class).onAction();
        ServiceLocator.logQueue("更新cancel, 启动pop-queue");
    }
}
