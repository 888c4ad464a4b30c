/*
 * One Comparator with two orderings chosen by kind. Kind 0 compares SessionMsgDeleteOption values
 * through DeleteSessionHistoryHandler.compareByTime, and any other kind compares File values
 * through CrashlyticsReportPersistence.c. Elements must match the type for their kind, or the
 * casts throw ClassCastException.
 */
package com.qiyukf;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption;

import java.io.File;
import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return DeleteSessionHistoryHandler.compareByTime((SessionMsgDeleteOption) left, (SessionMsgDeleteOption) right);
            default:
                return CrashlyticsReportPersistence.c((File) left, (File) right);
        }
    }
}
