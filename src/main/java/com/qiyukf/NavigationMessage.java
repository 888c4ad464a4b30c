/*
 * Models a navigation message node that has a destination and a title.
 */
package com.qiyukf;

/**
 * 导航消息
 */
public class NavigationMessage extends Node2 {

    // 目标链接
    private String destination;
    // 标题
    private String title;

    public NavigationMessage() {
    }

    /**
     * Double dispatch: the visitor's overload for NavigationMessage handles this node.
     */
    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String getDescription() {
        // Fields that were never set, as with the no-argument constructor, print as "null".
        return "destination=" + destination + ", title=" + title;
    }

    public String getDestination() {
        return destination;
    }

    public String getTitle() {
        return title;
    }

    public NavigationMessage(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }
}
