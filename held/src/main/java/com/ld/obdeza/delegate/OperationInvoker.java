/*
 * Picks one of three two-argument operations by the index i fixed at construction. Index 0 builds
 * a PairEvent from two Longs. Index 1 passes an accumulated CoroutineContext and an element to
 * CoroutineContext.DefaultImpls.a. Any other value hands an Integer and a String to
 * DiscoveryFragment.onArticleToast. The argument types must match the chosen branch.
 */
package com.ld.obdeza.delegate;

import com.ld.help.fragment.DiscoveryFragment;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class OperationInvoker implements Function2 {
    public final int i;

    public OperationInvoker(int i) {
        this.i = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.i) {
            case 0:
                return new ObdeZaInputDispatcher.Event.PairEvent((Long) obj, (Long) obj2);
            case 1:
                CoroutineContext acc = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return CoroutineContext.DefaultImpls.a(acc, element);
            default:
                return DiscoveryFragment.onArticleToast((Integer) obj, (String) obj2);
        }
    }
}
