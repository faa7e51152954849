/*
 * A LiveData that batches one-shot event lists. setValue appends each incoming list to a shared
 * buffer and publishes the whole buffer flattened. Each observer is wrapped so it is called only
 * once per pending publish, and the buffer is cleared before it is called.
 */
package livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class EventLiveData<T> : MutableLiveData<List<T>>() {

    private val pending = AtomicBoolean(false)
    private val events = mutableListOf<List<T>>()

    @MainThread
    override fun setValue(value: List<T>?) {
        pending.set(true)
        value?.also { events.add(it) }
        super.setValue(events.flatten())
    }

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in List<T>>
    ) {
        super.observe(owner, Observer {
            // All wrapped observers share one pending flag, so after a publish only the first
            // wrapper to run delivers. For example, two setValue calls of [a] and [b] while no
            // observer is active reach it later as one list, [a, b].
            if (pending.compareAndSet(true, false)) {
                events.clear()
                observer.onChanged(it)
            }
        })
    }
}
