/*
 * Defers a call to MineFragment.createInstallingApp until invoke runs, passing the name, LocaleApp
 * and fragment fixed at construction; every invoke repeats the call and returns its result
 * unchanged.
 */
package app.callbacks;

import com.ld.library.virtual.LocaleApp;
import com.ld.mine.fragment.MineFragment;

import kotlin.jvm.functions.Function0;

public final class LocaleNameSupplier implements Function0 {
    public final String name;
    public final LocaleApp localeApp;
    public final MineFragment mineFragment;

    public LocaleNameSupplier(String name, LocaleApp localeApp, MineFragment mineFragment) {
        this.name = name;
        this.localeApp = localeApp;
        this.mineFragment = mineFragment;
    }

    @Override
    public final Object invoke() {
        LocaleApp localeApp = this.localeApp;
        MineFragment mineFragment = this.mineFragment;
        return MineFragment.createInstallingApp(name, localeApp, mineFragment);
    }
}
