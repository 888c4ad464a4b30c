/*
 * Supplies an object chosen by the kind set at construction, such as a pagination model, an
 * observable value or a login API service.
 */
package app.devicelist;

import app.phone.Device2;
import app.log.ServiceLocator;
import app.api.ServiceFactory;
import com.ld.help.adapter.ArticleAdapter;
import com.ld.login.api.ApiLoginService;

import kotlin.jvm.functions.Function0;

import me.kang.engine.http.PaginationModel;

import app.observable.ObservableValue;

public final class LoginSupplier implements Function0 {

    public final int kind;

    public LoginSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return new PaginationModel();

            case 1:
                return new ObservableValue<>();

            case 2:
                return new Device2();

            case 3:
                // The login service is bound to the poly URL reported by the API server, which is
                // looked up again on each call.
                return ServiceFactory.Companion.getInstance(
                        ServiceLocator.getApiServer().getPolyUrl()
                ).createService(ApiLoginService.class);
        }

        // Kinds outside 0 to 3 get a new ArticleAdapter.
        return new ArticleAdapter();
    }
}
