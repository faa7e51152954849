/*
 * Checks VipManager's gate directly, without screens or a server, in a plain Application. Once
 * MMKVStore is initialized, the stored status starts at STATUS_NONE, and updateVip with
 * STATUS_NONE keeps the gate shut. STATUS_ACTIVE_NOT_RENEWING opens the gate, and a later
 * STATUS_NONE shuts it again.
 */
package com.bramenia.android.leo.cm.business.vip

import android.app.Application
import com.vallenix.android.datastore.MMKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The VIP gate (VipManager.isVipActive, read by the VIP screens) refuses a user who never paid and
 * one whose stored status is STATUS_NONE; only an active status opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipGateTest {

    @Test
    fun unpaidUserIsRefused() {
        // The app's start opens the stores (MMKV) before anything reads them.
        MMKVStore.init(RuntimeEnvironment.getApplication())
        // With nothing stored yet, the status reads STATUS_NONE.
        assertEquals(Vip.STATUS_NONE, VipManager.vip.vipStatus)
        assertFalse(VipManager.isVipActive())

        VipManager.updateVip(Vip(Vip.STATUS_NONE, 0L))
        assertFalse(VipManager.isVipActive())

        // An active status that will not renew still opens the gate.
        VipManager.updateVip(Vip(Vip.STATUS_ACTIVE_NOT_RENEWING, 1L))
        assertTrue(VipManager.isVipActive())
        // The update replaces the earlier active status, so the gate closes again.
        VipManager.updateVip(Vip(Vip.STATUS_NONE, 0L))
        assertFalse(VipManager.isVipActive())
    }
}
