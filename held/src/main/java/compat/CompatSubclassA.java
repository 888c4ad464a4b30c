/*
 * Final subclass of CompatBaseA with no body, adding nothing to its parent.
 */
package compat;

import compat.base.CompatBaseA;

public final class CompatSubclassA extends CompatBaseA {
}
