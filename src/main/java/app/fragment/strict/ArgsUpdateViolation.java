/*
 * Final AbstractArgsFragment subtype adding no state; fragment and tag go unchanged to the
 * superclass.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public final class ArgsUpdateViolation extends AbstractArgsFragment {
    public ArgsUpdateViolation(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
