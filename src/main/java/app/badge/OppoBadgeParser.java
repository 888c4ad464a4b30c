/*
 * Supplies OPPO badge extra keys: the package key is read literally as pakeageName, and the null
 * class key leaves className unset.
 */
package app.badge;

public final class OppoBadgeParser extends BaseBadgeParser {
    @Override // app.badge.BaseBadgeParser
    public final String classNameKey() {
        return null;
    }

    @Override // app.badge.BaseBadgeParser
    public final String countKey() {
        return "number";
    }

    @Override // app.badge.BaseBadgeParser
    public final String packageNameKey() {
        return "pakeageName";
    }
}
