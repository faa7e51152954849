package app.res2

import java.util.concurrent.ConcurrentHashMap

object ResourceRegistry {
    val resourceIds = ConcurrentHashMap<String, Int>().apply {
        put("native://res.checkmath/lottie/camera_style_b.json", R.raw.camera_style_b)
        put("native://res.checkmath/lottie/search_style_a_color.json", R.raw.search_style_a_color)
        put("native://res.checkmath/lottie/search_style_a_new.json", R.raw.search_style_a_new)
        put("native://res.checkmath/lottie/camera_style_a_color.json", R.raw.camera_style_a_color)
        put("native://res.checkmath/lottie/camera_style_a_new.json", R.raw.camera_style_a_new)
    }

    /**
     * Wraps the URL without checking whether it is mapped.
     */
    fun create(url: String) = LocalRes(url)

    /**
     * Matches the exact string and returns null for any URL not among the five keys.
     */
    fun findResourceId(url: String) = resourceIds[url]
}
