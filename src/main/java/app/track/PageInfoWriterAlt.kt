/*
 * Puts pageName and pageSite into the JSONObject as page_name and page_site, replacing earlier
 * values.
 */
package app.track

import org.json.JSONObject

class PageInfoWriterAlt(
    private val pageName: String?,
    private val pageSite: String?
) : (JSONObject) -> Unit {
    override fun invoke(p1: JSONObject) {
        p1.put("page_name", pageName)
        p1.put("page_site", pageSite)
    }
}
