// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk;

public class LineIdToken {
    private final String picture;

    public LineIdToken(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return picture;
    }
}
