/*
 * Supplies the badge_count extra names that BaseBadgeParser uses to read the package name, class
 * name and count from a badge broadcast.
 */
package app.badge;

public final class BadgeCountAltParser extends BaseBadgeParser {
    @Override // app.badge.BaseBadgeParser
    public final String classNameKey() {
        return "badge_count_class_name";
    }

    @Override // app.badge.BaseBadgeParser
    public final String countKey() {
        return "badge_count";
    }

    @Override // app.badge.BaseBadgeParser
    public final String packageNameKey() {
        return "badge_count_package_name";
    }
}
