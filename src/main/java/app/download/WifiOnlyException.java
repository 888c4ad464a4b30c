package app.download;

/**
 * Indicate the task is not allowed to complete under an non-wifi networking type.
 */
public final class WifiOnlyException extends DownloadRuntimeException {
    /**
     * Fixed message. Unchecked, because it extends DownloadRuntimeException.
     */
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
