/*
 * Describes a Java type as its raw class plus optional generic bindings and renders it two ways.
 * appendSignature writes a JVM-descriptor-style signature, and buildCanonicalName writes a dotted
 * name with comma-separated parameters. Both recurse into each bound parameter. Equality needs the
 * same concrete class, the same raw Class object and equal bindings.
 */
package types;

import androidx.work.s_2;

import typemodel.TypeDescriptor;

public class SimpleJavaType extends BaseJavaType {
    private static final long serialVersionUID = 1L;

    public SimpleJavaType(Class<?> cls) {
        super(cls, TypeBindings.EMPTY, null, null, 0, null, null, false);
    }

    // Not meant to be used; always fails.
    public SimpleJavaType() {
        super(null, null, null, null, 0, null, null, false);
        throw null;
    }

    public SimpleJavaType(Class cls, TypeBindings typeBindings, TypeDescriptor superType, TypeDescriptor[] interfaceTypes, int i, Object obj, Object obj2, boolean z) {
        super(cls, typeBindings, superType, interfaceTypes, i, obj, obj2, z);
    }

    /**
     * Null bindings passed here still end up as the shared empty bindings, because BaseJavaType
     * replaces null.
     */
    public static SimpleJavaType construct(Class<?> cls) {
        return new SimpleJavaType(cls, null, null, null, 0, null, null, false);
    }

    @Override // typemodel.TypeDescriptor
    public StringBuilder appendSignature(StringBuilder builder) {
        char c;
        Class cls = this.rawClass;
        // Primitives map to their one-letter JVM descriptor codes, such as Z for boolean and J for
        // long. A primitive kind not listed raises IllegalStateException.
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) {
                c = 'Z';
            } else if (cls == Byte.TYPE) {
                c = 'B';
            } else if (cls == Short.TYPE) {
                c = 'S';
            } else if (cls == Character.TYPE) {
                c = 'C';
            } else if (cls == Integer.TYPE) {
                c = 'I';
            } else if (cls == Long.TYPE) {
                c = 'J';
            } else if (cls == Float.TYPE) {
                c = 'F';
            } else if (cls == Double.TYPE) {
                c = 'D';
            } else if (cls == Void.TYPE) {
                c = 'V';
            } else {
                throw new IllegalStateException("Unrecognized primitive type: ".concat(cls.getName()));
            }
            builder.append(c);
        } else {
            // Reference types get an L prefix and the binary name with dots turned into slashes.
            // For example, java.lang.String becomes Ljava/lang/String before the closing
            // semicolon.
            builder.append('L');
            String name = cls.getName();
            int length = name.length();
            for (int i = 0; i < length; i++) {
                char charAt = name.charAt(i);
                if (charAt == '.') {
                    charAt = '/';
                }
                builder.append(charAt);
            }
        }
        TypeBindings typeBindings = this.bindings;
        int length2 = typeBindings.types.length;
        // Each bound parameter appends its own signature inside angle brackets with no separator.
        // A List bound to String therefore yields Ljava/util/List<Ljava/lang/String;>;.
        if (length2 > 0) {
            builder.append('<');
            for (int i2 = 0; i2 < length2; i2++) {
                // Reassigning means later characters go to whichever builder the parameter's
                // appendSignature returns.
                builder = getParameterType(i2).appendSignature(builder);
            }
            builder.append('>');
        }
        builder.append(';');
        return builder;
    }

    @Override // types.BaseJavaType
    public String buildCanonicalName() {
        StringBuilder sb = new StringBuilder();
        // Class.getName is used, so a nested class appears with a dollar sign, as in
        // java.util.Map$Entry.
        sb.append(this.rawClass.getName());
        TypeBindings typeBindings = this.bindings;
        int length = typeBindings.types.length;
        // Parameters use their m() names, joined by commas without spaces: a List bound to String
        // and Integer gives java.util.List<java.lang.String,java.lang.Integer>.
        if (length > 0) {
            sb.append('<');
            for (int i = 0; i < length; i++) {
                s_2 parameterType = getParameterType(i);
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(parameterType.m());
            }
            sb.append('>');
        }
        return sb.toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a SimpleJavaType,
        // even with the same raw class and bindings.
        if (o.getClass() != getClass()) {
            return false;
        }
        SimpleJavaType simpleJavaType = (SimpleJavaType) o;
        // Raw classes are compared by reference, since a loaded class has a single Class object.
        if (simpleJavaType.rawClass != this.rawClass) {
            return false;
        }
        // TypeBindings equality compares only the bound types, not their names.
        return this.bindings.equals(simpleJavaType.bindings);
    }

    @Override // java.lang.Object
    public String toString() {
        return androidx.fragment.app.a_2.b(40, "[simple type, class ").append(buildCanonicalName()).append(']').toString();
    }
}
