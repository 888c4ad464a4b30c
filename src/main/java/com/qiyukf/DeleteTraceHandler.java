/*
 * Handles strikethrough nodes: it writes an opening del element with attributes built by the
 * session, dispatches each child node back through the session and then writes the closing tag.
 */
package com.qiyukf;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 将删除线节点输出为del标签
 */
public class DeleteTraceHandler implements ModuleRegistry {

    private final MessageCodec session;
    private final XmlWriter reporter;

    public DeleteTraceHandler(MessageCodec session) {
        this.session = session;
        // The writer is taken from the session once, at construction.
        this.reporter = session.getSession();
    }

    @Override
    public Set getModuleTypes() {
        return Collections.singleton(StrikethroughNode.class);
    }

    @Override
    public void registerModule(Node2 node) {
        // 构建del标签属性
        Map<String, String> attrs = session.buildParams(node, "del", Collections.emptyMap());

        // xml打头标签
        reporter.writeElement("del", attrs, false);

        // 分发子节点
        Node2 child = node.getFirstChild();
        while (child != null) {
            // The next sibling is read before dispatch, so the walk continues even if dispatching
            // changes the child's links.
            Node2 next = child.getNextSibling();
            session.dispatch(child);
            child = next;
        }

        // xml闭合结尾标签
        reporter.writeStartTag("/del");
    }

}
