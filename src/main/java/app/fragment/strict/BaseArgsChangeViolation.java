/*
 * Final BaseArgsFragment subtype adding no fields; its constructor only hands fragment and tag
 * upward.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public final class BaseArgsChangeViolation extends BaseArgsFragment {
    public BaseArgsChangeViolation(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
