/*
 * Final AbstractArgsFragment subtype with no fields; its constructor only hands fragment and tag
 * upward.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public final class ArgsRequestViolation extends AbstractArgsFragment {
    public ArgsRequestViolation(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
