/*
 * Abstract FragmentViolation subtype that adds nothing; its constructor passes fragment and tag
 * straight up.
 */
package app.fragment.strict;

import androidx.fragment.app.Fragment;

public abstract class AbstractArgsFragment extends FragmentViolation {
    public AbstractArgsFragment(Fragment violatingFragment, String tag) {
        super(violatingFragment, tag);
    }
}
