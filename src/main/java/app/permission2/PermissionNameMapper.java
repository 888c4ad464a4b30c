/*
 * RxJava mapping that takes each Permission's name for joining into a combined name.
 */
package app.permission2;

import io.reactivex.rxjava3.functions.Function;

public final class PermissionNameMapper implements Function<Permission, String> {
    @Override
    public String apply(Permission permission) {
        return permission.name;
    }
}
