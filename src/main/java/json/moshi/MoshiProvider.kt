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
    private val sharedMoshiBuilder = Moshi.Builder().addLast(KotlinJsonAdapterFactory())

    /**
     * 获取 Moshi 对象
     */
    fun createMoshi(): Moshi {
        // Each call builds a new Moshi; addLast leaves the Kotlin reflection factory below any
        // factories added with add.
        return sharedMoshiBuilder.build()
    }
}
