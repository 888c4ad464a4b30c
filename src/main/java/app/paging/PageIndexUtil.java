package app.paging;

public final class PageIndexUtil {
    public static int wrapPosition(int position, int pageSize) {
        // Example: position -1, pageSize 5 gives (4 % 5) = 4. The result stays in range only for
        // position >= -pageSize. A zero pageSize yields 0 rather than dividing by zero.
        return pageSize == 0 ? 0 : ((position + pageSize) % pageSize);
    }
}
