package app.bootstrap;

import androidx.lifecycle.MutableLiveData;

import app.api.ServiceFactory;
import app.log.ServiceLocator;
import com.ld.pay.api.ApiPayService;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers keyed by kind; kind 5 is the timer task's save result (true when the server
 * kept the task). {@link #create} builds the API service of a type (PayModel's pay service).
 */
public final class ApiServiceFactory implements Function0<MutableLiveData<Boolean>> {

    public enum ApiType { PAY }

    public final int kind;

    public ApiServiceFactory(int kind) {
        this.kind = kind;
    }

    /** The pay service, on the poly host. */
    public static ApiPayService create(ApiType type) {
        return ServiceFactory.getFallbackInstance(ServiceLocator.getApiServer().getPolyUrl()).createService(ApiPayService.class);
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
