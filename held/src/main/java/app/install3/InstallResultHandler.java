/*
 * Runs a PackageInstallSession commit when a Handler message arrives. Under the session lock it
 * first takes an optional IPackageInstallObserver2 from msg.obj, then calls commitLocked. If that
 * throws an InstallException, it destroys the session and reports the exception's errorCode with a
 * message joined from the whole cause chain.
 */
package app.install3;

import android.content.pm.IPackageInstallObserver2;
import android.os.Handler;
import android.os.Message;

public final class InstallResultHandler implements Handler.Callback {
    public final PackageInstallSession installer;

    public InstallResultHandler(PackageInstallSession installer) {
        this.installer = installer;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        synchronized (installer.lock) {
            final Object object = msg.obj;
            // A message without an object keeps whatever observer the session already holds.
            if (object != null) {
                installer.remoteObserver = (IPackageInstallObserver2) object;
            }
            try {
                PackageInstallSession.commitLocked(installer);
            } catch (InstallException e) {
                StringBuilder builder = new StringBuilder();
                builder.append(e.getMessage());
                // Each cause's message is appended after ": ". For example, "copy failed" caused
                // by "no space" gives "copy failed: no space".
                for (Throwable t = e; (t = t.getCause()) != null; ) {
                    builder.append(": ").append(t.getMessage());
                }
                String err = builder.toString();
                installer.destroyInternal();
                installer.dispatchSessionFinished(e.errorCode, err);
            }
        }
        // Returns true even when the commit fails, because the failure has already been reported
        // through dispatchSessionFinished.
        return true;
    }
}
