/*
 * Writes the captured page name and site into the given JSONObject; a null value removes that key.
 */
package app.track

import org.json.JSONObject

class PageInfoWriter(
    private val pageName: String?,
    private val pageSite: String?
) : (JSONObject) -> Unit {
    override fun invoke(p1: JSONObject) {
        p1.put("page_name", pageName)
        p1.put("page_site", pageSite)
    }
}
