/*
 * Lets a LayoutInflater build framework views by reflection. It resolves tag names to classes,
 * caches each class's (Context, AttributeSet) constructor, and gives every view a themed
 * MutableContextWrapper. If no candidate class can be created, it returns null.
 */
package app.view

import android.content.Context
import android.content.MutableContextWrapper
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.lang.reflect.Constructor

class PrefixedViewFactory : LayoutInflater.Factory2 {

    private val classPrefixes = arrayOf(
            "android.widget.",
            "android.view.",
            "android.webkit."
    )

    private val constructorParamTypes = arrayOf(Context::class.java, AttributeSet::class.java)

    private val constructorCache = ArrayMap<String, Constructor<out View>>()

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // For a generic <view class="..."> tag, the real class name comes from the class
        // attribute.
        val viewClass = if (name == "view") {
            attrs.getAttributeValue(null, "class")
        } else {
            name
        }
        // Unqualified names are tried under each prefix in order. For "TextView",
        // android.widget.TextView is tried first, then android.view and android.webkit. The first
        // view built wins.
        if (!viewClass.contains(".")) {
            for (prefix in classPrefixes) {
                createView(context, attrs, viewClass, prefix)?.let { return it }
            }
        } else {
            return createView(context, attrs, viewClass, null)
        }
        return null
    }

    /**
     * The three-argument form never creates a view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null

    private fun createView(context: Context, attrs: AttributeSet, name: String, prefix: String?): View? {
        try {
            // The cache key is the bare name. A lookup that throws stores nothing, so the next
            // prefix still gets its own attempt.
            val constructor: Constructor<out View> = constructorCache.getOrPut(name) {
                resolveConstructor(context, name, prefix)
            }
            // The view gets a swappable wrapper carrying the application theme, so whoever holds
            // the view can later change its base context.
            val realContext = MutableContextWrapper(context)
            realContext.setTheme(context.packageManager.getApplicationInfo(realContext.packageName, 0).theme)
            return constructor.newInstance(realContext, attrs)
        } catch (e: Exception) {
            return null
        }
    }

    private fun resolveConstructor(context: Context, viewName: String, prefix: String?): Constructor<out View> {
        // Passing false loads the class without running its static initializers yet.
        return Class.forName(if (prefix != null) prefix + viewName else viewName, false,
                context.classLoader)
                .asSubclass(View::class.java)
                .getConstructor(*constructorParamTypes)
                .apply {
                    isAccessible = true
                }
    }

}
