/*
 * Final subclass directly under FragmentViolation that only hands its fragment and tag to the
 * superclass.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public final class DirectFragmentViolation extends FragmentViolation {
    public DirectFragmentViolation(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
