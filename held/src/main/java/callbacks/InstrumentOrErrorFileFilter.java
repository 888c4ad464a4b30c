/*
 * A FilenameFilter that uses the type given at construction to pick between two static checks. It
 * hands them the directory and entry name unchanged.
 */
package callbacks;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentOrErrorFileFilter implements FilenameFilter {

    public final int type;
    public InstrumentOrErrorFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Only 0 reaches InstrumentUtility.b. Any other value, 1 or not, goes to
        // ErrorReportHandler.b.
        switch (this.type) {
            case 0:
                return InstrumentUtility.b(file, str);
            case 1:
            default:
                return ErrorReportHandler.b(file, str);
        }
    }
}
