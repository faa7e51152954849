/*
 * Checks at construction time that the concrete adapter class declares a method annotated
 * @FromJson and one annotated @ToJson, throwing RuntimeException if either is missing.
 */
package app.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.lang.reflect.Method

// Subclasses must declare both a @FromJson and a @ToJson method.
abstract class ReflectiveMoshiAdapter : JsonSerializerAdapter, JsonDeserializerAdapter {
    init {
        var fromJsonMethod: Method? = null
        // javaClass is the runtime subclass, and declaredMethods excludes inherited methods. The
        // annotated methods must therefore be declared on the instantiated class itself, so a
        // further subclass that only inherits them fails this check.
        for (method in javaClass.declaredMethods) {
            if (method.isAnnotationPresent(FromJson::class.java)) {
                fromJsonMethod = method
                break
            }
        }
        if (fromJsonMethod == null) {
            throw RuntimeException("need annotation FromJson")
        }
        var toJsonMethod: Method? = null
        for (method in javaClass.declaredMethods) {
            if (method.isAnnotationPresent(ToJson::class.java)) {
                toJsonMethod = method
                break
            }
        }
        if (toJsonMethod == null) {
            throw RuntimeException("need annotation ToJson")
        }
    }
}
