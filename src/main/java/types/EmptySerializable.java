/*
 * A final Serializable class with no fields, so its instances carry no state.
 */
package types;

import java.io.Serializable;

public final class EmptySerializable implements Serializable {
    private static final long serialVersionUID = 1L;
}
