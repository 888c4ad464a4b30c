package scanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** Beep and vibration given when a code was read. */
public class ScanFeedback {
    private static final long VIBRATE_MS = 200L;

    public boolean beepEnabled = false;
    public boolean vibrateEnabled = false;

    private ToneGenerator toneGenerator;

    @SuppressWarnings("deprecation")
    public void onScanned(Context context) {
        if (beepEnabled) {
            try {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException ignored) {
                // No audio output available: the scan goes on without the beep.
            }
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
    }
}
