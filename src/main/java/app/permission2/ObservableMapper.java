/*
 * Reduces a list of permission results to one Boolean. An empty list emits nothing, the first
 * denied entry emits false, and otherwise true is emitted; for example [granted, denied] gives
 * false.
 */
package app.permission2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class ObservableMapper implements Function<List<Permission>, ObservableSource<Boolean>> {

    @Override
    public ObservableSource<Boolean> apply(List<Permission> permissions) {
        if (permissions.isEmpty()) {
            return Observable.empty();
        }
        for (Permission permission : permissions) {
            if (!permission.granted) {
                return Observable.just(Boolean.FALSE);
            }
        }
        return Observable.just(Boolean.TRUE);
    }
}
