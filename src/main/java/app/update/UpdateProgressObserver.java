/*
 * Reacts to each progress value from an observed source by updating an update dialog. It shows the
 * container view, hides the progress layout and logs the value, and for positive values it also
 * moves the bar and sets the percentage text.
 */
package app.update;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment;

import java.util.LinkedHashMap;

import app.log.ServiceLocator;

public final class UpdateProgressObserver implements Observer {
    public final NewUpdateDialogFragment dialog;

    public UpdateProgressObserver(NewUpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        Integer progress = (Integer) value;
        NewUpdateDialogFragment dialog = this.dialog;
        dialog.container.setVisibility(View.VISIBLE);
        dialog.progressLayout.setVisibility(View.GONE);
        LinkedHashMap serviceMap = ServiceLocator.serviceMap;
        ServiceLocator.logMessage("live进度: " + progress);
        // Zero or negative values still switch the layouts but leave the bar and text as they
        // were; a value of 42 sets the bar to 42 and the text to 42%.
        if (progress.intValue() > 0) {
            dialog.progressBar.setProgress(progress.intValue());
            dialog.statusText.setText(progress + "%");
        }
    }
}
