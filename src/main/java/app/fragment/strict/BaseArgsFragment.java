/*
 * Abstract FragmentViolation subtype with no state of its own, passing fragment and tag to its
 * superclass.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public abstract class BaseArgsFragment extends FragmentViolation {
    public BaseArgsFragment(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
