/*
 * Resolves the owner only when invoked and then returns that owner's ViewModelStore, so the store
 * is fetched lazily.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
