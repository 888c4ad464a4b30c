/*
 * Decides which files to accept by passing the directory and entry name unchanged to
 * InstrumentUtility.c and returning its answer.
 */
package callbacks;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String str) {
        return InstrumentUtility.c(file, str);
    }
}
