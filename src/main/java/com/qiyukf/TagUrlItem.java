/*
 * Data holder whose fields are tagged id, tag and url; only tag and url have getters.
 */
package com.qiyukf;

public class TagUrlItem implements Identifiable {

    @AttachTag("id")
    private int id;

    @AttachTag("tag")
    private String tag;

    @AttachTag("url")
    private String url;

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
