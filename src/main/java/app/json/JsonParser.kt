/*
 * Declares the single-object parsing contract that GsonJsonParser and MoshiJsonParser both
 * implement.
 */
package app.json

import com.zensazo.android.common.json.IJsonable

interface JsonParser {
    fun <T : IJsonable> fromJson2(json: String?, clazz: Class<T>): T?
}
