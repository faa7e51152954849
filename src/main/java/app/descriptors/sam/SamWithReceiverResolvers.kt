/*
 * Implements SamWithReceiverResolver over an iterable of resolvers, and takes a per-instance cache
 * from the given storage manager at construction.
 */
package app.descriptors.sam

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.c0_2

class SamWithReceiverResolvers(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolverCache =
        storageManager.h<d_2, c0_2?>()

}
