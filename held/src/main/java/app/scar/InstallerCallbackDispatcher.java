/*
 * Holds one value fixed at construction: either the given PackageInstallerService itself, or
 * whatever d_2.b returns for the UnityScar tag and the given string.
 */
package app.scar;

import androidx.constraintlayout.motion.widget.d_2;

import virtual.pm.service.PackageInstallerService;

public final class InstallerCallbackDispatcher {
    public final Object value;

    public InstallerCallbackDispatcher(PackageInstallerService packageInstallerService) {
        this.value = packageInstallerService;
    }

    public InstallerCallbackDispatcher(String str) {
        this.value = d_2.b("UnityScar", str);
    }
}
