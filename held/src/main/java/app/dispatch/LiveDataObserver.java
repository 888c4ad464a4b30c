/*
 * Adapts LiveData to one of two screens: mode 0 passes each value, as an LDResultWrapper, to the
 * free-trial order popup's claim handler, and any other mode passes it, as GlobalData, to the home
 * fragment.
 */
package app.dispatch;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ld.comm.api.bean.LDResultWrapper;
import com.ld.comm.api.bean.global.GlobalData;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.pop.PopFreeTrialOrder;

public final class LiveDataObserver implements Observer {
    public final int mode;
    /**
     * Its class must match mode, since onChanged casts it.
     */
    public final LifecycleOwner owner;

    public LiveDataObserver(LifecycleOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                PopFreeTrialOrder.onClaimResult(
                    (PopFreeTrialOrder) this.owner,
                    (LDResultWrapper) obj);
                break;
            default:
                HomeFragment.onGlobalDataChanged(
                    (HomeFragment) this.owner, (GlobalData) obj);
                break;
        }
    }
}
