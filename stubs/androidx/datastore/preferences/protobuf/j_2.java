// Stand-in: protobuf-lite (datastore) internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package androidx.datastore.preferences.protobuf;

public final class j_2 {
    private j_2() {}

    public static int j(int value) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
