/*
 * Immutable result of a runtime permission request, made of a name, a granted flag and a rationale
 * flag. The list constructor merges several results into one. equals and hashCode cover all three
 * fields, so two results match only when the name and both flags agree.
 */
package app.permission2;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Permissions的权限
 */
public final class Permission {

    /** 权限名称 */
    public final String name;

    /** 权限是否已被授予 */
    public final boolean granted;

    /** 权限是否应该显示一个依据 */
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    /**
     * Makes three synchronous passes over the list. It joins the names with CommaJoiner, sets
     * granted only if all entries are granted, and sets the rationale flag if any entry has it.
     * For [CAMERA granted, MIC denied with rationale] this gives "CAMERA, MIC", false, true. An
     * empty list would give an empty name with granted true.
     */
    public Permission(List<Permission> permissions) {
        name = Observable.fromIterable(permissions)
                .map(new PermissionNameMapper())
                .collectInto(new StringBuilder(), new CommaJoiner())
                .blockingGet()
                .toString();

        granted = Observable.fromIterable(permissions)
                .all(new GrantedPredicate())
                .blockingGet();

        shouldShowRationale = Observable.fromIterable(permissions)
                .any(new RationalePredicate())
                .blockingGet();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Permission.class != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        // A null name throws NullPointerException here and in hashCode.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }

}
