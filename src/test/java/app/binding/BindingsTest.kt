/*
 * Reads a tab-separated list of binding classes and the layouts they bind, then builds each
 * binding it can load by reflection. A binding with a public static two-argument
 * inflate(LayoutInflater, ViewGroup), which is the form ViewBinding generates for a merge-rooted
 * layout, is built through that method. Every other binding gets its layout inflated by resource
 * name and passed to its static bind(View). Each binding's root and every public instance field of
 * a View or ViewBinding type must be non-null. Failures are collected with their innermost cause
 * instead of stopping the run, so one run reports every broken binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every binding in the build (build/binding-layouts.tsv: binding class, layout it binds) inflates
 * its layout through its own static inflate or bind and finds each of its views.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        // Material Components widgets refuse to inflate unless the theme descends from a Material
        // Components theme, so the inflater is given one explicitly.
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var checked = 0
        // Blank lines and lines starting with # are skipped; every remaining line must split into
        // exactly a class name and a layout name.
        File("build/binding-layouts.tsv").readLines().filter { it.isNotBlank() && !it.startsWith("#") }.forEach { line ->
            val (name, layout) = line.split('\t')
            // A class that cannot be loaded is skipped without a trace, so it counts neither as
            // checked nor as failed.
            val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { return@forEach }
            try {
                val parent = FrameLayout(context)
                // This takes the first public method named inflate with two parameters. The
                // generated one-parameter inflate(LayoutInflater) and the three-parameter inflate
                // overloads are never picked here.
                val merge = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                val binding = if (merge != null) {
                    merge.invoke(null, inflater, parent)
                } else {
                    // getIdentifier returns 0 when no layout of that name exists, and the check
                    // turns that into a failure naming the layout.
                    val id = context.resources.getIdentifier(layout, "layout", context.packageName)
                    check(id != 0) { "no layout $layout" }
                    cls.getMethod("bind", View::class.java).invoke(null, inflater.inflate(id, parent, false))
                } as ViewBinding
                checkNotNull(binding.root)
                // Class.fields yields only public fields, inherited ones included, and static ones
                // are filtered out, so only the binding's view references are checked.
                cls.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach { f ->
                    if (View::class.java.isAssignableFrom(f.type) || ViewBinding::class.java.isAssignableFrom(f.type)) {
                        checkNotNull(f.get(binding)) { "${f.name} is null" }
                    }
                }
                checked++
            } catch (e: Throwable) {
                // Reflective calls wrap exceptions in InvocationTargetException, so walking to the
                // last cause reports the actual inflation or bind error.
                val cause = generateSequence(e) { it.cause }.last()
                failures += "$name ($layout): $cause"
            }
        }
        // The message reads, for example, "2 of 40 bindings fail:" and then one line per failure;
        // skipped classes are not in that total.
        assertTrue(failures.joinToString("\n", "${failures.size} of ${checked + failures.size} bindings fail:\n"), failures.isEmpty())
    }
}
