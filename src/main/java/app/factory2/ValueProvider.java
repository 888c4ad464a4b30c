/*
 * Supplies values on demand, chosen by kind: a feedback adapter, a new ObservableValue, an
 * ApiHomeService from the default service factory, or the lock-screen setting read from the config
 * service.
 */
package app.factory2;

import com.ld.common.server.IConfigServer;
import com.ld.help.pop.PopFeedback;
import com.ld.mine.activity.LockScreenActivity;
import com.ld.obdeza.api.ApiHomeService;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import app.api.ServiceFactory;
import app.log.ServiceLocator;
import app.observable.ObservableValue;

public final class ValueProvider implements Function0 {
    public final int kind;

    public ValueProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PopFeedback.createFeedbackAdapter();
            // Kinds 1 to 3 share this result; each call still returns a separate ObservableValue.
            case 1:
                return new ObservableValue<>();
            case 2:
                return new ObservableValue<>();
            case 3:
                return new ObservableValue<>();
            case 4:
                // createService runs on every invoke, so callers must keep the result if they need
                // one instance.
                return ServiceFactory.getDefault().createService(ApiHomeService.class);
            // Every kind above 4 lands here: the result is the current lock-screen setting as an
            // Integer (1 locked), read from the config service.
            default:
                int defaultCode = LockScreenActivity.DEFAULT_CODE;
                LinkedHashMap linkedHashMap = ServiceLocator.serviceMap;
                return ServiceLocator.getService(IConfigServer.class).isLockScreen();
        }
    }
}
