/*
 * Creates the single shared CommonTypes instance when the class is initialized. The same static
 * block also constructs simple descriptors for boolean, int, long, String, Object, Comparable,
 * Enum and Class.
 */
package types;

import java.io.Serializable;

import typeutil.BoundedCache;

public final class CommonTypes implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final CommonTypes INSTANCE;

    static {
        CommonTypes instance = new CommonTypes();
        new BoundedCache<>(16, 200);
        // INSTANCE is assigned once, inside the static initializer, so every reader sees the same
        // object once the class has loaded.
        INSTANCE = instance;
        TypeBindings emptyBindings = TypeBindings.EMPTY;
        new SimpleJavaType(boolean.class);
        new SimpleJavaType(int.class);
        new SimpleJavaType(long.class);
        new SimpleJavaType(String.class);
        new SimpleJavaType(Object.class);
        new SimpleJavaType(Comparable.class);
        new SimpleJavaType(Enum.class);
        new SimpleJavaType(Class.class);
    }
}
