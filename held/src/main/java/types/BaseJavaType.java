/*
 * A base for type descriptors that carry generic type bindings. It guarantees a bindings object
 * that is never null, and it makes m() return the canonical name each subclass builds.
 */
package types;

import com.fasterxml.jackson.databind.JsonSerializable;

import typemodel.TypeDescriptor;

public abstract class BaseJavaType extends TypeDescriptor implements JsonSerializable {
    private static final long serialVersionUID = 1L;

    public static final TypeBindings EMPTY2 = TypeBindings.EMPTY;

    public final TypeBindings bindings;

    public BaseJavaType(Class<?> cls, TypeBindings typeBindings, TypeDescriptor superType, TypeDescriptor[] interfaceTypes, int hashCode, Object valueHandler, Object typeHandler, boolean asStatic) {
        super(cls, hashCode, valueHandler, typeHandler, asStatic);
        // Null bindings become the shared empty set, so getParameterType and subclasses can read
        // bindings.types without checking for null.
        if (typeBindings == null) {
            typeBindings = EMPTY2;
        }
        this.bindings = typeBindings;
    }

    public final TypeDescriptor getParameterType(int i) {
        TypeBindings typeBindings = this.bindings;
        // An index out of range returns null instead of throwing: with two bound types, index 2 or
        // -1 both yield null.
        if (i >= 0) {
            TypeDescriptor[] types = typeBindings.types;
            if (i < types.length) {
                return types[i];
            }
        } else {
            typeBindings.getClass();
        }
        return null;
    }

    @Override
    public final String m() {
        return buildCanonicalName();
    }

    public abstract String buildCanonicalName();
}
