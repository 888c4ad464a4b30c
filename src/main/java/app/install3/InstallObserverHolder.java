/*
 * Gives each instance its own InstallObserver whose owner is that instance, so install callbacks
 * reach the subclass.
 */
package app.install3;

public abstract class InstallObserverHolder {
    public final InstallObserver observer = new InstallObserver(this);
}
