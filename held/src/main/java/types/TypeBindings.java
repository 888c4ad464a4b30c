/*
 * Holds parallel arrays of generic parameter names and bound type descriptors, together with a
 * precomputed hash and one shared empty instance. Equality and hashing depend on the types alone.
 * The names matter only for the length check and for deserialization.
 */
package types;

import java.io.Serializable;

import typemodel.TypeDescriptor;
import typeutil.ClassChecks;

public final class TypeBindings implements Serializable {
    private static final long serialVersionUID = 1;

    public static final String[] EMPTY_STRINGS = new String[0];
    public static final TypeDescriptor[] EMPTY_TYPES = new TypeDescriptor[0];

    public static final TypeBindings EMPTY = new TypeBindings(EMPTY_STRINGS, EMPTY_TYPES, null);

    public final String[] names;
    public final TypeDescriptor[] types;

    public final int hash;

    public TypeBindings(String[] nameList, TypeDescriptor[] typeList, String[] extraNames) {
        // Null arrays become the shared empty arrays, so passing null for both gives zero
        // bindings.
        String[] resolvedNames = nameList == null ? EMPTY_STRINGS : nameList;
        this.names = resolvedNames;
        TypeDescriptor[] resolvedTypes = typeList == null ? EMPTY_TYPES : typeList;
        this.types = resolvedTypes;
        // Names and types must pair one to one: 2 names with 1 type throw
        // IllegalArgumentException.
        if (resolvedNames.length != resolvedTypes.length) {
            StringBuilder sb = new StringBuilder("Mismatching names (");
            sb.append(resolvedNames.length);
            sb.append("), types (");
            throw new IllegalArgumentException(android.support.v4.media.c_2.d(resolvedTypes.length, ")", sb));
        }
        // The hash starts at 1 and adds each type's hashValue, wrapping on int overflow. Types
        // with hashValue 10 and 20 give 31, and no types give 1. Order does not change it, so
        // bindings that are equal always share a hash.
        int i = 1;
        for (TypeDescriptor value : resolvedTypes) {
            i += value.hashValue;
        }
        this.hash = i;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // ClassChecks.hasClass decides whether o can be treated as TypeBindings. A false answer
        // means the two are not equal.
        if (!ClassChecks.hasClass(TypeBindings.class, o)) {
            return false;
        }
        TypeBindings that = (TypeBindings) o;
        TypeDescriptor[] ownTypes = this.types;
        int length = ownTypes.length;
        TypeDescriptor[] otherTypes = that.types;
        if (length != otherTypes.length) {
            return false;
        }
        // Types are compared position by position, so the same types in a different order are
        // unequal.
        for (int i = 0; i < length; i++) {
            if (!otherTypes[i].equals(ownTypes[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public Object readResolve() {
        String[] strArr = this.names;
        // After deserialization, an instance with no names is swapped for the shared EMPTY, so
        // code can keep treating EMPTY as the single empty instance.
        if (strArr == null || strArr.length == 0) {
            return EMPTY;
        }
        return this;
    }

    @Override
    public final String toString() {
        TypeDescriptor[] ownTypes = this.types;
        // Empty bindings print as <>. Otherwise each type's signature is joined with commas,
        // giving <Ljava/lang/String;,Ljava/lang/Integer;> for simple String and Integer bindings.
        if (ownTypes.length == 0) {
            return "<>";
        }
        StringBuilder sb = new StringBuilder("<");
        int length = ownTypes.length;
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            TypeDescriptor type = ownTypes[i];
            StringBuilder signature = new StringBuilder(40);
            type.appendSignature(signature);
            sb.append(signature.toString());
        }
        sb.append('>');
        return sb.toString();
    }
}
