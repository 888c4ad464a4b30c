/*
 * Final subclass of CompatBaseD with no body, adding nothing to its parent.
 */
package compat;

import compat.base.CompatBaseD;

public final class CompatSubclassD extends CompatBaseD {
}
