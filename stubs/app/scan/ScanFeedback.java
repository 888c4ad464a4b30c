// Stand-in: zxing-lite (com.king.zxing) BeepManager internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package app.scan;

import android.content.Context;
import android.media.MediaPlayer;

public final class ScanFeedback {
    private ScanFeedback() {}

    public Context context;
    public MediaPlayer mediaPlayer;
    public boolean playBeep;
    public boolean vibrate;
}
