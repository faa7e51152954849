/*
 * Small logging helpers: they get FrogProxy loggers for activities, fragments and item delegates,
 * tag a logger with the login state, read page_name from logger params, and expose MutableLiveData
 * as read-only LiveData.
 */
package app.ui.extensions

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.getLoggerParams
import ui.adapter.ItemViewDelegate

fun FrogLogApi.addLoginExtra(): FrogLogApi {
    val loginState = UserDataStore.isLogged
    // Login state is read at call time, as 1 when logged in and 0 otherwise.
    return extra("login", if (loginState) 1 else 0)
}

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    // Returns the same instance, only upcast, so callers cannot post values without a cast.
    return this
}

fun <D, H : RecyclerView.ViewHolder> ItemViewDelegate<D, H>.getFrogLogger(): FrogLogApi {
    return FrogProxy.create()
}

fun Activity.getFrogProxy(): FrogProxy {
    return FrogProxy.create()
}

fun Fragment.getFrogProxy(): FrogProxy {
    return FrogProxy.create()
}

val View.pageName: String
    get() {
        return getLoggerParams().pageName
    }

/**
 * 从 LoggerParams 中拿到 page_name
 */
val LoggerParams.pageName: String
    get() {
        return this["page_name"] ?: ""
    }
