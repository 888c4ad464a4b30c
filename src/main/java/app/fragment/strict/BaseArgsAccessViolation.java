/*
 * Final BaseArgsFragment subtype with no state of its own; it forwards fragment and tag unchanged.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public final class BaseArgsAccessViolation extends BaseArgsFragment {
    public BaseArgsAccessViolation(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
