package com.bramenia.android.leo.cm

import android.content.res.Resources

/**
 * This builds a new Resources from the given one's assets, display metrics and configuration.
 */
class ResourcesCopy(resources: Resources) :
    Resources(resources.assets, resources.displayMetrics, resources.configuration)
