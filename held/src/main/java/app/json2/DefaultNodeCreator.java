/*
 * Jackson JsonNodeFactory subclass with one shared static instance; it adds no behavior of its own
 * and stays serializable.
 */
package app.json2;

import com.fasterxml.jackson.databind.node.JsonNodeCreator;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import java.io.Serializable;

public final class DefaultNodeCreator extends JsonNodeFactory implements Serializable, JsonNodeCreator {
    private static final long serialVersionUID = 1;
    public static final DefaultNodeCreator instance = new DefaultNodeCreator();
}
