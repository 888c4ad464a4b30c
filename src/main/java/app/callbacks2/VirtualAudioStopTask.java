/*
 * Runnable that, each time it runs, stops the virtual audio recorder instance returned by
 * getInstance.
 */
package app.callbacks2;

import com.ld.cloudsdk.capture.VirtualAudioRecorder;

public final class VirtualAudioStopTask implements Runnable {

    public VirtualAudioStopTask() {
    }

    @Override
    public final void run() {
        VirtualAudioRecorder.getInstance().stop();
    }
}
