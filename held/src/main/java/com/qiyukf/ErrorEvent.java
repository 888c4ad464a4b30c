/*
 * Exception that records the link type it arose on alongside its message, and reports both in its
 * string form.
 */
package com.qiyukf;

import com.qiyukf.nimlib.push.net.lbs.LinkInfo;

public class ErrorEvent extends CauseAwareException {

    private final LinkInfo.LinkType linkType;

    public ErrorEvent(LinkInfo.LinkType linkType, String message) {
        super(message);
        this.linkType = linkType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NimChannelException{");
        sb.append("linkType=").append(linkType);
        // Nests the inherited string form inside the braces, after the link type.
        sb.append(", super=").append(super.toString());
        sb.append("}");
        return sb.toString();
    }
}
