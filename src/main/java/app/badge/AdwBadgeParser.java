/*
 * Maps ADW launcher counter broadcasts, whose extras are PNAME, CNAME and COUNT, onto
 * BaseBadgeParser's extraction of package, class and count.
 */
package app.badge;

public final class AdwBadgeParser extends BaseBadgeParser {
    @Override // app.badge.BaseBadgeParser
    public final String classNameKey() {
        return "CNAME";
    }

    @Override // app.badge.BaseBadgeParser
    public final String countKey() {
        return "COUNT";
    }

    @Override // app.badge.BaseBadgeParser
    public final String packageNameKey() {
        return "PNAME";
    }
}
