/*
 * Signals a data error carrying a message. It extends Throwable directly, so catch (Exception)
 * does not catch it.
 */
package app.error;

/**
 * 数据异常
 */
public final class DataException extends Throwable {

    public DataException(final String message) {
        super(message);
    }
}
