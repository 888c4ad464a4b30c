/*
 * Final subclass of CompatBaseB with no body, adding nothing to its parent.
 */
package compat;

import compat.base.CompatBaseB;

public final class CompatSubclassB extends CompatBaseB {
}
