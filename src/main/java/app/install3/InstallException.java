/*
 * Checked install failure that carries an integer errorCode. InstallResultHandler passes that code
 * to dispatchSessionFinished.
 */
package app.install3;

public final class InstallException extends Exception {
    public final int errorCode;

    public InstallException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }
}
