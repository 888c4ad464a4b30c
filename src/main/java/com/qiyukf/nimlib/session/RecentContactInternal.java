/*
 * Declares one query: whether a recent contact was read remotely.
 */
package com.qiyukf.nimlib.session;

import com.qiyukf.Keep;

@Keep
public interface RecentContactInternal {
    @Keep
    boolean isRemoteRead();
}
