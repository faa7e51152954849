/*
 * Setters return the builder for chaining. build must come after all three are set and gives a
 * dispatcher running on its own single-thread executor.
 */
package frogbuilder

import android.content.Context
import frogcore.FrogDispatcher
import frogcore.FrogSender
import frogcore.FrogStore
import frogcore.SendPolicy

/** Builds a FrogDispatcher from its sender, store and send policy; all three must be set. */
class FrogDispatcherBuilder {
    private var poster: FrogSender? = null
    private var store: FrogStore? = null
    private var sendPolicy: SendPolicy? = null

    fun setPoster(poster: FrogSender) = apply { this.poster = poster }
    fun setStore(store: FrogStore) = apply { this.store = store }
    fun setSendPolicy(policy: SendPolicy) = apply { this.sendPolicy = policy }

    /**
     * A missing part throws IllegalStateException whose message names it, such as "store".
     */
    fun build(context: Context): FrogDispatcher =
        FrogDispatcher(checkNotNull(poster) { "poster" }, checkNotNull(store) { "store" },
            checkNotNull(sendPolicy) { "sendPolicy" })
}
