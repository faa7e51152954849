package json.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 包装 Moshi 对象的创建，统一管理
 */
object MoshiProvider {

    /**
     * 统一维护共享的 Builder
     */
    private val sharedMoshiBuilder = Moshi.Builder().add(KotlinJsonAdapterFactory())

    /**
     * 获取 Moshi 对象
     */
    fun createMoshi(): Moshi {
        // Each call builds a new Moshi from the shared builder, whose only factory is the Kotlin
        // reflection one.
        return sharedMoshiBuilder.build()
    }
}
