/*
 * Final subclass of CompatBaseC whose finalize only defers to the parent's.
 */
package compat;

import compat.base.CompatBaseC;

public final class CompatSubclassC extends CompatBaseC {

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
