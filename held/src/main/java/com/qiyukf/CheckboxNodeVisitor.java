/*
 * Renders a checkbox node as a disabled HTML input element, then hands each child node back to the
 * codec. The writer is taken from the codec's session at construction. getModuleTypes reports
 * CheckboxNode as the only handled type, and registerModule ignores any other node.
 */
package com.qiyukf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CheckboxNodeVisitor implements ModuleRegistry {


    private final MessageCodec codec;

    private final XmlWriter writer;

    public CheckboxNodeVisitor(MessageCodec codec) {
        this.codec = codec;
        this.writer = codec.getSession();
    }

    @Override
    public Set<Class<? extends Node2>> getModuleTypes() {
        return Collections.<Class<? extends Node2>>singleton(CheckboxNode.class);
    }

    @Override
    public void registerModule(Node2 node) {
        if (node instanceof CheckboxNode) {
            Map<String, String> attrs = new LinkedHashMap<>();
            attrs.put("type", "checkbox");
            // Empty values make disabled and checked valueless attributes, and the LinkedHashMap
            // keeps type, disabled and checked in insertion order.
            attrs.put("disabled", "");
            if (((CheckboxNode) node).isChecked()) {
                attrs.put("checked", "");
            }

            // buildParams receives the base attributes, and whatever map it returns is what gets
            // written.
            attrs = codec.buildParams(node, "input", attrs);
            writer.writeElement("input", attrs, false);
            writer.writeEscapedText(" ");

            // The next sibling is read before dispatch, so the walk does not rely on a child's
            // links after it has been dispatched.
            for (Node2 n = node.getFirstChild(); n != null;) {
                Node2 next = n.getNext();
                codec.dispatch(n);
                n = next;
            }
        }
    }
}
