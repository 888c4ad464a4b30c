/*
 * A FilenameFilter that uses the type fixed at construction to choose one of two static checks. It
 * passes the directory and name to that check unchanged and returns its verdict.
 */
package callbacks;

import com.facebook.internal.instrument.InstrumentUtility;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentOrCrashlyticsFileFilter implements FilenameFilter {

    public final int type;
    public InstrumentOrCrashlyticsFileFilter(int i) {
        this.type = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Only 0 selects the InstrumentUtility check. The value 1 and every other value, negatives
        // included, fall through to the CrashlyticsReportPersistence check.
        switch (this.type) {
            case 0:
                return InstrumentUtility.a(file, str);
            case 1:
            default:
                return CrashlyticsReportPersistence.a(file, str);
        }
    }
}
