/*
 * Gives BaseBadgeParser the badge_count extra names for package, class and count; BadgeRegistry
 * registers it for the BADGE_COUNT_UPDATE action.
 */
package app.badge;

public final class BadgeCountParser extends BaseBadgeParser {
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
