package app.bootstrap;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers keyed by kind; kind 5 is the timer task's save result (true when the server
 * kept the task), the one kind the build calls.
 */
public final class ApiServiceFactory implements Function0<MutableLiveData<Boolean>> {

    public final int kind;

    public ApiServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public MutableLiveData<Boolean> invoke() {
        switch (kind) {
            case 5:
                return new MutableLiveData<>();
            default:
                throw new IllegalArgumentException("ApiServiceFactory kind " + kind);
        }
    }
}
