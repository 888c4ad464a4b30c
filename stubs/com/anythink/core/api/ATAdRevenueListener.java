// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
