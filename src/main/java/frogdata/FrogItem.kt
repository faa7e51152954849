/*
 * Pairs a header with an entry: toJson writes both under "header" and "entry", and the constructor
 * reads them back.
 */
package frogdata

import org.json.JSONObject

/** A stored frog log as kept in the frog store: {"header": ..., "entry": ...}. */
class FrogItem(json: JSONObject) {
    /**
     * getJSONObject throws JSONException when "header" or "entry" is absent.
     */
    val header: FrogHeader = FrogHeader.fromJson(json.getJSONObject("header"))
    val entry: FrogEntry = FrogEntry.fromJson(json.getJSONObject("entry"))

    companion object {
        fun toJson(header: FrogHeader, entry: FrogEntry): String =
            JSONObject().put("header", header.toJson()).put("entry", entry.toJson()).toString()
    }
}
