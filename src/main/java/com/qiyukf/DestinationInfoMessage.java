/*
 * Message node holding a destination and a title. accept passes it to the visitor's visit overload
 * for this type, and getDescription formats both fields.
 */
package com.qiyukf;

public class DestinationInfoMessage extends Node2 {
    private String destination;
    private String title;

    public DestinationInfoMessage() {
    }

    @Override
    public void accept(MessageVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String getDescription() {
        // Gives, for example, "destination=home, title=Home"; a null field is appended as the text
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("destination=");
        sb.append(this.destination);
        sb.append(", title=");
        sb.append(this.title);
        return sb.toString();
    }

    public String getDestination() {
        return this.destination;
    }

    public String getTitle() {
        return this.title;
    }

    public DestinationInfoMessage(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }
}
