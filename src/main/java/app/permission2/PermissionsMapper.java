/*
 * Wraps the merged Permission in a single-item Observable.
 */
package app.permission2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Combines a list of permission results into one permission.
 */
public final class PermissionsMapper implements Function<List<Permission>, ObservableSource<Permission>> {
    @Override
    public ObservableSource<Permission> apply(List<Permission> result) {
        // An empty list emits nothing, because merging it would give an empty name reported as
        // granted.
        if (result.isEmpty()) {
            return Observable.empty();
        }
        return Observable.just(new Permission(result));
    }
}
