/*
 * Keeps OkHttp cookies in one JSON string property of a key-value store named "cookie_store".
 * Every change reads the whole list through getCookies, edits it in memory, and writes the full
 * list back through saveCookieList. Reading and matching rely on OkHttp's own Cookie.matches
 * rules.
 */
package app.cookie

import com.vallenix.android.datastore.BaseDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Cookie
import okhttp3.HttpUrl

object CookieStore : BaseDataStore("cookie_store") {

    // Cookie 列表以 JSON 字符串的形式保存
    private var cookieJsonList by createProperty("")

    /**
     * 保存一个cookie，会对cookies进行更新操作
     *
     * @param httpUrl 请求的url
     * @param cookie 要保存的cookie
     */
    fun saveCookie(httpUrl: HttpUrl, cookie: Cookie) {
        val myCookies = getCookies().toMutableList()
        // An existing cookie is replaced only when its name matches and it also matches the
        // request url, so a cookie with the same name that belongs to another host stays.
        val previousCookie = myCookies.firstOrNull { it.name().equals(cookie.name()) && it.matches(httpUrl) }
        if (previousCookie != null) {
            myCookies.remove(previousCookie)
        }
        // A blank value acts as a delete: the old cookie with that name is removed and nothing is
        // added back.
        if (cookie.value().isNotBlank()) {
            myCookies.add(cookie)
        }
        saveCookieList(myCookies)
    }

    /**
     * 获取所有对应一个url的可用cookie
     *
     * @param httpUrl 请求的url
     * @return 对应此url携带的cookie
     */
    fun getMatchingCookies(httpUrl: HttpUrl): List<Cookie> {
        return getCookies().filter { cookie -> cookie.matches(httpUrl) }
    }

    fun getCookies(): List<Cookie> {
        val list = try {
            // A parse exception or a null result from Gson gives an empty list, so callers never
            // get null.
            Gson().fromJson<List<Cookie>>(cookieJsonList, CookieTypeToken().type)
        } catch (e: Exception) {
            null
        }
        return list ?: emptyList()
    }

    fun replaceCookies(oldCookies: List<Cookie>) {
        saveCookieList(oldCookies)
    }

    fun removeCookies(cookieNameList: List<String>) {
        val newCookieList = getCookies().toMutableList()
        // Only the first cookie with each name is removed, so with two "sid" cookies from
        // different hosts and the list ["sid"], one of them remains.
        cookieNameList.forEach { name ->
            newCookieList.firstOrNull { it.name() == name }?.let { cookie ->
                newCookieList.remove(cookie)
            }
        }
        saveCookieList(newCookieList)
    }

    private fun saveCookieList(cookies: List<Cookie>) {
        cookieJsonList = cookies.toJson2()
    }

    private fun Any?.toJson2(): String {
        return try {
            // If serialization fails, an empty string is stored, and getCookies then reads it back
            // as no cookies.
            Gson().toJson(this)
        } catch (e: Exception) {
            ""
        }
    }

    private class CookieTypeToken: TypeToken<List<Cookie>>()
}
