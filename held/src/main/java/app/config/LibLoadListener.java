/*
 * Receives the outcome of a ReLinker native-library load. Success does nothing, while failure
 * hands ThreadUtils.d a DeferredAction that calls MMKV.s with the owning MmkvLibLoader's context.
 */
package app.config;

import com.blankj.utilcode.util.ThreadUtils;
import com.getkeepsafe.relinker.ReLinker;

public final class LibLoadListener implements ReLinker.LoadListener {

    public final MmkvLibLoader owner;

    public LibLoadListener(MmkvLibLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void success() {
    }

    @Override
    public final void failure(Throwable t) {
        ThreadUtils.d(new DeferredAction(owner.context, 0));
    }

}
