// Stand-in for androidx.work:work-multiprocess, written for this project from its callers.
// Work runs in the app's own process, so nothing binds to this service.
package androidx.work.multiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteWorkerService extends Service {
    public RemoteWorkerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
