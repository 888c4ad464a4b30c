package app.fragment.strict

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Violation raised when a fragment is added to a container through the <fragment> tag. */
class FragmentTagViolation(
    fragment: Fragment,
    val container: ViewGroup?,
) : FragmentViolation(
    fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)
