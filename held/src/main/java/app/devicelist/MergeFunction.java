/*
 * Adapts IpProxyFilter.filter to a Kotlin two-argument function, passing both arguments straight
 * through and returning its result.
 */
package app.devicelist;

import app.device4.IpProxyFilter;

import kotlin.jvm.functions.Function2;

public final class MergeFunction implements Function2 {
    @Override
    public Object invoke(Object o, Object o2) {
        return IpProxyFilter.filter(o, o2);
    }
}
