/*
 * RxJava predicate that passes a Permission only when it was granted.
 */
package app.permission2;

import io.reactivex.rxjava3.functions.Predicate;

public final class GrantedPredicate implements Predicate<Permission> {
    @Override
    public boolean test(Permission permission) {
        return permission.granted;
    }
}
