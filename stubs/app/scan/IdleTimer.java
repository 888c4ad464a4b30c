// Stand-in: zxing-lite (com.king.zxing) InactivityTimer internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package app.scan;

public final class IdleTimer {
    private IdleTimer() {}

    public void restart() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
