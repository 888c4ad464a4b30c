/*
 * Renders an InsNode as an ins element. It writes the opening tag with parameters built by the
 * codec, hands each child back to the codec for dispatch, and then writes the closing tag.
 */
package com.qiyukf;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class InsTagHandler implements ModuleRegistry {

    private final MessageCodec nodeHelper;
    private final XmlWriter tagWriter;

    public InsTagHandler(MessageCodec nodeHelper) {
        this.nodeHelper = nodeHelper;
        // The tags are written to the codec's own session writer, so they land in the same output
        // as whatever the dispatched children write.
        tagWriter = nodeHelper.getSession();
    }

    @Override
    public Set getModuleTypes() {
        return Collections.singleton(InsNode.class);
    }

    @Override
    public void registerModule(Node2 node) {
        Map<String, String> params = nodeHelper.buildParams(node, "ins", Collections.<String, String>emptyMap());
        tagWriter.writeElement("ins", params, false);

        Node2 child = node.getFirstChild();
        while (child != null) {
            // The next sibling is read before dispatch, so the walk does not depend on the child's
            // links after it has been handled.
            Node2 next = child.getNext();
            nodeHelper.dispatch(child);
            child = next;
        }
        tagWriter.writeStartTag("/ins");
    }
}
