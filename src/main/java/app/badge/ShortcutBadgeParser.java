/*
 * Supplies the extra keys packagename and count for the HTC UPDATE_SHORTCUT broadcast; the null
 * class key leaves className unset.
 */
package app.badge;

public final class ShortcutBadgeParser extends BaseBadgeParser {
    @Override // app.badge.BaseBadgeParser
    public final String classNameKey() {
        return null;
    }

    @Override // app.badge.BaseBadgeParser
    public final String countKey() {
        return "count";
    }

    @Override // app.badge.BaseBadgeParser
    public final String packageNameKey() {
        return "packagename";
    }
}
