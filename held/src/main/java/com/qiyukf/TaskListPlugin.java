/*
 * Adds a rule to a markdown node that turns task list items such as "[x] done" into a checkbox
 * node followed by the remaining text. The rule looks only at a node's first child text and then
 * keeps traversing so nested nodes are visited too.
 */
package com.qiyukf;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskListPlugin implements MarkdownRule {
    /**
     * Group 1 is the single mark character (x, X or whitespace), group 2 the rest after at least
     * one space.
     */
    private static final Pattern checkboxPattern = Pattern.compile("^\\[([xX\\s])]\\s+(.*)");

    public static Pattern getCheckboxPattern() {
        return checkboxPattern;
    }

    @Override // com.qiyukf.MarkdownRule
    public Node2 addCheckboxRule(Node2 node2) {
        node2.addVisitor(new CheckboxRule());
        return node2;
    }

    public static class CheckboxRule extends MessageVisitor {
        private CheckboxRule() {
        }

        @Override // com.qiyukf.MessageVisitor
        public void visit(VisitableMessage3 visitableMessage3) {
            Node2 node = visitableMessage3.getNode();
            if (node instanceof VisitableMessage) {
                Node2 child = node.getChild();
                if (child instanceof TextNode2) {
                    TextNode2 textNode2 = (TextNode2) child;
                    Matcher matcher = TaskListPlugin.getCheckboxPattern().matcher(textNode2.getText());
                    // For "[X] buy milk", group 1 is "X", so a checked box is added and the text
                    // becomes "buy milk"; "[ ] buy milk" adds an unchecked box.
                    if (matcher.matches()) {
                        String strGroup = matcher.group(1);
                        visitableMessage3.addNode(new CheckboxNode(Objects.equals(strGroup, "X") || Objects.equals(strGroup, "x")));
                        textNode2.setText(matcher.group(2));
                    }
                }
            }
            // Runs whether or not a checkbox was found, so children are still visited.
            traverse(visitableMessage3);
        }
    }
}
