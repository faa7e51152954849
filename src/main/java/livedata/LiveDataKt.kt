/*
 * Extensions for state and event LiveData. observeState and setState select and reduce fields of a
 * state object, setEvent sends a batch of event values, and observeEvent hands the values over one
 * item at a time.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlin.reflect.KProperty1

/**
 * Wraps the selected property in StateTuple1 so distinctUntilChanged compares it by data-class
 * equality. A state change that leaves prop1 equal does not call action.
 */
inline fun <T, A> LiveData<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    crossinline action: (value: A) -> Unit
): Unit = map { StateTuple1(a = prop1.get(it)) }
    .distinctUntilChanged()
    .observe(lifecycleOwner, Observer {
        action.invoke(it.a)
    })

inline fun <T> MutableLiveData<T>.setState(crossinline reducer: T.() -> T) {
    // When value is null, the reducer is skipped and value stays null.
    value = value?.run(reducer)
}

fun <T> EventLiveData<T>.setEvent(vararg values: T) {
    // The vararg values become one list, which EventLiveData appends to its buffer.
    this.value = values.toList()
}

fun <T> LiveData<List<T>>.observeEvent(lifecycleOwner: LifecycleOwner, action: (value: T) -> Unit) {
    observe(lifecycleOwner) {
        it.forEach(action)
    }
}

fun <T, R> transformState(state: LiveData<T>, block: T.() -> R) = state.value?.run(block)

/** Extension form of [transformState]: `state.transformState { ... }`; null when no value yet. */
@JvmName("transformStateOf")
fun <T, R> LiveData<T>.transformState(block: T.() -> R) = value?.run(block)
