package app.fragment.strict

import androidx.fragment.app.Fragment

/**
 * Base class for fragment strict mode violations; carries the offending fragment.
 */
abstract class FragmentViolation(
    val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
