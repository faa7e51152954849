/*
 * Adds query parameters to every URL in a list by rebuilding each query from scratch.
 * addQueryParam wraps a single pair in a map and delegates without override.
 */
package app.webapp.util

import android.net.Uri
import java.util.HashMap
import java.util.LinkedList
import util.StringUtils

object UrlParamUtils {
    @JvmStatic
    fun addQueryParam(
        originUrls: List<String>,
        key: String,
        value: String?
    ): List<String> {
        if (StringUtils.isNotEmpty(key)) {
            val params = HashMap<String, String?>()
            params.clear()
            // A null value is later written by toString() as the text null.
            params[key] = value
            return appendQueryParams(originUrls, params, false)
        }
        return originUrls
    }

    @JvmStatic
    fun appendQueryParams(
        originUrls: List<String>,
        parameterMap: Map<String, Any?>,
        enableOverride: Boolean
    ): List<String> {
        // An empty map returns the same list instance. Otherwise a new list is built, which is
        // empty when the input is empty.
        if (parameterMap.isEmpty()) {
            return originUrls
        }
        val newUrls = LinkedList<String>()
        if (originUrls.isNotEmpty()) {
            for (originUrl in originUrls) {
                val originUri = Uri.parse(originUrl)
                val paramNames = originUri.queryParameterNames
                // Old parameters are re-appended once per name with their first value, so a=1&a=2
                // becomes a=1.
                val uriBuilder = originUri.buildUpon().clearQuery()
                //原参数如果在新参数里存在要干掉
                for (name in paramNames) {
                    if (enableOverride) {
                        if (!parameterMap.containsKey(name)) {
                            uriBuilder.appendQueryParameter(name, originUri.getQueryParameter(name))
                        }
                    } else {
                        uriBuilder.appendQueryParameter(name, originUri.getQueryParameter(name))
                    }
                }

                //把新参数拼回去
                for (key in parameterMap.keys) {
                    // With override, the new value replaces the old one. Without it, existing keys
                    // keep their old value and the new one is dropped.
                    if (enableOverride || !paramNames.contains(key)) {
                        uriBuilder.appendQueryParameter(key, parameterMap[key].toString())
                    }
                }
                val newUrl = uriBuilder.build().toString()
                newUrls.add(newUrl)
            }
        }
        return newUrls
    }
}
