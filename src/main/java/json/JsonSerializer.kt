package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/** The app's Gson-based JSON reading and writing. Reading answers null for blank or malformed text. */
object JsonSerializer {

    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> toJson(obj: T, typeToken: TypeToken<T>): String = gson.toJson(obj, typeToken.type)

    @JvmStatic
    fun serialize(obj: Any?): String = toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrBlank()) null else try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun <T> fromJson(json: String?, typeToken: TypeToken<T>): T? =
        if (json.isNullOrBlank()) null else try {
            gson.fromJson<T>(json, typeToken.type)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun <T> parseObject(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    @JvmStatic
    fun <T> parseJsonObject(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)
}
