/*
 * RxJava predicate that passes a Permission only when it should show a rationale.
 */
package app.permission2;

import io.reactivex.rxjava3.functions.Predicate;

public final class RationalePredicate implements Predicate<Permission> {

    @Override
    public boolean test(Permission permission) {
        return permission.shouldShowRationale;
    }
}
