/*
 * Keeps views inflated ahead of time, one per layout id, in a thread-safe map. preload fills the
 * map, and takeView hands each view out once.
 */
package app.view

import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import androidx.annotation.LayoutRes
import appcontext.AppContextHolder
import com.bramenia.android.leo.cm.business.init.preload.CMLayoutInflater
import java.util.concurrent.ConcurrentHashMap

object PreloadedViewCache {

    private val views = ConcurrentHashMap<Int, View>()

    @JvmStatic
    fun takeView(viewContext: Context, layoutId: Int): View? {
        // remove makes each preloaded view single-use. A wrapped context is repointed at the
        // caller's context.
        return views.remove(layoutId)?.also {
            (it.context as? MutableContextWrapper)?.baseContext = viewContext
        }
    }

    fun preload(@LayoutRes layoutId: Int) {
        val context = AppContextHolder.getInstance()
        val view = CMLayoutInflater.inflateLayout(context, layoutId)
        // Preloading the same layout again replaces any unclaimed view.
        views[layoutId] = view
    }
}
