package com.bramenia.android.leo.cm

import android.content.res.Resources

/**
 * This builds a new Resources from the given one's assets, display metrics, configuration and class
 * loader (the constructor would take the system's, which can't load the classes that drawables name).
 */
class ResourcesCopy(resources: Resources) :
    Resources(resources.assets, resources.displayMetrics, resources.configuration) {
    init {
        Resources::class.java.getDeclaredField("mClassLoader").apply { isAccessible = true }.let { it[this] = it[resources] }
    }
}
