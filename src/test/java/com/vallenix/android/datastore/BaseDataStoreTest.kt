/*
 * Declares a store with three typed delegated properties under a fixed name, writes them through
 * one instance and reads them back through a second instance. This shows that the values live in
 * the backing storage rather than in the object. MMKVStore.init runs before any store is created,
 * and the raw store opened by the same name is expected to hold exactly the three entries.
 */
package com.vallenix.android.datastore

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDataStoreTest {

    class ProgressStore : BaseDataStore("datastore_test_progress") {
        var bestScore by createProperty(0L)
        /**
         * Each createProperty argument is the value read back when nothing has been stored; the
         * test writes all three properties, so the defaults never show here.
         */
        var nickname by createProperty("", since = "V1.0.0")
        var soundOn by createProperty(true)
    }

    @Test
    fun aValueOutlivesTheStoreThatWroteIt() {
        MMKVStore.init(RuntimeEnvironment.getApplication())
        ProgressStore().apply {
            bestScore = 42L
            nickname = "Ada"
            soundOn = false
        }

        val later = ProgressStore()
        assertEquals(42L, later.bestScore)
        assertEquals("Ada", later.nickname)
        assertEquals(false, later.soundOn)
        // The same store name opened through MMKVStore sees the typed entries too.
        assertEquals(3, MMKVStore.openStore("datastore_test_progress").all.size)
    }
}
